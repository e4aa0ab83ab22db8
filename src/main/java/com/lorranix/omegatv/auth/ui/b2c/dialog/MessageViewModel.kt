/*
 * Holds a one-minute countdown for MessageFragment. startTimer launches a main-thread coroutine
 * that publishes the remaining minutes and seconds once a second. When the count reaches zero, the
 * coroutine sets finished to true. The title, message and button text fields are declared but
 * never written.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageViewModel : ViewModel() {

    private var timerRunning = false
    private val titleText = MutableLiveData<String>()
    private val messageText = MutableLiveData<String>()
    private val buttonText = MutableLiveData<String>()
    private val secondaryButtonText = MutableLiveData<String>()
    val minutes = MutableLiveData<Int>()
    val seconds = MutableLiveData<Int>()
    private var timerFinished = MutableLiveData(false)
    val finished: LiveData<Boolean>
        get() = timerFinished

    fun setTimerRunning(running: Boolean) {
        timerRunning = running
    }

    /**
     * timerRunning stops a second call from starting a parallel countdown. The first tick, one
     * second in, sets minutes to 0 and seconds to 59, and the last tick sets both to 0. Because
     * the count starts at 60 and drops before the first update, minutes is always 0.
     */
    fun startTimer() {
        if (!timerRunning) {
            timerRunning = true
            var timerSeconds = 60
            // Runs on the main thread, where setValue must be called; viewModelScope cancels the
            // loop when the ViewModel is cleared.
            viewModelScope.launch(Dispatchers.Main) {
                while (timerSeconds > 0) {
                    delay(1000)
                    timerSeconds--
                    val displayMinutes = timerSeconds / 60
                    minutes.setValue(displayMinutes)
                    val displaySeconds =
                        if (displayMinutes > 0) timerSeconds - displayMinutes * 60 else timerSeconds
                    seconds.setValue(displaySeconds)
                }
                // Lets startTimer run again, but finished stays true from the previous run.
                setTimerRunning(false)
                timerFinished.setValue(true)
            }
        }
    }

}
