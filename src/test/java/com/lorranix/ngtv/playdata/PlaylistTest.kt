package com.lorranix.ngtv.playdata

import api.DefaultPlaylistClient
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.repository.playlist.DefaultPlaylistRepository
import com.lorranix.ngtv.data.repository.playlist.PlaylistRepository
import com.lorranix.ngtv.domain.exceptions.IncorrectGeoIpException
import com.lorranix.ngtv.domain.exceptions.TvServiceUnavailableException
import com.lorranix.ngtv.domain.helpers.ContextHolder
import com.lorranix.ngtv.domain.interactors.SourceDataHolder
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution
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
import stub.server.PlaybackRoutes
import stub.server.StubServer
import java.util.concurrent.TimeUnit

/** P1/P2: the playlist from the server with the priority channel first and selected; failures give their errors. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    private val component = (RuntimeEnvironment.getApplication() as App).appComponent

    @Before
    fun setUp() {
        StubServer.start().reset()
        component.sessionManager.startPlaybackSession()
    }

    /** The channel interactor over the playlist repositories, joined as the app's component joins them. */
    private fun interactor(): ChannelInteractor = with(component) {
        val source = SourceDataHolder(sessionManager)
        val client = DefaultPlaylistClient(endpointConfig, sessionManager)
        val prefs = SharedPrefManager(context)
        val router = object : interactors.Router {
            override fun showDialog(bundle: com.lorranix.omegatv.auth.ui.b2c.DialogBundle) {}
            override fun hideDialog() {}
            override fun showError(message: String) {}
        }
        val default = DefaultPlaylistRepository(client, tariffRepository, source, ContextHolder(context), authConfig,
            appStorage, sourcesConfig, featuresManager, sessionManager, prefs, router)
        val repository = PlaylistRepository(appDatabase, prefs, schedulerProvider, source, default,
            CustomPlaylistRepository(client), DownloadPlaylistResolution(), sourcesConfig, recommendChannelHelper, context)
        ChannelInteractor(DownloadPlaylistManager(repository), repository, schedulerProvider)
    }

    @Test
    fun priorityChannelComesFirstWithKeyOne() {
        val interactor = interactor()
        interactor.initialize()
        val current = interactor.observeCurrentChannel().firstOrError().timeout(10, TimeUnit.SECONDS).blockingGet()
        assertEquals(PlaybackRoutes.PRIORITY_CHANNEL_ID, current.id)
        assertTrue(current.url!!.endsWith("/4808.wav"))
        val channels = interactor.getAllChannels().blockingFirst()
        assertEquals(PlaybackRoutes.PRIORITY_CHANNEL_ID, channels[0].id)
        // The priority channel (key 5) takes key 1, every other channel moves up by one.
        assertEquals(listOf("1", "2", "3", "4", "5") + (7..14).map { "$it" }, channels.map { it.keycode })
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
            if (code == 403) assertEquals(PlaybackRoutes.clientIp, (failed.error as IncorrectGeoIpException).errorIp)
        }
    }
}
