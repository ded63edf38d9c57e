/*
 * Checks the entered mobile and password locally, then posts them to login.php through Volley
 * while a spinner shows. A reply with success "1" and a data object saves the user's fields and
 * replaces this screen with MainActivity. Other replies, malformed JSON and network errors each
 * end in a toast.
 */
package mh.matka.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import mh.matka.Common
import mh.matka.R
import mh.matka.ViewDialog
import org.json.JSONException
import org.json.JSONObject

class Login : BaseActivity() {

    private lateinit var cmn: Common

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        supportActionBar?.hide()
        cmn = Common(this)
        val etMobile = findViewById<EditText>(R.id.etMobile)
        val etPassword = findViewById<EditText>(R.id.etPassword)
        // With no "mobile" extra, setText receives null and the field stays empty.
        etMobile.setText(intent.getStringExtra("mobile"))
        findViewById<View>(R.id.btLogin).setOnClickListener {
            val mobile = etMobile.text.toString().trim()
            val password = etPassword.text.toString()
            when {
                // Only the ends are trimmed, so "98765 43210" counts 11 characters and is
                // rejected. The password is neither trimmed nor length-checked.
                mobile.length != 10 -> cmn.showToast("Enter a valid 10-digit mobile number")
                password.isEmpty() -> cmn.showToast("Enter Password")
                else -> login(mobile, password)
            }
        }
    }

    private fun login(mobile: String, password: String) {
        val progressDialog = ViewDialog(this).apply { showDialog() }
        val url = Common.baseUrl + "login.php"
        val request = object : StringRequest(Method.POST, url,
            Response.Listener { response ->
                progressDialog.hideDialog()
                try {
                    val json = JSONObject(response)
                    val data = json.optJSONObject("data")
                    // optString turns a numeric 1 into "1", so it also matches; missing data keys
                    // are saved as empty strings, and mobile is the typed value, not one from the
                    // reply.
                    if (json.optString("success") == "1" && data != null) {
                        // the same keys as Register's sign-up
                        val editor = cmn.preference.edit()
                        mapOf(
                            "mobile" to mobile, "login" to "true", "name" to data.optString("name"),
                            "email" to data.optString("email"), "wallet" to data.optString("wallet"),
                            "userid" to data.optString("user_id")
                        ).forEach { (key, value) -> editor.putString(key, value) }
                        editor.apply()
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    } else {
                        // When data exists but has no msg, the toast is empty; "Login failed"
                        // appears only when data is absent.
                        cmn.showToast(data?.optString("msg") ?: "Login failed")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT).show()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                progressDialog.hideDialog()
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams(): Map<String, String> =
                mapOf("user_phone" to mobile, "user_password" to password)
        }
        // Builds a new request queue on the application context for each login attempt.
        Volley.newRequestQueue(applicationContext).add(request)
    }
}
