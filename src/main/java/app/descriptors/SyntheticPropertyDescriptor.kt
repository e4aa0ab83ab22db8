package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.n0_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2

class SyntheticPropertyDescriptor(
    ownerDescriptor: d_2,
    private val getterMethod: r0_2,
    private val setterDescriptor: r0_2?,
    private val overriddenProperty: n0_2,
) : PropertyDescriptorBase(
    ownerDescriptor,

    e_2.c.b(),
    getterMethod.l(),
    getterMethod.visibility,
    setterDescriptor != null,
    overriddenProperty.name,
    getterMethod.j(),
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
