/*
 * Runs the sign-up screen, which registers a new user with the backend and starts the next screen.
 * On creation it pre-fills the mobile number from the launching intent and starts two asynchronous
 * jobs: fetching the Firebase messaging token and requesting support settings. Depending on the
 * settings reply, the app either opens a maintenance or update screen or wires up the call and
 * WhatsApp buttons. The sign-up button checks the form and posts it. The Firebase token is shared
 * state: the token callback writes it and the request parameters read it, so registering before
 * the token arrives sends an empty token. A successful reply is saved to shared preferences before
 * the app moves to language selection.
 */
package mh.matka.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.messaging.FirebaseMessaging
import mh.matka.Common
import mh.matka.R
import mh.matka.ViewDialog
import mh.matka.databinding.ActivityRegisterBinding
import org.json.JSONException
import org.json.JSONObject

class Register : BaseActivity() {

    /**
     * Stays null until the Firebase token task succeeds, and stays null if that task fails.
     */
    private var fireBaseToken: String? = null
    /**
     * Assigned in onCreate only when the launching intent carries a "mobile" extra.
     */
    private lateinit var mobile: String;
    private lateinit var binding : ActivityRegisterBinding;
    private lateinit var cmn : Common;
    /**
     * A new dialog is created for each sign-up request and is hidden on the success, parse-error
     * and network-error paths.
     */
    private var progressDialog: ViewDialog? = null

