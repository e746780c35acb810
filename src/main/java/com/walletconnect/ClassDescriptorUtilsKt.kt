package com.walletconnect

fun ClassDescriptor.isFinalNonEnumClass(): Boolean {
    // Enum classes are excluded even when their modality is FINAL.
    return modality == Modality.FINAL && kind != ClassKind.ENUM_CLASS
}
