/*
 * Wraps runtime annotations as JavaAnnotation values: one returns the first whose class ID maps to
 * the given FqName, or null; the other wraps every annotation, in order.
 */
package com.walletconnect

internal fun Array<Annotation>.findAnnotation(fqName: FqName): JavaAnnotation? {
    for (annotation in this) {
        val annotationType = annotation.annotationClass.java
        if (annotationType.classId.asSingleFqName() == fqName) {
            return JavaAnnotation(annotation)
        }
    }
    return null
}

internal fun Array<Annotation>.wrapAnnotations(): List<JavaAnnotation> {
    return map(::JavaAnnotation)
}
