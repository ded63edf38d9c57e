package mh.matka

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import mh.matka.screen.MainActivity
import mh.matka.screen.PhoneVerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    @Test
    fun notLoggedInOpensPhoneCheck() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(PhoneVerifyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loggedInShowsWalletSettingsAndMarkets() {
        post("signup.php", "user_name" to "Ravi", "user_phone" to "9000000001", "user_password" to "secret1")
        post("add_amount.php", "phone_number" to "9000000001", "amount" to "750", "trans_detail" to "SUCCESS")
        prefs().edit().putString("login", "true").putString("mobile", "9000000001").commit()
        val threads = networkThreads()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = home.get()
        val starline = activity.findViewById<RecyclerView>(R.id.rvStarline)
        val galidisawar = activity.findViewById<RecyclerView>(R.id.rvGalidisawar)
        waitUntil { starline.adapter?.itemCount == 2 && galidisawar.adapter?.itemCount == 2 }
        assertEquals("750", activity.findViewById<TextView>(R.id.tvWallet).text.toString())
        assertEquals("300", prefs().getString("min_deposite", null))
        assertEquals("matka@upi", prefs().getString("upi_google", null))
        assertEquals("1", prefs().getString("status", null))

        // every return to the home sends its requests through the one queue, stopped with the home
        val perHome = networkThreads() - threads
        home.pause().resume().pause().resume()
        assertEquals(perHome, networkThreads() - threads)
        home.pause().stop().destroy()
        waitUntil("the home's queue to stop") { networkThreads() == threads }
    }
}
