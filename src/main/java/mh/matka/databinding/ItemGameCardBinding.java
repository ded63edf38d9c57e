/*
 * Binds the views of the item_game_card layout, a CardView holding market name, id, status, icon,
 * two time texts, a close-time container and a chart container. Each inflate method inflates the
 * layout and calls bind. bind looks up eight child ids in order and either constructs the binding
 * or throws, naming the first id it could not find.
 */
package mh.matka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mh.matka.R;

public final class ItemGameCardBinding implements ViewBinding {
  /**
   * This is the CardView root that getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final LinearLayout lvCloseTime;

  @NonNull
  public final ImageView marketIcon;

  @NonNull
  public final TextView marketId;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView marketStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime2;

  private ItemGameCardBinding(@NonNull CardView rootView, @NonNull LinearLayout llChart,
      @NonNull LinearLayout lvCloseTime, @NonNull ImageView marketIcon, @NonNull TextView marketId,
      @NonNull TextView marketName, @NonNull TextView marketStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTime2) {
    this.rootView = rootView;
    this.llChart = llChart;
    this.lvCloseTime = lvCloseTime;
    this.marketIcon = marketIcon;
    this.marketId = marketId;
    this.marketName = marketName;
    this.marketStatus = marketStatus;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the card root is returned detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the card root itself. A non-null parent still
    // supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_game_card, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a CardView inflated from this layout. Its eight children are resolved
   * by id before the root is cast.
   */
  @NonNull
  public static ItemGameCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The resource id is ll_chart while the field is llChart. If this view is missing, the error
      // message shows ll_chart.
      id = R.id.ll_chart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.lvCloseTime;
      LinearLayout lvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (lvCloseTime == null) {
        break missingId;
      }

      id = R.id.marketIcon;
      ImageView marketIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketIcon == null) {
        break missingId;
      }

      id = R.id.marketId;
      TextView marketId = ViewBindings.findChildViewById(rootView, id);
      if (marketId == null) {
        break missingId;
      }

      id = R.id.marketName;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.marketStatus;
      TextView marketStatus = ViewBindings.findChildViewById(rootView, id);
      if (marketStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tvTime2 is the last lookup. When it fails, every other child has already been found.
      id = R.id.tvTime2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      // This point is reached only when all eight lookups succeed. The cast throws
      // ClassCastException if the root is not a CardView.
      return new ItemGameCardBinding((CardView) rootView, llChart, lvCloseTime, marketIcon, marketId,
          marketName, marketStatus, tvTime, tvTime2);
    }
    // id is the first id that failed. For example, with marketId and tvTime both absent, the first
    // three lookups pass and the message names marketId only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
