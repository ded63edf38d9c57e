/*
 * Asks for a mobile number and routes to login or registration, while separately fetching support
 * settings from the server. onCreate wires the verify button, requests notification permission on
 * newer Android, then fires the settings POST. That response either redirects to
 * MaintenanceUpdateActivity or attaches call and WhatsApp handlers to this screen. A verify tap
 * with a 10-character number posts it and opens Login when success is "1", otherwise Register,
 * passing the number along. The two requests use separate Volley queues and do not wait on each
 * other.
 */
package mh.matka.screen

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import mh.matka.Common
import mh.matka.ViewDialog
import mh.matka.databinding.ActivityPhoneVerifyBinding
import org.json.JSONException
import org.json.JSONObject

class PhoneVerifyActivity : BaseActivity() {

    private lateinit var binding: ActivityPhoneVerifyBinding
    private lateinit var common: Common
    /**
     * Kept as a field so both the success and error listeners of callApi can hide the same dialog.
     */
    private var progressDialog: ViewDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityPhoneVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        common = Common(this)
        setupListeners()
        askNotificationPermission()
        // Until this response arrives, the call and WhatsApp rows have no click handlers set by
        // this class.
        getSupportSetting()
    }

    private fun getSupportSetting() {
        // A fresh queue is built on every call, using the application context.
        val queue = Volley.newRequestQueue(applicationContext)
        val url = Common.baseUrl + "get_support.php"

        val stringRequest =
            SupportSettingRequest(
                url, Response.Listener { response ->
                    try {
                        // Parse the JSON response
                        val jsonObject = JSONObject(response)
                        // getJSONArray throws when result is absent, which leads to the Parsing
                        // error toast. An empty array does nothing at all.
                        val resultArray = jsonObject.getJSONArray("result")

                        for (i in 0 until resultArray.length()) {
                            val jsonObject = resultArray.getJSONObject(i)

                            // Extract values from the JSON object
                            val app_link = jsonObject.optString("app_link")
                            // optString does not throw on absent keys, so a missing mant_status
                            // simply fails the "1" test below.
                            val mant_status = jsonObject.optString("mant_status")
                            val mant_message = jsonObject.optString("mant_message")
                            val app_version = jsonObject.optString("app_version")
                            val call = jsonObject.optString("call_support")
                            val whatsapp = jsonObject.optString("what_support")
                            Log.e("TAG", "getSupportSetting: " + app_link)

                            // Compared with app_version as plain strings: "1.2" against "1.2.0"
                            // counts as a mismatch, as does any newer server value.
                            val versionInfo = getAppVersionInfo(this@PhoneVerifyActivity)
                            val appVersion = versionInfo.versionName


                            // Maintenance is tested before version, so with mant_status "1" the
                            // maintenance screen is shown even when versions also differ.
                            if (mant_status == "1") {
                                val intent = Intent(
                                    this@PhoneVerifyActivity,
                                    MaintenanceUpdateActivity::class.java
                                )
                                intent.putExtra("screenType", "mant_status")
                                intent.putExtra(
                                    "message",
                                    mant_message
                                )
                                intent.putExtra("call", call)
                                intent.putExtra("whatsapp", whatsapp)
                                startActivity(intent)
                                // Leaves the whole response listener, so later array entries are
                                // skipped. This activity is not finished and stays beneath the new
                                // screen.
                                return@Listener
                            } else if (app_version != appVersion) {
                                val intent =
                                    Intent(
                                        this@PhoneVerifyActivity,
                                        MaintenanceUpdateActivity::class.java
                                    )
                                intent.putExtra("screenType", "appveriosn")
                                intent.putExtra("call", call)
                                intent.putExtra("whatsapp", whatsapp)
                                startActivity(intent)
                                return@Listener
                            } else {
                                // Reached only when neither redirect fires. Each array entry
                                // reassigns both handlers, so with several entries the last
                                // entry's numbers are used.
                                binding.lvCall.setOnClickListener {
                                    val uri = Uri.fromParts("tel", call, null)
                                    val intent =
                                        Intent(Intent.ACTION_DIAL, uri)
                                    startActivity(intent)
                                }

                                binding.lvWhatsapp.setOnClickListener {
                                    val uri = "https://wa.me/91${whatsapp}"

                                    val whatsappIntent =
                                        Intent(Intent.ACTION_VIEW, Uri.parse(uri))

                                    // Pinning the package keeps a browser from handling the wa.me
                                    // link. A missing app raises ActivityNotFoundException, caught
                                    // below.
                                    whatsappIntent.setPackage("com.whatsapp")

                                    try {
                                        startActivity(whatsappIntent)
                                    } catch (e: ActivityNotFoundException) {
                                        Toast.makeText(
                                            this@PhoneVerifyActivity,
                                            "WhatsApp is not installed",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@PhoneVerifyActivity, "Parsing error", Toast.LENGTH_SHORT).show()
                    }
                }, Response.ErrorListener { error ->
                    error.printStackTrace()
                    Toast.makeText(
                        this@PhoneVerifyActivity,
                        "Check your internet connection",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )

        // 5-second initial timeout with Volley's default retry count and backoff. Once retries run
        // out, the error listener shows the connection toast.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(stringRequest)
    }

    private fun askNotificationPermission() {
        // This is only necessary for API 33 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // 1001 is the request code that identifies this request in the permission result
                // callback.
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1001
                )
            }
        }
    }

    private fun setupListeners() {
        binding.verifyBtn.setOnClickListener {
            val mobileNumber = binding.etMobile.text.toString().trim()
            // Counts characters after trimming, not digits. " 9876543210 " passes, while "98765
            // 43210" is 11 characters and is rejected.
            if (mobileNumber.length != 10) {
                common.showToast("Enter a valid 10-digit mobile number")
            } else {
                callApi(mobileNumber)
            }
        }
    }

    private fun callApi(number: String) {
        // The dialog is shown before the request is queued, and each listener hides it.
        progressDialog = ViewDialog(this).apply { showDialog() }
        val queue = Volley.newRequestQueue(this)
        val url = Common.baseUrl + "forgot_password.php"

        val stringRequest = CallApiRequest(
            number,
            url,
            Response.Listener { response ->
                progressDialog?.hideDialog()
                common.printLog(response)
                try {
                    val jsonObject = JSONObject(response)
                    val success = jsonObject.optString("success")
                    // Any success value other than "1", ignoring case, sends the user to Register.
                    // This includes a missing key.
                    val nextActivity =
                        if (success.equals("1", ignoreCase = true)) Login::class.java else Register::class.java
                    Intent(this@PhoneVerifyActivity, nextActivity).apply {
                        // The field is read again at response time, so an edit made while the
                        // request was pending is what gets passed on.
                        putExtra("mobile", binding.etMobile.text.toString().trim())
                    }.also { startActivity(it) }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // On an unparsable response no screen opens and no message is shown.
                    progressDialog?.hideDialog()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                progressDialog?.hideDialog()
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            }
        )

        // 10-second initial timeout, twice that of the settings request, with default retries and
        // backoff.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(stringRequest)
    }
}
