/*
 * Binds the settings fragment's view tree. bind finds the auto-focus view, the language title, two
 * language options and the list under the given root. There is no inflate, so the caller inflates
 * the layout and passes its root in. The root is kept as a plain View with no cast.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ua.timomega.tv.R;

/**
 * View binding of layout fragment_settings: the language choice and the settings list.
 */
public final class SettingsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View autoFocus;

  @NonNull
  public final TextView langEn;

  @NonNull
  public final TextView langTitle;

  @NonNull
  public final TextView langUa;

  @NonNull
  public final RecyclerView recycler;

  private SettingsBinding(@NonNull View rootView, @NonNull View autoFocus,
      @NonNull TextView langEn, @NonNull TextView langTitle, @NonNull TextView langUa,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.autoFocus = autoFocus;
    this.langEn = langEn;
    this.langTitle = langTitle;
    this.langUa = langUa;
    this.recycler = recycler;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id left on that view. The message below
    // then names it, and the remaining lookups are skipped.
    missingId: {
      id = R.id.auto_focus;
      View autoFocus = rootView.findViewById(id);
      if (autoFocus == null) {
        break missingId;
      }
      id = R.id.lang_en;
      // These are typed lookups: a view with this id that is not a TextView throws
      // ClassCastException on assignment.
      TextView langEn = rootView.findViewById(id);
      if (langEn == null) {
        break missingId;
      }
      id = R.id.lang_title;
      TextView langTitle = rootView.findViewById(id);
      if (langTitle == null) {
        break missingId;
      }
      id = R.id.lang_ua;
      TextView langUa = rootView.findViewById(id);
      if (langUa == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }
      return new SettingsBinding(rootView, autoFocus, langEn, langTitle, langUa, recycler);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
