/*
 * Holds a read-only set of catalog search filters, which KinozalLoaderImpl turns into category
 * request parameters. Instances can only be made through Builder, which collects ids in sets and
 * converts them to arrays in build. The without methods rebuild a copy through copyFrom and return
 * the same instance when there is nothing to strip. equals and hashCode compare the arrays by
 * content.
 */
package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.ngtv.kinozal.data.model.AgeLimit
import com.lorranix.ngtv.kinozal.data.model.Country
import com.lorranix.ngtv.kinozal.data.model.Genre
import com.lorranix.ngtv.kinozal.data.model.KinozalSortType
import com.lorranix.ngtv.kinozal.data.model.YearsPeriod

class SearchFilters private constructor(
    val countryIds: IntArray?,
    val genreIds: IntArray?,
    val yearMin: Int?,
    val yearMax: Int?,
    val ageLimit: AgeLimit?,
    val yearsPeriod: YearsPeriod?,
    val sortType: KinozalSortType,
) {
    /**
     * An empty array maps to null, so the loader treats an empty selection the same as no
     * selection.
     */
    val nonEmptyGenreIds = if (genreIds.isNullOrEmpty()) null else genreIds
    val nonEmptyCountryIds = if (countryIds.isNullOrEmpty()) null else countryIds

    /**
     * Returns this when there are no genres; otherwise returns a copy whose genre set is cleared,
     * which build turns into an empty array rather than null.
     */
    fun withoutGenres(): SearchFilters {
        return if (genreIds.isNullOrEmpty())
            this
        else
            Builder()
                .copyFrom(this)
                .withoutGenres()
                .build()
    }

    /**
     * The null years period also nulls yearMin and yearMax. withCountry(null) leaves an empty
     * country array rather than null, so calling this again on the result still rebuilds instead
     * of returning it.
     */
    fun withoutCountryYearAndAge(): SearchFilters {
        return if (countryIds != null || yearMin != null || yearMax != null || ageLimit != null) {
            Builder()
                .copyFrom(this)
                .withYearsPeriod(null)
                .withAgeLimit(null)
                .withCountry(null)
                .build()
        } else
            this
    }

    /**
     * Arrays are compared by content and order, and a null array never equals an empty one, so the
     * same ids added in a different order give unequal filters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFilters) return false

        if (countryIds != null) {
            if (other.countryIds == null) return false
            if (!countryIds.contentEquals(other.countryIds)) return false
        } else if (other.countryIds != null) return false
        if (genreIds != null) {
            if (other.genreIds == null) return false
            if (!genreIds.contentEquals(other.genreIds)) return false
        } else if (other.genreIds != null) return false
        if (yearMin != other.yearMin) return false
        if (yearMax != other.yearMax) return false
        if (ageLimit != other.ageLimit) return false
        if (yearsPeriod != other.yearsPeriod) return false
        if (sortType != other.sortType) return false
        return true
    }

    /**
     * Mirrors equals: content hashes for the arrays and 0 for each null field, combined with the
     * usual multiply-by-31 step.
     */
    override fun hashCode(): Int {
        var result = countryIds?.contentHashCode() ?: 0
        result = 31 * result + (genreIds?.contentHashCode() ?: 0)
        result = 31 * result + (yearMin ?: 0)
        result = 31 * result + (yearMax ?: 0)
        result = 31 * result + (ageLimit?.hashCode() ?: 0)
        result = 31 * result + (yearsPeriod?.hashCode() ?: 0)
        result = 31 * result + sortType.hashCode()
        return result
    }

    class Builder {
        /**
         * Sets drop duplicate ids, and mutableSetOf keeps insertion order, which fixes the array
         * order that equals compares.
         */
        private var countryIds: MutableSet<Int>? = null
        private var genreIds: MutableSet<Int>? = null
        private var yearMin: Int? = null
        private var yearMax: Int? = null
        /**
         * The default matches the loader's fallback when no filters are given.
         */
        private var sortType: KinozalSortType = KinozalSortType.POPULAR
        private var ageLimit: AgeLimit? = null
        private var yearsPeriod: YearsPeriod? = null

        /**
         * Holds at most one country. Every call first clears the set, so a new id replaces the
         * previous one, and null leaves an empty set rather than null.
         */
        fun withCountryId(countryId: Int?): Builder {
            if (countryIds == null) countryIds = mutableSetOf()
            countryIds?.clear()
            if (countryId != null)
                countryIds!!.add(countryId)

            if (countryId != null) {
                countryIds?.clear()
                countryIds!!.add(countryId)
            }
            return this
        }

        /**
         * Adds to the existing genres instead of replacing them, unlike countries.
         */
        fun withGenre(genre: Genre): Builder {
            if (genreIds == null) genreIds = mutableSetOf()
            genreIds!!.add(genre.id)
            return this
        }

        fun withGenreId(genreId: Int?): Builder {
            if (genreIds == null) genreIds = mutableSetOf()
            if (genreId != null)
                genreIds!!.add(genreId)
            return this
        }

        fun withoutGenres(): Builder {
            genreIds?.clear()
            return this
        }

        fun build(): SearchFilters {
            // Choosing Genre.All anywhere drops every genre and gives null genreIds, e.g. {3,
            // Genre.All.id} becomes null.
            if (genreIds?.contains(Genre.All.id) == true)
                genreIds = null
            return SearchFilters(
                countryIds?.toIntArray(),
                genreIds?.toIntArray(),
                yearMin,
                yearMax,
                ageLimit,
                yearsPeriod,
                sortType,
            )
        }

        fun copyFrom(filters: SearchFilters): Builder {
            // This replays the source through the setters, so only the last country id of the
            // source survives.
            filters.countryIds?.forEach { countryId ->
                withCountryId(countryId)
            }
            filters.genreIds?.forEach { genreId ->
                withGenreId(genreId)
            }
            withYearMax(filters.yearMax)
            withYearMin(filters.yearMin)
            withSortType(filters.sortType)
            withAgeLimit(filters.ageLimit)
            // This runs last, so the copied yearMin and yearMax end up as the period's bounds, or
            // null when the source has no period.
            withYearsPeriod(filters.yearsPeriod)
            return this
        }

        /**
         * Removing an absent id does nothing, and, like withGenreId, this leaves an empty set
         * rather than null when no genres were set.
         */
        fun withoutGenreId(genreId: Int?): Builder {
            if (genreIds == null) genreIds = mutableSetOf()
            if (genreId != null)
                genreIds!!.remove(genreId)
            return this
        }

        fun withAgeLimit(ageLimit: AgeLimit?): Builder {
            this.ageLimit = ageLimit
            return this
        }

        fun withCountry(country: Country?): Builder {
            withCountryId(country?.id)
            return this
        }

        /**
         * A null argument keeps the current value, so this and withYearMin cannot clear a year;
         * only withYearsPeriod resets the bounds.
         */
        fun withYearMax(yearMax: Int?): Builder {
            if (yearMax != null)
                this.yearMax = yearMax
            return this
        }

        fun withYearMin(yearMin: Int?): Builder {
            if (yearMin != null)
                this.yearMin = yearMin
            return this
        }

        fun withSortType(sortType: KinozalSortType): Builder {
            this.sortType = sortType
            return this
        }

        /**
         * Both bounds are overwritten from the period, e.g. yearFrom 2000 and yearTo 2010 give
         * yearMin 2000 and yearMax 2010; null clears both.
         */
        fun withYearsPeriod(yearsPeriod: YearsPeriod?): Builder {
            this.yearsPeriod = yearsPeriod
            this.yearMax = yearsPeriod?.yearTo
            this.yearMin = yearsPeriod?.yearFrom
            return this
        }
    }
}
