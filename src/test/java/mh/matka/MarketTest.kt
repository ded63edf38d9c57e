/*
 * Checks the home's two market lists against the server data and the close dialog for closed
 * markets. It also checks the game type and chart screens that open markets lead to, and the bulk
 * digit search. home() logs in, builds MainActivity and waits for two cards in each list. cards()
 * lays out a list so its rows exist as views. Opened screens are read from the home's next started
 * intent, one intent per call.
 */
package mh.matka

import android.app.Activity
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import mh.matka.galidisawar.GalidisawarGameTypeActivity
import mh.matka.screen.BetBulkActivity
import mh.matka.screen.DepositeFund
import mh.matka.screen.MainActivity
import mh.matka.screen.StarChartActivity
import mh.matka.screen.WithdrawFund
import mh.matka.starline.StarlineGameTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Issue 6: the home's market lists, chart, game types and bulk search, as MainActivity joins them.
class MarketTest : AppTest() {

    /**
     * Set by home(). cards and nextScreen read it, so home() must run first in every test that
     * uses them.
     */
    private lateinit var home: MainActivity

    /** The home of a logged-in user, once both market lists have arrived. */
    private fun home(): MainActivity {
        loggedIn()
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both lists load from separate replies after the settings, so the wait covers both.
        waitUntil("the markets") { cards(R.id.rvStarline).size == 2 && cards(R.id.rvGalidisawar).size == 2 }
        return home
    }

    private fun cards(listId: Int): List<View> {
        val list = home.findViewById<RecyclerView>(listId)
        // A RecyclerView creates its row views only during layout. The list is therefore measured
        // at an exact width of 1080 with an unspecified height and laid out to that size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text

    private fun assertStatus(card: View, open: Boolean) {
        // Each status has three signs that must agree: the label, its color and the icon resource.
        assertEquals(if (open) "Play Now" else "Closed", card.text(R.id.marketStatus).toString())
        val color = ContextCompat.getColor(home, if (open) R.color.green else R.color.red)
        assertEquals(color, card.findViewById<TextView>(R.id.marketStatus).currentTextColor)
        val icon = card.findViewById<ImageView>(R.id.marketIcon).drawable
        assertEquals(if (open) R.drawable.ic_play else R.drawable.ic_close, shadowOf(icon).createdFromResId)
    }

    /**
     * Consumes the next started intent, so each call sees a new screen or null.
     */
    private fun nextScreen(): String? = shadowOf(home).nextStartedActivity?.component?.className

    @Test
    fun marketListsShowStatusIdAndUnderlinedTime() {
        home()
        // The server data holds two markets per list; the first is closed and the second open.
        val (morning, night) = cards(R.id.rvStarline)
        assertEquals("Star Morning", morning.text(R.id.marketName).toString())
        assertStatus(morning, open = false)
        assertStatus(night, open = true)
        // A starline card's id joins the pana and the digit with " - ".
        assertEquals("128 - 1", morning.text(R.id.marketId).toString())
        val time = morning.text(R.id.tvTime) as Spanned
        assertEquals("12:00 AM", time.toString())
        // The time is a Spanned carrying exactly one underline span.
        assertEquals(1, time.getSpans(0, time.length, UnderlineSpan::class.java).size)

        val (desawar, gali) = cards(R.id.rvGalidisawar)
        assertStatus(desawar, open = false)
        assertStatus(gali, open = true)
        assertEquals("45", desawar.text(R.id.marketId).toString())
        assertEquals("11:59 PM", gali.text(R.id.tvTime).toString())
        assertTrue(gali.text(R.id.tvTime) is Spanned)
    }

    @Test
    fun globalStatusZeroClosesEveryMarket() {
        // A server setting of status 0, stored through the settings reply, overrides each market's
        // own status.
        setData("status", "0")
        home()
        (cards(R.id.rvStarline) + cards(R.id.rvGalidisawar)).forEach { assertStatus(it, open = false) }
        // Even the second market, open in its own data, shows the dialog and opens no screen.
        cards(R.id.rvStarline)[1].performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, nextScreen())
    }

