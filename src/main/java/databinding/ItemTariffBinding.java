/*
 * Binds one tariff row. inflate builds the row layout, may add it to a parent, and passes its root
 * to bind. bind then finds the name, price and two channel-count text views. A missing view stops
 * binding with an exception naming it, so a returned binding has every field set.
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
 * View binding of {@code item_tariff.xml}, written in the style of the generated ones.
 */
public final class ItemTariffBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelsCount;

  @NonNull
  public final TextView hdChannelsCount;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tariffName;

  private ItemTariffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelsCount,
      @NonNull TextView hdChannelsCount,
      @NonNull TextView price,
      @NonNull TextView tariffName) {
    this.rootView = rootView;
    this.channelsCount = channelsCount;
    this.hdChannelsCount = hdChannelsCount;
    this.price = price;
    this.tariffName = tariffName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTariffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the row its layout params from parent.
    // addView runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null, leaving id on the missing view for
    // the message below.
    missingId: {
      id = R.id.channels_count;
      TextView channelsCount = rootView.findViewById(id);
      if (channelsCount == null) {
        break missingId;
      }

      id = R.id.hd_channels_count;
      TextView hdChannelsCount = rootView.findViewById(id);
      if (hdChannelsCount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tariff_name;
      TextView tariffName = rootView.findViewById(id);
      if (tariffName == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTariffBinding((LinearLayout) rootView, channelsCount, hdChannelsCount, price, tariffName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
