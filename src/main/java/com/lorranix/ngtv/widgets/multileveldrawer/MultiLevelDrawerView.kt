package com.lorranix.ngtv.widgets.multileveldrawer

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The list the drawer levels are built on: a RecyclerView the D-pad list extends.
 */
open class MultiLevelDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle)
