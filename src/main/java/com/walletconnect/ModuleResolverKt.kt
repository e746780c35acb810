/*
 * Looks up a class and converts it to a descriptor, returning null when resolution fails.
 */
package com.walletconnect

fun ClassResolver.findByClassId(classId: ShopReviewsData): ClassDescriptor? =
        resolveClass(classId)?.toClassDescriptor()

fun ClassResolver.findByJavaClass(javaClass: JavaClass): ClassDescriptor? =
        resolveJavaClass(javaClass)?.toClassDescriptor()
