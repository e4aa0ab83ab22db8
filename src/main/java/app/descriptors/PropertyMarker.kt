/*
 * Declares an annotated element that also reports whether it is synthetic.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated

interface PropertyMarker : Annotated {
    val isSynthetic: Boolean
}
