/*
 * Posts the market name to chart.php and lists each returned row's date and result, one row per
 * line. setGameName must fill the companion field before launch. Network and parsing failures end
 * in a toast and leave the text unchanged.
 */
package mh.matka.screen

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import mh.matka.Common
import mh.matka.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// A market's past results from chart.php.
class StarChartActivity : BaseActivity() {

    companion object {
        private var gameName = ""

        fun setGameName(name: String) {
            gameName = name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_star_chart)
        supportActionBar?.hide()
        // Copied to a local so that the request body uses the name seen at creation, even if
        // setGameName runs again before Volley calls getParams.
        val name = gameName
        findViewById<TextView>(R.id.tvGameName).text = name
        val tvResults = findViewById<TextView>(R.id.tvResults)
        val request = object : StringRequest(Method.POST, Common.baseUrl + "chart.php",
            Response.Listener { response ->
                try {
                    // A reply without a result array yields empty text; a reply that is not JSON
                    // throws and reaches the catch.
                    val result = JSONObject(response).optJSONArray("result") ?: JSONArray()
                    // Rows {d1, 5} and {d2, 7} give "d1   5\nd2   7"; an element that is not an
                    // object makes getJSONObject throw.
                    tvResults.text = (0 until result.length()).joinToString("\n") {
                        val row = result.getJSONObject(it)
                        row.optString("date") + "   " + row.optString("result")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT).show()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams(): Map<String, String> = mapOf("game_name" to name)
        }
        Volley.newRequestQueue(applicationContext).add(request)
    }
}
