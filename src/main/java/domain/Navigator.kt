package domain

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalPresenter
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter
import com.lorranix.ngtv.ui.clock.ClockContract
import com.lorranix.ngtv.ui.homemenu.HomeMenu
import com.lorranix.ngtv.ui.main.PlaybackContract
import com.lorranix.ngtv.ui.screen.ScreenContract
import stage.StageView

/**
 * The hub of the presenters, menus and controllers the app moves between, over one channel source.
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
)
