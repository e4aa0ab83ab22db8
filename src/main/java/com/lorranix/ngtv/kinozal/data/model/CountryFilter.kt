/*
 * Wraps a Country as a country-type filter row titled by its title.
 */
package com.lorranix.ngtv.kinozal.data.model

class CountryFilter(val country: Country) : Filter<Country>(typeId = FILTER_COUNTRY) {

    override var titleFilter: String? = country.title
    override var filterObject: Country? = country

}
