package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2

interface PropertyMarker : c_2 {
    val isSynthetic: Boolean
}
