/*
 * Binds the views of the close_dialog layout under a CardView root: a close button and four text
 * views. inflate inflates the layout and passes the root to bind. bind finds each child by id and
 * returns a binding only when all five are present, otherwise it throws.
 */
package mh.matka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mh.matka.R;

public final class CloseDialogBinding implements ViewBinding {
  /**
   * This is the CardView root that getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btClose;

  @NonNull
  public final TextView closeResultTime;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView openResultTime;

  @NonNull
  public final TextView tcCloseTt;

  private CloseDialogBinding(@NonNull CardView rootView, @NonNull TextView btClose,
      @NonNull TextView closeResultTime, @NonNull TextView marketName,
      @NonNull TextView openResultTime, @NonNull TextView tcCloseTt) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.closeResultTime = closeResultTime;
    this.marketName = marketName;
    this.openResultTime = openResultTime;
    this.tcCloseTt = tcCloseTt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the dialog view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the CardView root that bind expects. A given
    // parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.close_dialog, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must come from this layout, because it is cast to CardView once all five children are
   * found.
   */
  @NonNull
  public static CloseDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btClose;
      TextView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.closeResultTime;
      TextView closeResultTime = ViewBindings.findChildViewById(rootView, id);
      if (closeResultTime == null) {
        break missingId;
      }

      id = R.id.marketName;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.openResultTime;
      TextView openResultTime = ViewBindings.findChildViewById(rootView, id);
      if (openResultTime == null) {
        break missingId;
      }

      id = R.id.tcCloseTt;
      TextView tcCloseTt = ViewBindings.findChildViewById(rootView, id);
      if (tcCloseTt == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. A root that is not a CardView throws
      // ClassCastException here instead of reporting a missing view.
      return new CloseDialogBinding((CardView) rootView, btClose, closeResultTime, marketName,
          openResultTime, tcCloseTt);
    }
    // This names the first id, in lookup order, that was not found. For example, if marketName is
    // absent, btClose and the two times passed before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
