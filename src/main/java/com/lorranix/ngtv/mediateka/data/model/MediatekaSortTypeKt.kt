/*
 * Converts sort options into SortFilter rows in input order. A row is marked selected when the
 * selected list contains an option equal by lowercased query.
 */
@file:JvmName("MediatekaSortTypeKt")

package com.lorranix.ngtv.mediateka.data.model

import com.lorranix.ngtv.kinozal.data.model.Filter

fun Iterable<MediatekaSortType>.toFilters(selected: List<MediatekaSortType>): List<Filter<MediatekaSortType>> {
    mutableListOf<Filter<MediatekaSortType>>().run {
        this@toFilters.forEach { sortType ->
            SortFilter(sortType).run {
                isSelected = selected.contains(sortType)
                filterObject = sortType
                add(this)
            }
        }
        return this
    }
}
