/*
 * Posts one-shot events for the start-tariff screen and forwards an accepted session to a
 * dispatcher supplied from outside, so setResultDispatcher has to run before submit.
 */
package com.lorranix.omegatv.auth.ui.b2c.starttariff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.ResultDispatcher

/**
 * The start-tariff offer: taking it closes the offer and hands the session on as authorized.
 */
class StartTariffViewModel : BaseViewModel() {

    /**
     * Reading this before setResultDispatcher has run throws, because the lateinit field is still
     * unset.
     */
    private lateinit var resultDispatcher: ResultDispatcher
    private val events = MutableLiveData<StartTariffEvent>()

    fun events(): LiveData<StartTariffEvent> = events

    fun setResultDispatcher(resultDispatcher: ResultDispatcher) {
        this.resultDispatcher = resultDispatcher
    }

    fun submit(session: TVSession) {
        // Setting value delivers to observers on the calling thread, so submit must be called on
        // the main thread.
        events.value = StartTariffEvent.Back
        resultDispatcher.onSessionAuthorized(session)
    }
}
