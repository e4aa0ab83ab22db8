/*
 * Wraps a Genre as a genre-type filter row, copying its title and title resource.
 */
package com.lorranix.ngtv.kinozal.data.model

class GenreFilter(val genre: Genre) : Filter<Genre>(typeId = FILTER_GENRE) {

    override var titleFilter: String? = genre.title
    override var filterObject: Genre? = genre
    override var titleIdFilter: Int? = genre.titleResId
}
