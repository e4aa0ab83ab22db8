/*
 * Rows are plain framework views built in code, one shape per SettingsItem.Type, and filled by the
 * item's class. Each bound item gets an onChanged callback that rebinds its row, so an item can
 * refresh itself without the adapter being notified; rebinding a row first detaches the callback
 * of the item it showed before.
 */
package recycler

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem
import ua.timomega.tv.R

/**
 * Shows a list of settings items, each kind in a row of its own shape. The list is the caller's:
 * the caller tells the adapter what it inserted or removed.
 */
class SettingsAdapter : RecyclerView.Adapter<SettingsAdapter.Row>() {

    private var items: List<SettingsItem> = emptyList()

    fun setItems(items: List<SettingsItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The view type is the Type's ordinal, turned back into the Type in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val context = parent.context
        // bind casts itemView by item class, so each item class must report the Type whose view it
        // casts to; a SwitchItem whose type is not SWITCH would fail its cast to Switch.
        val view = when (SettingsItem.Type.values()[viewType]) {
            SettingsItem.Type.SWITCH -> Switch(context)
            SettingsItem.Type.ACTION, SettingsItem.Type.BUTTON -> Button(context)
            SettingsItem.Type.DETAILS, SettingsItem.Type.INPUT -> LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            else -> TextView(context)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.isFocusable = true
        val padding = context.resources.getDimensionPixelSize(R.dimen.home_menu_item_padding)
        view.setPadding(padding, padding, padding, padding)
        (view as? TextView)?.setTextColor(ContextCompat.getColor(context, R.color.home_menu_text))
        return Row(view)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        // A recycled row still holds its previous item; clearing that item's callback keeps it
        // from rebinding this row once the row shows another item.
        holder.item?.onChanged = null
        val item = items[position]
        holder.item = item
        // The callback rebinds only while this row still shows this same item instance.
        item.onChanged = { if (holder.item === item) holder.bind(item) }
        holder.bind(item)
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        var item: SettingsItem? = null

        private val context = view.context

        /**
         * Rebuilds the whole row from the item each time, so onChanged may call it any number of
         * times.
         */
        fun bind(item: SettingsItem) {
            when (item) {
                is SettingsItem.TextItem -> text(context.getString(item.titleResId) + "   " + item.value)
                is SettingsItem.Info -> text(context.getString(item.titleResId) + "   " + item.currentValue)
                is SettingsItem.SwitchItem -> (itemView as Switch).apply {
                    setText(item.titleResId)
                    isChecked = item.isChecked
                    // The listener runs after the Switch has flipped itself, so isChecked here is
                    // the new state handed to toggle.
                    setOnClickListener { item.toggle(isChecked) }
                }
                is SettingsItem.ActionItem -> button(itemView as Button, item.titleResId) { item.onClickJob() }
                is SettingsItem.ButtonItem -> button(itemView as Button, item.titleResId) { item.onClickJob() }
                    .apply { item.textColorRes?.let { setTextColor(ContextCompat.getColor(context, it)) } }
                is SettingsItem.Button -> button(itemView as Button, item.titleResId) { item.onClick(true) }
                is SettingsItem.SpeedTestItem -> text(
                    if (item.isLoading) context.getString(R.string.speed_test_running)
                    else listOfNotNull(item.description, item.value, item.title).filter { it.isNotEmpty() }.joinToString("\n")
                ).setCompoundDrawablesWithIntrinsicBounds(if (item.isLoading) 0 else item.icon, 0, 0, 0)
                is SettingsItem.Details -> (itemView as LinearLayout).apply {
                    // Children are rebuilt on every bind, so a rebind never stacks duplicate
                    // lines.
                    removeAllViews()
                    addView(TextView(context).apply { setText(item.titleResId) })
                    item.rows.forEach { (label, value) -> addView(TextView(context).apply { text = "$label: $value" }) }
                    item.button?.let { pay -> addView(button(Button(context), pay.titleResId) { pay.onClick(true) }) }
                }
                is SettingsItem.Input -> bindInput(itemView as LinearLayout, item)
            }
        }

        private fun text(value: String) = (itemView as TextView).apply { text = value }

        private fun button(button: Button, titleResId: Int, onClick: () -> Unit) = button.apply {
            setText(titleResId)
            setOnClickListener { onClick() }
        }

        private fun bindInput(layout: LinearLayout, item: SettingsItem.Input) {
            // The first bind of a row adds the title at index 0 and the EditText at index 1; later
            // binds find that EditText and reuse it with its listeners.
            val input = layout.getChildAt(1) as? EditText ?: EditText(context).also { edit ->
                layout.addView(TextView(context))
                layout.addView(edit)
                edit.setSingleLine()
                edit.imeOptions = EditorInfo.IME_ACTION_DONE
                edit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // Writes into whichever Input the row shows now, so listeners made once follow
                    // the row across rebinds.
                    override fun afterTextChanged(s: Editable?) {
                        (this@Row.item as? SettingsItem.Input)?.text = s.toString()
                    }
                })
                // Calls onTextEntered on the IME done action or an enter key and consumes only
                // those; any other action falls through.
                edit.setOnEditorActionListener { _, actionId, event ->
                    val done = actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER
                    if (done) (this@Row.item as? SettingsItem.Input)?.let { it.onTextEntered(it.text) }
                    done
                }
            }
            (layout.getChildAt(0) as TextView).setText(item.titleResId)
            input.setHint(item.hintResId)
            input.filters = arrayOf(InputFilter.LengthFilter(item.maxLength))
            // setText would fire the watcher and write the same text back into the item, so equal
            // text is left alone.
            if (input.text.toString() != item.text) input.setText(item.text)
        }
    }
}
