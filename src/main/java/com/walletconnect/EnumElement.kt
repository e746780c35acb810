package com.walletconnect

/**
 * Annotation argument holding an enum value.
 */
class EnumElement(name: Name?, val value: Enum<*>) : AnnotationArgument(name), EnumValueAnnotationArgument {

    override fun getPrimaryData(): ClassId {
        // constants with a body are anonymous subclasses, so use the enclosing enum class
        var c: Class<*> = value.javaClass
        if (!c.isEnum) c = c.enclosingClass

        return ClassIdUtil.getClassId(c)
    }

    override fun getSummary(): Name {
        // The constant's declared name is used, so an overridden toString() has no effect here.
        return Name.identifier(value.name)
    }

}
