/*
 * Shows a header for the market stored in a companion field and opens the bulk bet screen.
 * setGalidisawarModel must run before launch, since onCreate reads the field once.
 */
package mh.matka.galidisawar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import mh.matka.R
import mh.matka.models.GalidisawarModel
import mh.matka.screen.BaseActivity
import mh.matka.screen.BetBulkActivity

// The game types of the galidisawar market it was handed.
class GalidisawarGameTypeActivity : BaseActivity() {

    companion object {
        /**
         * Shared by every instance and kept until replaced; while it is null, the header keeps its
         * layout text.
         */
        private var model: GalidisawarModel? = null

        fun setGalidisawarModel(market: GalidisawarModel) {
            model = market
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_type)
        supportActionBar?.hide()
        // Three lines: the name, the two digits with no separator (left "4" and right "7" give
        // "47"), then the close time.
        model?.let { findViewById<TextView>(R.id.tvMarket).text = "${it.games_name}\n${it.left_digit}${it.right_digit}\n${it.close_time}" }
        findViewById<View>(R.id.btBulk).setOnClickListener { startActivity(Intent(this, BetBulkActivity::class.java)) }
    }
}
