package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

import fc.a_2
import fc.t_2

interface MediatekaProgramDataSource {

    fun getProgram(): t_2<MediatekaProgram>

    fun observeLoading() : t_2<Boolean>

    fun loadSeasons(mediatekaProgram: MediatekaProgram): a_2

    fun getEpisodes(season: MediatekaProgram): t_2<List<MediatekaEpisode>>

    fun loadEpisodeDetails(mediatekaEpisode: MediatekaEpisode): a_2

    fun getPrograms(): t_2<List<MediatekaProgram>>
}
