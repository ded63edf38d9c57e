/*
 * Exposes every required child of the activity_register layout as a public final field. The set
 * covers four input fields, each with its own frame and card container and an icon, plus the
 * sign-up, sign-in, call and WhatsApp views. Both inflate methods inflate the layout and then hand
 * the root to bind. bind looks up all twenty ids one after another and constructs the binding only
 * when every one of them resolved. If any lookup fails, no binding is created and bind throws,
 * naming the first id that failed.
 */
package mh.matka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mh.matka.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * This is the RelativeLayout root of the layout, which bind casts from the view it was given and
   * getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText MPin;

  @NonNull
  public final FrameLayout borderMPin;

  @NonNull
  public final FrameLayout borderMobile;

  @NonNull
  public final FrameLayout borderName;

  @NonNull
  public final FrameLayout borderPassword;

  @NonNull
  public final LinearLayout cardMPin;

  @NonNull
  public final LinearLayout cardMobile;

  @NonNull
  public final LinearLayout cardName;

  @NonNull
  public final LinearLayout cardPassword;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView iconMPinToggle;

  @NonNull
  public final ImageView iconMobile;

  @NonNull
  public final ImageView iconName;

  @NonNull
  public final ImageView iconPasswordToggle;

  @NonNull
  public final LinearLayout lvCall;

  @NonNull
  public final LinearLayout lvWhatsapp;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final LinearLayout signUpBt;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText MPin,
      @NonNull FrameLayout borderMPin, @NonNull FrameLayout borderMobile,
      @NonNull FrameLayout borderName, @NonNull FrameLayout borderPassword,
      @NonNull LinearLayout cardMPin, @NonNull LinearLayout cardMobile,
      @NonNull LinearLayout cardName, @NonNull LinearLayout cardPassword,
      @NonNull EditText etMobile, @NonNull EditText etName, @NonNull ImageView iconMPinToggle,
      @NonNull ImageView iconMobile, @NonNull ImageView iconName,
      @NonNull ImageView iconPasswordToggle, @NonNull LinearLayout lvCall,
      @NonNull LinearLayout lvWhatsapp, @NonNull EditText password, @NonNull TextView signIn,
      @NonNull LinearLayout signUpBt) {
    this.rootView = rootView;
    this.MPin = MPin;
    this.borderMPin = borderMPin;
    this.borderMobile = borderMobile;
    this.borderName = borderName;
    this.borderPassword = borderPassword;
    this.cardMPin = cardMPin;
    this.cardMobile = cardMobile;
    this.cardName = cardName;
    this.cardPassword = cardPassword;
    this.etMobile = etMobile;
    this.etName = etName;
    this.iconMPinToggle = iconMPinToggle;
    this.iconMobile = iconMobile;
    this.iconName = iconName;
    this.iconPasswordToggle = iconPasswordToggle;
    this.lvCall = lvCall;
    this.lvWhatsapp = lvWhatsapp;
    this.password = password;
    this.signIn = signIn;
    this.signUpBt = signUpBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so the returned root has no
    // parent and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given. That way the
    // returned view is the layout root that bind expects, while the parent still supplies the
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Attaching is done by hand after inflating. It requires a non-null parent, or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a root inflated from this layout. Each child is found by id beneath it, and
   * the root itself is cast to RelativeLayout at the end.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run in the order of the fields. The id variable is reassigned before each
      // lookup so that the reporting code after the block knows which lookup failed.
      id = R.id.MPin;
      EditText MPin = ViewBindings.findChildViewById(rootView, id);
      if (MPin == null) {
        break missingId;
      }

      id = R.id.borderMPin;
      FrameLayout borderMPin = ViewBindings.findChildViewById(rootView, id);
      if (borderMPin == null) {
        break missingId;
      }

      id = R.id.borderMobile;
      FrameLayout borderMobile = ViewBindings.findChildViewById(rootView, id);
      if (borderMobile == null) {
        break missingId;
      }

      id = R.id.borderName;
      FrameLayout borderName = ViewBindings.findChildViewById(rootView, id);
      if (borderName == null) {
        break missingId;
      }

      id = R.id.borderPassword;
      FrameLayout borderPassword = ViewBindings.findChildViewById(rootView, id);
      if (borderPassword == null) {
        break missingId;
      }

      id = R.id.cardMPin;
      LinearLayout cardMPin = ViewBindings.findChildViewById(rootView, id);
      if (cardMPin == null) {
        break missingId;
      }

      id = R.id.cardMobile;
      LinearLayout cardMobile = ViewBindings.findChildViewById(rootView, id);
      if (cardMobile == null) {
        break missingId;
      }

      id = R.id.cardName;
      LinearLayout cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardPassword;
      LinearLayout cardPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardPassword == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iconMPinToggle;
      ImageView iconMPinToggle = ViewBindings.findChildViewById(rootView, id);
      if (iconMPinToggle == null) {
        break missingId;
      }

      id = R.id.iconMobile;
      ImageView iconMobile = ViewBindings.findChildViewById(rootView, id);
      if (iconMobile == null) {
        break missingId;
      }

      id = R.id.iconName;
      ImageView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.iconPasswordToggle;
      ImageView iconPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (iconPasswordToggle == null) {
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

      // The password field and MPin are separate EditText lookups, each paired with its own
      // border, card and toggle icon found earlier.
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.signIn;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.signUpBt;
      LinearLayout signUpBt = ViewBindings.findChildViewById(rootView, id);
      if (signUpBt == null) {
        break missingId;
      }

      // This point is reached only after all twenty lookups succeed. The cast throws
      // ClassCastException if the root is not a RelativeLayout, which is a different failure from
      // a missing view.
      return new ActivityRegisterBinding((RelativeLayout) rootView, MPin, borderMPin, borderMobile,
          borderName, borderPassword, cardMPin, cardMobile, cardName, cardPassword, etMobile, etName,
          iconMPinToggle, iconMobile, iconName, iconPasswordToggle, lvCall, lvWhatsapp, password,
          signIn, signUpBt);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if signIn is
    // absent, the message ends with the qualified name of id/signIn rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
