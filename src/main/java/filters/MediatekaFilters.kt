package filters

import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType

/**
 * The choices the archive's program lists are asked with: for now the sort order.
 */
class MediatekaFilters {

    private var currentSortType: MediatekaSortType = MediatekaSortType.DEFAULT

    val sortType: MediatekaSortType
        get() = currentSortType

    fun setSortType(sortType: MediatekaSortType) {
        currentSortType = sortType
    }
}
