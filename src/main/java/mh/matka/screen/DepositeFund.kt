/*
 * Lets the user pick or type a deposit amount, checks it against stored minimum and maximum
 * limits, and pays through a UPI app chosen from a system chooser. The UPI app's reply comes back
 * through the launcher registered as a field and is parsed into key-value pairs. A success or
 * pending status is then reported to the add-amount endpoint, using the amount still in the text
 * field. On creation the screen also fetches support settings, which can redirect to a maintenance
 * or update screen or wire the call and chat buttons, and a deposit message rendered as HTML in a
 * WebView. A separate gateway path posts an order and opens the returned payment page in its own
 * activity.
 */
package mh.matka.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import java.net.URLDecoder
import mh.matka.Common
import mh.matka.ViewDialog
import mh.matka.databinding.ActivityDepositeFundBinding
import org.json.JSONException
import org.json.JSONObject

class DepositeFund : BaseActivity() {

    private lateinit var binding: ActivityDepositeFundBinding

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires; payUsingUpi launches it, and this callback receives the
     * UPI app's result.
     */
    private val upiPaymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The reply arrives in the "response" extra; a missing extra and an empty string
                // are both treated as failure even when the result code is OK.
                val response = result.data?.getStringExtra("response")
                if (!response.isNullOrEmpty()) {
                    parseUpiResponse(response)
                } else {
                    Toast.makeText(this, "Transaction failed", Toast.LENGTH_SHORT).show()
                }
            } else {
                // Any other result code, including backing out of the chooser, ends here, and
                // nothing is reported to the server.
                Toast.makeText(this, "Transaction canceled", Toast.LENGTH_SHORT).show()
            }
        }

    private lateinit var cmn: Common

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositeFundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        cmn = Common(this)

        // initViews needs both binding and cmn, so it must follow the two assignments above; the
        // two network calls below run in parallel, and their replies may arrive in either order.
        initViews()
        initTouchEvents()
        getSupportSetting()
        getMessageSetting()
    }

    /**
     * Fetches the deposit message and shows it in the WebView; a status other than "success" or a
     * missing data object only produces a toast.
     */
    private fun getMessageSetting() {
        val queue = Volley.newRequestQueue(applicationContext)
        val url: String = Common.baseUrl + "withdrawal_deposit_setting.php"

        val postRequest: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                try {
                    val json = JSONObject(response)
                    val status = json.optString("status")

                    if (status == "success") {
                        val data = json.optJSONObject("data")

                        if (data != null) {
                            // A missing key yields an empty string, so the page renders blank
                            // instead of failing.
                            val depositMessage = data.optString("deposit_message", "")

                            Log.e("TAG", "getMessageSetting: $depositMessage")

                            val webView = binding.webView
                            // Enable scaling and better HTML rendering
                            webView.settings.javaScriptEnabled = true
                            webView.settings.domStorageEnabled = true
                            webView.settings.loadWithOverviewMode = true
                            webView.settings.useWideViewPort = true
                            webView.settings.setDefaultTextEncodingName("utf-8")

                            // With a WebViewClient set, tapped links load inside this WebView
                            // rather than being handed to a browser.
                            webView.webViewClient = WebViewClient()

                            // Load the HTML content
                            val htmlData = """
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
    $depositMessage
</body>
</html>
""".trimIndent()
                            // A null base URL makes the page load as about:blank; the message is
                            // placed in the body as raw HTML, so its own tags render.
                            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null)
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

            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            }) {
        }

        // Initial timeout of 5000 ms, with Volley's default retry count and backoff multiplier, so
        // a slow server is retried before the error listener fires.
        postRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(postRequest)
    }

    /**
     * Each entry in "result" is checked in order, first for maintenance and then for app version;
     * the call and chat buttons are wired only if both checks pass.
     */
    private fun getSupportSetting() {
        val queue = Volley.newRequestQueue(applicationContext)
        val url: String = Common.baseUrl + "get_support.php"

        val postRequest: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                try {
                    val json = JSONObject(response)
                    val jsonArray = json.getJSONArray("result")

                    for (res in 0 until jsonArray.length()) {
                        val data = jsonArray.getJSONObject(res)
                        val app_link = data.optString("app_link")
                        val mant_status = data.optString("mant_status")
                        val mant_message = data.optString("mant_message")
                        val app_version = data.optString("app_version")
                        val call = data.optString("call_support")
                        val whatsapp = data.optString("what_support")

                        Log.e("TAG", "getSupportSetting: ${app_link}")

                        // Maintenance takes priority, and returning from the listener skips the
                        // version check and every later array entry.
                        if (mant_status == "1") {
                            val intent =
                                Intent(this, MaintenanceUpdateActivity::class.java).apply {
                                    putExtra("screenType", "mant_status")
                                    putExtra("message", mant_message)
                                    putExtra("call", call)
                                    putExtra("whatsapp", whatsapp)
                                }
                            startActivity(intent)
                            return@Listener
                        }

                        val appVersion = getAppVersionInfo(this)
                        val versionName = appVersion.versionName
                        // This is plain string inequality, so any mismatch, including a server
                        // version older than the installed one, opens the update screen;
                        // "appveriosn" is the exact value passed as screenType.
                        if (app_version != versionName) {
                            val intent = Intent(this, MaintenanceUpdateActivity::class.java).apply {
                                putExtra("screenType", "appveriosn")
                                putExtra("call", call)
                                putExtra("whatsapp", whatsapp)
                            }
                            startActivity(intent)
                            return@Listener
                        }
                        // The listeners are replaced on each loop pass, so with several entries
                        // the last entry's numbers are the ones used.
                        binding.lvCall.setOnClickListener {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.setData(Uri.fromParts("tel", call, null))
                            startActivity(intent)
                        }

                        binding.lvWhatsapp.setOnClickListener {
                            // The 91 prefix is prepended here, so the stored number is expected
                            // without a country code; for example, a stored ten-digit number is
                            // sent as 91 followed by those ten digits.
                            val uri = "https://wa.me/91" + whatsapp
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                            // Restricting the intent to that package means there is no browser
                            // fallback; if the app is absent, startActivity throws and the catch
                            // shows a toast.
                            intent.setPackage("com.whatsapp")
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(
                                    this,
                                    "WhatsApp is not installed", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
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
        }

        postRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(postRequest)
    }

    /**
     * The limits are read once here, so changes to the stored values apply only when the activity
     * is created again.
     */
    private fun initViews() {
        val minDeposit = cmn.preference.getString("min_deposite", "0")!!.toInt()
        val maxDeposit = cmn.preference.getString("max_deposite", "0")!!.toInt()

        cmn.printLog("min deposit: $minDeposit   max deposit: $maxDeposit")

        binding.btAddFund.setOnClickListener {
            val amount = binding.etAmount.text.toString()

            // Checks run in order: non-integer text, then below minimum, then above maximum. For
            // example, with limits 100 and 50000, "abc" shows the invalid toast, "50" the minimum
            // toast, and "500" goes to payUsingUpi as "500.00".
            when {
                amount.toIntOrNull() == null -> cmn.showToast("Enter valid amount")
                amount.toInt() < minDeposit -> cmn.showToast("Minimum deposit is $minDeposit")
                amount.toInt() > maxDeposit -> cmn.showToast("Maximum deposit is $maxDeposit")
                else -> payUsingUpi(amount + ".00")
            }
        }
    }

    private fun payUsingUpi(
        amount: String
    ) {
        try {
            val upiId = cmn.preference.getString("upi_google", "") ?: ""
            val name = cmn.preference.getString("upi_name", "") ?: ""

            // appendQueryParameter percent-encodes each value, so a payee name with spaces still
            // yields a valid URI.
            val uri = Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", upiId)
                .appendQueryParameter("pn", name)
                .appendQueryParameter("tn", "Payment")
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .build()

            val intent = Intent(Intent.ACTION_VIEW).apply { data = uri }
            val chooser = Intent.createChooser(intent, "Pay with")
            // A missing UPI app surfaces as ActivityNotFoundException; the catch-all below handles
            // anything else thrown while building or launching the intent.
            upiPaymentLauncher.launch(chooser)

        } catch (e: android.content.ActivityNotFoundException) {
            cmn.showToast("No UPI app found")
        } catch (e: Exception) {
            cmn.showToast("Unable to start UPI payment")
            e.printStackTrace()
        }
    }

    /**
     * Concatenates "ORDER", the current millisecond clock and a random number from 1000 to 9999;
     * two ids match only if made in the same millisecond with the same random draw.
     */
    private fun generateRandomOrderId(): String {
        return "ORDER" + System.currentTimeMillis() + (1000..9999).random()
    }

    /**
     * Posts the order as form fields and opens PaymentWebViewActivity when the reply carries a
     * true status and a non-empty result.payment_url.
     */
    private fun createOrderApi(
        customerMobile: String,
        customerName: String,
        userToken: String,
        amount: Float,
        orderId: String,
        redirectUrl: String,
        remark1: String,
        remark2: String
    ) {
        val url = "https://pay0.shop/api/create-order"

        // API Response Listener
        val responseListener = Response.Listener<String> { response ->
            Log.e("TAG", "createOrderApi Response: $response")
            try {
                val obj = JSONObject(response)

                val status = obj.optBoolean("status", false)
                val message = obj.optString("message", "Unknown error")
                val result = obj.optJSONObject("result")
                // This local redirectUrl shadows the parameter: the parameter is what getParams
                // sends as redirect_url, while this one is the gateway's payment_url that is
                // passed to openPaymentPage.
                val redirectUrl = result?.optString("payment_url", "") ?: ""

                // Both conditions are needed; a true status with no payment_url falls through to
                // the toast, which shows the server message or "Unknown error".
                if (status && redirectUrl.isNotEmpty()) {
                    // Two decimals for the payment screen: 1000f becomes "1000.00", whereas
                    // getParams sends amount.toString(), which is "1000.0".
                    val payAmount = String.format("%.2f", amount) // 1000.00

                    openPaymentPage(redirectUrl, orderId, userToken, payAmount)
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Invalid server response", Toast.LENGTH_SHORT).show()
            }
        }

        // Error Listener
        val errorListener = Response.ErrorListener { error ->
            val errorMsg = error.networkResponse?.data
                ?.toString(Charsets.UTF_8)
            // When there is an HTTP response, the toast shows its status code and its body as
            // UTF-8 text; timeouts and connection failures have no networkResponse and show the
            // exception message instead.
            val msg = if (error.networkResponse != null) {
                "Error Code: ${error.networkResponse.statusCode} \nResponse: $errorMsg"
            } else {
                "Error: ${error.message}"
            }

            Log.e("TAG", msg)
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }

        val stringRequest = object : StringRequest(
            Method.POST, url, responseListener, errorListener
        ) {
            override fun getParams(): Map<String, String> {
                return mapOf(
                    "customer_mobile" to customerMobile,
                    "customer_name" to customerName,
                    "user_token" to userToken,
                    "amount" to amount.toString(),
                    "order_id" to orderId,
                    "redirect_url" to redirectUrl,
                    "remark1" to remark1,
                    "remark2" to remark2
                )
            }
        }

        // Add request to Volley queue
        val queue = Volley.newRequestQueue(this)
        queue.add(stringRequest)
    }

    /**
     * Hands the payment URL, order id, token and formatted amount to PaymentWebViewActivity as
     * intent extras; this activity stays beneath it.
     */
    private fun openPaymentPage(
        redirectUrl: String, orderId: String,
        userToken: String,
        payAmount: String
    ) {
        val intent = Intent(this, PaymentWebViewActivity::class.java).apply {
            putExtra("payment_url", redirectUrl)
            putExtra("order_id", orderId)
            putExtra("user_token", userToken)
            putExtra("amount", payAmount)
        }
        startActivity(intent)
    }

    /**
     * SUCCESS posts "SUCCESS", SUBMITTED or PENDING posts "OTHER", and anything else, including a
     * missing status, posts nothing.
     */
    private fun parseUpiResponse(response: String) {
        Log.e("UPI", "Raw response: $response")

        if (response.isBlank()) {
            Toast.makeText(this, "No response received", Toast.LENGTH_SHORT).show()
            return
        }

        // If decoding fails on malformed percent escapes, the raw string is parsed as it is.
        val decodedResponse = try {
            URLDecoder.decode(response, "UTF-8")
        } catch (e: Exception) {
            response
        }

        // The UPI app returns "key=value" pairs joined by "&"
        val responseData = decodedResponse.split("&")
            .mapNotNull {
                // limit = 2 keeps any further '=' inside the value: "txnRef=a=b&Status=SUCCESS"
                // gives txnRef to "a=b" and Status to "SUCCESS". A piece with no '=' is dropped,
                // and duplicate keys keep the last value.
                val parts = it.split("=", limit = 2)
                if (parts.size == 2) parts[0].trim() to parts[1].trim() else null
            }
            .toMap()

        Log.d("UPI", "Parsed map: $responseData")

        // The key is matched ignoring case, so "Status" and "STATUS" both count; an absent key
        // defaults to FAILURE.
        val statusKey = responseData.entries.find { it.key.equals("status", ignoreCase = true) }
        val status = statusKey?.value ?: "FAILURE"

        Log.d("UPI", "Transaction Status: $status")

        when {
            status.equals("SUCCESS", ignoreCase = true) -> {
                Toast.makeText(this, "Transaction successful", Toast.LENGTH_SHORT).show()
                postDeposit("SUCCESS")
            }

            status.equals("SUBMITTED", ignoreCase = true) || status.equals(
                "PENDING",
                ignoreCase = true
            ) -> {
                Toast.makeText(this, "Transaction pending", Toast.LENGTH_SHORT).show()
                postDeposit("OTHER")
            }

            else -> {
                Toast.makeText(this, "Transaction failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each preset chip writes its amount into the field, and the Other chip clears it for typing;
     * presets still pass through the min and max checks in initViews.
     */
    private fun initTouchEvents() {
        binding.backBt.setOnClickListener {
            finish()
        }

        listOf(
            binding.rs300 to "300",
            binding.rs500 to "500",
            binding.rs1000 to "1000",
            binding.rs2000 to "2000",
            binding.rs5000 to "5000",
            binding.rs10000 to "10000",
            binding.rs20000 to "20000",
            binding.rsOther to ""
        ).forEach { (view, amount) ->
            view.setOnClickListener {
                binding.etAmount.setText(amount)
            }
        }
    }

    /**
     * Reports the UPI outcome to add_amount.php with the stored mobile number, the amount
     * currently in the field and the given detail string.
     */
    private fun postDeposit(detail: String) {
        val loading = ViewDialog(this)
        // The dialog is hidden in both listeners, so every completed request closes it, whether it
        // succeeded or failed.
        loading.showDialog()

        val queue = Volley.newRequestQueue(applicationContext)
        val url: String = Common.baseUrl + "add_amount.php"

        val postRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                loading.hideDialog()
                try {
                    val data = JSONObject(response)
                    // getString throws if "success" is missing, which lands in the catch with no
                    // toast; only the string "1" counts as success.
                    val succ = data.getString("success") == "1"
                    if(succ){
                        cmn.showToast(data.optString("msg"))
                        binding.etAmount.setText("")
                    }else{
                        // Falls back to "Failed" only when data itself is absent; a data object
                        // without msg gives an empty toast.
                        cmn.showToast(data.optJSONObject("data")?.optString("msg") ?: "Failed")
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            },
            Response.ErrorListener {
                loading.hideDialog()
                Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams(): Map<String, String> {
                val mobile = cmn.preference.getString("mobile", "") ?: ""
                // The amount is read from the text field when Volley builds the body, not from the
                // UPI reply, so it is whatever the field holds at that moment.
                val amount = binding.etAmount.text.toString()
                return mapOf(
                    "phone_number" to mobile,
                    "amount" to amount,
                    "trans_detail" to detail
                )
            }
        }

        postRequest.retryPolicy = DefaultRetryPolicy(
            0,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(postRequest)
    }

    override fun onResume() {
        super.onResume()
        // Rereads the stored wallet balance each time the screen resumes, showing "0" when none is
        // stored, so a balance saved elsewhere appears on return.
        binding.tvAvailbleBalance.text = cmn.preference.getString("wallet", "0")
    }

}
