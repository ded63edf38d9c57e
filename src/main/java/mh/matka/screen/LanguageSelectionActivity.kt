/*
 * Stores the tapped language code, then opens MainActivity and finishes itself so that Back does
 * not return here.
 */
package mh.matka.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import mh.matka.Common
import mh.matka.R

// The languages the app has strings for: English (values/) and Hindi (values-hi/).
class LanguageSelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)
        supportActionBar?.hide()
        // Each button id maps to a code saved under "language", the key name BaseActivity reads
        // when a screen attaches. This screen is not recreated, so the choice shows from
        // MainActivity on.
        mapOf(R.id.btEnglish to "en", R.id.btHindi to "hi").forEach { (id, language) ->
            findViewById<View>(id).setOnClickListener {
                Common(this).preference.edit().putString("language", language).apply()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }
}
