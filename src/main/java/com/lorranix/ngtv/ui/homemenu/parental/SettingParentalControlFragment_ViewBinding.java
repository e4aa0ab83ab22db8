/*
 * Binds the PIN change page's views to the fragment's fields. Each lookup throws if its id is
 * missing or the view has the wrong type. Each PIN field gets a text watcher and a focus listener
 * that forward to the fragment, and the save button gets a debouncing click listener. The PIN
 * fields, their watchers and the button are kept so that unbind can detach exactly those
 * listeners. unbind works once; a second call throws.
 */
package com.lorranix.ngtv.ui.homemenu.parental;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.textfield.TextInputLayout;

import ua.timomega.tv.R;

/**
 * Binds the PIN change page: the two step blocks, the three titled PIN fields with their text and
 * focus handlers, and the save button.
 */
public final class SettingParentalControlFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private SettingParentalControlFragment target;

  /**
   * The views and watcher instances are kept because removeTextChangedListener needs the same
   * watcher object that was added.
   */
  private View oldPasswordView;

  private TextWatcher oldPasswordViewTextWatcher;

  private View newPasswordView;

  private TextWatcher newPasswordViewTextWatcher;

  private View newPasswordConfirmView;

  private TextWatcher newPasswordConfirmViewTextWatcher;

  private View saveNewPasswordView;

  public SettingParentalControlFragment_ViewBinding(final SettingParentalControlFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field. The layout
    // must therefore contain every one of these ids.
    target.oldPasswordBlock = Utils.findRequiredView(source, R.id.parent_controll_old_password_block, "field 'oldPasswordBlock'");
    target.newPasswordBlock = Utils.findRequiredView(source, R.id.parent_controll_new_password_block, "field 'newPasswordBlock'");
    target.titleOldPassword = Utils.findRequiredViewAsType(source, R.id.title_old_password, "field 'titleOldPassword'", TextView.class);
    target.tilOldPassword = Utils.findRequiredViewAsType(source, R.id.til_old_password, "field 'tilOldPassword'", TextInputLayout.class);
    // One lookup serves the field and both handlers. castView throws unless the view is a
    // PinEntryEditText.
    view = Utils.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword', method 'onTextChangedOldPassword', and method 'onFocusChangedOldPassword'");
    target.etOldPassword = Utils.castView(view, R.id.et_old_password, "field 'etOldPassword'", PinEntryEditText.class);
    oldPasswordView = view;
    // Only onTextChanged forwards, with no arguments, on every change. beforeTextChanged and
    // afterTextChanged do nothing.
    oldPasswordViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOldPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordViewTextWatcher);
    // Focus gains and losses are both forwarded, with the new focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChangedOldPassword(hasFocus);
      }
    });
    target.titleNewPassword = Utils.findRequiredViewAsType(source, R.id.title_new_password, "field 'titleNewPassword'", TextView.class);
    target.tilNewPassword = Utils.findRequiredViewAsType(source, R.id.til_new_password, "field 'tilNewPassword'", TextInputLayout.class);
    // The new PIN field follows the same pattern, calling onTextChangedNewPassword and
    // onFocusChangedNewPassword.
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword', method 'onTextChangedNewPassword', and method 'onFocusChangedNewPassword'");
    target.etNewPassword = Utils.castView(view, R.id.et_new_password, "field 'etNewPassword'", PinEntryEditText.class);
    newPasswordView = view;
    newPasswordViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedNewPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordViewTextWatcher);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChangedNewPassword(hasFocus);
      }
    });
    target.titleConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.title_confirm_new_password, "field 'titleConfirmNewPassword'", TextView.class);
    target.tilConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_new_password, "field 'tilConfirmNewPassword'", TextInputLayout.class);
    // The confirmation field calls onTextChangedConfirmPassword and
    // onFocusChangedNewPasswordConfirm.
    view = Utils.findRequiredView(source, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm', method 'onTextChangedConfirmPassword', and method 'onFocusChangedNewPasswordConfirm'");
    target.etNewPasswordConfirm = Utils.castView(view, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm'", PinEntryEditText.class);
    newPasswordConfirmView = view;
    newPasswordConfirmViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedConfirmPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordConfirmViewTextWatcher);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChangedNewPasswordConfirm(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_new_password, "field 'btnSaveNewPassword' and method 'saveNewPassword'");
    target.btnSaveNewPassword = Utils.castView(view, R.id.btn_save_new_password, "field 'btnSaveNewPassword'", TextView.class);
    saveNewPasswordView = view;
    // DebouncingOnClickListener turns rapid repeated clicks into one call to saveNewPassword.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveNewPassword();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled. A second unbind finds null and
    // throws IllegalStateException.
    SettingParentalControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields leaves it holding no views from this layout after unbind.
    target.oldPasswordBlock = null;
    target.newPasswordBlock = null;
    target.titleOldPassword = null;
    target.tilOldPassword = null;
    target.etOldPassword = null;
    target.titleNewPassword = null;
    target.tilNewPassword = null;
    target.etNewPassword = null;
    target.titleConfirmNewPassword = null;
    target.tilConfirmNewPassword = null;
    target.etNewPasswordConfirm = null;
    target.btnSaveNewPassword = null;

    ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordViewTextWatcher);
    // Each PIN field loses both its watcher and its focus listener before the references are
    // dropped.
    oldPasswordViewTextWatcher = null;
    oldPasswordView.setOnFocusChangeListener(null);
    oldPasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordViewTextWatcher);
    newPasswordViewTextWatcher = null;
    newPasswordView.setOnFocusChangeListener(null);
    newPasswordView = null;
    ((TextView) newPasswordConfirmView).removeTextChangedListener(newPasswordConfirmViewTextWatcher);
    newPasswordConfirmViewTextWatcher = null;
    newPasswordConfirmView.setOnFocusChangeListener(null);
    newPasswordConfirmView = null;
    // The save button's click listener is removed last.
    saveNewPasswordView.setOnClickListener(null);
    saveNewPasswordView = null;
  }
}
