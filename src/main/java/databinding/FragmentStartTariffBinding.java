/*
 * Binds the start-tariff screen. inflate builds the layout and hands its root to bind. bind looks
 * up the submit button, the card container and five text views in field order, then wraps them
 * with the root. The fields are final, so one binding keeps pointing at the views of the one tree
 * it was built from. Callers read those fields only after inflate or bind returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ua.timomega.tv.R;

/**
 * View binding of {@code fragment_start_tariff.xml}, written in the style of the generated ones.
 */
public final class FragmentStartTariffBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final TextView tvChannels;

  @NonNull
  public final TextView tvChannelsLabel;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvPromoPrice;

  private FragmentStartTariffBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSubmit,
      @NonNull LinearLayout cardContainer,
      @NonNull TextView tvChannels,
      @NonNull TextView tvChannelsLabel,
      @NonNull TextView tvDays,
      @NonNull TextView tvDevices,
      @NonNull TextView tvPromoPrice) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardContainer = cardContainer;
    this.tvChannels = tvChannels;
    this.tvChannelsLabel = tvChannelsLabel;
    this.tvDays = tvDays;
    this.tvDevices = tvDevices;
    this.tvPromoPrice = tvPromoPrice;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartTariffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding the root. The add happens below only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_start_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartTariffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id. The first null breaks out of the block with id still naming
    // the absent view, and the lookups after it are skipped.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.tv_channels;
      TextView tvChannels = rootView.findViewById(id);
      if (tvChannels == null) {
        break missingId;
      }

      id = R.id.tv_channels_label;
      TextView tvChannelsLabel = rootView.findViewById(id);
      if (tvChannelsLabel == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_devices;
      TextView tvDevices = rootView.findViewById(id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.tv_promo_price;
      TextView tvPromoPrice = rootView.findViewById(id);
      if (tvPromoPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even after all seven lookups succeeded.
      return new FragmentStartTariffBinding((FrameLayout) rootView, btnSubmit, cardContainer, tvChannels, tvChannelsLabel, tvDays, tvDevices, tvPromoPrice);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
