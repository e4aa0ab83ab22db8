package storage

import android.content.Context
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import utils.Strings

/**
 * The parental control PIN, kept as its digest (Strings.encode). Until one is set the PIN is
 * DEFAULT_PIN. observePassword gives the stored digest at once and again whenever it changes: the PIN
 * dialog checks what the user types against it.
 */
class ParentalStorage(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val password = BehaviorSubject.createDefault(getPassword())

    fun getPassword(): String = prefs.getString(KEY_PASSWORD, null) ?: Strings.encode(DEFAULT_PIN)!!

    fun savePassword(encoded: String?) {
        prefs.edit().putString(KEY_PASSWORD, encoded).apply()
        password.onNext(getPassword())
    }

    fun observePassword(): Observable<String> = password

    companion object {
        const val DEFAULT_PIN = "0000"
        private const val PREFS_NAME = "parental_control"
        private const val KEY_PASSWORD = "password"
    }
}
