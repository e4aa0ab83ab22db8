package com.lorranix.ngtv.ui.homemenu.settings.items

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * One row of a settings list. Rows sort by their order; a change of what a row shows redraws the
 * row it is bound to.
 */
sealed class SettingsItem(val type: Type, val order: Int) {

    enum class Type { TEXT, SWITCH, ACTION, BUTTON, SPEED_TEST, INFO, DETAILS, INPUT }

    /** Set by the adapter while the item is bound to a row. */
    var onChanged: (() -> Unit)? = null

    protected fun <V> shown(initial: V): ReadWriteProperty<Any?, V> =
        Delegates.observable(initial) { _, old, new -> if (old != new) onChanged?.invoke() }

    /** A title and a value. */
    class TextItem(@StringRes val titleResId: Int, value: String, id: Int) : SettingsItem(Type.TEXT, id) {
        var value by shown(value)
    }

    class SwitchItem(
        @StringRes val titleResId: Int,
        private var listener: ((Boolean) -> Unit)? = null,
        isChecked: Boolean = false,
        id: Int
    ) : SettingsItem(Type.SWITCH, id) {
        var isChecked by shown(isChecked)

        fun setListener(listener: (Boolean) -> Unit) {
            this.listener = listener
        }

        /** The user turned the switch: the listener decides what the switch then shows. */
        fun toggle(checked: Boolean) {
            isChecked = checked
            listener?.invoke(checked)
        }
    }

    /** A row that starts something when clicked. */
    class ActionItem(@StringRes val titleResId: Int, val onClickJob: () -> Unit, id: Int) :
        SettingsItem(Type.ACTION, id)

    class ButtonItem(
        @StringRes val titleResId: Int,
        @ColorRes val textColorRes: Int? = null,
        val onClickJob: () -> Unit,
        id: Int
    ) : SettingsItem(Type.BUTTON, id)

    /** The result of a speed test: an icon, a verdict, the speed and the IP address. */
    class SpeedTestItem(id: Int) : SettingsItem(Type.SPEED_TEST, id) {
        var title: String? by shown(null)
        var icon: Int by shown(0)
        var description: String by shown("")
        var value: String by shown("")
        var isLoading: Boolean by shown(false)
    }

    class Info(@StringRes val titleResId: Int, currentValue: String, order: Int) : SettingsItem(Type.INFO, order) {
        var currentValue by shown(currentValue)
    }

    class Button(@StringRes val titleResId: Int, var onClick: (Boolean) -> Unit, order: Int) :
        SettingsItem(Type.BUTTON, order)

    /** A title with labelled rows under it and an optional button. */
    class Details(
        @StringRes val titleResId: Int,
        currentValue: String,
        order: Int,
        rows: List<Pair<String, String>>,
        val button: Button? = null
    ) : SettingsItem(Type.DETAILS, order) {
        var currentValue by shown(currentValue)
        var rows by shown(rows)
    }

    /** A text field of at most maxLength characters; the entered text goes to onTextEntered. */
    class Input(
        @StringRes val titleResId: Int,
        @StringRes val hintResId: Int,
        val maxLength: Int,
        val onTextEntered: (String) -> Unit,
        order: Int
    ) : SettingsItem(Type.INPUT, order) {
        var text by shown("")
    }

    companion object {
        val comparator: Comparator<SettingsItem> = compareBy { it.order }
    }
}
