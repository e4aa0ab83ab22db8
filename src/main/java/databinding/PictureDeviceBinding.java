/*
 * Binds a device row built from item_unbind_device_pict. inflate builds it, may add it to a
 * parent, and passes its root to bind. bind finds an image button and four text views under that
 * root. Compared with LinearDeviceBinding, the button is an ImageView instead of a TextView, and
 * there is one more text view. A missing view ends binding with an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ua.timomega.tv.R;

/**
 * View binding of {@code item_unbind_device_pict.xml}, written in the style of the generated ones.
 */
public final class PictureDeviceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnUnbindDevicePict;

  @NonNull
  public final TextView tvUnbindDeviceCommentPict;

  @NonNull
  public final TextView tvUnbindDeviceModelPict;

  @NonNull
  public final TextView tvUnbindDeviceThisDevicePict;

  @NonNull
  public final TextView tvUnbindDeviceUniqPict;

  private PictureDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnUnbindDevicePict,
      @NonNull TextView tvUnbindDeviceCommentPict,
      @NonNull TextView tvUnbindDeviceModelPict,
      @NonNull TextView tvUnbindDeviceThisDevicePict,
      @NonNull TextView tvUnbindDeviceUniqPict) {
    this.rootView = rootView;
    this.btnUnbindDevicePict = btnUnbindDevicePict;
    this.tvUnbindDeviceCommentPict = tvUnbindDeviceCommentPict;
    this.tvUnbindDeviceModelPict = tvUnbindDeviceModelPict;
    this.tvUnbindDeviceThisDevicePict = tvUnbindDeviceThisDevicePict;
    this.tvUnbindDeviceUniqPict = tvUnbindDeviceUniqPict;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, no layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params. Attaching waits for the flag below and then requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_unbind_device_pict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in field order. id holds the one just tried, so breaking on the first null
    // keeps it for the message.
    missingId: {
      id = R.id.btn_unbind_device_pict;
      // Typed as ImageView, so the view with this id must be an ImageView, or the assignment
      // throws ClassCastException.
      ImageView btnUnbindDevicePict = rootView.findViewById(id);
      if (btnUnbindDevicePict == null) {
        break missingId;
      }

      id = R.id.tv_unbind_device_comment_pict;
      TextView tvUnbindDeviceCommentPict = rootView.findViewById(id);
      if (tvUnbindDeviceCommentPict == null) {
        break missingId;
      }

      id = R.id.tv_unbind_device_model_pict;
      TextView tvUnbindDeviceModelPict = rootView.findViewById(id);
      if (tvUnbindDeviceModelPict == null) {
        break missingId;
      }

      id = R.id.tv_unbind_device_this_device_pict;
      TextView tvUnbindDeviceThisDevicePict = rootView.findViewById(id);
      if (tvUnbindDeviceThisDevicePict == null) {
        break missingId;
      }

      id = R.id.tv_unbind_device_uniq_pict;
      TextView tvUnbindDeviceUniqPict = rootView.findViewById(id);
      if (tvUnbindDeviceUniqPict == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PictureDeviceBinding((LinearLayout) rootView, btnUnbindDevicePict, tvUnbindDeviceCommentPict, tvUnbindDeviceModelPict, tvUnbindDeviceThisDevicePict, tvUnbindDeviceUniqPict);
    }
    // Turns id into its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
