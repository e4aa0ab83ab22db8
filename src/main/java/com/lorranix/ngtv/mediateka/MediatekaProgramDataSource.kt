/*
 * Source for one program and its tree: it exposes the program, a loading flag and the program and
 * episode lists as Singles. The load steps return Completables that carry no data, so their
 * results are read through the Single getters.
 */
package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

import io.reactivex.Completable
import io.reactivex.Single

interface MediatekaProgramDataSource {

    fun getProgram(): Single<MediatekaProgram>

    fun observeLoading() : Single<Boolean>

    fun loadSeasons(mediatekaProgram: MediatekaProgram): Completable

    fun getEpisodes(season: MediatekaProgram): Single<List<MediatekaEpisode>>

    fun loadEpisodeDetails(mediatekaEpisode: MediatekaEpisode): Completable

    fun getPrograms(): Single<List<MediatekaProgram>>
}
