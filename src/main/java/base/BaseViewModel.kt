package base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.AppLogger

/**
 * Base of the view models: their subscriptions end when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Writes a line about this view model's work to the app log. */
    fun log(message: String) {
        AppLogger.debug("${javaClass.simpleName}: $message")
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
