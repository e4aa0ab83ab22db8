/*
 * Drives the playlist download state screen and the channel and EPG interactors behind the main
 * playback view. bindView attaches a MainView, registers a session listener and subscribes to the
 * channel interactor's download-state stream; unbindView reverses all of it, but only for the
 * currently bound view. Each state is handled on the UI scheduler: Loading shows the view with
 * progress, Completed closes it and hides any dialog, and Failed maps the exception to an error
 * dialog through the Router. StageView members such as show, close, isVisible and isLoading are
 * forwarded to the bound view, with false returned when none is bound.
 */
package com.lorranix.ngtv.ui.main

import android.content.Intent
import com.lorranix.core.SessionManager
import com.lorranix.core.SessionMonitor
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.domain.exceptions.IncorrectGeoIpException
import com.lorranix.ngtv.domain.exceptions.TvServiceUnavailableException
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager.State
import com.lorranix.ngtv.domain.playlist.exception.EmptyPlaylistException
import com.lorranix.ngtv.domain.playlist.exception.GeneralPlaylistDownloadException
import com.lorranix.ngtv.domain.playlist.exception.NetworkUnavailableException
import com.lorranix.ngtv.domain.playlist.exception.NoPermissionOnReadStorageException
import com.lorranix.ngtv.domain.playlist.exception.OpenPlaylistFileException
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import interactors.ChannelInteractor
import interactors.EpgSource
import interactors.Router
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import navigation.EpgStore
import preferences.PreferencesHelper
import resources.AppService
import schedulers.SchedulerProvider
import session.Session
import stage.StageView
import ua.timomega.tv.R
import utils.RxUtils

