/*
 * Wraps an Activity to give screens shared helpers: a private SharedPreferences store fetched
 * again on every access, a toast drawn from a custom layout, error-level logging, and today's date
 * or the current month's first day as yyyy-MM-dd strings. The companion supplies the API base URL
 * from a system property, with a fixed fallback when the property is unset.
 */
package mh.matka

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class Common(
    var ctx: Activity
) {
    val preference: SharedPreferences get() = ctx.getSharedPreferences("dhanlaxme",Context.MODE_PRIVATE)
    fun showToast(text : String){
        val inflater = LayoutInflater.from(ctx)
        val layout: View = inflater.inflate(R.layout.custom_toast, null)
        val tvText: TextView = layout.findViewById(R.id.toast_text)
        tvText.text = text
        val toast = Toast(ctx)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        // Pins the toast to the bottom centre, raised 100 pixels from the edge.
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
        toast.show()
    }
    fun printLog(text : String){
        Log.e("log --", text)
    }

    fun getFirstDateOfCurrentMonth(): String {
        // Any day of the month maps to day 1 of that month, using the device's default clock and
        // time zone.
        val firstDateOfMonth = LocalDate.now().withDayOfMonth(1)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return firstDateOfMonth.format(formatter)
    }    fun getCurrentDate(): String {
        val currentDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return currentDate.format(formatter)
    }
    companion object{
        /**
         * The property is read on every access, so setting it at runtime changes the URL that
         * later callers see.
         */
        val baseUrl: String get() = System.getProperty("matka.baseUrl") ?: "https://api.example/matka/application_api/"
    }
}
