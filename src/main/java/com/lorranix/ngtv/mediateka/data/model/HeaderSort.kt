/*
 * Sort-type filter header titled with the mediateka_sort string.
 */
package com.lorranix.ngtv.mediateka.data.model

import com.lorranix.ngtv.kinozal.data.model.Filter

import ua.timomega.tv.R

class HeaderSort: Filter<MediatekaSortType>(true, typeId = -2){
    override var titleIdFilter: Int? = R.string.mediateka_sort
}