class PlaybackPresenter(
    private val channelInteractor: ChannelInteractor,
    private val epgInteractor: EpgSource,
    private val sourceInteractor: SourceContract.SourceProvider,
    private val schedulerProvider: SchedulerProvider,
    private val sessionMonitor: SessionMonitor,
    private val sessionManager: SessionManager,
    private val activityRouter: EpgStore,
    private val preferencesHelper: PreferencesHelper,
    private val resourceProvider: AppService,
    private val dialogManager: Router
) : PlaybackContract.Presenter() {

    companion object {
        private val TAG: String = PlaybackPresenter::class.java.simpleName

        /**
         * Key to find path to file
         */
        private val FILE_PATH_KEY = "path_to_file"
    }

    /**
     * Download-state subscription, kept in its own field so unbindView can dispose and null it
     * even though it is also registered through addDisposable.
     */
    private var playlistSubscription: Disposable? = null

    /**
     * Listener for session events
     */
    private val sessionListener: SessionManager.SessionListener

    /**
     * Path to playlist file passed in the intent
     */
    private var filePath: String? = null

    init {
        sessionListener = object : SessionManager.SessionListener {
            override fun onSessionStarted(session: Session) {

            }

            // Clearing the session hands control to the activity router; start and expiry events
            // are ignored here.
            override fun onSessionCleared(session: Session?) {
                activityRouter.handleSessionCleared()
            }

            override fun onSessionExpired(session: Session) {
            }
        }
    }

    /**
     * Call when need release and initialize again channels data am epgs data
     */
    override fun reinitialize() {
        // Both interactors are released first and re-initialized only if verification is not
        // triggered; when triggerVerification returns true the method returns early, leaving
        // channel and EPG data released. The logger user id comes from the current session and is
        // null when there is none.
        channelInteractor.release()
        epgInteractor.release()
        val session = sessionManager.currentSession
        LoggerManager.setUserId(session?.userId)
        log("release [ChannelInteractor, EpgInteractor]")

        if (sessionMonitor.triggerVerification()) {
            log("triggerVerification")
            return
        }
        channelInteractor.initialize()
        epgInteractor.initialize()

        log("initialize [ChannelInteractor, EpgInteractor]")
    }

    /**
     * Saves path to playlist file
     *
     * @param intent user's intent with path to playlist file
     */
    override fun handleIntent(intent: Intent) {
        // filePath is assigned only when the extras hold the key from SourceContract.Extras.key();
        // the value is read under FILE_PATH_KEY and is null if that extra is absent. Without
        // extras the previous path is kept.
        if (intent.extras != null) {
            if (intent.extras!!.containsKey(SourceContract.Extras.key())) {
                this.filePath = intent.getStringExtra(FILE_PATH_KEY)
            }
        }
    }

    /**
     * Disconnects main view from presenter
     *
     * @param view main view to disconnect from presenter
     */
    override fun unbindView(view: MainView) {
        // Only the currently bound view is torn down; a stale view from an earlier binding is
        // ignored, so it cannot unregister the listener or release interactors used by its
        // replacement.
        if (view == getView()) {
            clearDisposables()
            sessionManager.removeListener(sessionListener)
            channelInteractor.release()
            epgInteractor.release()
            RxUtils.dispose(playlistSubscription)
            playlistSubscription = null

            log("unBindView= [" + view.hashCode() + "]")
            setView(null)
        }
    }


    /**
     * Checks whether view is visible
     * @return {@code true} if is visible, {@code false} if not visible or null
     */
    override val isVisible: Boolean
        get() {
            return getView()?.isVisible ?: false
        }

    /**
     * Closes view
     */
    override fun close() {
        getView()?.close()
    }

    /**
     * Checks content is loading
     * @return {@code true} if is loading, {@code false} if not loading or null
     */
    override val isLoading: Boolean
        get() {
            return getView()?.isLoading ?: false
        }

    /**
     * Binds view to presenter
     * @param view main view to bind to this presenter
     */
    override fun bindView(view: MainView) {
        // clearDisposables runs before the new view is set and before
        // subscribeOnStateDownloadingPlaylist registers its subscription, so the new subscription
        // is not cleared along with earlier ones.
        clearDisposables()
        setView(view)
        sessionManager.addListener(sessionListener)
        subscribeOnStateDownloadingPlaylist()
    }

    /**
     * Shows view
     */
    override fun show() {
        getView()?.show()
    }


    /**
     * Stage-change listeners are not supported; every call throws UnsupportedOperationException,
     * as the view does.
     */
    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) {
        throw UnsupportedOperationException()
    }


    private fun onPlaylistEmpty() {
        // nothing
    }

    /**
     * No scheduler is applied, so the action runs synchronously on the thread that presses the
     * dialog button.
     */
    private fun runPermissionAction(action: Action) {
        Completable
            .fromAction(action)
            .subscribe()
    }

    /**
     * Progress is hidden before any dialog is shown. Branches are tested in order, and each known
     * exception picks its own message, with anything else falling back to the generic download
     * error; a subclass listed after its parent would take the parent's branch. A
     * NoPermissionOnReadStorageException with a null action shows no dialog, leaving only the
     * hidden progress.
     */
    private fun handleDownloadError(e: Throwable, action: Action?) {
        var stringMessage: String?
        getView()?.hideProgress()
        when (e) {
            is IncorrectGeoIpException -> showIncorrectIpError(e)
            is NetworkUnavailableException -> {
                stringMessage = resourceProvider.getString(R.string.service_unavailable_contact_to_provider)
                this.showSimpleError(e, stringMessage)
            }
            is OpenPlaylistFileException -> {
                stringMessage = resourceProvider.getString(R.string.error_opening_file)
                this.showSimpleError(e, stringMessage)
            }
            is GeneralPlaylistDownloadException -> {
                stringMessage = resourceProvider.getString(R.string.error_downloading_playlist)
                this.showSimpleError(e, stringMessage)
            }
            is EmptyPlaylistException -> {
                stringMessage = resourceProvider.getString(R.string.error_view_playlist_is_empty)
                this.showSimpleError(e, stringMessage)
            }
            is NoPermissionOnReadStorageException ->
                if (action != null) showPermissionErrorDialog(action)
            is TvServiceUnavailableException -> {
                stringMessage = resourceProvider.getString(R.string.service_unavailable_contact_to_provider)
                this.showSimpleError(e, stringMessage)
            }
            else -> {
                stringMessage = resourceProvider.getString(R.string.error_downloading_playlist)
                this.showSimpleError(e, stringMessage)
            }
        }
    }

    /**
     * The positive button runs the action carried by the Failed state instead of exiting, unlike
     * the other error dialogs.
     */
    private fun showPermissionErrorDialog(action: Action) {
        dialogManager.showDialog(
            DialogBundle(
                message = resourceProvider.getString(R.string.error_no_permission_for_read_file)
                    .toString(),
                isCancelable = true,
                positiveButton = Pair(
                    first = resourceProvider.getString(R.string.error_view_give_permission),
                    second = { runPermissionAction(action) }
                ),
                type = DialogType.ERROR_PROGRESSBAR
            )
        )
    }

    /**
     * Every simple error offers only an exit button, which asks the activity router to exit;
     * message.toString() turns a null message into the text "null".
     */
    private fun showSimpleError(e: Throwable, message: String?) {
        dialogManager.showDialog(
            DialogBundle(
                message = message.toString(),
                isCancelable = true,
                positiveButton = Pair(
                    first = resourceProvider.getString(R.string.exit),
                    second = { activityRouter.exit() }
                ),
                type = DialogType.ERROR_PROGRESSBAR
            )
        )
    }

    private fun showIncorrectIpError(e: IncorrectGeoIpException) {
        // errorIp is substituted into the error_incorrect_ip format string; otherwise the dialog
        // matches showSimpleError, with an exit button.
        val errorIp = e.errorIp
        dialogManager.showDialog(
            DialogBundle(
                message = resourceProvider.getFormattedString(R.string.error_incorrect_ip, errorIp).toString(),
                isCancelable = true,
                positiveButton = Pair(
                    first = resourceProvider.getString(R.string.exit),
                    second = { activityRouter.exit() }
                ),
                type = DialogType.ERROR_PROGRESSBAR
            )
        )

    }

    private fun subscribeOnStateDownloadingPlaylist() {
        // Work is subscribed on the IO scheduler and delivered on the UI scheduler, so every
        // branch below may touch views directly.
        playlistSubscription =
            channelInteractor.observeDownloadState()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { state ->
                        if (state is State.Loading) {
                            // On Loading the view is shown only if hidden, then progress is
                            // switched on; with no bound view the state is dropped.
                            val view = getView()
                            if (view != null) {
                                if (!view.isVisible) {
                                    view.show()
                                }
                                view.showProgress()
                            }
                        } else if (state is State.Completed) {
                            // Completed hides progress, closes the view and dismisses any dialog
                            // still open from an earlier failure; hideDialog runs even when no
                            // view is bound.
                            val view = getView()
                            if (view != null) {
                                view.hideProgress()
                                view.close()
                            }
                            this.onPlaylistEmpty()
                            dialogManager.hideDialog()


                        } else if (state is State.Failed) {
                            // Failed passes both the error and the state's optional action to
                            // handleDownloadError, which chooses the dialog.
                            if (state.error is EmptyPlaylistException) {
                                this.onPlaylistEmpty()
                            }
                            handleDownloadError(state.error, state.action)
                        }
                    },
                    {
                        this.onPlaylistEmpty()
                    }
                )
        // The !! cannot fail here because the property was just assigned from subscribe.
        addDisposable(playlistSubscription!!)
    }
}
