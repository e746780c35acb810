/*
 * Extension helpers that gather a provider's package fragments for a name. Cached providers use
 * their own collect and emptiness checks, and others fall back to packageFragmentsOf.
 */
package com.walletconnect

public fun PackageFragmentProvider.addPackageFragments(fqName: FqName, result: MutableCollection<PackageFragmentDescriptor>) {
    // A cached provider fills result itself. Any other provider's list is appended to whatever
    // result already holds.
    if (this is CachedPackageFragmentProvider) {
        this.collectPackageFragments(fqName, result)
    } else {
        val fragments = this.packageFragmentsOf(fqName)
        result.addAll(fragments)
    }
}

public fun PackageFragmentProvider.isEmpty(fqName: FqName): Boolean {

    if (this is CachedPackageFragmentProvider) {

        val isEmpty = this.isPackageEmpty(fqName)
        return isEmpty

    } else {
        // Builds the whole fragment list just to test whether it is empty.
        val packageFragments = this.getPackageFragments(fqName)
        val isEmpty = packageFragments.isEmpty()
        return isEmpty
    }
}

public fun PackageFragmentProvider.getPackageFragments(fqName: FqName): List<PackageFragmentDescriptor> {
    val result = ArrayList<PackageFragmentDescriptor>()

    addPackageFragments(fqName, result)

    return result
}