    /**
     * Both flags start false, which means the field is masked; each eye icon tap flips one of
     * them.
     */
    private var isPasswordVisible = false
    private var isPasswordVisibleMpin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        if (intent!=null&&getIntent().getStringExtra("mobile")!=null) {
            mobile = getIntent().getStringExtra("mobile")!!
        }
        cmn = Common(this)
        initViews()
        // Both calls only start asynchronous work, so onCreate returns before either the token or
        // the support settings arrive.
        getFirebaseToken();
        getSupportSetting();
    }

    /**
     * Posts with no parameters and walks the "result" array in order, checking the maintenance
     * flag first and then the app version. An item only wires the contact buttons when the
     * maintenance flag is not "1" and its version string equals this app's versionName exactly.
     * For example, "1.2" against "1.2.0" counts as a mismatch and opens the update screen.
     */
    private fun getSupportSetting() {
        val queue = Volley.newRequestQueue(applicationContext)
        val url = Common.baseUrl + "get_support.php";
        val postRequest: StringRequest = object : StringRequest(Request.Method.POST, url,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    val jsonArray = jsonObject.getJSONArray("result")
                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.getJSONObject(i)
                        val link = item.optString("app_link")

                        val type =  item.optString("mant_status")
                        val message =  item.optString("mant_message")
                        val appverison =  item.optString("app_version")
                        val call =  item.optString("call_support")
                        val whatsapp =  item.optString("what_support")
                        Log.e("TAG", "getSupportSetting: $link")
                        // Only the exact string "1" selects maintenance mode; a missing key gives
                        // "" and falls through to the version check.
                        if (type == "1") {
                            val intt = Intent(this,MaintenanceUpdateActivity::class.java)
                            intt.putExtra("screenType","mant_status")
                            intt.putExtra("message",message)
                            intt.putExtra("call",call)
                            intt.putExtra("whatsapp",whatsapp)
                            startActivity(intt)
                            // This returns from the whole listener, so any later array items are
                            // never examined.
                            return@Listener
                        }else{
                            val currentVersion = getAppVersionInfo(this@Register).versionName
                            if (appverison != currentVersion) {
                                val intt = Intent(this,MaintenanceUpdateActivity::class.java)
                                intt.putExtra("screenType","appveriosn")
                                intt.putExtra("call",call)
                                intt.putExtra("whatsapp",whatsapp)
                                startActivity(intt)
                                return@Listener
                            }else{
                                // Each item that gets this far replaces the click listeners, so
                                // with several items the last one's numbers win.
                                binding.lvCall.setOnClickListener {
                                    val dailIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", call, null))
                                    startActivity(dailIntent)
                                }
                                binding.lvWhatsapp.setOnClickListener {

                                    // `this` here is the activity, not the clicked view; the view
                                    // is passed separately as `it`.
                                    openWhatsApp(whatsapp, this,it)
                                }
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
            // The support request sends an empty form body.
            override fun getParams(): Map<String, String> {
                return HashMap()
            }
        }

        // Uses a 5000 ms timeout with Volley's default retry count and backoff multiplier.
        postRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(postRequest)

    }

    private fun getFirebaseToken() {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        fireBaseToken = task.result
                        Log.d("FCM", "Token: $fireBaseToken")
                    } else {
                        Log.w("FCM", "Fetching token failed", task.exception)
                    }
                }




        }

    private fun initViews() {
        // signin
        val string1 ="Sign in"
        val content1 = SpannableString(string1)
        // The span covers the text from index 0 to its full length, so the whole label is
        // underlined.
        content1.setSpan(UnderlineSpan(), 0, content1.length, 0)

        binding.signIn.text = content1
        binding.signIn.setOnClickListener {
            startActivity(Intent(this@Register, Login::class.java))
        }

        // This local variable shadows the `mobile` field, which is left untouched here.
        if (intent!=null&&getIntent().getStringExtra("mobile")!=null) {
            var mobile = getIntent().getStringExtra("mobile")
            binding.etMobile.setText(mobile)
        }

        binding.iconPasswordToggle.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            // Only the text variation changes between visible and masked; the class stays
            // TYPE_CLASS_TEXT, so the keyboard type is the same either way.
            binding.password.inputType = if (isPasswordVisible) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // The open-eye icon means the text is currently shown.
            binding.iconPasswordToggle.setImageResource(
                if (isPasswordVisible) R.drawable.ic_eye else R.drawable.ic_eye_off
            )
            // Keep cursor at end
            binding.password.setSelection(binding.password.text?.length ?: 0)
        }


        binding.iconMPinToggle.setOnClickListener {
            isPasswordVisibleMpin = !isPasswordVisibleMpin
            binding.MPin.inputType = if (isPasswordVisibleMpin) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            binding.iconMPinToggle.setImageResource(
                if (isPasswordVisibleMpin) R.drawable.ic_eye else R.drawable.ic_eye_off
            )
                // Keep cursor at end
            binding.MPin.setSelection(binding.MPin.text?.length ?: 0)
        }

        // Checks run in order and only the first failure is shown. The mobile field only has a
        // minimum length, so 9 digits are rejected while 12 are accepted. Password needs at least
        // 6 characters. The MPin field is never checked.
        binding.signUpBt.setOnClickListener {
            if (binding.etName.text.isNullOrEmpty()){
                cmn.showToast("Enter Name")
            } else if (binding.etMobile.text.isNullOrEmpty()
                ||binding.etMobile.text!!.length<10
            ){
                cmn.showToast("Enter Valid Mobile Number")
            } else if (binding.password.text.isNullOrEmpty()){
                cmn.showToast("Enter Password")
            } else if (binding.password.text!!.length<6){
                cmn.showToast("Enter Valid Password (6 Char)")
            }
            else{
                apicall()
            }
        }
    }

    /**
     * Shows a progress dialog and posts the form to signup.php. When `success` is "1"
     * (case-insensitive), it saves the returned profile and opens language selection. Otherwise it
     * shows the server's message or a generic one.
     */
    private fun apicall() {
        progressDialog = ViewDialog(this).apply { showDialog() }
        val queue = Volley.newRequestQueue(applicationContext)
        val url = Common.baseUrl + "signup.php";
        val postRequest: StringRequest = object : StringRequest(Request.Method.POST, url,
            Response.Listener { response ->
                progressDialog?.hideDialog()
                cmn.printLog(response)
                try {
                    val object1 = JSONObject(response)
                    // optString gives "" for a missing key, so a reply without `success` is
                    // treated as a failure.
                    if (object1.optString("success").equals("1", ignoreCase = true)) {
                        val obj = object1.optJSONObject("data")
                        val sharedPreferences: SharedPreferences = getSharedPreferences(
                            "dhanlaxme", MODE_PRIVATE
                        )
                        val editor = sharedPreferences.edit()
                        // The stored mobile comes from the input field, not from the server reply.
                        editor.putString("mobile", binding.etMobile.text.toString())
                        // The login flag is stored as the string "true", not as a boolean.
                        editor.putString("login", "true")
                        editor.putString("name", obj?.optString("name"))
                        editor.putString("email", obj?.optString("email"))
                        editor.putString("wallet", obj?.optString("wallet"))
                        editor.putString("userid", obj!!.optString("user_id"))
                        editor.apply()
                        cmn.showToast(obj.optString("msg") ?: "Registered");
                        startActivity(Intent(this@Register, LanguageSelectionActivity::class.java))
                    } else {
                        // The generic message is used only when the `data` object is missing
                        // entirely.
                        val msg = object1.optJSONObject("data")?.optString("msg") ?: "Something went wrong. Please try again.";

                        cmn.showToast(msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    progressDialog?.hideDialog()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                progressDialog?.hideDialog()
                // Network failures hide the dialog first, so the screen is usable again after the
                // toast.
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT)
                    .show()
            }) {
            // Volley calls this when the request is sent, so the field values and token are read
            // at that moment, not when the button was tapped.
            override fun getParams(): Map<String, String> {
                val map: MutableMap<String, String> = HashMap()
                map["user_name"] = binding.etName.text.toString()
                map["user_email"] = binding.etMobile.text.toString() // email = mobile
                map["user_phone"] = binding.etMobile.text.toString()
                map["user_password"] = binding.password.text.toString()
                map["user_mpin"] = binding.MPin.text.toString()
                // If the token has not arrived or its fetch failed, both token fields are sent as
                // empty strings.
                map["firebase_token"] = fireBaseToken ?: ""
                map["token_id"] = fireBaseToken ?: ""

                return map
            }
        }

        // Keeps Volley's default retry count and backoff multiplier, with the initial timeout
        // given as 0.
        postRequest.retryPolicy = DefaultRetryPolicy(
            0,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(postRequest)
    }

    companion object {
        private fun openWhatsApp(whatsapp: String, register: Register,view:View) {
            val phoneNumber = "91$whatsapp"
            val url = "https://wa.me/$phoneNumber"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.whatsapp")
            try {
                register.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(register, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
