/*
 * Pairs a genre or program; genreId prefers the genre's id, falling back to the program's
 * categoryId.
 */
package com.lorranix.ngtv.mediateka.data.model

data class MediatekaStack(
    val genre: Genre? = null,
    val program: MediatekaProgram? = null,
    val genreId: Int? = genre?.id ?: program?.categoryId,
    val mediatekaProgramId: Int? = program?.programId
)
