/*
 * Runs the screen where a user fills in bank details and an amount to request a withdrawal from
 * their wallet. onCreate sets up binding and cmn, which every later callback uses, so all requests
 * start only after both exist. It then fires two POST requests: one replaces the placeholder web
 * view page with the withdrawal message, and the other either redirects to the maintenance or
 * update screen or wires the call and chat buttons. Pressing the request button runs local checks
 * in a fixed order, and only a passing form reaches withdrawRequest, which posts the amount and a
 * remark string built from the bank fields.
 */
package mh.matka.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import mh.matka.Common
import mh.matka.ViewDialog
import mh.matka.databinding.ActivityBankAddBinding
import org.json.JSONException
import org.json.JSONObject

class BankAddActivity : BaseActivity() {
    private lateinit var binding:ActivityBankAddBinding
    private lateinit var cmn: Common
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        cmn = Common(this)
        val pref = cmn.preference
        // The limits are read once here, while the balance is re-read on every click, so only a
        // later wallet change in preferences affects the balance check. A stored value that is not
        // a whole number makes toInt throw during onCreate.
        val minAmount = pref.getString("min_limit", "0")!!.toInt()
        val maxAmount = pref.getString("max_limit", "0")!!.toInt()
        binding.tvAvailbleBalance.text = pref.getString("wallet", "0")
        binding.backBt.setOnClickListener { finish() }

        val html = """
          <html>
            <head>
              <meta name="viewport" content="width=device-width, initial-scale=1.0"/>
            </head>
            <body style="font-family: sans-serif; font-size: 14px; color: #222;">
              <h2>Title</h2>
              <p>This is <b>HTML</b> content loaded into WebView.</p>
            </body>
          </html>
        """.trimIndent()

