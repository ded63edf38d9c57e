/*
 * Shows a withdrawal screen that displays the stored wallet balance, checks an amount and three
 * payout numbers against limits kept in shared preferences, and posts a withdrawal request to the
 * server. On each resume it reloads the balance from preferences and fetches two server settings.
 * One is an HTML withdrawal message shown in a WebView. The other can send the user to a
 * maintenance or update screen, or else wires the call and WhatsApp buttons. Every request goes
 * through one Volley queue whose callbacks update the binding on the main thread, and the queue is
 * stopped when the activity is destroyed.
 */
package mh.matka.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

import mh.matka.Common
import mh.matka.ViewDialog
import mh.matka.databinding.ActivityWithdrawFundBinding

import org.json.JSONException
import org.json.JSONObject

class WithdrawFund : BaseActivity() {
    /**
     * View binding for the layout, assigned in onCreate before any click handler or network
     * callback can read it.
     */
    private lateinit var binding: ActivityWithdrawFundBinding
    /**
     * Shared helper that supplies preferences, toasts and logging, created in onCreate with this
     * activity.
     */
    private lateinit var cmn: Common
    /**
     * Created on first use with the application context, so the queue does not hold a reference to
     * this activity; every request in this class is added here.
     */
    private val requestQueue by lazy { Volley.newRequestQueue(applicationContext) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawFundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        cmn = Common(this)
        val pref = cmn.preference
        // The limits are read once when the screen is created, so a later change to these
        // preferences is not seen until the activity is recreated.
        val minAmount = pref.getString("min_limit", "0")!!.toInt()
        val maxAmount = pref.getString("max_limit", "0")!!.toInt()
        val phone = pref.getString("admin_mobile", "")

        // Shows the stored wallet string exactly as saved; onResume sets it again after the user
        // returns from another screen.
        binding.tvAvailbleBalance.text = pref.getString("wallet", "0")
        binding.backBt.setOnClickListener {
            finish()
        }

        // The bank text and the bank image open the same bank screen.
        binding.tvWithdrawBank.setOnClickListener {
            startActivity(Intent(this@WithdrawFund, BankAddActivity::class.java))
        }

        binding.imBank.setOnClickListener {
            startActivity(Intent(this@WithdrawFund, BankAddActivity::class.java))
        }

        binding.tvrequestWithdraw.setOnClickListener {
            val amount = binding.etAmount.text.toString()
            val phonepay = binding.etPhonePay.text.toString()
            val paytm = binding.etSource.text.toString()
            val gpay = binding.etGPay.text.toString()
            // The balance is read from preferences at click time rather than from the label, so it
            // reflects the latest stored value.
            val balence = pref.getString("wallet", "0")!!.toInt()
            // Checks run in order and only the first failure is shown. For example, with a wallet
            // of 500, a minimum of 100 and an amount of 600, the balance check fails before the
            // limit checks run. With an amount of 50, the balance check passes and the minimum
            // message is shown. All three payout fields must be non-empty before withdrawRequest
            // runs.
            if (amount.toIntOrNull() == null) cmn.showToast("Enter Valid Amount") else if (amount.toInt() > balence) cmn.showToast(
                "wallet ineffective"
            ) else if (amount.toInt() < minAmount) cmn.showToast("Minimum Withdraw Amount should be greater than $minAmount") else if (amount.toInt() > maxAmount) cmn.showToast(
                "Withdraw Amount should be less than $maxAmount"
            ) else if (paytm.isEmpty()) cmn.showToast("Enter paytm pe number") else if (phonepay.isEmpty()) cmn.showToast(
                "Enter phone pe number"
            ) else if (gpay.isEmpty()) cmn.showToast("Enter gPay number") else withdrawRequest()
        }
        getMessageSetting()
    }

