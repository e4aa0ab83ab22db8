/*
 * Binds the tariff payment screen. inflate builds fragment_payment_tariff_omega and passes its
 * root to bind. bind looks up fifteen views in field order and wraps them with the LinearLayout
 * root. Thirteen of them are required, and the first one absent stops binding with an exception
 * naming it. policyLink and qrCodeLayout are looked up without a check and stay null when the
 * layout lacks them. Callers must null-check those two fields before use; every other field is set
 * once a binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ua.timomega.tv.R;

/**
 * View binding of {@code fragment_payment_tariff_omega.xml}, written in the style of the generated ones.
 */
public final class PaymentTariffOmegaBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final ImageView exitIconButton;

  @NonNull
  public final TextView greenText;

  @NonNull
  public final FrameLayout liqpayContainer;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * May be null: bind stores whatever the lookup returns for this id without checking it.
   */
  @Nullable
  public final TextView policyLink;

  @NonNull
  public final TextView priceText;

  /**
   * May be null for the same reason as policyLink, so check it before showing, hiding or filling
   * it.
   */
  @Nullable
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final FrameLayout qrContainer;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView welcomeSubtitle;

  @NonNull
  public final TextView welcomeTitle;

  private PaymentTariffOmegaBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountInput,
      @NonNull TextView exitButton,
      @NonNull ImageView exitIconButton,
      @NonNull TextView greenText,
      @NonNull FrameLayout liqpayContainer,
      @NonNull TextView loadingMessage,
      @NonNull LinearLayout loadingView,
      @Nullable TextView policyLink,
      @NonNull TextView priceText,
      @Nullable LinearLayout qrCodeLayout,
      @NonNull FrameLayout qrContainer,
      @NonNull ImageView qrImage,
      @NonNull TextView userIdText,
      @NonNull TextView welcomeSubtitle,
      @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.exitButton = exitButton;
    this.exitIconButton = exitIconButton;
    this.greenText = greenText;
    this.liqpayContainer = liqpayContainer;
    this.loadingMessage = loadingMessage;
    this.loadingView = loadingView;
    this.policyLink = policyLink;
    this.priceText = priceText;
    this.qrCodeLayout = qrCodeLayout;
    this.qrContainer = qrContainer;
    this.qrImage = qrImage;
    this.userIdText = userIdText;
    this.welcomeSubtitle = welcomeSubtitle;
    this.welcomeTitle = welcomeTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTariffOmegaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTariffOmegaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. addView below runs on request and then needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_payment_tariff_omega, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTariffOmegaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup is followed by a null check that breaks out with id still on that view.
    // The first null ends the search, and the views after it are not looked up.
    missingId: {
      id = R.id.amount_input;
      EditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.exit_button;
      TextView exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.exit_icon_button;
      ImageView exitIconButton = rootView.findViewById(id);
      if (exitIconButton == null) {
        break missingId;
      }

      id = R.id.green_text;
      TextView greenText = rootView.findViewById(id);
      if (greenText == null) {
        break missingId;
      }

      id = R.id.liqpay_container;
      FrameLayout liqpayContainer = rootView.findViewById(id);
      if (liqpayContainer == null) {
        break missingId;
      }

      id = R.id.loading_message;
      TextView loadingMessage = rootView.findViewById(id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.policy_link;
      // No check here: a missing policy link leaves this null and binding goes on to the next
      // view.
      TextView policyLink = rootView.findViewById(id);

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.qr_code_layout;
      // Same as policyLink: a null result is kept. id is then overwritten by the next lookup, so
      // this view's id can never reach the exception message.
      LinearLayout qrCodeLayout = rootView.findViewById(id);

      id = R.id.qr_container;
      FrameLayout qrContainer = rootView.findViewById(id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.user_id_text;
      TextView userIdText = rootView.findViewById(id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.welcome_subtitle;
      TextView welcomeSubtitle = rootView.findViewById(id);
      if (welcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = rootView.findViewById(id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The two optional fields pass through as found,
      // possibly null.
      return new PaymentTariffOmegaBinding((LinearLayout) rootView, amountInput, exitButton, exitIconButton, greenText, liqpayContainer, loadingMessage, loadingView, policyLink, priceText, qrCodeLayout, qrContainer, qrImage, userIdText, welcomeSubtitle, welcomeTitle);
    }
    // Resolves id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
