package mh.matka

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import mh.matka.backend.MatkaBackend
import mh.matka.screen.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The README's start command (not a test): the backend stand-in on a loopback port and the
// launcher activity under Robolectric, then what the screen shows once the replies have arrived.
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val backend = MatkaBackend(Integer.getInteger("matka.port", 0), MatkaBackend.DEFAULT_DATA)
        System.setProperty("matka.baseUrl", backend.baseUrl())
        println("Backend stand-in at " + backend.baseUrl())
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity hands on to the phone check while nobody is logged in
        shadowOf(activity).nextStartedActivity?.let { next ->
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, next).setup().get()
        }
        repeat(100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("== " + activity.javaClass.simpleName)
        show(activity.window.decorView)
        backend.stop()
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is EditText) println("[" + view.text.ifEmpty { view.hint ?: "" } + "]")
        else if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it)) }
    }
}
