package di

import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.homemenu.profile.ProfileFragment

/**
 * Fills a fragment's injected members from the App's component.
 */
object Injector {

    fun inject(fragment: ProfileFragment) {
        (fragment.requireActivity().application as App).appComponent.inject(fragment)
    }
}
