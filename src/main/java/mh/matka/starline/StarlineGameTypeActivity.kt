/*
 * Reuses activity_game_type like the galidisawar screen, but its header comes from a GameResult
 * that setGameResult must store before launch.
 */
package mh.matka.starline

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import mh.matka.R
import mh.matka.models.GameResult
import mh.matka.screen.BaseActivity
import mh.matka.screen.BetBulkActivity

// The game types of the starline market it was handed.
class StarlineGameTypeActivity : BaseActivity() {

    companion object {
        private var gameResult: GameResult? = null

        fun setGameResult(result: GameResult) {
            gameResult = result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_type)
        supportActionBar?.hide()
        // Three lines: the name, pana and digit joined by " - " (pana "123" and digit "6" give
        // "123 - 6"), then the open time. A null result leaves the layout text.
        gameResult?.let { findViewById<TextView>(R.id.tvMarket).text = "${it.games_name}\n${it.pana} - ${it.digit}\n${it.open_time}" }
        findViewById<View>(R.id.btBulk).setOnClickListener { startActivity(Intent(this, BetBulkActivity::class.java)) }
    }
}
