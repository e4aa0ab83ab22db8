/*
 * Binds the payments fragment's view tree to typed fields. bind finds the progress view and the
 * recycler under the given root, and throws if either is absent. getRoot hands that same root
 * back. There is no inflate here, so the caller inflates the layout first and passes its root in.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ua.timomega.tv.R;

/**
 * View binding of layout fragment_payments: the progress shown while loading and the list.
 */
public final class FragmentPaymentsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View progress;

  @NonNull
  public final RecyclerView recycler;

  private FragmentPaymentsBinding(@NonNull View rootView, @NonNull View progress,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.progress = progress;
    this.recycler = recycler;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup just tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }
      return new FragmentPaymentsBinding(rootView, progress, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
