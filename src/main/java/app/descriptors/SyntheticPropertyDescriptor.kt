/*
 * Adapts a getter function, an optional setter and an overridden property into a Java property
 * descriptor.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor

class SyntheticPropertyDescriptor(
    ownerDescriptor: DeclarationDescriptor,
    private val getterMethod: SimpleFunctionDescriptor,
    private val setterDescriptor: SimpleFunctionDescriptor?,
    private val overriddenProperty: PropertyDescriptor,
) : JavaPropertyDescriptor(
    ownerDescriptor,

    AnnotationsImpl(emptyList()),
    getterMethod.modality,
    getterMethod.visibility,
    setterDescriptor != null,
    overriddenProperty.name,
    getterMethod.source,
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
