package mh.matka.models

// A starline market, as starline_game.php sends it.
data class GameResult(
    val games_name: String,
    val game_status: String,
    val open_time: String,
    val pana: String,
    val digit: String
)
