/*
 * Turns lists of sort types, age limits, year periods, genres and countries into filter rows,
 * marking a row selected when its item is in the given selection list. All of them except sort
 * types are ordered by id first. The JvmName annotations give the overloads distinct JVM names,
 * since their erased signatures would otherwise clash.
 */
@file:JvmName("FilterKt")

package com.lorranix.ngtv.kinozal.data.model

fun Iterable<KinozalSortType>.toFilters(selected: List<KinozalSortType>): List<Filter<KinozalSortType>> =
    this.map { type ->
        SortFilter(type).apply {
            isSelected = selected.contains(type)
            filterObject = type
        }
    }


@JvmName("toFilters1")
fun Iterable<AgeLimit>.toFilters(selected: MutableList<AgeLimit>): List<Filter<AgeLimit>> =
    this.sortedBy { it.id }
        .map { type ->
            AgeLimitFilter(type).apply {
                isSelected = selected.contains(type)
                filterObject = type
            }
        }


@JvmName("toFilters2")
fun Iterable<YearsPeriod>.toFilters(selected: MutableList<YearsPeriod>): List<Filter<YearsPeriod>> =
    this.sortedBy { it.id }
        .map { type ->
            YearsFilter(type).apply {
                isSelected = selected.contains(type)
                filterObject = type
            }
        }

@JvmName("toFilters3")
fun Iterable<Genre>.toFilters(selected: List<Genre>): List<Filter<Genre>> =
    this.sortedBy { it.id }
        .map { type ->
            GenreFilter(type).apply {
                isSelected = selected.contains(type)
                filterObject = type
            }
        }

@JvmName("toFilters4")
fun Iterable<Country>.toFilters(selected: MutableList<Country>): List<Filter<Country>> =
    this.filter { (it.id ?: 1000) < 220 }
        .sortedBy { it.id }
        .map { type ->
            CountryFilter(type).apply {
                isSelected = selected.contains(type)
                filterObject = type
            }
        }
