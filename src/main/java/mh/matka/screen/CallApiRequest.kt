/*
 * A Volley POST request whose form body carries the given number as phone_number, open for
 * subclasses to extend.
 */
package mh.matka.screen

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

open class CallApiRequest(
    private val number: String, url: String, listener: Response.Listener<String>,
    errorListener: Response.ErrorListener?
) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        return hashMapOf("phone_number" to number)
    }
}
