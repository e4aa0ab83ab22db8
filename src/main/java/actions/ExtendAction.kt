package actions

/**
 * An action handed to another part of the app to run later, giving back a T.
 */
fun interface ExtendAction<T> {
    fun invoke(): T
}
