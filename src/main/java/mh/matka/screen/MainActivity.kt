/*
 * Serves as the home screen for a logged-in user and sends anyone else to PhoneVerifyActivity.
 * After the login check, each resume shows the stored wallet and then asks app_setting.php for the
 * settings. Every returned field is copied into the shared preferences, and only on success are
 * the starline and galidisawar markets fetched in two parallel requests. Replies pass through
 * reply, which parses the JSON and toasts on a parse error, while network failures share onError.
 * All requests go through one Volley queue, which onDestroy stops.
 */
package mh.matka.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import mh.matka.Common
import mh.matka.R
import mh.matka.adepters.GalidisawarMarketAdepter
import mh.matka.adepters.StarlineMarketAdepter
import mh.matka.models.GalidisawarModel
import mh.matka.models.GameResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// The start: the home with the wallet, the stored settings and both market lists.
class MainActivity : BaseActivity() {

    private lateinit var cmn: Common
    private lateinit var tvWallet: TextView
    private lateinit var queue: RequestQueue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cmn = Common(this)
        // Only the exact string "true" counts as logged in. A missing key reads as empty and sends
        // the user to the phone check before any view or queue is set up.
        if (cmn.preference.getString("login", "") != "true") {
            startActivity(Intent(this, PhoneVerifyActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        supportActionBar?.hide()
        tvWallet = findViewById(R.id.tvWallet)
        queue = Volley.newRequestQueue(applicationContext)
        findViewById<View>(R.id.btAddFund).setOnClickListener {
            startActivity(Intent(this, DepositeFund::class.java))
        }
        findViewById<View>(R.id.btWithdraw).setOnClickListener {
            startActivity(Intent(this, WithdrawFund::class.java))
        }
    }

    // Each return to the home fetches the settings again, so the stored wallet follows every deposit and withdrawal.
    override fun onResume() {
        super.onResume()
        // tvWallet is assigned only after the login check passes, so this guard keeps a redirected
        // instance from touching views that were never set.
        if (!::tvWallet.isInitialized) return
        // Shows the last stored value first, or "0" when none is stored, until the settings reply
        // replaces it.
        tvWallet.text = cmn.preference.getString("wallet", "0")
        loadSettings()
    }

    private fun loadSettings() {
        val mobile = cmn.preference.getString("mobile", "") ?: ""
        send(CallApiRequest(mobile, Common.baseUrl + "app_setting.php", reply { json ->
            val data = json.optJSONObject("data")
            // A reply without success "1" or without a data object changes nothing, shows no
            // message and loads no markets.
            if (json.optString("success") == "1" && data != null) {
                val editor = cmn.preference.edit()
                // Every data field is stored as a string under its own key. For example,
                // {"wallet":"3100","status":"1"} stores wallet "3100" and status "1", overwriting
                // older values.
                data.keys().forEach { editor.putString(it, data.optString(it)) }
                editor.apply()
                tvWallet.text = data.optString("wallet")
                loadMarkets()
            }
        }, onError))
    }

    // The adapters read the stored "status" as they bind, so the markets load after the settings.
    private fun loadMarkets() {
        send(SupportSettingRequest(Common.baseUrl + "starline_game.php", reply { json ->
            val markets = rows(json).map {
                GameResult(
                    it.optString("games_name"), it.optString("game_status"), it.optString("open_time"),
                    it.optString("pana"), it.optString("digit")
                )
            }
            show(R.id.rvStarline, StarlineMarketAdepter(markets, this))
        }, onError))
        send(SupportSettingRequest(Common.baseUrl + "galidisawar_game.php", reply { json ->
            val markets = rows(json).map {
                GalidisawarModel(
                    it.optString("games_name"), it.optString("game_status"), it.optString("close_time"),
                    it.optString("left_digit"), it.optString("right_digit")
                )
            }
            show(R.id.rvGalidisawar, GalidisawarMarketAdepter(markets, this))
        }, onError))
    }

    private fun rows(json: JSONObject): List<JSONObject> {
        // A reply with no result array yields an empty list. An element that is not an object
        // throws JSONException, which reply catches.
        val result = json.optJSONArray("result") ?: JSONArray()
        return (0 until result.length()).map { result.getJSONObject(it) }
    }

    private fun show(listId: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(listId)
        // Each call attaches a new layout manager and adapter, so every resume rebuilds both
        // lists.
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    private fun <T : String?> reply(onJson: (JSONObject) -> Unit) = Response.Listener<T> { response ->
        try {
            // onJson runs inside the try, so a JSONException thrown while reading fields also ends
            // in the parsing toast.
            onJson(JSONObject(response))
        } catch (e: JSONException) {
            e.printStackTrace()
            Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT).show()
        }
    }

    private val onError = Response.ErrorListener { error ->
        error.printStackTrace()
        Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue exists only on the logged-in path, so the check avoids touching an unset
        // lateinit on a redirected instance.
        if (::queue.isInitialized) queue.stop()
    }

    private fun send(request: StringRequest) {
        queue.add(request)
    }
}
