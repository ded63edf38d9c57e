/*
 * Binds the required views of the activity_phone_verify layout, whose root is a RelativeLayout.
 * inflate loads the layout and hands its root to bind. bind finds each required child in
 * declaration order and builds the object only if all are present. A missing one ends in a
 * NullPointerException naming its resource.
 */
package mh.matka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mh.matka.R;

public final class ActivityPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final LinearLayout lvCall;

  @NonNull
  public final LinearLayout lvWhatsapp;

  @NonNull
  public final LinearLayout verifyBtn;

  private ActivityPhoneVerifyBinding(@NonNull RelativeLayout rootView, @NonNull EditText etMobile,
      @NonNull LinearLayout lvCall, @NonNull LinearLayout lvWhatsapp,
      @NonNull LinearLayout verifyBtn) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.lvCall = lvCall;
    this.lvWhatsapp = lvWhatsapp;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings: false here, then addView only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the id being searched, so after a break it names the missing view, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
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

      id = R.id.verifyBtn;
      LinearLayout verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityPhoneVerifyBinding((RelativeLayout) rootView, etMobile, lvCall, lvWhatsapp,
          verifyBtn);
    }
    // Maps the int id back to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
