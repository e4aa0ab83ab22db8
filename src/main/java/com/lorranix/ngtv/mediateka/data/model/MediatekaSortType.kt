/*
 * Represents a sort option that Gson reads from "sort_query" and "title", with identity based only
 * on the lowercased query. The companion shows these options in a popup. It turns them into Filter
 * rows, puts a header row and a selector row on top, and passes the clicked option to the caller's
 * callback before closing the window.
 */
package com.lorranix.ngtv.mediateka.data.model

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lorranix.ngtv.kinozal.data.model.Filter
import com.lorranix.ngtv.kinozal.ui.presenters.FilterView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ua.timomega.tv.R
import java.util.Locale

open class MediatekaSortType(
    @SerializedName("sort_query")
    @Expose
    val typeName: String? = null,

    val resIdName: Int? = null,

    @SerializedName("title")
    @Expose
    val title: String
) {
    /**
     * DEFAULT is its own subclass, so it fails the javaClass check against plain instances and
     * equals only itself.
     */
    object DEFAULT : MediatekaSortType(resIdName = null, typeName = null, title = "-")

    val queryStr get() = typeName?.lowercase(Locale.ROOT)

    /**
     * Only queryStr is compared, so "RATING" and "rating" are equal even when their titles or
     * resIdName differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediatekaSortType

        if (queryStr != other.queryStr) return false

        return true
    }

    /**
     * Uses the same key as equals, so equal options hash alike; a null query hashes to 0.
     */
    override fun hashCode(): Int = queryStr.hashCode()


    companion object {
        fun openPopupSortList(
            viewAnchor: View,
            onSelected: (MediatekaSortType) -> Unit,
            items: List<MediatekaSortType>,
            selectorItem: List<MediatekaSortType> = listOf(items.last())
        ) {

            viewAnchor.context?.let {
                val view = FilterView(it)
                val list = (items.toFilters(selectorItem) as List<Filter<Any>>).toMutableList()
                list.add(0, Filter<Any>(typeId = -2, isSelectorVisible = true))
                // Both rows are inserted at index 0, so this header ends up first and the selector
                // row second.
                list.add(0, Filter<Any>(titleIdFilter = R.string.mediateka_sort, isSelected = true, typeId = -2, resIdIcon = R.drawable.ic_sort))
                view.adapter.setItems(list)
                val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
                window.setBackgroundDrawable(ColorDrawable(0xFF222222.toInt()))

                // Header and selector rows carry no MediatekaSortType, so clicking them only
                // closes the window.
                view.adapter.setOnItemClick {
                    (it.filterObject as? MediatekaSortType)?.let(onSelected)
                    window.dismiss()
                }

                // Set window dismiss callback for FilterView
                view.setDismissCallback { window.dismiss() }
                window.showAsDropDown(viewAnchor, 10, 10, Gravity.LEFT)
                window.update()
                window.contentView = view
            }
        }

        val defaultSortList = listOf(
            MediatekaSortType(typeName = "RECOMMENDED", resIdName = null, title = "RECOMMENDED"),
            MediatekaSortType(typeName = "RATING", resIdName = null, title = "RATING"),
            MediatekaSortType(typeName = "YEAR", resIdName = null, title = "YEAR")
        )
    }
}
