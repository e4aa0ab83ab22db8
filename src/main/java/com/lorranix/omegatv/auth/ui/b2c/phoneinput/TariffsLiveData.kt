package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import androidx.lifecycle.LiveData
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import io.reactivex.disposables.Disposable
import utils.RxUtils

class TariffsLiveData(private val viewModel: PhoneInputViewModel) :
        LiveData<List<TariffInfo>>() {

        private var disposable: Disposable? = null

        override fun onActive() {
            super.onActive()
            // A non-empty list is re-posted, so a newly active observer gets it without a reload;
            // none, or the empty one a failed load leaves, is loaded again.
            val tariffs = value
            if (tariffs.isNullOrEmpty()) {
                loadTariffs()
            } else {
                postValue(tariffs)
            }
        }

        private fun loadTariffs() {
            val tariffsValue = value

            if (tariffsValue == null || tariffsValue.isEmpty()) {
                disposable = viewModel.interactor
                    .getPriceTariffs()
                    .subscribeOn(viewModel.schedulers.io())
                    .map(TariffsFilter::invoke)
                    .onErrorReturn { emptyList() }
                    .doOnSuccess { postValue(it) }
                    .subscribe()
            }
        }

        override fun onInactive() {
            super.onInactive()
            // Leaving the inactive state disposes an unfinished load, so its result is never
            // posted.
            disposable?.let { RxUtils.dispose(it) }
        }
    }
