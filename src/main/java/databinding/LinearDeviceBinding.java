/*
 * Binds one row of the device-unbinding list. inflate builds item_unbind_device, may add it to a
 * parent, and passes its root to bind. bind finds the unbind button and three text views under
 * that root. Binding stops at the first view it cannot find and throws with that view's resource
 * name, so a returned binding has all four fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ua.timomega.tv.R;

/**
 * View binding of {@code item_unbind_device.xml}, written in the style of the generated ones.
 */
public final class LinearDeviceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUnbindDevice;

  @NonNull
  public final TextView tvUnbindDeviceModel;

  @NonNull
  public final TextView tvUnbindDeviceThisDevice;

  @NonNull
  public final TextView tvUnbindDeviceUniq;

  private LinearDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUnbindDevice,
      @NonNull TextView tvUnbindDeviceModel,
      @NonNull TextView tvUnbindDeviceThisDevice,
      @NonNull TextView tvUnbindDeviceUniq) {
    this.rootView = rootView;
    this.btnUnbindDevice = btnUnbindDevice;
    this.tvUnbindDeviceModel = tvUnbindDeviceModel;
    this.tvUnbindDeviceThisDevice = tvUnbindDeviceThisDevice;
    this.tvUnbindDeviceUniq = tvUnbindDeviceUniq;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add the root where it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_unbind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks out, id is
    // exactly the missing view's id.
    missingId: {
      id = R.id.btn_unbind_device;
      TextView btnUnbindDevice = rootView.findViewById(id);
      if (btnUnbindDevice == null) {
        break missingId;
      }

      id = R.id.tv_unbind_device_model;
      TextView tvUnbindDeviceModel = rootView.findViewById(id);
      if (tvUnbindDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_unbind_device_this_device;
      TextView tvUnbindDeviceThisDevice = rootView.findViewById(id);
      if (tvUnbindDeviceThisDevice == null) {
        break missingId;
      }

      id = R.id.tv_unbind_device_uniq;
      TextView tvUnbindDeviceUniq = rootView.findViewById(id);
      if (tvUnbindDeviceUniq == null) {
        break missingId;
      }

      // The cast ties the binding to a LinearLayout root; any other root type throws
      // ClassCastException.
      return new LinearDeviceBinding((LinearLayout) rootView, btnUnbindDevice, tvUnbindDeviceModel, tvUnbindDeviceThisDevice, tvUnbindDeviceUniq);
    }
    // Resolves the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
