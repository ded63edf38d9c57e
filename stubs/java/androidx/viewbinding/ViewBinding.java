// Stand-in for androidx.viewbinding (not served by any registry here): only the
// members that the app's binding classes use.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: the root view of the layout it binds. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
