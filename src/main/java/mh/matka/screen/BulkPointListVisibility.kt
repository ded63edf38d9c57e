package mh.matka.screen

import android.view.View

// Hides the bulk point list while the search has no matches.
internal class BulkPointListVisibility(private val activity: BetBulkActivity) : (Boolean) -> Unit {
    override fun invoke(noData: Boolean) {
        // GONE rather than INVISIBLE, so an empty list takes no space.
        activity.rvSingleDigitBulkPoint.visibility = if (noData) View.GONE else View.VISIBLE
    }
}
