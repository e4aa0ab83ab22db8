package com.lorranix.ngtv.ui.homemenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.lorranix.ngtv.App
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import logging.TagLogger

/**
 * A page of the home menu. HomeMenu tells it when it is shown, shown again, hidden and released,
 * asks it to focus its first control or to drop its selection, and lets it take the back key.
 * The message dialogs a page shows are injected through it.
 */
abstract class BaseHomeMenuFragment : Fragment(), HasAndroidInjector {

    protected val logger = TagLogger(javaClass.simpleName)

    override fun androidInjector(): AndroidInjector<Any> = (requireActivity().application as App).appComponent.authInjector

    val viewContext: Context?
        get() = context

    fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, @LayoutRes layoutId: Int): View? =
        inflater.inflate(layoutId, container, false)

    open fun onShown() {}

    open fun onHidden() {}

    open fun onRefresh() {}

    open fun onFragmentReleased() {}

    open fun requestDefaultFocus() {
        view?.requestFocus()
    }

    open fun clearSelection() {}

    /** True when the page used the back key itself. */
    open fun isBackHandled(): Boolean = false
}
