/*
 * Holds one ProgramDetail as the single field of a response.
 */
package com.lorranix.ngtv.data.models.epg.response

import com.lorranix.ngtv.data.models.epg.ProgramDetail

data class ProgramDetailResponse(
    val detail: ProgramDetail
)
