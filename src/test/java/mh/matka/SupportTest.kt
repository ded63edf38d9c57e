package mh.matka

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import mh.matka.screen.BankAddActivity
import mh.matka.screen.DepositeFund
import mh.matka.screen.MaintenanceUpdateActivity
import mh.matka.screen.PhoneVerifyActivity
import mh.matka.screen.Register
import mh.matka.screen.WithdrawFund
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Issue 4: the support check (get_support.php) that five screens run, and the maintenance screen.
class SupportTest : AppTest() {

    private val screens = listOf(
        PhoneVerifyActivity::class.java, Register::class.java, DepositeFund::class.java,
        WithdrawFund::class.java, BankAddActivity::class.java
    )

    @Before
    fun grantNotifications() {
        // the phone check asks for it first; these tests are about what follows
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Opens each screen and returns what it started once the support reply has arrived. */
    private fun started(): List<Intent> = screens.map { screen ->
        waitForScreen(Robolectric.buildActivity(screen).setup().get())
    }

    @Test
    fun maintenanceOpensTheMaintenanceScreenWithItsMessage() {
        setData("mant_status", "1")
        for (intent in started()) {
            assertEquals(MaintenanceUpdateActivity::class.java.name, intent.component?.className)
            assertEquals("mant_status", intent.getStringExtra("screenType"))
            assertEquals("We will be back soon.", intent.getStringExtra("message"))
            assertEquals("9876543210", intent.getStringExtra("call"))
        }
        val screen = Robolectric.buildActivity(MaintenanceUpdateActivity::class.java, started().first()).setup().get()
        assertEquals("We will be back soon.", screen.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loginBt).visibility)
    }

    @Test
    fun anotherVersionOpensTheUpdateScreen() {
        setData("app_version", "2.0")
        for (intent in started()) {
            assertEquals(MaintenanceUpdateActivity::class.java.name, intent.component?.className)
            assertEquals("appveriosn", intent.getStringExtra("screenType"))
        }
        val screen = Robolectric.buildActivity(MaintenanceUpdateActivity::class.java, started().first()).setup().get()
        assertEquals("App will be update", screen.findViewById<TextView>(R.id.tvMessage).text.toString())
        screen.findViewById<View>(R.id.loginBt).performClick()
        assertEquals("https://app-download.example/", shadowOf(screen).nextStartedActivity.dataString)
        screen.findViewById<View>(R.id.lvCall).performClick()
        assertEquals("tel:9876543210", shadowOf(screen).nextStartedActivity.dataString)
        screen.findViewById<View>(R.id.lvWhatsapp).performClick()
        val whatsapp = shadowOf(screen).nextStartedActivity
        assertEquals("https://wa.me/+919876543211", whatsapp.dataString)
        assertEquals("com.whatsapp", whatsapp.`package`)
    }

    @Test
    fun aSupportReplyWithoutResultIsAParsingErrorOnEveryScreen() {
        setData("app_version", null)
        for (screen in screens) {
            ShadowToast.reset()
            val activity: Activity = Robolectric.buildActivity(screen).setup().get()
            waitForToast("Parsing error")
            assertNull(generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null })
        }
    }

    @Test
    fun supportButtonsDialAndOpenWhatsApp() {
        for (screen in screens) {
            val activity: Activity = Robolectric.buildActivity(screen).setup().get()
            val call = activity.findViewById<View>(R.id.lvCall)
            waitUntil("$screen") { call.hasOnClickListeners() }
            call.performClick()
            assertEquals(Intent.ACTION_DIAL, shadowOf(activity).peekNextStartedActivity().action)
            assertEquals("tel:9876543210", shadowOf(activity).nextStartedActivity.dataString)
            activity.findViewById<View>(R.id.lvWhatsapp).performClick()
            val whatsapp = shadowOf(activity).nextStartedActivity
            assertEquals("com.whatsapp", whatsapp.`package`)
            assertEquals("919876543211", whatsapp.data?.path?.trim('/', '+'))
        }
    }

    @Test
    fun whatsAppAbsentIsToldOnEveryScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        for (screen in screens) {
            val activity: Activity = Robolectric.buildActivity(screen).setup().get()
            val whatsapp = activity.findViewById<View>(R.id.lvWhatsapp)
            waitUntil("$screen") { whatsapp.hasOnClickListeners() }
            ShadowToast.reset()
            whatsapp.performClick()
            assertEquals("WhatsApp is not installed", toast())
        }
        val intent = Intent().putExtra("screenType", "mant_status").putExtra("message", "").putExtra("whatsapp", "9876543211")
        val screen = Robolectric.buildActivity(MaintenanceUpdateActivity::class.java, intent).setup().get()
        ShadowToast.reset()
        screen.findViewById<View>(R.id.lvWhatsapp).performClick()
        assertEquals("WhatsApp is not installed", toast())
    }
}
