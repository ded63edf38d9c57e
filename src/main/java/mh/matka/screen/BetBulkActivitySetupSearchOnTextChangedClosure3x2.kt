package mh.matka.screen

import android.view.View
import kotlin.jvm.internal.Lambda

// Hides the bulk point list while the search has no matches.
internal class BetBulkActivitySetupSearchOnTextChangedClosure3x2(private val activity: BetBulkActivity) :
    Function1<Boolean, Unit>, Lambda<Unit>(1) {
    override fun invoke(noData: Boolean) {
        activity.rvSingleDigitBulkPoint.visibility = if (noData) View.GONE else View.VISIBLE
    }
}
