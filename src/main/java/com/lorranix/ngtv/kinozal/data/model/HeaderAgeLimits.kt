/*
 * Header row for the age-limit section, titled by a string resource.
 */
package com.lorranix.ngtv.kinozal.data.model

import ua.timomega.tv.R

class HeaderAgeLimits : Filter<AgeLimit>(isHeader = true, typeId = FILTER_AGE_LIMIT) {

    override var titleIdFilter: Int? = R.string.header_age_limits
}
