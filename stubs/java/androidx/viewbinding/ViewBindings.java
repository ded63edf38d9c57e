// Stand-in for androidx.viewbinding (not served by any registry here): only the
// members that the app's binding classes use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewBindings {
  private ViewBindings() {
  }

  /** The view with the given id below rootView (not rootView itself), or null. */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}
