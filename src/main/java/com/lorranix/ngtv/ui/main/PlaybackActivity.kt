package com.lorranix.ngtv.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.lorranix.core.AuthActivityResult
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.playback.PlaybackPersistState
import com.lorranix.ngtv.data.models.playback.toPersisted
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.getProgramByTimestamp
import com.lorranix.ngtv.domain.helpers.EventHelper
import com.lorranix.ngtv.exoplayer.VideoView
import com.lorranix.ngtv.exoplayer.video.AspectRatio
import com.lorranix.ngtv.kinozal.FilmItem
import com.lorranix.ngtv.ui.homemenu.HomeMenu
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment
import com.lorranix.ngtv.ui.screen.ScreenContract
import com.lorranix.ngtv.ui.screen.ScreenView
import com.lorranix.ngtv.ui.screen.infoview.InfoView
import com.lorranix.ngtv.ui.screen.playback.PlaybackMode
import com.lorranix.ngtv.ui.screen.playback.PlaybackView
import com.lorranix.ngtv.ui.screen.stateview.PlaybackStateView
import com.lorranix.ngtv.ui.selector.SelectorOfChannelView
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogBundleListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import domain.Navigator
import interactors.Router
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import keys.KeyCodes
import navigation.EpgStore
import router.ActivityRouter
import listener.OnCompletionListener
import listener.OnErrorListener
import listener.OnPreparedListener
import ua.timomega.tv.R

/**
 * The launcher: loads the playlist behind DownloadPlaylistStateView, hands over to activation
 * when there is no session, then plays the current channel under its overlays (channel info,
 * control bar, state, number selector) and the home menu. The info overlay's home button opens
 * the hub's buttons: the Navigator opens the archive or the kinozal over playback, whose films
 * play here in the channel's place.
 */
