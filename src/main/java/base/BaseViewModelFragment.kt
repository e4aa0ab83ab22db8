package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import dagger.android.support.AndroidSupportInjection

/**
 * A fragment driven by one view model: its fields are injected when it attaches, the view model is
 * created once in onCreate (so onViewCreated finds it) and the view is inflated from [layoutId].
 */
abstract class BaseViewModelFragment<VM : ViewModel> : Fragment() {

    lateinit var viewModel: VM

    abstract val layoutId: Int

    abstract fun createViewModel(): VM

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)
}
