/*
 * A ConstraintLayout that ignores clearFocus while it has no parent, and only passes the call on
 * once it is attached to one.
 */
package com.lorranix.ngtv.kinozal.ui

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintLayoutLostFocus @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
	: ConstraintLayout(context, attrs) {
	override fun clearFocus() {
		if (parent == null) {
			return
		}
		super.clearFocus()
	}
}
