/*
 * Video quality levels, each pairing a display label with a background color resource.
 */
package com.lorranix.ngtv.mediateka.data.model

import ua.timomega.tv.R

enum class Quality(val title: String, val colorId: Int) {
    SD("SD", R.color.color_quality_sd_background),
    HD("HD", R.color.color_quality_hd_background),
    UHD("UHD", R.color.color_quality_uhd_background);
}
