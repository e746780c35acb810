/*
 * Declares lookups for Kotlin classes, a package's known class names and packages, with Request
 * bundling a class id plus optional class bytes.
 */
package com.walletconnect

interface ClassDataFinder {
    fun findKotlinClass(request: Request): JavaClass?
    fun knownClassNamesInPackage(packageFqName: FqName): Set<String>?
    fun findPackage(fqName: FqName, mayBeAnnotationFile: Boolean = true): ClassDescriptorLike?

    data class Request(
            val classId: ShopReviewsData,
            val previouslyFoundClassFileContent: ByteArray? = null,
            val outerClass: JavaClass? = null
    )
}
