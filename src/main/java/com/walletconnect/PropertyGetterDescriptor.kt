/*
 * Builds a PropertyAccessorDescriptor from a getter function descriptor, taking its modality,
 * visibility and source, naming it after overriddenProperty, and marking it as having a setter
 * only when setterMethod is non-null.
 */
package com.walletconnect

internal class PropertyGetterDescriptor(
    ownerDescriptor: ClassDescriptor,
    val getterMethod: FunctionDescriptor,
    val setterMethod: FunctionDescriptor?,
    val overriddenProperty: EmptyPackageFragmentDescriptor
) :
    PropertyAccessorDescriptor(
        ownerDescriptor,
        PackageFragmentProvider.create(),
        getterMethod.modality,
        getterMethod.visibility,
        setterMethod != null,
        overriddenProperty.name,
        getterMethod.source,
        null,
        CallableMemberDescriptor.Kind.DECLARATION,
        false,
        null
    )
