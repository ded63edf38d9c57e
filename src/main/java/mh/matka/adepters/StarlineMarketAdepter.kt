/*
 * Binds a list of GameResult markets to game cards in a RecyclerView and marks each card as open
 * to play or closed. A shared preference "status" of "0" shows every card as closed. Otherwise
 * each item's own game_status decides. A tap on an open card hands the item to
 * StarlineGameTypeActivity through its static setter and then starts it. A tap on a closed card
 * shows a dialog with the market's name and open time. The chart strip hands the game name to
 * StarChartActivity the same way, and any exception while choosing the status leaves the card
 * styled as closed.
 */
package mh.matka.adepters

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

import mh.matka.Common
import mh.matka.R
import mh.matka.models.GameResult
import mh.matka.screen.StarChartActivity
import mh.matka.starline.StarlineGameTypeActivity

/**
 * The context must be an Activity because the adapter starts activities from it and builds
 * AlertDialogs on it.
 */
class StarlineMarketAdepter(
    private val itemList: List<GameResult>,
    private val context: Activity
) :
    RecyclerView.Adapter<StarlineMarketAdepter.ViewHolder>() {

    /**
     * Inflates with attachToRoot false so that RecyclerView, not the inflater, adds the card to
     * the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_game_card, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holders are recycled, so the status branches set the label text, colour, icon and click
     * listener every time rather than relying on an earlier bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This default is used when the "start_time" preference is absent or null.
        var startTime = "5:00 AM"

        val item = itemList[position]
        holder.marketName.text = item.games_name
        holder.lvCloseTime.visibility = View.GONE

        val timeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)

        // The game name goes to the chart screen through a static setter, not as an Intent extra.
        holder.ll_chart.setOnClickListener {
            StarChartActivity.setGameName(item.games_name)
            context.startActivity(Intent(context, StarChartActivity::class.java))
        }
        try {
            // Trims the value, collapses runs of whitespace to one space and uppercases it, so "
            // 5:00  pm " becomes "5:00 PM". A null preference keeps the default.
            Common(context).preference.getString("start_time", "5:00 AM")?.trim()
                ?.replace("\\s+".toRegex(), " ")
                ?.uppercase(Locale.ENGLISH)?.let {
                    startTime = it
                }
            // A time with no meridiem gets " AM" added, so "6:30" becomes "6:30 AM".
            if (!startTime.contains("AM") && !startTime.contains("PM")) {
                startTime += " AM" // Append "AM" if missing
            }

            // A global status of "0" shows every market as closed
            if (Common(context).preference.getString("status", "") == "0") {
                Log.d("TAG", "status: "+Common(context).preference.getString("status", ""))
                    // With the global status at "0", tapping the card shows the closed-market
                    // dialog instead of opening the game.
                    holder.itemView.setOnClickListener {
                        showCloseDialog(item)
                    }

                holder.marketStatus.text = context.getString(R.string.closed)
                holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.marketIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_close
                    )
                )

            } else {
                // Only the exact string "1" counts as open. Any other value, including null, falls
                // to the closed branch.
                if (item.game_status  == "1") {
                    holder.marketStatus.text = context.getString(R.string.play_now)
                    holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.green))
                    holder.marketIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_play
                        )
                    )
                    // The label blinks to draw attention to markets that can be played now.
                    val blinkAnimation =
                        AnimationUtils.loadAnimation(holder.itemView.context, R.anim.blink)
                    holder.marketStatus.startAnimation(blinkAnimation)
                    // The tapped item is passed to the game type screen through its static setter
                    // before the activity starts.
                    holder.itemView.setOnClickListener {
                        StarlineGameTypeActivity.setGameResult(item)
                        context.startActivity(Intent(context, StarlineGameTypeActivity::class.java))
                    }
                } else {
                    holder.itemView.setOnClickListener {
                        showCloseDialog(item)
                    }
                    holder.marketStatus.text = context.getString(R.string.closed)
                    holder.marketStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.red
                        )
                    )
                    holder.marketIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_close
                        )
                    )
                }
            }
        } catch (e: DateTimeParseException) {
            // Shows the same closed styling as the closed branches, so a failure never leaves the
            // card looking open.
            Log.e("TimeError", "Error parsing time: ${e.message}")
            e.printStackTrace()
            holder.marketStatus.text = context.getString(R.string.closed)
            holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
            holder.marketIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_close
                )
            )
        } catch (e: Exception) {
            Log.e("AppError", "Unexpected error: ${e.message}")
            e.printStackTrace()
            holder.marketStatus.text = context.getString(R.string.closed)
            holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
            holder.marketIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_close
                )
            )
        }
        // Shows the result as pana and digit joined by a dash, for example pana "123" and digit
        // "6" give "123 - 6".
        holder.marketId.text = "${item.pana} - ${item.digit}"
        // Underlines the whole open time string. Flag 0 is passed as the span flags.
        val contentOpen = SpannableString(item.open_time)
        contentOpen.setSpan(UnderlineSpan(), 0, contentOpen.length, 0)
        holder.tvTime.text = contentOpen

        // Starline cards show only one time, so the second time view and the close-time row are
        // hidden.
        holder.tvTime1.visibility = View.GONE
    }

    private fun getCurrentDate(): String {
        val c: Date = Calendar.getInstance().getTime()
        println("DATE crntTime => $c")

        val df = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val formattedDate: String = df.format(c)
        Log.d("DATE", "getCurrentDate: $formattedDate")

        return formattedDate
    }

    /**
     * Builds a cancelable dialog from close_dialog that shows the market name and open time and
     * hides the close-result title and time. The btClose view dismisses it.
     */
    fun showCloseDialog(item: GameResult) {
        val builder1: AlertDialog.Builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.close_dialog, null)
        builder1.setView(view)
        builder1.setCancelable(true)

        val alert11: AlertDialog = builder1.create()
        // A transparent window background lets the dialog layout's own background show instead of
        // the default dialog frame.
        alert11.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val marketName: TextView = view.findViewById(R.id.marketName)
        val openResultTime: TextView = view.findViewById(R.id.openResultTime)
        val tcCloseTitle: TextView = view.findViewById(R.id.tcCloseTt)
        val closeResultTime: TextView = view.findViewById(R.id.closeResultTime)
        val btClose: TextView = view.findViewById(R.id.btClose)
        marketName.text = item.games_name
        openResultTime.text = item.open_time
        tcCloseTitle.visibility = View.GONE
        closeResultTime.visibility = View.GONE
        btClose.setOnClickListener { alert11.dismiss() }
        alert11.show()
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Looks up each card view once when the card is inflated. Every id must exist in
     * item_game_card, and tvTime1 is bound to the view with id tvTime2.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val marketName: TextView = itemView.findViewById(R.id.marketName)
        val marketStatus: TextView = itemView.findViewById(R.id.marketStatus)
        val marketId: TextView = itemView.findViewById(R.id.marketId)
        val marketIcon: ImageView = itemView.findViewById(R.id.marketIcon)
        val ll_chart: LinearLayout = itemView.findViewById(R.id.ll_chart)
        val lvCloseTime: LinearLayout = itemView.findViewById(R.id.lvCloseTime)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvTime1: TextView = itemView.findViewById(R.id.tvTime2)
    }
}
