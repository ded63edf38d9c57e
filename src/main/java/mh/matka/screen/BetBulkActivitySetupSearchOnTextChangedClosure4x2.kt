package mh.matka.screen

import android.view.View
import kotlin.jvm.internal.Lambda

// Hides the bulk point list while the search has no matches.
internal class BetBulkActivitySetupSearchOnTextChangedClosure4x2(activity: BetBulkActivity) : Function1<Boolean, Unit>,
    Lambda<Unit>(1) {
    private val activity: BetBulkActivity = activity
    override fun invoke(noData: Boolean) {
        activity.rvSingleDigitBulkPoint.visibility = if (noData) View.GONE else View.VISIBLE
    }
}