class PlaybackActivity : AppCompatActivity(), SettingsFragment.LanguageChangeListener,
    KeyPressTracker.KeyPressCallback, Router, EpgStore, ScreenContract.Presenter {

    private val component get() = (application as App).appComponent

    private lateinit var presenter: PlaybackContract.Presenter
    private lateinit var downloadStateView: DownloadPlaylistStateView
    private lateinit var videoView: VideoView
    private lateinit var stateView: PlaybackStateView
    private lateinit var infoView: InfoView
    private lateinit var playbackView: PlaybackView
    private lateinit var selectorView: SelectorOfChannelView
    private lateinit var homeMenuContainer: ViewGroup
    private lateinit var homeMenu: HomeMenu
    private lateinit var bottomMenu: View
    private lateinit var navigator: Navigator
    /** The kinozal stream playing in the channel's place, and the share it still has to resume from. */
    private var film: FilmItem? = null
    private var filmResume: Int? = null

    private val keyPressTracker = KeyPressTracker(this)
    private val handler = Handler(Looper.getMainLooper())
    private val hideOverlays = Runnable { infoView.close(); playbackView.close() }
    private val disposables = CompositeDisposable()
    private var currentChannel: ChannelItem? = null
    private var aspectRatio = AspectRatio.ORIGINAL

    /** What the home menu pages call on playback. */
    val playbackController = PlaybackController()

    inner class PlaybackController {
        /** Loads the playlist again, as after a change of tariff. */
        fun refresh() = reinitialize()

        /** After a paid order: activation gives a new session, then the playlist loads again. */
        fun renewSession() = component.sessionManager.clearSession()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback)
        downloadStateView = findViewById(R.id.download_playlist_state_view)
        videoView = findViewById(R.id.video_view)
        stateView = findViewById(R.id.playback_state_view)
        infoView = findViewById(R.id.info_view)
        playbackView = findViewById(R.id.playback_view)
        selectorView = findViewById(R.id.selector_of_channel_view)
        homeMenuContainer = findViewById(R.id.home_menu_container)
        homeMenu = component.homeMenu
        bottomMenu = findViewById(R.id.bottom_menu)

        component.playbackScreen = this
        component.channelInteractor.reset(savedInstanceState?.getString(PLAYBACK_STATE)
            ?.let { PlaybackPersistState.fromPersisted(it)?.channelId })
        component.sessionMonitor.attach(this, AuthOmegaTvActivity::class.java)
        component.parentalControlManager.attachActivity(this)
        stateView.injectDependencies(component.appStorage, component.sessionManager, component.gsonUtils)
        component.selectorOfChannelPresenter.attachView(selectorView)
        infoView.setOnInteractionButtonClickListener(object : ScreenView.InteractionListener {
            override fun onHomeClick() = openHub()
            override fun onMenuClick() = openHomeMenu()
        })
        playbackView.controlListener = controlListener
        videoView.onPreparedListener = OnPreparedListener {
            stateView.close()
            playbackView.setPlaying(true)
            val duration = videoView.getDuration()
            filmResume?.takeIf { duration > 0 }?.let { filmResume = null; videoView.seekTo(duration * it / 100) }
        }
        videoView.onErrorListener = OnErrorListener { stateView.showChannelConnectError(); stateView.show() }
        videoView.onCompletionListener = OnCompletionListener { if (film != null || archiveProgram != null) returnToScreen() }

        presenter = component.createPlaybackPresenter(this, this)
        presenter.attachView(downloadStateView)
        navigator = component.createNavigator(this, presenter)
        ViewStatePortrait.values().forEach { state ->
            findViewById<View>(state.getBottomNavButtonId())?.setOnClickListener { onStateClick(state) }
        }
        component.kinozalPresenter.onPlayListener = ::playFilm
        presenter.handleIntent(intent)
        disposables.add(
            component.channelInteractor.observeCurrentChannel()
                .observeOn(component.schedulerProvider.ui())
                .subscribe { play(it) }
        )
        observeArchive()
        if (savedInstanceState == null) playRecommended(intent)
        reinitialize()
    }

    /** Loads the playlist again; without a session the monitor hands over to activation first. */
    private fun reinitialize() = presenter.reinitialize()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (AuthActivityResult.parseResult(requestCode, resultCode, data)) {
            is AuthActivityResult.Result.Success -> reinitialize()
            null -> if (requestCode == ActivityRouter.REQUEST_PAYMENT && resultCode == RESULT_OK) playbackController.renewSession()
            else -> finish()
        }
    }

    /** A re-created launcher plays again the channel on show. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentChannel?.let { outState.putString(PLAYBACK_STATE, PlaybackPersistState(it.id ?: 0, it.name).toPersisted()) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.handleIntent(intent)
        playRecommended(intent)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        stopFilm()
        component.kinozalPresenter.onPlayListener = null
        if (homeMenu.isOpen()) homeMenu.close()
        presenter.unbindView(downloadStateView)
        component.selectorOfChannelPresenter.unbindView()
        component.parentalControlManager.release()
        component.sessionMonitor.detach()
        if (component.playbackScreen === this) component.playbackScreen = null
        videoView.getPlayer().release()
        super.onDestroy()
    }

    /** Plays the channel once parental control lets it, and shows what it is. */
    private fun play(channel: ChannelItem) {
        stopFilm()
        leaveArchive()
        currentChannel = channel
        infoView.setChannelName(channel.name)
        infoView.setCategoryName(channel.categoryName)
        infoView.setChannelLogo(channel.logo)
        infoView.setProgramName(null)
        channel.id?.let { id ->
            disposables.add(
                component.epgInteractor.getEpg(id)
                    .observeOn(component.schedulerProvider.ui())
                    .subscribe({ epg ->
                        if (channel == currentChannel) infoView.setProgramName(epg.getCurrentProgram()?.fullName)
                    }, { })
            )
        }
        playbackView.setBlocked(channel.isBlocked)
        showOverlays()
        videoView.stop()
        disposables.add(
            component.parentalControlManager.isChannelLocked(channel)
                .subscribe { allowed ->
                    if (!allowed) {
                        stateView.showBlockedChannel()
                        stateView.show()
                    } else if (channel == currentChannel) {
                        stateView.showLoading(false)
                        stateView.show()
                        videoView.setVideoURI(Uri.parse(channel.url))
                        videoView.play()
                    }
                }
        )
    }

    /** Moves to the channel offset places away in the list, round the ends. */
    private fun switchChannel(offset: Int) {
        disposables.add(
            component.channelInteractor.getAllChannels()
                .firstElement()
                .observeOn(component.schedulerProvider.ui())
                .subscribe { channels ->
                    if (channels.isNotEmpty()) {
                        val index = channels.indexOf(currentChannel)
                        component.channelInteractor.selectChannel(
                            channels[Math.floorMod(index + offset, channels.size)]
                        )
                    }
                }
        )
    }

    private fun showOverlays() {
        infoView.show()
        handler.removeCallbacks(hideOverlays)
        handler.postDelayed(hideOverlays, OVERLAY_TIMEOUT_MS)
    }

    private fun openHomeMenu() {
        infoView.close()
        playbackView.close()
        homeMenu.open(this, homeMenuContainer)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The hub's buttons and its screens take the remote's keys.
        if (bottomMenu.isShown || navigator.isScreenOpen()) return super.dispatchKeyEvent(event)
        if (homeMenu.isOpen() || downloadStateView.isVisible) return super.dispatchKeyEvent(event)
        val keyCode = event.keyCode
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 || (keyCode == KeyEvent.KEYCODE_DEL && selectorView.isOpen())) {
            val selector = component.selectorOfChannelPresenter
            if (!selector.isOpen() && event.action == KeyEvent.ACTION_DOWN) selector.open()
            return selectorView.dispatchKeyEvent(event)
        }
        if (!playbackView.isVisible && !selectorView.isOpen() && isZapKey(keyCode)) {
            return keyPressTracker.onKeyEvent(event)
        }
        // OK over the bare picture opens the control bar.
        if (!playbackView.isVisible && !selectorView.isOpen() && KeyCodes.isDpadKey(keyCode)) {
            if (event.action == KeyEvent.ACTION_UP) showControls()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_MENU) return super.onKeyUp(keyCode, event)
        openHomeMenu()
        return true
    }

    private fun showControls() {
        showOverlays()
        updateSeekBar()
        playbackView.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            homeMenu.onBackPressed() -> Unit
            selectorView.isOpen() -> component.selectorOfChannelPresenter.close()
            bottomMenu.isShown -> bottomMenu.visibility = View.GONE
            navigator.isScreenOpen() -> navigator.show(ViewStatePortrait.TV)
            film != null || archiveProgram != null -> returnToScreen()
            playbackView.isVisible || infoView.isShownOnScreen() -> hideOverlays.run()
            else -> super.onBackPressed()
        }
    }

    /**
     * A film or an archive program left (Back or its end): the channel plays again under the screen it came from,
     * without the overlays, and that screen takes the remote's focus back.
     */
    private fun returnToScreen() {
        val state = if (film != null) ViewStatePortrait.KINOPZAL else ViewStatePortrait.FILM_ON_TV
        currentChannel?.let(::play)
        hideOverlays.run()
        navigator.show(state)
    }

    /** Shows the hub's buttons over playback, one for each screen the launcher moves between. */
    private fun openHub() {
        hideOverlays.run()
        bottomMenu.visibility = View.VISIBLE
        bottomMenu.requestFocus()
    }

    private fun onStateClick(state: ViewStatePortrait) {
        bottomMenu.visibility = View.GONE
        if (state == ViewStatePortrait.MAIN_MENU) openHomeMenu() else navigator.show(state)
    }

    /** Plays a kinozal stream in the channel's place, from its saved share, with its title in the info overlay. */
    private fun playFilm(film: FilmItem) {
        stopFilm()
        leaveArchive()
        navigator.show(ViewStatePortrait.TV)
        this.film = film
        filmResume = film.progress?.takeIf { it in 1..99 }
        infoView.setKinozalName(film.title)
        infoView.setCategoryName(null)
        infoView.setChannelLogo(null)
        infoView.setProgramName(null)
        playbackView.setMode(PlaybackMode.FILM)
        showOverlays()
        stateView.showLoading(false)
        stateView.show()
        videoView.setVideoURI(Uri.parse(film.url))
        videoView.play()
    }

    /** Ends the kinozal stream, if one plays: the kinozal hears where it stopped. */
    private fun stopFilm() {
        val film = film ?: return
        this.film = null
        component.kinozalPresenter.onPlaybackStopped(film, videoView.getCurrentPosition(), videoView.getDuration())
        videoView.stop()
        playbackView.setMode(PlaybackMode.ON_AIR)
    }

    private fun isZapKey(keyCode: Int) = keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
        keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN

    private fun zapOffset(keyCode: Int) =
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_UP) 1 else -1

    /** A short press switches one channel. */
    override fun onShortPress(event: KeyEvent) = switchChannel(zapOffset(event.keyCode))

    /** A held key switches a channel on every repeat. */
    override fun onPassThrough(event: KeyEvent) {
        if (event.action == KeyEvent.ACTION_DOWN) switchChannel(zapOffset(event.keyCode))
    }

    override fun showDialog(bundle: DialogBundle) = runOnUiThread {
        val open = supportFragmentManager.findFragmentByTag(MESSAGE_TAG)
        if (open is DialogBundleListener && open.isAdded) {
            open.showBundle(bundle)
        } else {
            MessageFragment.newInstance(bundle, DialogListener { hideDialog() }).show(supportFragmentManager, MESSAGE_TAG)
        }
    }

    override fun hideDialog() = runOnUiThread {
        (supportFragmentManager.findFragmentByTag(MESSAGE_TAG) as? MessageFragment)?.dismissAllowingStateLoss()
    }

    override fun showError(message: String) = showDialog(DialogBundle(message, type = DialogType.ERROR))

    override fun exit() = finish()

    /** A logout may end the session off the main thread: the menu closes and activation opens. */
    override fun handleSessionCleared() = runOnUiThread {
        homeMenu.close()
        reinitialize()
    }


    /** The texts of the screen follow the language the settings chose. */
    override fun onLanguageChanged(language: String) {
        currentChannel?.let { infoView.setChannelName(it.localizeName) }
    }

    private val controlListener = object : PlaybackView.ControlListener {
        override fun onPreviousClick() = switchChannel(-1)
        override fun onNextClick() = switchChannel(1)
        override fun onPlayPauseClick() {
            // The user's choice counts, not whether the player happens to be buffering.
            if (videoView.getPlayer().playWhenReady) {
                videoView.pause()
                stateView.showPaused()
                stateView.show()
            } else {
                videoView.play()
                stateView.close()
            }
            playbackView.setPlaying(videoView.getPlayer().playWhenReady)
        }
        override fun onBlockClick() {
            val channel = currentChannel ?: return
            val request = if (channel.isBlocked) component.parentalControlManager.isChannelAllowed(channel)
            else component.parentalControlManager.isChannelBlocked(channel)
            disposables.add(request.subscribe { changed ->
                if (changed) {
                    // An adult channel stays blocked until it is unlocked too.
                    val blocked = !channel.isBlocked
                    channel.isBlocked = blocked
                    channel.isUnlockedAdult = !blocked
                    playbackView.setBlocked(channel.isBlocked)
                }
            })
        }
        override fun onFavoriteClick() {
            currentChannel?.let { it.isFavorite = !it.isFavorite; playbackView.setFavorite(it.isFavorite) }
        }
        override fun onLiveClick() {
            currentChannel?.let { play(it) }
        }
        override fun onAspectClick() {
            aspectRatio = AspectRatio.fromOrdinal((aspectRatio.ordinal + 1) % AspectRatio.values().size)
            videoView.setAspectRatio(aspectRatio)
            EventHelper.handleEvent(ASPECT_EVENTS[aspectRatio.ordinal])
        }
        override fun onSettingsClick() = openHomeMenu()
        override fun onRewindClick() = seek(-SEEK_STEP_MS)
        override fun onForwardClick() = seek(SEEK_STEP_MS)
        override fun onPreviousEpisodeClick() = switchEpisode(-1)
        override fun onNextEpisodeClick() = switchEpisode(1)
    }

    // --- The archive: its programs, rewind / forward in a channel's archive, the seek bar ---

    /** The archive's program on show (Watch / an episode); null while a channel plays. */
    private var archiveProgram: Program? = null
    /** The archive source on its way; a newer request or live air drops it. */
    private val archiveRequest = SerialDisposable().also { disposables.add(it) }

    /** The archive's Watch / an episode plays that program here, from its channel's archive at its time. */
    private fun observeArchive() {
        disposables.add(
            component.filmOnTvController.observePlayRequests()
                .observeOn(component.schedulerProvider.ui())
                .subscribe { program ->
                    stopFilm()
                    leaveArchive()
                    archiveProgram = program
                    val channel = program.mediatekaProgram?.channel
                    infoView.setChannelName(channel?.name)
                    infoView.setCategoryName(null)
                    infoView.setChannelLogo(channel?.logo)
                    infoView.setProgramName(program.mediatekaProgram?.fullName ?: program.fullName)
                    playbackView.setMode(if (program.isShows) PlaybackMode.SERIAL else PlaybackMode.FILM)
                    showOverlays()
                    playArchive(program.channelId, program.startAtMillis, 0)
                }
        )
    }

    /** A channel plays live again: no archive program, no archive source on its way. */
    private fun leaveArchive() {
        archiveRequest.set(null)
        archiveProgram = null
        component.catchUpManager.live()
        playbackView.setMode(PlaybackMode.ON_AIR)
    }

    /**
     * Rewind / forward: a film goes a step back or on within itself; else what plays goes a step back
     * or on in its channel's archive, and a step past now is live again. A channel without archive
     * shows the timeshift-unavailable message.
     */
    private fun seek(stepMillis: Long) {
        if (film != null) {
            videoView.seekTo((videoView.getCurrentPosition() + stepMillis).coerceAtLeast(0))
            return updateSeekBar()
        }
        val catchUp = component.catchUpManager
        val channelId = catchUp.channelId ?: currentChannel?.takeIf { it.hasTimeshift() }?.id
            ?: return EventHelper.handleEvent(TIMESHIFT_UNAVAILABLE)
        val target = catchUp.positionMillis(videoView.getCurrentPosition()) + stepMillis
        if (target >= System.currentTimeMillis()) currentChannel?.let { play(it) }
        else playArchive(channelId, target, stepMillis)
    }

    /** Plays the channel's archive from that moment, with the seek overlay when a step took it there. */
    private fun playArchive(channelId: Int, millis: Long, stepMillis: Long) {
        archiveRequest.set(component.catchUpManager.getSource(channelId, millis)
            .subscribeOn(component.schedulerProvider.io())
            .observeOn(component.schedulerProvider.ui())
            .subscribe({ url ->
                if (archiveProgram == null) playbackView.setMode(PlaybackMode.TIMESHIFT)
                if (stepMillis == 0L) stateView.showLoading(false)
                // Where the step landed: in the archive's program, or how far behind live.
                else stateView.showSeekProgress(millis - (archiveProgram?.startAtMillis ?: System.currentTimeMillis()),
                    stepMillis, stepMillis < 0)
                stateView.show()
                videoView.setVideoURI(Uri.parse(url))
                videoView.play()
                updateSeekBar()
            }, { EventHelper.handleEvent(TIMESHIFT_UNAVAILABLE) }))
    }

    /** Previous / next episode: the archive's program before or after the one on show. */
    private fun switchEpisode(offset: Int) {
        val current = archiveProgram?.mediatekaProgram ?: return
        disposables.add(
            component.filmOnTvController.getPrograms()
                .subscribe({ episodes ->
                    val index = episodes.indexOf(current)
                    if (index >= 0) episodes.getOrNull(index + offset)?.let { component.filmOnTvController.play(it) }
                }, { })
        )
    }

    /**
     * The seek bar spans the film on show, or the program on show (the archive's, else the EPG's at
     * that moment) with the live marker at now.
     */
    private fun updateSeekBar() {
        if (film != null) return playbackView.setFilmProgress(videoView.getCurrentPosition(), videoView.getDuration())
        val position = component.catchUpManager.positionMillis(videoView.getCurrentPosition())
        val now = System.currentTimeMillis()
        archiveProgram?.let { return playbackView.setProgress(it.startAtMillis, it.stopAtMillis, position, now) }
        val channelId = currentChannel?.id ?: return
        disposables.add(
            component.epgInteractor.getEpg(channelId)
                .observeOn(component.schedulerProvider.ui())
                .subscribe({ epg ->
                    epg.programsList.getProgramByTimestamp(position)
                        ?.let { playbackView.setProgress(it.startAtMillis, it.stopAtMillis, position, now) }
                }, { })
        )
    }

    /** A home-screen card opens the launcher with its channel's id (RecommendChannelHelper): that channel plays. */
    private fun playRecommended(intent: Intent) {
        intent.getIntExtra(RECOMMENDED_EXTRA, -1).takeIf { it != -1 }?.let { component.channelInteractor.selectChannelById(it) }
    }

    companion object {
        private const val OVERLAY_TIMEOUT_MS = 5000L
        private const val MESSAGE_TAG = "PlaybackMessageDialog"
        private const val PLAYBACK_STATE = "playbackState"
        private const val SEEK_STEP_MS = 5 * 60 * 1000L
        private const val TIMESHIFT_UNAVAILABLE = "TIMESHIFT_UNAVAILABLE"
        private const val RECOMMENDED_EXTRA = "recommended"

        /** The toast each aspect ratio announces itself with, in the order of AspectRatio. */
        private val ASPECT_EVENTS = arrayOf(
            "SURFACE_SIXTEEN_TO_NINE", "SURFACE_FOUR_TO_THREE", "SURFACE_FIT_HORIZONTAl",
            "SURFACE_FIT_VERTICAL", "SURFACE_FILL", "SURFACE_ORIGINAL"
        )
    }
}