        // The static placeholder below stays visible until getMessageSetting succeeds and loads
        // the server message over it; JavaScript stays off for both pages.
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)

        binding.tvrequestWithdraw.setOnClickListener {
            val amount = binding.etAmount.text.toString()
            val number = binding.etBankAccount.text.toString()
            val bankName = binding.etBankName.text.toString()
            val bankIFSC = binding.etBankIfsc.text.toString()
            val bankHolder = binding.etBankHolderName.text.toString()
            val balence = pref.getString("wallet", "0")!!.toInt()
            // Checks run top to bottom and only the first failure is shown. Example with wallet
            // 500, min 100, max 1000: amount "abc" gives "Enter Valid Amount", 600 gives the
            // wallet message, 50 gives the minimum message and 300 sends the request. Bank fields
            // are checked before the amount, so an empty bank name hides every amount problem.
            if (bankName.isEmpty()) {
                cmn.showToast("Enter Bank Name")
            } else if (number.isEmpty()) {
                cmn.showToast("Enter Bank Account Number")
            } else if (bankIFSC.isEmpty()) {
                cmn.showToast("Enter Bank IFSC Number")
            }else if (bankHolder.isEmpty()) {
                cmn.showToast("Enter Bank Holder Name")
            } else if (amount.toIntOrNull() == null) {
                cmn.showToast("Enter Valid Amount")
            } else if (amount.toInt() > balence) {
                cmn.showToast("wallet ineffective")
            } else if (amount.toInt() < minAmount) {
                cmn.showToast("Minimum Withdraw Amount should be greater than $minAmount")
            } else if (amount.toInt() > maxAmount) {
                cmn.showToast("Withdraw Amount should be less than $maxAmount")
            } else {
                withdrawRequest()
            }

        }
        // The two settings requests run independently on separate queues, so their responses can
        // arrive in either order.
        getMessageSetting()
        getSupportSetting()

    }

    /**
     * Posts with no form fields and walks the "result" array. For each entry, maintenance status
     * "1" opens the maintenance screen and stops. Otherwise a server version that differs from the
     * installed version name opens the update screen and stops; for example, server "2.1" against
     * installed "2.0" redirects. Only a matching version wires the call and chat buttons, and a
     * later entry replaces the listeners an earlier one set.
     */
    private fun getSupportSetting() {
        val requestQueue = Volley.newRequestQueue(applicationContext)

        val url: String = Common.baseUrl + "get_support.php"
        val responseListener =
            Response.Listener<String> { response ->
                try {
                    val jsonObject = JSONObject(response)
                    val jsonArray = jsonObject.getJSONArray("result")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject1 = jsonArray.getJSONObject(i)
                        val app_link = jsonObject1.optString("app_link")
                        val mant_status = jsonObject1.optString("mant_status")
                        val mant_message = jsonObject1.optString("mant_message")
                        val app_version = jsonObject1.optString("app_version")
                        val call = jsonObject1.optString("call_support")
                        val whatsapp = jsonObject1.optString("what_support")

                        Log.e("TAG", "getSupportSetting: " + app_link)
                        if (mant_status == "1") {
                            val intent =
                                Intent(this@BankAddActivity, MaintenanceUpdateActivity::class.java)
                            intent.putExtra("screenType", "mant_status")
                            intent.putExtra("message", mant_message)
                            intent.putExtra("call", call)
                            intent.putExtra("whatsapp", whatsapp)
                            startActivity(intent)
                            // stop processing further entries once another screen is opened
                            return@Listener
                        } else {
                            val versionInfo = getAppVersionInfo(this@BankAddActivity)
                            val versionName1 = versionInfo.versionName

                            if (app_version != versionName1) {
                                val intent = Intent(this@BankAddActivity, MaintenanceUpdateActivity::class.java)
                                // The screenType strings are the only thing telling
                                // MaintenanceUpdateActivity which case it was opened for, so they
                                // must match what that screen compares against.
                                intent.putExtra("screenType", "appveriosn")
                                intent.putExtra("call", call)
                                intent.putExtra("whatsapp", whatsapp)
                                startActivity(intent)
                                return@Listener
                            } else {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                binding.lvCall.setOnClickListener {
                                    val intent = Intent(
                                        Intent.ACTION_DIAL,
                                        Uri.fromParts("tel", call, null)
                                    )
                                    startActivity(intent)
                                }
                                binding.lvWhatsapp.setOnClickListener {
                                    // The chat number comes from the response with the +91 country
                                    // code put in front. setPackage limits the intent to that one
                                    // app, so if it is absent startActivity throws
                                    // ActivityNotFoundException, which the catch turns into a
                                    // toast.
                                    val url = "https://wa.me/+91$whatsapp"
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(url)
                                    intent.setPackage("com.whatsapp")
                                    try {
                                        startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        Toast.makeText(
                                            this@BankAddActivity,
                                            "WhatsApp is not installed",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(this@BankAddActivity, "Parsing error", Toast.LENGTH_SHORT).show()
                }
            }


        val errorListener =
            Response.ErrorListener { error ->
                error.printStackTrace()
                Toast.makeText(
                    this@BankAddActivity,
                    "Check your internet connection",
                    Toast.LENGTH_SHORT
                ).show()
            }


        // The anonymous subclass exists only to override getParams with an empty map, so the POST
        // carries no form fields.
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            url,
            responseListener,
            errorListener
        ) {

            override fun getParams(): MutableMap<String, String> {
                return HashMap()
            }
        }

        // Initial timeout is 5000 ms, with Volley's default retry count and backoff multiplier.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        requestQueue.add(stringRequest)
    }

    /**
     * Loads the withdrawal and deposit texts. Only status "success" with a non-null "data" object
     * changes the web view; every other outcome leaves the placeholder page and shows a toast.
     */
    private fun getMessageSetting() {
        val requestQueue = Volley.newRequestQueue(applicationContext)

        val url: String = Common.baseUrl + "withdrawal_deposit_setting.php"

        val responseListener =
            Response.Listener<String> { response ->
                try {
                    val jsonObject = JSONObject(response)
                    val status = jsonObject.optString("status")

                    if (status == "success") {
                        val dataObj = jsonObject.optJSONObject("data")
                        if (dataObj != null) {

                            val withdrawalMessageRaw =
                                dataObj.optString("withdrawal_message", "")
                            val depositMessageRaw =
                                dataObj.optString("deposit_message", "")

                            val withdrawalHtml = buildHtmlPage(withdrawalMessageRaw)
                            // the deposit page is built but not shown on this screen
                            val depositHtml = buildHtmlPage(depositMessageRaw)

                            binding.webView.settings.javaScriptEnabled = false
                            binding.webView.loadDataWithBaseURL(
                                null,
                                withdrawalHtml,
                                "text/html",
                                "utf-8",
                                null
                            )

                        } else {
                            Toast.makeText(
                                this@BankAddActivity,
                                "Data not found",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@BankAddActivity,
                            "Failed to load messages",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(this@BankAddActivity, "Parsing error", Toast.LENGTH_SHORT)
                        .show()
                }
            }

        val errorListener =
            Response.ErrorListener { error ->
                error.printStackTrace()
                Toast.makeText(
                    this@BankAddActivity,
                    "Check your internet connection",
                    Toast.LENGTH_SHORT
                ).show()
            }

        val stringRequest = object : StringRequest(
            Method.POST, url,
            responseListener,
            errorListener
        ) {
            override fun getParams(): MutableMap<String, String> {
                return HashMap()
            }
        }

        stringRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        requestQueue.add(stringRequest)
    }

    /**
     * Puts the raw server text in a styled page body without escaping it, so any markup in the
     * text is rendered as HTML. "\r\n" is replaced before "\n"; reversing the order would turn
     * "a\r\nb" into "a\r<br>b" and leave a stray carriage return.
     */
    private fun buildHtmlPage(raw: String): String {
        // raw text me se newline convert karein <br> me
        val formatted = raw
            .replace("\r\n", "<br>")
            .replace("\n", "<br>")

        return """
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0"/>
            <style>
                body {
                    font-family: sans-serif;
                    font-size: 14px;
                    color: #222222;
                    padding: 12px;
                }
            </style>
        </head>
        <body>$formatted</body>
        </html>
    """.trimIndent()
    }


    /**
     * Shows the progress dialog before queuing the request. Both the success and error listeners
     * hide it, so it never stays open after the request finishes.
     */
    private fun withdrawRequest() {
        val dialog = ViewDialog(this)
        dialog.showDialog()

        try {
            val url = Common.baseUrl + "withdraw_request.php"
            val postRequest: StringRequest =
                object : StringRequest(Request.Method.POST, url, Response.Listener { response ->
                    dialog.hideDialog()
                    // The message and the success flag are read separately. Any response with
                    // valid JSON shows its "msg", even when the request failed, and only "success"
                    // equal to "1", ignoring case, clears the form.
                    cmn.printLog(response)

                    try {
                        val obj = JSONObject(response)
                        val msg = obj.optString("msg")
                        cmn.showToast(msg)
                        if (obj.optString("success").equals("1", true)) {
                            // Clearing the fields only after success keeps the user's input for a
                            // retry after a failure.
                            binding.etAmount.setText("")
                            binding.etBankIfsc.setText("")
                            binding.etBankName.setText("")
                            binding.etBankAccount.setText("")
                            binding.etBankHolderName.setText("")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }, Response.ErrorListener { error ->
                    error.printStackTrace()
                    dialog.hideDialog()
                }) {
                    // Volley calls this when it builds the request body, so the fields are read at
                    // that moment, not when the button was pressed. A missing stored mobile number
                    // is sent as an empty string.
                    override fun getParams(): MutableMap<String, String> {
                        val params: MutableMap<String, String> = HashMap()
                        params["phone_number"] = cmn.preference.getString("mobile", "") ?: ""
                        params["amount"] = binding.etAmount.text.toString()
                        // Bank details are sent as one free-text remark, not as separate
                        // parameters. For example, bank "ABC", IFSC "X1", holder "Ram" and account
                        // "123" give "Payment Method Bank:-Bank Name:-ABC, Bank IFSC:-X1, Holder
                        // Name:-Ram, Account Number:-123".
                        params["remark"] =
                            "Payment Method Bank:-Bank Name:-" + binding.etBankName.text + ", Bank IFSC:-" +
                                    binding.etBankIfsc.text + ", Holder Name:-" + binding.etBankHolderName.text +
                                    ", Account Number:-" + binding.etBankAccount.text
                        return params
                    }
                }
            // The initial timeout here is 0 ms, paired with Volley's default retry count and
            // backoff multiplier.
            postRequest.retryPolicy = DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            // Each call builds a new request queue, so repeated presses queue separate independent
            // requests.
            Volley.newRequestQueue(applicationContext).add(postRequest)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

}