    /**
     * Sends the withdrawal with a blocking progress dialog that is hidden on both success and
     * error.
     */
    private fun withdrawRequest() {
        val viewDialog = ViewDialog(this)
        viewDialog.showDialog()
        val url: String = Common.baseUrl + "withdraw_request.php"
        val request: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                viewDialog.hideDialog()
                // The server's message is shown as a toast whatever the outcome. The amount field
                // is cleared only when success equals "1", ignoring case.
                cmn.printLog(response)
                try {
                    val jsonObj = JSONObject(response)
                    cmn.showToast(jsonObj.optString("msg"))
                    if (jsonObj.optString("success").equals("1", ignoreCase = true)) {

                        binding.etAmount.setText("")
                    }
                } catch (e: JSONException) {
                    // A body that is not JSON is only logged, so the user sees no toast in that
                    // case.
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                viewDialog.hideDialog()
            }) {
            // Volley calls this when it builds the request body, so the field values are read at
            // send time rather than when the button was clicked. The remark is always sent empty.
            override fun getParams(): Map<String, String> {
                val pref = cmn.preference
                val params = HashMap<String, String>()
                params["phone_number"] = pref.getString("mobile", "") ?: ""
                params["amount"] = binding.etAmount.text.toString()
                params["phonepe"] = binding.etPhonePay.text.toString()
                params["gpay"] = binding.etGPay.text.toString()
                params["paytm"] = binding.etSource.text.toString()
                params["remark"] = ""
                return params
            }
        }
        // Initial timeout of zero milliseconds, with Volley's default retry count and backoff
        // multiplier.
        request.retryPolicy = DefaultRetryPolicy(
            0,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        requestQueue.add(request)
    }

    /**
     * Posts only the given phone number to the profile endpoint and shows the server's reply as a
     * toast.
     */
    private fun editProfile(number: String) {
        val viewDialog = ViewDialog(this)
        viewDialog.showDialog()
        val url: String = Common.baseUrl + "edit_profile.php"
        val request: StringRequest = object : StringRequest(Method.POST, url,
            Response.Listener { response ->
                viewDialog.hideDialog()
                cmn.printLog(response)
                try {
                    val jsonObj = JSONObject(response)
                    var str: String
                    // On success the message comes from the top-level msg. Otherwise it comes from
                    // the nested data object, falling back to a fixed text when data is missing.
                    if (jsonObj.optString("success") == "1") {
                        str = jsonObj.optString("msg")
                    } else {
                        val jsonObject = jsonObj.optJSONObject("data")
                        str = jsonObject?.optString("msg") ?: "Something went wrong"
                    }
                    cmn.showToast(str)


                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                viewDialog.hideDialog()
            }) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["phone_number"] = number
                return params
            }
        }
        request.retryPolicy = DefaultRetryPolicy(
            0,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        requestQueue.add(request)
    }

