/*
 * Shows a blocking notice screen for either server maintenance or a required app update, chosen by
 * the screenType extra on the starting intent. onCreate reads that extra to pick the texts and
 * decide whether the update button is visible. The call and WhatsApp rows read their numbers from
 * the same intent only when tapped. PhoneVerifyActivity launches it with screenType, call and
 * whatsapp extras, plus message in the maintenance case.
 */
package mh.matka.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import mh.matka.Common
import mh.matka.databinding.ActivityMaintenanceUpdateBinding

class MaintenanceUpdateActivity : BaseActivity() {

    private lateinit var typeScreen: String
    private lateinit var binding: ActivityMaintenanceUpdateBinding
    private lateinit var cmn: Common

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        cmn = Common(this)

        // Get the screen type from intent

        if (intent != null && intent.getStringExtra("screenType") != null)
            typeScreen = intent.getStringExtra("screenType")!!

        // Only the exact value "appveriosn" gives the update layout. Every other value, including
        // "mant_status", falls to the maintenance branch.
        if (typeScreen == "appveriosn") {
            binding.loginBt.visibility = View.VISIBLE
            binding.tvMessage.text = "App will be update"
            binding.tvMessageTitle.text = "Please update to continue using the app."
        } else {
            binding.loginBt.visibility = View.GONE
            // toString() on a missing message extra shows the text "null" instead of failing.
            binding.tvMessage.text = intent.getStringExtra("message").toString()
            binding.tvMessageTitle.text = "We're upgrading our systems to serve you better."
        }

        binding.loginBt.setOnClickListener {
            // No package is set on this intent, so the system picks whichever app handles web
            // links.
            val url = "https://app-download.example/"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }


        binding.lvCall.setOnClickListener {
            // Here intent still means the activity's starting intent, because the local intent is
            // declared after this read. ACTION_DIAL only pre-fills the dialer.
            val contactNumber = intent.getStringExtra("call")!!
            val uri = Uri.fromParts("tel", contactNumber, null)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        }


        binding.lvWhatsapp.setOnClickListener {
            val number = intent.getStringExtra("whatsapp")!!
            // Prefixes the stored number with the fixed digits in the template and pins the intent
            // to the WhatsApp package. If that package is absent, startActivity throws and a toast
            // is shown instead.
            val uri = "https://wa.me/+91${number}"
            val whatsappIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            whatsappIntent.setPackage("com.whatsapp")
            try {
                startActivity(whatsappIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }

    }
}
