/*
 * Holds a mutable list of programs as a single-field response.
 */
package com.lorranix.ngtv.data.models.epg.response

import com.lorranix.ngtv.data.models.epg.Program

data class ProgramResponse(val programList: ArrayList<Program>)