    /**
     * Runs after onCreate and whenever the user returns, so the balance label and both server
     * settings are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        binding.tvAvailbleBalance.text = cmn.preference.getString("wallet", "0")
        getMessageSetting()
        getSupportSetting()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue's dispatchers, so requests still waiting in it are not processed after
        // the screen is gone.
        requestQueue.stop()
    }


    /**
     * Fetches the support settings and acts on each entry in the result array.
     */
    private fun getSupportSetting() {
        val url = Common.baseUrl + "get_support.php"
        val request = object : StringRequest(Method.POST,
            url,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    // getJSONArray throws when result is missing, which lands in the parsing-error
                    // toast below.
                    val jsonArray = jsonObject.getJSONArray("result")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val app_link = jsonObject.optString("app_link")
                        val mant_status = jsonObject.optString("mant_status")
                        val mant_message = jsonObject.optString("mant_message")
                        val app_version = jsonObject.optString("app_version")
                        val call = jsonObject.optString("call_support")
                        val whatsapp = jsonObject.optString("what_support")
                        Log.e("TAG", "getSupportSetting: $app_link")
                        // Maintenance takes priority over the version check. Either one opens the
                        // maintenance or update screen with a screenType extra and leaves the
                        // listener at once, so later entries are skipped and the contact buttons
                        // are not wired.
                        if (mant_status == "1") {
                            val intent = Intent(this, MaintenanceUpdateActivity::class.java)
                            intent.putExtra("screenType", "mant_status")
                            intent.putExtra("message", mant_message)
                            intent.putExtra("call", call)
                            intent.putExtra("whatsapp", whatsapp)
                            startActivity(intent)
                            return@Listener
                        } else if (app_version != getAppVersionInfo(this).versionName) {
                            val intent = Intent(this, MaintenanceUpdateActivity::class.java)
                            intent.putExtra("screenType", "appveriosn")
                            intent.putExtra("call", call)
                            intent.putExtra("whatsapp", whatsapp)
                            startActivity(intent)
                            return@Listener
                        }
                        // Listeners are reassigned on every loop pass, so with several entries the
                        // last one that reaches this point decides the call and WhatsApp numbers.
                        binding.lvCall.setOnClickListener {
                            val intent = Intent(
                                Intent.ACTION_DIAL,
                                Uri.fromParts("tel", call, null)
                            )
                            startActivity(intent)
                        }
                        binding.lvWhatsapp.setOnClickListener {
                            // The number is appended to a fixed prefix, and the intent is limited
                            // to the WhatsApp package. If that app is absent, startActivity throws
                            // and the toast below is shown.
                            val phoneNumber = "https://wa.me/+91$whatsapp"
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(phoneNumber)
                            intent.setPackage("com.whatsapp")
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(
                                    this,
                                    "WhatsApp is not installed",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT)
                        .show()

                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()

                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT)
                    .show()

            }
        ) {
            override fun getParams(): MutableMap<String, String> {
                return HashMap()
            }
        }
        // Waits 5000 ms for the first attempt, then retries with Volley's default count and
        // backoff multiplier.
        request.retryPolicy = DefaultRetryPolicy(
            5000, // Set a timeout value
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        requestQueue.add(request)
    }

    /**
     * Fetches the deposit and withdrawal message settings and renders the withdrawal message as a
     * page in the WebView.
     */
    private fun getMessageSetting() {
        val url = Common.baseUrl + "withdrawal_deposit_setting.php"
        val request = object : StringRequest(Method.POST, url,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    // The page is loaded only when status is exactly "success" and a data object
                    // is present. Each other case shows its own toast.
                    if (jsonObject.optString("status") == "success") {
                        val dataObject = jsonObject.optJSONObject("data")
                        if (dataObject != null) {
                            val withdrawalMessageRaw    = dataObject.optString("withdrawal_message", "")
                            val depositMessage          = dataObject.optString("deposit_message", "")

                            Log.e("TAG", "getMessageSetting: $withdrawalMessageRaw")

                            val webView = binding.webView
                            val settings: WebSettings = webView.settings

                            // JavaScript and DOM storage are enabled for the loaded markup, and
                            // the overview and wide-viewport settings fit the page to the screen
                            // width.
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            settings.loadWithOverviewMode = true
                            settings.useWideViewPort = true

                            settings.defaultTextEncodingName = "utf-8"
                            // A plain WebViewClient keeps navigation inside this WebView instead
                            // of handing links to a browser.
                            webView.webViewClient = WebViewClient()

                            // The server text is inserted into the body without escaping, so any
                            // HTML tags in it are rendered as markup. The style block removes the
                            // bottom margin of h6 headings and pads the body.
                            val enhancedHtmlString = """
<html>
<head>
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
    <style>
        body {
            font-family: sans-serif;
            padding: 8px;
        }
        h6 {
            margin-bottom: 0px;
        }
    </style>
</head>
<body>
    $withdrawalMessageRaw
</body>
</html>
""".trimIndent()
                            // A null base URL and a UTF-8 encoding are passed, matching the
                            // defaultTextEncodingName set above.
                            webView.loadDataWithBaseURL(null, enhancedHtmlString, "text/html", "utf-8", null)
                        } else {
                            Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, "Failed to load messages", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT).show()
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()

                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT)
                    .show()

            }
        ) {
            override fun getParams(): MutableMap<String, String> {
                return HashMap()
            }
        }
        // Same 5000 ms first-attempt timeout and default retry settings as the support request.
        request.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        requestQueue.add(request)
    }

}
