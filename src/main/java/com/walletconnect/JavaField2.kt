/*
 * Adapts a reflected Field to JavaField. The type is rebuilt from the generic type on each access,
 * and isDeprecated is always false.
 */
package com.walletconnect

import java.lang.reflect.Field

class JavaField2(override val member: Field) : JavaMember(), JavaField {

    override val type: JavaType2
        get() = JavaType2.create(member.genericType)

    override val isEnumConstant: Boolean
        get() = member.isEnumConstant

    override val isDeprecated: Boolean
        get() = false

}
