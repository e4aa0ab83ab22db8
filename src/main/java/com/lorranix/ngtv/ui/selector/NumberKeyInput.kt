/*
 * Collects up to four typed digits as a number and reports each change to one listener. Digit and
 * delete keys edit the text, and each edit calls onNumberChanged, or onNumberCleared once the text
 * is empty. clear and setNumber replace the text without notifying, and getNumber returns -1 while
 * nothing is typed.
 */
package com.lorranix.ngtv.ui.selector

import android.view.KeyEvent

class NumberKeyInput {
    private val maxDigits = 4
    private var numberText = ""
    private var changeListener: OnChangeNumberListener? = null

    fun setOnChangeNumberListener(onChangeNumberListener: OnChangeNumberListener) {
        changeListener = onChangeNumberListener
    }

    /**
     * Relies on KEYCODE_0 to KEYCODE_9 being consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7.
     */
    private fun keyCodeToDigit(keyCode: Int): Int {
        return keyCode - KeyEvent.KEYCODE_0
    }

    private fun appendDigit(digit: Int) {
        if (numberText.length < maxDigits) {
            // Parsing drops leading zeros: "0" then 5 gives "05", stored as "5", so zeros never
            // pile up. At four digits nothing changes and no one is notified.
            numberText = "" + (numberText + digit).toInt()
            notifyListener()
        }
    }

    private fun deleteLastDigit() {
        numberText = if (numberText.length <= 1) {
            ""
        } else {
            StringBuilder(numberText)
                    .deleteCharAt(numberText.length - 1).toString()
        }

        notifyListener()
    }

    private fun notifyListener() {
        changeListener?.let {
            if (numberText.isEmpty()) {
                it.onNumberCleared()
            } else {
                it.onNumberChanged(numberText.toInt())
            }
        }
    }

    fun clear() {
        numberText = ""
    }

    fun getNumber(): Int {
        return if (numberText.isEmpty())
            NO_VALUE
        else
            numberText.toInt()
    }


    fun handleKeyCode(keyCode: Int): Boolean {
        // Digit and delete keys report true even when the text is full or already empty.
        return when {
            keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                appendDigit(keyCodeToDigit(keyCode))
                true
            }
            keyCode == KeyEvent.KEYCODE_DEL -> {
                deleteLastDigit()
                true
            }
            else -> false
        }
    }


    interface OnChangeNumberListener {
        fun onNumberChanged(number: Int)
        fun onNumberCleared()
    }

    companion object {
        private const val NO_VALUE = -1
    }

    fun setNumber(number: Int) {
        numberText = number.toString();
    }
}
