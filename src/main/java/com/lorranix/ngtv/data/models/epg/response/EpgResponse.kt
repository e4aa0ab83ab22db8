/*
 * Pairs an EpgMode with the fetched guides, which may be null.
 */
package com.lorranix.ngtv.data.models.epg.response

import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.domain.epg.EpgMode

data class EpgResponse(val epgMode: EpgMode, val epgList: List<Epg>?)
