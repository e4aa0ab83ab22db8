/*
 * Binds one home menu row. inflate builds menu_item against a parent and hands the root to bind.
 * bind finds two background views, the icon, the right arrow and the title. Only the
 * three-argument inflate exists, so callers always pass the parent and the attach flag. The root
 * is kept as a plain View with no cast, so any root type is accepted.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.timomega.tv.R;

/**
 * View binding of layout menu_item: a home menu row.
 */
public final class MenuItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgFocusedMenuItem;

  @NonNull
  public final View bgSelectedMenuItem;

  @NonNull
  public final ImageView ivIconMenuItem;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvTitleMenuItem;

  private MenuItemBinding(@NonNull View rootView, @NonNull View bgFocusedMenuItem,
      @NonNull View bgSelectedMenuItem, @NonNull ImageView ivIconMenuItem,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvTitleMenuItem) {
    this.rootView = rootView;
    this.bgFocusedMenuItem = bgFocusedMenuItem;
    this.bgSelectedMenuItem = bgSelectedMenuItem;
    this.ivIconMenuItem = ivIconMenuItem;
    this.ivRightArrow = ivRightArrow;
    this.tvTitleMenuItem = tvTitleMenuItem;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it gets its layout params from parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order. The first null jumps past the constructor with id set
    // to that view's id.
    missingId: {
      id = R.id.bg_focused_menu_item;
      View bgFocusedMenuItem = rootView.findViewById(id);
      if (bgFocusedMenuItem == null) {
        break missingId;
      }
      id = R.id.bg_selected_menu_item;
      View bgSelectedMenuItem = rootView.findViewById(id);
      if (bgSelectedMenuItem == null) {
        break missingId;
      }
      id = R.id.iv_icon_menu_item;
      ImageView ivIconMenuItem = rootView.findViewById(id);
      if (ivIconMenuItem == null) {
        break missingId;
      }
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }
      id = R.id.tv_title_menu_item;
      TextView tvTitleMenuItem = rootView.findViewById(id);
      if (tvTitleMenuItem == null) {
        break missingId;
      }
      return new MenuItemBinding(rootView, bgFocusedMenuItem, bgSelectedMenuItem, ivIconMenuItem,
          ivRightArrow, tvTitleMenuItem);
    }
    // The message names only the first missing view; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
