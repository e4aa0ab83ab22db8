package util

/**
 * The last four states the player reported, oldest first. A state is the player's playback state,
 * with PAUSED_FLAG added while the player is not set to play, or STATE_SEEKING for a seek.
 */
class StateStore {

    private val states = IntArray(4) { 1 }

    fun toState(playWhenReady: Boolean, playbackState: Int): Int =
        if (playWhenReady) playbackState else playbackState or PAUSED_FLAG

    fun currentState(): Int = states[states.size - 1]

    fun update(playWhenReady: Boolean, playbackState: Int) {
        val state = toState(playWhenReady, playbackState)
        if (state == currentState()) return
        System.arraycopy(states, 1, states, 0, states.size - 1)
        states[states.size - 1] = state
    }

    /** True when the latest states are the sequence given; with ignorePause, paused or not alike. */
    fun containsSequence(sequence: IntArray, ignorePause: Boolean): Boolean {
        val mask = if (ignorePause) PAUSED_FLAG.inv() else -1
        val start = states.size - sequence.size
        if (start < 0) return false
        return sequence.indices.all { (states[start + it] and mask) == (sequence[it] and mask) }
    }

    companion object {
        const val PAUSED_FLAG = 0x1000
        const val STATE_SEEKING = 100
    }
}
