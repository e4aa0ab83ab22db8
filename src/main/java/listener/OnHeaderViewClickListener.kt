/*
 * A one-method callback for a header view's click, usable as a lambda.
 */
package listener

fun interface OnHeaderViewClickListener {
    fun onClick()
}
