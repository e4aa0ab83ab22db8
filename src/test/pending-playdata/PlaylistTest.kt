package com.lorranix.ngtv.playdata

import api.DefaultPlaylistClient
import com.lorranix.core.AuthConfig
import com.lorranix.core.EndpointConfig
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.repository.playlist.DefaultPlaylistRepository
import com.lorranix.ngtv.data.repository.playlist.PlaylistRepository
import com.lorranix.ngtv.domain.exceptions.IncorrectGeoIpException
import com.lorranix.ngtv.domain.exceptions.TvServiceUnavailableException
import com.lorranix.ngtv.domain.helpers.ContextHolder
import com.lorranix.ngtv.domain.interactors.SourceDataHolder
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import com.lorranix.ngtv.initializereciever.ChannelWorker
import com.lorranix.ngtv.initializereciever.RecommendChannelHelper

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import features.FeaturesManager
import interactors.ChannelInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.CustomPlaylistRepository
import repository.SharedPrefManager
import schedulers.SchedulerProvider
import storage.AppStorage
import stub.server.PlaybackRoutes
import stub.server.StubServer
import java.util.concurrent.TimeUnit

/** P1/P2: the playlist from the server, priority channel first and selected; failures give their state. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start().reset()
    }

    private fun interactor(): ChannelInteractor {
        val sessionManager = playbackSessionManager()
        val source = SourceDataHolder(sessionManager)
        val client = DefaultPlaylistClient(EndpointConfig(), sessionManager)
        val prefs = SharedPrefManager(context)
        val database = AppDatabase.create(context)
        val default = DefaultPlaylistRepository(client, NoTariffs, source, ContextHolder(context), AuthConfig(),
            AppStorage(context), SourcesConfig(), FeaturesManager(), sessionManager, prefs, NoRouter)
        val repository = PlaylistRepository(database, prefs, SchedulerProvider(), source, default,
            CustomPlaylistRepository(client), DownloadPlaylistResolution(), SourcesConfig(),
            RecommendChannelHelper(context, database, ChannelWorker(context)), context)
        return ChannelInteractor(DownloadPlaylistManager(repository), repository, SchedulerProvider())
    }

    @Test
    fun priorityChannelComesFirstAndPlays() {
        val interactor = interactor()
        interactor.initialize()
        val current = interactor.observeCurrentChannel().firstOrError().timeout(10, TimeUnit.SECONDS).blockingGet()
        assertEquals(PlaybackRoutes.PRIORITY_CHANNEL_ID, current.id)
        assertEquals("1", current.keycode)
        val channels = interactor.getAllChannels().blockingFirst()
        assertEquals(PlaybackRoutes.PRIORITY_CHANNEL_ID, channels[0].id)
        // The priority channel takes key 1, the others move up by one.
        assertEquals(listOf("1", "2", "3", "4", "5", "7", "8", "9"), channels.map { it.keycode })
        assertTrue(current.url!!.endsWith("/4808.wav"))
    }

    @Test
    fun failedDownloadsGiveTheirErrors() {
        for ((code, type) in listOf(403 to IncorrectGeoIpException::class.java, 503 to TvServiceUnavailableException::class.java)) {
            PlaybackRoutes.unavailableCode = code
            val interactor = interactor()
            interactor.initialize()
            val failed = interactor.observeDownloadState()
                .filter { it is DownloadPlaylistManager.State.Failed }.firstOrError()
                .timeout(10, TimeUnit.SECONDS).blockingGet() as DownloadPlaylistManager.State.Failed
            assertTrue(type.isInstance(failed.error))
        }
        assertEquals("127.0.0.1", (DownloadPlaylistResolution().resolve(
            retrofit2.HttpException(retrofit2.Response.error<Any>(403,
                okhttp3.ResponseBody.create(null, """{"a":"127.0.0.1"}""")))) as IncorrectGeoIpException).errorIp)
    }

    private object NoTariffs : TariffRepository {
        override fun getListChannelsByMaxTariff() = io.reactivex.Single.just(emptyList<com.lorranix.omegatvb2c.domain.model.ChannelInfo>())
        override fun getListChannelsOfBiggerTariff() = io.reactivex.Single.just(emptyList<com.lorranix.omegatvb2c.domain.model.ChannelInfo>())
    }
}

private object NoRouter : interactors.Router {
    override fun showDialog(bundle: com.lorranix.omegatv.auth.ui.b2c.DialogBundle) {}
    override fun hideDialog() {}
    override fun showError(message: String) {}
}