    @Test
    fun closedMarketShowsTheCloseDialog() {
        home()
        // The first market in each list is closed, and both share the same time. Each dialog shows
        // that time as the open result time and hides the close time.
        for ((listId, time) in listOf(R.id.rvStarline to "12:00 AM", R.id.rvGalidisawar to "12:00 AM")) {
            cards(listId)[0].performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertEquals(time, dialog.findViewById<TextView>(R.id.openResultTime).text.toString())
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.closeResultTime).visibility)
            dialog.findViewById<View>(R.id.btClose).performClick()
            assertFalse(dialog.isShowing)
        }
        assertEquals(null, nextScreen())
    }

    @Test
    fun openMarketOpensItsGameTypesAndBulkSearch() {
        home()
        cards(R.id.rvStarline)[1].performClick()
        assertEquals(StarlineGameTypeActivity::class.java.name, nextScreen())
        val starline = Robolectric.buildActivity(StarlineGameTypeActivity::class.java).setup().get()
        // The market text starts with the name, a new line, then the pana and digit.
        assertTrue(starline.findViewById<TextView>(R.id.tvMarket).text.startsWith("Star Night\n370 - 0"))
        starline.findViewById<View>(R.id.btBulk).performClick()
        assertEquals(BetBulkActivity::class.java.name, shadowOf(starline).nextStartedActivity.component?.className)

        cards(R.id.rvGalidisawar)[1].performClick()
        assertEquals(GalidisawarGameTypeActivity::class.java.name, nextScreen())
        val gali = Robolectric.buildActivity(GalidisawarGameTypeActivity::class.java).setup().get()
        assertTrue(gali.findViewById<TextView>(R.id.tvMarket).text.startsWith("Gali\n72"))
        gali.findViewById<View>(R.id.btBulk).performClick()
        assertEquals(BetBulkActivity::class.java.name, shadowOf(gali).nextStartedActivity.component?.className)
    }

    @Test
    fun bulkSearchNarrowsTheDigitsAndHidesTheListWithNoMatch() {
        // Needs no login or network, because the digits are built in and the search runs as text
        // is set.
        val bulk = Robolectric.buildActivity(BetBulkActivity::class.java).setup().get()
        val list = bulk.rvSingleDigitBulkPoint
        val search = bulk.findViewById<EditText>(R.id.etSearch)
        assertEquals(10, list.adapter!!.itemCount)
        search.setText("7")
        // setText triggers the watcher at once, so the count changes without waiting: "7" keeps
        // one digit.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        search.setText("12")
        assertEquals(0, list.adapter!!.itemCount)
        // No match hides the list. Clearing the search brings all ten digits back and shows the
        // list again.
        assertEquals(View.GONE, list.visibility)
        search.setText("")
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun chartShowsTheMarketsResults() {
        home()
        cards(R.id.rvStarline)[0].findViewById<View>(R.id.ll_chart).performClick()
        assertEquals(StarChartActivity::class.java.name, nextScreen())
        val chart: Activity = Robolectric.buildActivity(StarChartActivity::class.java).setup().get()
        assertEquals("Star Morning", chart.findViewById<TextView>(R.id.tvGameName).text.toString())
        val results = chart.findViewById<TextView>(R.id.tvResults)
        // The chart results arrive from a request, so the test waits for the text.
        waitUntil("the chart") { results.text.isNotEmpty() }
        // One line per result: a date, three spaces, then the pana and digit joined by a hyphen.
        assertEquals("2026-12-08   128-1\n2026-12-09   245-1", results.text.toString())
    }

    @Test
    fun addFundAndWithdrawOpenTheirScreens() {
        home()
        home.findViewById<View>(R.id.btAddFund).performClick()
        assertEquals(DepositeFund::class.java.name, nextScreen())
        home.findViewById<View>(R.id.btWithdraw).performClick()
        assertEquals(WithdrawFund::class.java.name, nextScreen())
    }
}
