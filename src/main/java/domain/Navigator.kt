package domain

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalPresenter
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter
import com.lorranix.ngtv.ui.clock.ClockContract
import com.lorranix.ngtv.ui.homemenu.HomeMenu
import com.lorranix.ngtv.ui.main.PlaybackContract
import com.lorranix.ngtv.ui.main.ViewStatePortrait
import com.lorranix.ngtv.ui.screen.ScreenContract
import stage.StageView

/**
 * The hub of the presenters, menus and controllers the app moves between, over one channel source:
 * the launcher moves between TV, the archive (FILM_ON_TV) and the kinozal (KINOPZAL) through it.
 */
class Navigator(
    private val source: ChannelSource,
    private val screenPresenter: ScreenContract.Presenter,
    private val homeMenu: HomeMenu,
    private val selectorPresenter: StageView,
    private val playbackPresenter: PlaybackContract.Presenter,
    private val clockPresenter: ClockContract.Presenter,
    private val kinozalPresenter: KinozalPresenter,
    private val mediatekaPresenter: MediatekaPresenter,
    private val filmOnTvController: FilmOnTvController
) {

    /** The archive or the kinozal covers playback: the remote's keys go to it. */
    fun isScreenOpen() = kinozalPresenter.isVisible || mediatekaPresenter.isVisible

    /** Opens the state's screen over playback and closes the other one; TV closes both. */
    fun show(state: ViewStatePortrait) {
        if (state != ViewStatePortrait.KINOPZAL && kinozalPresenter.isVisible) kinozalPresenter.close()
        if (state != ViewStatePortrait.FILM_ON_TV && mediatekaPresenter.isVisible) mediatekaPresenter.close()
        when (state) {
            ViewStatePortrait.KINOPZAL -> kinozalPresenter.show()
            ViewStatePortrait.FILM_ON_TV -> mediatekaPresenter.show()
            else -> Unit
        }
    }
}
