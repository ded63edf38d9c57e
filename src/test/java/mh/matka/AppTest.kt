package mh.matka

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.widget.TextView
import mh.matka.backend.MatkaBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.Path
import java.util.Properties

// The base of the screen tests: the backend stand-in on a free loopback port, with its own
// copy of the data file, and the app pointed at it.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: MatkaBackend
    private lateinit var data: Path

    @Before
    fun startBackend() {
        // Each test gets its own copy, so sign-ups and setData never leak into another test.
        data = Files.createTempFile("matka-data", ".properties")
        Files.copy(MatkaBackend.DEFAULT_DATA, data, java.nio.file.StandardCopyOption.REPLACE_EXISTING)
        // Port 0 lets the system choose a free port. baseUrl() reports the one in use.
        backend = MatkaBackend(0, data)
        // The base URL is set before any screen is built, so every request goes to this backend.
        System.setProperty("matka.baseUrl", backend.baseUrl())
    }

    @After
    fun stopBackend() {
        backend.stop()
        // The backend is stopped before its data file is deleted.
        Files.deleteIfExists(data)
    }

    /** Changes one setting of the stand-in's data file, or removes it (null). */
    fun setData(key: String, value: String?) {
        val props = Properties()
        Files.newBufferedReader(data).use { props.load(it) }
        if (value == null) props.remove(key) else props.setProperty(key, value)
        // store rewrites the whole file, so the order of its entries may change.
        Files.newBufferedWriter(data).use { props.store(it, null) }
    }

    /** Runs the main looper until the condition holds, while the replies arrive. */
    fun waitUntil(what: String = "the reply", condition: () -> Boolean) {
        // Waiting stops after 10 seconds, which matches the failure message below.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Replies are delivered on the main looper, so without idling no listener would ever
            // run.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // One last check after the deadline turns a timeout into a failure that names what was
        // awaited.
        assertTrue("timed out waiting for $what", condition())
    }

    /**
     * This is the same preferences file the app reads and writes.
     */
    fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("dhanlaxme", Context.MODE_PRIVATE)

    /** The text of the latest toast, a plain one or Common.showToast's custom view. */
    fun toast(): String? {
        val latest = ShadowToast.getLatestToast() ?: return null
        // The custom toast view's text is preferred, and the plain toast text is the fallback.
        return latest.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast()
    }

    /** The next screen that the activity started, past any permission request, once there is one. */
    fun waitForScreen(activity: Activity): Intent {
        var next: Intent? = null
        waitUntil("a screen from $activity") {
            next = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }
            next != null
        }
        // waitUntil passed only once next was set.
        return next!!
    }

    /** Volley's network threads alive now: each request queue runs its own until it is stopped. */
    fun networkThreads() = Thread.getAllStackTraces().keys.count { it is com.android.volley.NetworkDispatcher && it.isAlive }

    fun waitForToast(text: String) = waitUntil("toast $text") { toast() == text }

    /** Posts a form to the stand-in as the app would, for a test's own setup. */
    fun post(endpoint: String, vararg fields: Pair<String, String>): String {
        val connection = URI(backend.baseUrl() + endpoint).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        return connection.inputStream.use { String(it.readAllBytes()) }
    }

    /** A registered user with the given wallet, logged in, with the settings MainActivity stores. */
    fun loggedIn(phone: String = "9000000001", wallet: Long = 0) {
        post("signup.php", "user_name" to "Ravi", "user_email" to phone, "user_phone" to phone, "user_password" to "secret1")
        // A wallet of zero makes no deposit. A positive one is credited as a SUCCESS deposit.
        if (wallet > 0) post("add_amount.php", "phone_number" to phone, "amount" to "$wallet", "trans_detail" to "SUCCESS")
        val editor = prefs().edit().putString("login", "true").putString("mobile", phone).putString("wallet", "$wallet")
        val settings = org.json.JSONObject(post("app_setting.php", "phone_number" to phone)).getJSONObject("data")
        // This stores each settings field the way MainActivity does. commit writes synchronously,
        // so the values are there before any screen is built.
        settings.keys().forEach { editor.putString(it, settings.getString(it)) }
        editor.commit()
    }
}
