/*
 * Drives the phone check, sign-up, login and language screens under Robolectric, building each one
 * fresh and operating its fields and buttons. Users are seeded by posting to signup.php. Results
 * are read from toasts, from the intents each screen starts and from the stored preferences. Field
 * errors are read at once with toast(). Outcomes that wait on a server reply go through waitUntil,
 * waitForToast or waitForScreen.
 */
package mh.matka

import android.Manifest
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import mh.matka.screen.LanguageSelectionActivity
import mh.matka.screen.Login
import mh.matka.screen.MainActivity
import mh.matka.screen.PhoneVerifyActivity
import mh.matka.screen.Register
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Issue 4: phone check, sign-up, login and language choice.
class AccountTest : AppTest() {

    /**
     * Builds a new phone screen per call and returns it, so the caller can read its permission
     * request and started intents.
     */
    private fun verify(number: String): PhoneVerifyActivity {
        val activity = Robolectric.buildActivity(PhoneVerifyActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etMobile).setText(number)
        activity.findViewById<android.view.View>(R.id.verifyBtn).performClick()
        return activity
    }

    @Test
    fun phoneCheckOpensLoginOrRegisterAndRejectsShortNumbers() {
        // Seeding 9000000001 makes it a known number, while 9000000002 stays unknown. The loop
        // below expects Login for the first and Register for the second.
        post("signup.php", "user_name" to "Ravi", "user_phone" to "9000000001", "user_password" to "secret1")
        val shortNumber = verify("90000")
        assertEquals("Enter a valid 10-digit mobile number", toast())
        // The notification permission is requested even though the five-digit number is refused.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(shortNumber).lastRequestedPermission.requestedPermissions)
        // Drains every started intent and skips those without a component, so the null shows that
        // no screen was opened.
        assertEquals(null, generateSequence { shadowOf(shortNumber).nextStartedActivity }.firstOrNull { it.component != null })

        for ((number, screen) in listOf("9000000001" to Login::class.java, "9000000002" to Register::class.java)) {
            val next = waitForScreen(verify(number))
            assertEquals(screen.name, next.component?.className)
            // The next screen receives the checked number as its mobile extra.
            assertEquals(number, next.getStringExtra("mobile"))
        }
    }

    /**
     * The mobile arrives as an intent extra, as the phone check passes it, so only the name,
     * password and MPin are typed.
     */
    private fun register(name: String, mobile: String, password: String): Register {
        val intent = android.content.Intent().putExtra("mobile", mobile)
        val activity = Robolectric.buildActivity(Register::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.etName).setText(name)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<EditText>(R.id.MPin).setText("1234")
        activity.findViewById<android.view.View>(R.id.signUpBt).performClick()
        return activity
    }

    @Test
    fun signUpStoresTheUserAndOpensLanguageChoice() {
        val activity = register("Ravi", "9000000003", "secret1")
        // The sign-up result depends on the server reply, so the test waits for a started intent
        // before reading it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LanguageSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("9000000003", prefs().getString("mobile", null))
        assertEquals("true", prefs().getString("login", null))
        assertEquals("Ravi", prefs().getString("name", null))
        assertEquals("0", prefs().getString("wallet", null))
        // No other user has signed up in this test, so the new user is expected to get id 1.
        assertEquals("1", prefs().getString("userid", null))
        // the FCM token that was sent with the sign-up
        val token = Register::class.java.getDeclaredField("fireBaseToken").apply { isAccessible = true }.get(activity)
        assertTrue((token as String).startsWith("local-"))

        // Signing up the same number again must be refused by the server reply.
        register("Ravi", "9000000003", "secret1")
        waitForToast("Mobile number is already registered")
    }

    @Test
    fun signUpChecksEachFieldInOrder() {
        // Each row breaks exactly one field, in the screen's check order: name, mobile, empty
        // password, then length. "abc" has 3 characters against the minimum of 6.
        for ((fields, message) in listOf(
            Triple("", "9000000003", "secret1") to "Enter Name",
            Triple("Ravi", "90000", "secret1") to "Enter Valid Mobile Number",
            Triple("Ravi", "9000000003", "") to "Enter Password",
            Triple("Ravi", "9000000003", "abc") to "Enter Valid Password (6 Char)"
        )) {
            val activity = register(fields.first, fields.second, fields.third)
            assertEquals(message, toast())
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    fun registerTogglesPasswordVisibilityAndOpensSignIn() {
        // Built without an intent, so no mobile extra is present. The toggles and the sign-in link
        // do not need it.
        val activity = Robolectric.buildActivity(Register::class.java).setup().get()
        val password = activity.findViewById<EditText>(R.id.password)
        val mpin = activity.findViewById<EditText>(R.id.MPin)
        activity.findViewById<android.view.View>(R.id.iconPasswordToggle).performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.inputType)
        // A second click hides the password again, so the toggle flips on each click.
        activity.findViewById<android.view.View>(R.id.iconPasswordToggle).performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputType)
        activity.findViewById<android.view.View>(R.id.iconMPinToggle).performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, mpin.inputType)

        activity.findViewById<TextView>(R.id.signIn).performClick()
        assertEquals(Login::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun login(mobile: String, password: String): Login {
        val intent = android.content.Intent().putExtra("mobile", mobile)
        val activity = Robolectric.buildActivity(Login::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<android.view.View>(R.id.btLogin).performClick()
        return activity
    }

    @Test
    fun loginStoresTheUserAndOpensHome() {
        // This seed includes an email, which the login reply must carry into the stored email.
        post("signup.php", "user_name" to "Ravi", "user_email" to "r@x", "user_phone" to "9000000001", "user_password" to "secret1")
        val activity = login("9000000001", "secret1")
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("true", prefs().getString("login", null))
        assertEquals("9000000001", prefs().getString("mobile", null))
        assertEquals("r@x", prefs().getString("email", null))
        assertEquals("1", prefs().getString("userid", null))
    }

    @Test
    fun loginRefusesAWrongPasswordAndBadFields() {
        post("signup.php", "user_name" to "Ravi", "user_phone" to "9000000001", "user_password" to "secret1")
        val wrong = login("9000000001", "nope")
        // A wrong password is refused only when the reply comes, so the test waits, then checks
        // that no screen opened and that login was never stored.
        waitForToast("Wrong mobile number or password")
        assertNull(shadowOf(wrong).nextStartedActivity)
        assertNull(prefs().getString("login", null))

        // These field checks run before any request, so the toast is read without waiting.
        login("90000", "secret1")
        assertEquals("Enter a valid 10-digit mobile number", toast())
        login("9000000001", "")
        assertEquals("Enter Password", toast())
    }

    @Test
    fun languageChoiceIsStoredAndAppliedToTheNextScreen() {
        loggedIn()
        val activity = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.btHindi).performClick()
        assertEquals("hi", prefs().getString("language", null))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The home is built from the started intent, and its strings resolve in Hindi, showing
        // that the stored language reaches the next screen.
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("बंद", home.getString(R.string.closed))
        assertEquals("अभी खेलें", home.getString(R.string.play_now))
    }
}
