/*
 * Wraps the activity_withdraw_fund layout, holding its back button, its input fields, its balance
 * and title text, its WebView and its call and WhatsApp views as typed fields. The two inflate
 * methods inflate the layout and pass the root to bind. bind checks fourteen child ids in order
 * and stops at the first missing one with an exception naming it. Otherwise it returns a binding
 * whose rootView and withdrawRoot are the same NestedScrollView.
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

public final class ActivityWithdrawFundBinding implements ViewBinding {
  /**
   * This is the NestedScrollView root that getRoot returns. It is the same object as withdrawRoot,
   * since bind derives both from the one rootView argument.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etGPay;

  @NonNull
  public final EditText etPhonePay;

  @NonNull
  public final EditText etSource;

  @NonNull
  public final ImageView imBank;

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
  public final TextView tvWithdrawBank;

  @NonNull
  public final TextView tvrequestWithdraw;

  @NonNull
  public final WebView webView;

  @NonNull
  public final NestedScrollView withdrawRoot;

  private ActivityWithdrawFundBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backBt, @NonNull EditText etAmount, @NonNull EditText etGPay,
      @NonNull EditText etPhonePay, @NonNull EditText etSource, @NonNull ImageView imBank,
      @NonNull LinearLayout lvCall, @NonNull LinearLayout lvWhatsapp, @NonNull TextView title,
      @NonNull LinearLayout toolbar, @NonNull TextView tvAvailbleBalance,
      @NonNull TextView tvWithdrawBank, @NonNull TextView tvrequestWithdraw,
      @NonNull WebView webView, @NonNull NestedScrollView withdrawRoot) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.etAmount = etAmount;
    this.etGPay = etGPay;
    this.etPhonePay = etPhonePay;
    this.etSource = etSource;
    this.imBank = imBank;
    this.lvCall = lvCall;
    this.lvWhatsapp = lvWhatsapp;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAvailbleBalance = tvAvailbleBalance;
    this.tvWithdrawBank = tvWithdrawBank;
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
  public static ActivityWithdrawFundBinding inflate(@NonNull LayoutInflater inflater) {
    // The call has no parent and does not attach, so the caller gets a detached root without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the result that bind needs,
    // while a non-null parent still provides the layout parameters.
    View root = inflater.inflate(R.layout.activity_withdraw_fund, parent, false);
    // The view is added to the parent only when asked. In that case parent must be non-null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a root inflated from this layout. The lookups cover its children, and
   * the root itself is cast to NestedScrollView only after every lookup passes.
   */
  @NonNull
  public static ActivityWithdrawFundBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup writes its id before searching. If a view is absent, the break leaves that id
    // for the error message after the block.
    missingId: {
      id = R.id.backBt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etGPay;
      EditText etGPay = ViewBindings.findChildViewById(rootView, id);
      if (etGPay == null) {
        break missingId;
      }

      id = R.id.etPhonePay;
      EditText etPhonePay = ViewBindings.findChildViewById(rootView, id);
      if (etPhonePay == null) {
        break missingId;
      }

      id = R.id.etSource;
      EditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      id = R.id.imBank;
      ImageView imBank = ViewBindings.findChildViewById(rootView, id);
      if (imBank == null) {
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

      id = R.id.tvWithdrawBank;
      TextView tvWithdrawBank = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawBank == null) {
        break missingId;
      }

      id = R.id.tvrequestWithdraw;
      TextView tvrequestWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvrequestWithdraw == null) {
        break missingId;
      }

      // webView is the last lookup. If it fails, id holds R.id.webView and every earlier view was
      // found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // withdrawRoot is not looked up because it is the root itself, so it cannot be missing. The
      // cast throws ClassCastException if the root is not a NestedScrollView.
      NestedScrollView withdrawRoot = (NestedScrollView) rootView;

      // The same root reference is passed twice, once as rootView and once as withdrawRoot.
      return new ActivityWithdrawFundBinding((NestedScrollView) rootView, backBt, etAmount, etGPay,
          etPhonePay, etSource, imBank, lvCall, lvWhatsapp, title, toolbar, tvAvailbleBalance,
          tvWithdrawBank, tvrequestWithdraw, webView, withdrawRoot);
    }
    // The message names only the first absent id in lookup order. For example, if etGPay and title
    // are both missing, backBt and etAmount resolve, etGPay breaks out, and title is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
