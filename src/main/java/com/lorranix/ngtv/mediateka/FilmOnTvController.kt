package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Hands the archive's programs to playback: play() turns a program into an EPG Program (a film on
 * TV) that observePlayRequests() gives to the player; the data source side answers the player's
 * questions about the program and its episodes.
 */
class FilmOnTvController(private val store: MediatekaStore) : MediatekaProgramDataSource {

    private val playRequests = PublishSubject.create<Program>()

    fun observePlayRequests(): Observable<Program> = playRequests

    fun play(program: MediatekaProgram) {
        store.selectProgram(program)
        playRequests.onNext(program.toProgram())
    }

    override fun getProgram(): Single<MediatekaProgram> = Single.fromCallable { store.currentProgram }

    override fun observeLoading(): Single<Boolean> = store.observeIsLoading().firstOrError()

    override fun loadSeasons(mediatekaProgram: MediatekaProgram): Completable = store.loadEpisodes(mediatekaProgram)

    override fun getEpisodes(season: MediatekaProgram): Single<List<MediatekaEpisode>> =
        store.loadEpisodes(season).andThen(Single.fromCallable { store.seasonsHolder.episodes })

    override fun loadEpisodeDetails(mediatekaEpisode: MediatekaEpisode): Completable = store.loadProgramDetails(mediatekaEpisode)

    override fun getPrograms(): Single<List<MediatekaProgram>> = Single.fromCallable { store.seasonsHolder.episodes }
}
