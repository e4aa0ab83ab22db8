/*
 * Gson models of the kinozal's filter lists, and the Filter rows that the filter popup is built
 * from. Each list in AllFilters starts empty, so a reply that lacks a key leaves an empty list and
 * not null. SortFilter takes its title from a string resource, while the age and years rows show
 * the server's own title text.
 */
package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.SerializedName
import ua.timomega.tv.R

/*Категории и значения фильтров кинозала*/
class AllFilters {

    @SerializedName("categories")
    var categories: List<Category> = emptyList()

    @SerializedName("genres")
    var genres: List<Genre> = emptyList()

    @SerializedName("countries")
    var countries: List<Country> = emptyList()

    @SerializedName("age_limits")
    var ageLimits: List<AgeLimit> = emptyList()

    @SerializedName("years")
    var years: List<YearsPeriod> = emptyList()
}

/*Возрастное ограничение*/
class AgeLimit {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("title")
    var title: String? = null
}

/*Период лет выпуска*/
class YearsPeriod {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("year_from")
    var yearFrom: Int? = null

    @SerializedName("year_to")
    var yearTo: Int? = null
}

/*Сортировка списка; в запросе передаётся имя*/
enum class KinozalSortType(val titleResId: Int) {
    POPULAR(R.string.kinozal_sort_popular),
    RECENT(R.string.kinozal_sort_recent),
    RATING(R.string.kinozal_sort_rating),
}

class SortFilter(val type: KinozalSortType) : Filter<KinozalSortType>(typeId = SORT_TYPE) {
    /**
     * A resource id, not text: FilterViewHolder turns it into a string when the row is bound, and
     * uses titleFilter only when this is null.
     */
    override var titleIdFilter: Int? = type.titleResId
}

class AgeLimitFilter(val ageLimit: AgeLimit) : Filter<AgeLimit>(typeId = FILTER_AGE_LIMIT) {
    override var titleFilter: String? = ageLimit.title
}

class YearsFilter(val yearsPeriod: YearsPeriod) : Filter<YearsPeriod>(typeId = FILTER_YEAR) {
    override var titleFilter: String? = yearsPeriod.title
}
