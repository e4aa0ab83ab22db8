/*
 * Wraps a sort option as a Filter row with typeId -2, taking its title and resource id from the
 * option.
 */
package com.lorranix.ngtv.mediateka.data.model

import com.lorranix.ngtv.kinozal.data.model.Filter

class SortFilter(val type: MediatekaSortType) : Filter<MediatekaSortType>(
    typeId = -2
) {
    override var titleFilter: String? = type.title
    override var titleIdFilter: Int? = type.resIdName
}
