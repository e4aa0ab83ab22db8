/*
 * Finds the channel selector's DpadRecyclerView and its key code text view under a root view and
 * stores them in the view's fields, then clears them on unbind().
 */
package com.lorranix.ngtv.ui.selector;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerView;

import ua.timomega.tv.R;

public final class SelectorOfChannelView_ViewBinding implements Unbinder {
  private SelectorOfChannelView target;

  public SelectorOfChannelView_ViewBinding(SelectorOfChannelView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rw_selector_channel, "field 'recyclerView'", DpadRecyclerView.class);
    target.tvEnterKeyCode = Utils.findRequiredViewAsType(source, R.id.tv_enter_keycode, "field 'tvEnterKeyCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectorOfChannelView target = this.target;
    // unbind() works once: it nulls target before the fields, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEnterKeyCode = null;
  }
}
