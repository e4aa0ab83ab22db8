/*
 * Declares the presenter contract for the main playback screen: a BasePresenter over MainView that
 * is itself a StageView, adding reinitialization, intent handling and view unbinding.
 */
package com.lorranix.ngtv.ui.main

import android.content.Intent
import com.lorranix.ngtv.mvp.base.BasePresenter
import stage.StageView

interface PlaybackContract {

    abstract class Presenter : BasePresenter<MainView>(), StageView {

        override val isLoading: Boolean
            get() = super<StageView>.isLoading

        abstract fun reinitialize()

        abstract fun handleIntent(intent: Intent)

        abstract fun unbindView(view: MainView)
    }

}
