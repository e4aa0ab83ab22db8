package navigation

/**
 * What the playback screen does when the session ends or the user leaves: the activity on screen
 * implements it.
 */
interface EpgStore {
    fun handleSessionCleared()

    fun exit()
}
