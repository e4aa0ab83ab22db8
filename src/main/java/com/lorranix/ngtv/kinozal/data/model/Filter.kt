/*
 * Describes one row in a filter list: a header, a divider, or a selectable entry of kind typeId
 * carrying a model object of type T. Subclasses fill the title and filterObject from their model,
 * and nested rows can be kept in filters.
 */
package com.lorranix.ngtv.kinozal.data.model

import ua.timomega.tv.R

// T - тип модели для фильтра(Genre, Country, ..)
open class Filter<T>(
    val isHeader: Boolean = false,
    open var titleFilter: String? = null,
    open var titleIdFilter: Int? = null, // Int->StringResIdRes
    var isSelected: Boolean = false,
    val typeId: Int, // int id типа фильтра(GENRE, YEAR, ...)
    var filters: List<Filter<T>>? = null,
    var isExpanded: Boolean = false,
    var resIdIcon: Int? = null,
    var isDivider: Boolean = false,
    var isSelectorVisible: Boolean = false,
) {
    companion object {
        const val SORT_TYPE = -2
        const val FILTER_GENRE = -6
        const val FILTER_AGE_LIMIT = -5
        const val FILTER_COUNTRY = -4
        const val FILTER_YEAR = -3
        const val FILTER_CLEAR = -7
    }

    open var filterObject: T? = null

    /**
     * A shared reset row titled by a string resource.
     */
    object FilterClear : Filter<Any>(typeId = FILTER_CLEAR, titleIdFilter = R.string.reset)
}
