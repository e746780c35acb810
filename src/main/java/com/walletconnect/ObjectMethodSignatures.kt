/*
 * Detects interface members shaped like Object methods. It accepts equals when its first
 * parameter's class is java.lang.Object, and hashCode or toString when they have no parameters.
 */
package com.walletconnect

/**
 * Checks whether a member has the signature of java.lang.Object's equals, hashCode or toString.
 */
fun DeclarationDescriptor.isAnyOverride(): Boolean {
    // Members of classes that are not interfaces are rejected before the signature is checked.
    if (!containingClass.isInterface) return false
    if (this !is CallableMember) return false

    return isObjectMethodSignature(this)
}

fun isObjectMethodSignature(method: CallableMember): Boolean {
    return when (method.name.asString()) {
        "equals" -> returnsJavaObject(method)
        "hashCode", "toString" -> method.parameters.isEmpty()
        else -> false
    }
}

fun returnsJavaObject(method: CallableMember): Boolean {
    val type = method.parameters.firstOrNull()?.type as? ClassType

    // With no first parameter or no class type, the value is null, so the check yields false.
    return type?.classifier.let {
        it is JavaClass && it.fqName?.asString() == "java.lang.Object"
    }
}
