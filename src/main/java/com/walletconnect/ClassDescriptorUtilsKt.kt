/*
 * True only when modality is FINAL and kind is not ENUM_CLASS, so final enums return false.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

fun ClassDescriptor.isFinalNonEnumClass(): Boolean {
    return modality == Modality.FINAL && kind != ClassKind.ENUM_CLASS
}
