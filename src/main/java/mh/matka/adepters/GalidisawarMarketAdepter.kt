/*
 * Binds a list of GalidisawarModel entries to game cards in a RecyclerView. Each bind sets the
 * name, the joined digits and an underlined close time, then picks the open or closed look. A
 * stored "status" of "0" closes every card; otherwise the item's own game_status decides. Open
 * cards blink and, on tap, pass the item to GalidisawarGameTypeActivity through its static setter
 * before starting it. Cards closed by these checks open a dialog showing the close time instead.
 * The chart row passes the game name to StarChartActivity the same way, and any exception while
 * choosing the status leaves the card with the closed look.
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
import mh.matka.galidisawar.GalidisawarGameTypeActivity
import mh.matka.models.GalidisawarModel
import mh.matka.screen.StarChartActivity

class GalidisawarMarketAdepter(
    private val itemList: List<GalidisawarModel>,
    private val context: Activity
) : RecyclerView.Adapter<GalidisawarMarketAdepter.ViewHolder>() {

    /**
     * Finds each child view once per inflated card, so rebinding a recycled card does not search
     * the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val marketName: TextView = itemView.findViewById(R.id.marketName)
        val marketStatus: TextView = itemView.findViewById(R.id.marketStatus)
        val marketId: TextView = itemView.findViewById(R.id.marketId)
        val marketIcon: ImageView = itemView.findViewById(R.id.marketIcon)
        val ll_chart: LinearLayout = itemView.findViewById(R.id.ll_chart)
        val lvCloseTime: LinearLayout= itemView.findViewById(R.id.lvCloseTime)
        val tvTime: TextView= itemView.findViewById(R.id.tvTime)
        val tvTime1: TextView= itemView.findViewById(R.id.tvTime2)
    }

    /**
     * Passing the parent with attach set to false gives the card the parent's layout params
     * without adding it; RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_game_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.marketName.text = item.games_name
        holder.lvCloseTime.visibility = View.GONE
        // The game name is handed over through the static setter before startActivity is called,
        // so it is already set when the launch is requested.
        holder.ll_chart.setOnClickListener {
            StarChartActivity.setGameName(item.games_name)
            context.startActivity(
                Intent(
                    context,
                    StarChartActivity::class.java
                )
            )
        }
        try {
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)
            // Normalises the stored start time: trims it, collapses runs of whitespace to one
            // space and upper-cases it, so " 5:00   pm " becomes "5:00 PM"; a missing key yields
            // "5:00 AM".
            var timeStr = Common(context).preference.getString("start_time","5:00 AM")
                ?.trim()
                ?.replace(Regex("\\s+"), " ")?.uppercase(Locale.ENGLISH) ?: "5:00 AM"
            // A time with no meridiem marker gets " AM" added, so "7:30" becomes "7:30 AM".
            if (!timeStr.contains("AM") && !timeStr.contains("PM")) {
                timeStr += " AM"
            }
            // A stored status of "0" shows every market as closed
            if(Common(context).preference.getString("status","").equals("0")){

                Log.d("TAG", "status: ${Common(context).preference.getString("status","")}")
                // Each status branch sets its own click listener, replacing whatever a recycled
                // holder carried from its previous item.
                holder.itemView.setOnClickListener {
                    showCloseDialog(item)
                }
                holder.marketStatus.text = "Closed"
                holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.marketIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_close
                    )
                )
            }else {
                // Reached for any stored status other than "0", including a missing key, which
                // reads as "". Only the exact string "1" opens the card; any other game_status
                // shows Closed.
                if (item.game_status == "1") {
                    holder.marketStatus.text = "Play Now"
                    holder.marketStatus.setTextColor(ContextCompat.getColor(context, R.color.green))
                    holder.marketIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_play
                        )
                    )
                    // The blink animation is loaded and started on every bind of an open card.
                    val blink = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.blink)
                    holder.marketStatus.startAnimation(blink)

                    holder.itemView.setOnClickListener {
                        // The item is stored on the target activity before it is started, the same
                        // order used for the chart screen.
                        GalidisawarGameTypeActivity.setGalidisawarModel(item)
                        context.startActivity(
                            Intent(
                                context,
                                GalidisawarGameTypeActivity::class.java
                            )
                        )
                    }
                } else {
                    holder.itemView.setOnClickListener{
                        showCloseDialog(item)
                    }
                    holder.marketStatus.text = "Closed"
                    holder.marketStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.red)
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
            // The more specific DateTimeParseException is caught first; both handlers render the
            // same red Closed label and close icon.
            Log.e("TimeError", "Error parsing time: ${e.message}")
            e.printStackTrace()
            holder.marketStatus.text = "Closed"
            holder.marketStatus.setTextColor(
                ContextCompat.getColor(context, R.color.red)
            )
            holder.marketIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_close
                )
            )
        } catch (e: Exception) {
            Log.e("AppError", "Unexpected error: ${e.message}")
            e.printStackTrace()
            holder.marketStatus.text = "Closed"
            holder.marketStatus.setTextColor(
                ContextCompat.getColor(context, R.color.red)
            )
            holder.marketIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_close
                )
            )
        }

        // The two digit strings are joined, not added, so "4" and "7" show as "47".
        holder.marketId.text = item.left_digit + item.right_digit

        val content = SpannableString(item.close_time)
        // Underlines the whole close-time string, from index 0 to its full length.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        holder.tvTime.text = content
        // Only the first time view is shown on this card; the second is hidden on every bind.
        holder.tvTime1.visibility = View.GONE
    }
    /**
     * Formats the device's current date as day, abbreviated month name in the default locale, and
     * four-digit year, and logs both the raw and formatted values.
     */
    private fun getCurrentDate(): String {
        val c: Date = Calendar.getInstance().time
        println("DATE crntTime => $c")
        val df = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val formattedDate: String = df.format(c)
        Log.d("DATE", "getCurrentDate: $formattedDate")
        return formattedDate
    }

    /**
     * Builds a dialog from close_dialog that hides the close-result row and shows the market name
     * with its close_time in the open-result slot; because it is cancelable, back or an outside
     * tap also dismisses it.
     */
    fun showCloseDialog(item: GalidisawarModel) {
        val builder1 = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.close_dialog, null)
        builder1.setView(view)
        builder1.setCancelable(true)

        val alert11 = builder1.create()
        // A transparent window background lets the layout's own shape show; the !! throws if the
        // dialog has no window after create().
        alert11.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val marketName: TextView = view.findViewById(R.id.marketName)
        val openResultTime: TextView = view.findViewById(R.id.openResultTime)
        val tcCloseTitle: TextView = view.findViewById(R.id.tcCloseTt)
        val closeResultTime: TextView = view.findViewById(R.id.closeResultTime)
        val btClose: TextView = view.findViewById(R.id.btClose)

        tcCloseTitle.visibility = View.GONE
        closeResultTime.visibility = View.GONE
        marketName.text = item.games_name
        openResultTime.text = item.close_time

        btClose.setOnClickListener { alert11.dismiss() }
        alert11.show()
    }


    /**
     * One card is produced for each entry in the list passed to the constructor.
     */
    override fun getItemCount() = itemList.size
}
