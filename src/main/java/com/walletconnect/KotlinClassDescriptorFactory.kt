/*
 * Looks up the binary class for an id through the finder and, if one is found, has the resolver
 * deserialize it into a descriptor; otherwise returns null.
 */
package com.walletconnect

class KotlinClassDescriptorFactory(
    private val kotlinClassFinder: KotlinClassFinder,
    private val deserializedDescriptorResolver: DeserializedDescriptorResolver
) : ClassDescriptorFactory {

    override fun findClassDescriptor(classId: ShopReviewsData): ClassDescriptor? {
        val binaryClass = kotlinClassFinder.findByClassId(classId) ?: return null
        assert(binaryClass.classId == classId)
        return deserializedDescriptorResolver.resolveClass(binaryClass)
    }
}
