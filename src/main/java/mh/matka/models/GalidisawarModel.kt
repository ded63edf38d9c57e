package mh.matka.models

// A galidisawar market, as galidisawar_game.php sends it.
data class GalidisawarModel(
    val games_name: String,
    val game_status: String,
    val close_time: String,
    val left_digit: String,
    val right_digit: String
)
