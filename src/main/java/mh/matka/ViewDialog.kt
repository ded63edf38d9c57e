/*
 * Wraps a non-cancellable Dialog whose only content is a spinner on a transparent window.
 * showDialog builds and shows a new one on each call, and hideDialog dismisses the most recent
 * one. Before any showDialog, hideDialog does nothing.
 */
package mh.matka

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

// The loading dialog shown while a request runs.
class ViewDialog(private val activity: Activity) {
    private var dialog: Dialog? = null

    fun showDialog() {
        dialog = Dialog(activity).apply {
            setCancelable(false)
            setContentView(ProgressBar(activity))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun hideDialog() {
        dialog?.dismiss()
    }
}
