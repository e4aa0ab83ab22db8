/*
 * Pins the rules of SearchFilters.Builder and the toFilters helpers in plain JUnit, with no
 * Android runtime. The builder test shows how repeated and mixed with-calls combine, that
 * Genre.All clears genres, and what withoutGenres and withoutCountryYearAndAge reset. The second
 * test shows how lists become filter rows with the selection marked.
 */
package com.lorranix.ngtv.kinozal

import com.lorranix.ngtv.kinozal.data.model.Country
import com.lorranix.ngtv.kinozal.data.model.Filter
import com.lorranix.ngtv.kinozal.data.model.Genre
import com.lorranix.ngtv.kinozal.data.model.KinozalSortType
import com.lorranix.ngtv.kinozal.data.model.SortFilter
import com.lorranix.ngtv.kinozal.data.model.YearsPeriod
import com.lorranix.ngtv.kinozal.data.model.toFilters
import com.lorranix.ngtv.kinozal.data.service.SearchFilters
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SearchFiltersTest {

    private fun genre(id: Int) = Genre().apply { this.id = id }
    private fun country(id: Int) = Country().apply { this.id = id; title = "C$id" }
    private val nineties = YearsPeriod().apply { id = 4; yearFrom = 1990; yearTo = 1999 }

    @Test
    fun builderRules() {
        val filters = SearchFilters.Builder()
            .withCountryId(3).withCountry(country(5))
            .withGenre(genre(7)).withGenreId(2).withGenre(genre(7))
            .withYearsPeriod(nineties).withYearMin(null)
            .withSortType(KinozalSortType.RATING)
            .build()
        // withCountry after withCountryId replaces the id, so only 5 remains, unlike genres, which
        // accumulate.
        assertArrayEquals(intArrayOf(5), filters.countryIds)
        // Genres collect in call order, and the second genre 7 is not added twice.
        assertArrayEquals(intArrayOf(7, 2), filters.genreIds)
        // withYearMin(null) after the period leaves its 1990 and 1999 in place.
        assertEquals(1990 to 1999, filters.yearMin to filters.yearMax)

        // Genre.All after an id gives null genreIds, meaning no genre filter at all.
        assertNull(SearchFilters.Builder().withGenreId(2).withGenre(Genre.All).build().genreIds)
        val withoutGenres = filters.withoutGenres()
        assertArrayEquals(intArrayOf(), withoutGenres.genreIds)
        // withoutGenres leaves an empty array, and nonEmptyGenreIds turns that empty array into
        // null.
        assertNull(withoutGenres.nonEmptyGenreIds)

        // Clears countries and years but keeps the genres and the sort type.
        val reset = filters.withoutCountryYearAndAge()
        assertNull(reset.nonEmptyCountryIds)
        assertEquals(null to null, reset.yearMin to reset.yearMax)
        assertArrayEquals(intArrayOf(7, 2), reset.genreIds)
        assertEquals(KinozalSortType.RATING, reset.sortType)
    }

    @Test
    fun filterRowsMarkTheSelection() {
        val sorts = KinozalSortType.values().toList().toFilters(listOf(KinozalSortType.RECENT))
        assertEquals(KinozalSortType.values().toList(), sorts.map { it.filterObject })
        // RECENT is the second of the three sort types, so only its row is selected.
        assertEquals(listOf(false, true, false), sorts.map { it.isSelected })
        assertEquals(Filter.SORT_TYPE, (sorts.first() as SortFilter).typeId)

        val ukraine = country(1)
        val countries = listOf(country(230), country(40), ukraine).toFilters(mutableListOf(ukraine))
        // Three countries in, two rows out: id 230 gets no row, and the selected country comes
        // first.
        assertEquals(listOf("C1" to true, "C40" to false), countries.map { it.titleFilter to it.isSelected })

        val drama = genre(3)
        val genres = listOf(genre(9), drama).toFilters(listOf(drama))
        // The selected genre's row comes before genre 9, reversing the input order.
        assertEquals(listOf(3 to true, 9 to false), genres.map { it.filterObject?.id to it.isSelected })
    }
}
