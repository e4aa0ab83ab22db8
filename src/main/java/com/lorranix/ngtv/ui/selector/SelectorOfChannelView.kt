/*
 * A custom LinearLayout that shows the channel selector. It injects its presenter and
 * parental-control manager, inflates its layout and sets up a circular one-column DpadRecyclerView
 * fed by a SelectorAdapter. Item focus, item selection, keys and touches go to the presenter,
 * which pushes selections, the current channel and the typed number back. The view's own
 * visibility is the open state, and each open or close tells the stage listener. In edit mode,
 * injection and adapter setup are skipped.
 */
package com.lorranix.ngtv.ui.selector

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import butterknife.BindView
import butterknife.ButterKnife
import com.lorranix.ngtv.App
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerView
import com.lorranix.ngtv.widgets.dpadrecyclerview.ListAdapter
import javax.inject.Inject
import ua.timomega.tv.R
import extensions.findLifecycleOwner
import dpad.DpadConfig
import stage.StageView

class SelectorOfChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), SelectorOfChannelContract.View {
    private var stageListener: StageView.OnStageChangedListener? = null

    @BindView(R.id.rw_selector_channel)
    internal lateinit var recyclerView: DpadRecyclerView
    @BindView(R.id.tv_enter_keycode)
    internal lateinit var tvEnterKeyCode: TextView


    @Inject
    internal lateinit var parentalControlManager: ParentalControlManager

    internal lateinit var selectorAdapter: SelectorAdapter;

    @Inject
    internal lateinit var presenter: SelectorOfChannelContract.Presenter

    /**
     * Focus reports let the presenter track the channel to commit on timeout; a selection commits
     * and closes at once.
     */
    private val listener = object : ListAdapter.ItemActionListener<ChannelItem> {
        override fun onItemSelected(model: ChannelItem, position: Int) {
            presenter.onChannelSelected(model, position)
        }

        override fun onItemFocused(model: ChannelItem, position: Int) {
            presenter.onChannelFocused(model, position)
        }
    }

    /**
     * Injection must come before the adapter, which takes parentalControlManager; binding follows
     * inflate, which attaches the layout to this view.
     */
    init {
        if (!isInEditMode) {
            (context.applicationContext as App).appComponent.inject(this)
        }

        ButterKnife.bind(this, inflate(context, R.layout.view_keycode_channel_selector, this))
        if (!isInEditMode) {
            selectorAdapter = SelectorAdapter(parentalControlManager);
            selectorAdapter.setItemListener(listener)

            with(recyclerView)
            {
                applyConfig(DpadConfig()
                        .circular(true)
                        .columns(1)
                        .focusScale(.5f))
                adapter = selectorAdapter
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                isRememberLastFocus = false
            }
        }
    }

    /**
     * A miss sets INVISIBLE, which hides the old rows while keeping them and the list's space.
     */
    override fun showSelection(resultSelector: ChannelSelection) {
        if (resultSelector.found) {
            recyclerView.visibility = View.VISIBLE
            // Items are replaced before setSelection, so the index points into the new list; focus
            // comes last, so no row of the old list reports itself as the typed channel.
            selectorAdapter.setItems(resultSelector.channels)
            selectorAdapter.notifyDataSetChanged()
            recyclerView.setSelection(resultSelector.selectedIndex)
            recyclerView.requestFocus()
        } else {
            recyclerView.visibility = View.INVISIBLE
        }
    }

    override fun open() {
        visibility = View.VISIBLE
        stageListener?.onVisibilityChanged(true);
    }

    /**
     * Only VISIBLE counts as open; close sets GONE.
     */
    override fun isOpen(): Boolean = visibility == View.VISIBLE

    override fun showNumber(number: Int) {
        tvEnterKeyCode.text = number.toString();
    }

    override fun close() {
        visibility = View.GONE;
        stageListener?.onVisibilityChanged(false);
    }

    /**
     * The presenter sees each key first. Keys it does not consume, such as D-pad moves and
     * key-ups, reach the list for focus handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = presenter.onKeyEvent(event) || super.dispatchKeyEvent(event)

    override val lifecycleOwner: LifecycleOwner get() = context.findLifecycleOwner()

    override val viewContext: Context get() = context

    /**
     * Touches restart the hide timer, but interception is left to the default behaviour.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean{
        presenter.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) {
        stageListener = listener
    }

    /**
     * Marks the current channel reported by the presenter's subscription.
     */
    override fun setSelectedItem(selectedItem: ChannelItem) {
        selectorAdapter.selectItem(selectedItem);
    }
}
