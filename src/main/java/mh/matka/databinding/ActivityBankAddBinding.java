/*
 * Wraps the inflated activity_bank_add layout and keeps direct references to its root and thirteen
 * child views, so callers don't repeat view lookups. Callers get an instance from inflate, which
 * inflates the layout and passes the result to bind, or call bind directly on a view that is
 * already inflated. bind resolves each child id in a fixed order and stops at the first one it
 * cannot find, so a binding that gets built never holds a null view. rootView and withdrawRoot
 * refer to the same NestedScrollView object.
 */
package mh.matka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mh.matka.R;

public final class ActivityBankAddBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView backBt;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final EditText etBankAccount;

    @NonNull
    public final EditText etBankHolderName;

    @NonNull
    public final EditText etBankIfsc;

    @NonNull
    public final EditText etBankName;

    @NonNull
    public final LinearLayout lvCall;

    @NonNull
    public final LinearLayout lvWhatsapp;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final TextView tvAvailbleBalance;

    @NonNull
    public final TextView tvrequestWithdraw;

    @NonNull
    public final WebView webView;

    /**
     * Points to the same object as rootView: the layout's root is exposed under this name instead
     * of being looked up as a child.
     */
    @NonNull
    public final NestedScrollView withdrawRoot;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private ActivityBankAddBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backBt,
            @NonNull EditText etAmount, @NonNull EditText etBankAccount, @NonNull EditText etBankHolderName,
            @NonNull EditText etBankIfsc, @NonNull EditText etBankName, @NonNull LinearLayout lvCall,
            @NonNull LinearLayout lvWhatsapp, @NonNull TextView title, @NonNull LinearLayout toolbar,
            @NonNull TextView tvAvailbleBalance, @NonNull TextView tvrequestWithdraw, @NonNull WebView webView,
            @NonNull NestedScrollView withdrawRoot) {
        this.rootView = rootView;
        this.backBt = backBt;
        this.etAmount = etAmount;
        this.etBankAccount = etBankAccount;
        this.etBankHolderName = etBankHolderName;
        this.etBankIfsc = etBankIfsc;
        this.etBankName = etBankName;
        this.lvCall = lvCall;
        this.lvWhatsapp = lvWhatsapp;
        this.title = title;
        this.toolbar = toolbar;
        this.tvAvailbleBalance = tvAvailbleBalance;
        this.tvrequestWithdraw = tvrequestWithdraw;
        this.webView = webView;
        this.withdrawRoot = withdrawRoot;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not taken from any container, and the
        // caller must attach the returned view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given, so it returns
        // the layout root rather than the parent, and bind runs on that root. The parent, if any,
        // still supplies layout params. If attachToParent is true and parent is null, the addView
        // call below throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_bank_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankAddBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed, for use in the error message.
        int id;
        // Every failed lookup breaks out of this block, and the block's only normal exit is the
        // return, so code after the block runs only for a missing view. When several views are
        // missing, the first one in this order is the one reported.
        missingId: {
            id = R.id.backBt;
            // Returns the view with this id found under rootView, or null when none matches.
            ImageView backBt = ViewBindings.findChildViewById(rootView, id);
            if (backBt == null) {
                break missingId;
            }

            id = R.id.etAmount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.etBankAccount;
            EditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
            if (etBankAccount == null) {
                break missingId;
            }

            id = R.id.etBankHolderName;
            EditText etBankHolderName = ViewBindings.findChildViewById(rootView, id);
            if (etBankHolderName == null) {
                break missingId;
            }

            id = R.id.etBankIfsc;
            EditText etBankIfsc = ViewBindings.findChildViewById(rootView, id);
            if (etBankIfsc == null) {
                break missingId;
            }

            id = R.id.etBankName;
            EditText etBankName = ViewBindings.findChildViewById(rootView, id);
            if (etBankName == null) {
                break missingId;
            }

            id = R.id.lvCall;
            LinearLayout lvCall = ViewBindings.findChildViewById(rootView, id);
            if (lvCall == null) {
                break missingId;
            }

            id = R.id.lvWhatsapp;
            LinearLayout lvWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (lvWhatsapp == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAvailbleBalance;
            TextView tvAvailbleBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailbleBalance == null) {
                break missingId;
            }

            id = R.id.tvrequestWithdraw;
            TextView tvrequestWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvrequestWithdraw == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind was given a view that is not a
            // NestedScrollView.
            NestedScrollView withdrawRoot = (NestedScrollView) rootView;

            return new ActivityBankAddBinding((NestedScrollView) rootView, backBt, etAmount, etBankAccount,
                    etBankHolderName, etBankIfsc, etBankName, lvCall, lvWhatsapp, title, toolbar, tvAvailbleBalance,
                    tvrequestWithdraw, webView, withdrawRoot);
        }
        // Turns the numeric id into its resource name, of the form package:id/name, so the message
        // names the view, for example the entry webView, instead of an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, at bind time, keeps a missing view from showing up later as a null field
        // at its first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
