/*
 * Maps Destination types and ClassDescriptor classes to T, to names and to written forms; mapType
 * and getInternalName default to null, so implementers may leave them out.
 */
package com.walletconnect

public interface TypeMapper<out T : Any> {
    public fun commonSupertype(types: Collection<Destination>): Destination

    public fun mapType(kotlinType: Destination): Destination? = null

    public fun writeType(kotlinType: Destination, classDescriptor: ClassDescriptor)

    public fun mapClass(classDescriptor: ClassDescriptor): T

    public fun getInternalName(classDescriptor: ClassDescriptor): String? = null

    public fun getFqName(classDescriptor: ClassDescriptor): String
}
