package com.lorranix.ngtv.widgets

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerView
import com.lorranix.ngtv.widgets.dpadrecyclerview.ListAdapter
import dpad.DpadConfig
import focus.FocusableViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DpadRecyclerViewTest {

    private class Row(view: View) : FocusableViewHolder(view)

    private class Adapter : ListAdapter<String, Row>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(TextView(parent.context).apply {
                isFocusable = true
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
            })

        override fun onBindViewHolder(holder: Row, position: Int) {
            (holder.itemView as TextView).text = getItem(position)
        }
    }

    private val focused = mutableListOf<String>()
    private val clicked = mutableListOf<String>()

    @Test
    fun dpadFocusAndClickReachTheListenerAndFocusWrapsAroundTheEnds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = DpadRecyclerView(activity, null)
        list.applyConfig(DpadConfig().circular(true))
        list.adapter = Adapter().apply {
            setItems((0..9).map { "item $it" })
            setItemListener(object : ListAdapter.ItemActionListener<String> {
                override fun onItemSelected(model: String, position: Int) {
                    clicked += model
                }

                override fun onItemFocused(model: String, position: Int) {
                    focused += model
                }
            })
        }
        root = FrameLayout(activity).apply { addView(list, ViewGroup.LayoutParams(-1, 150)) }
        activity.setContentView(root)
        idle()

        // Three rows show at a time: moving down scrolls through all ten.
        list.requestFocus()
        repeat(9) { moveFocus(View.FOCUS_DOWN) }
        assertEquals((0..9).map { "item $it" }, focused)

        // Past the last row the focus wraps to the first, and back up to the last.
        moveFocus(View.FOCUS_DOWN)
        assertEquals("item 0", focused.last())
        moveFocus(View.FOCUS_UP)
        assertEquals("item 9", focused.last())

        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        idle()
        assertEquals(listOf("item 9"), clicked)
    }

    /** What the view root does with an arrow key: search the next focus from the focused view. */
    private fun moveFocus(direction: Int) {
        val current = root.findFocus()
        current.focusSearch(direction)?.takeIf { it !== current }?.requestFocus(direction)
        idle()
    }

    private lateinit var root: View

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
