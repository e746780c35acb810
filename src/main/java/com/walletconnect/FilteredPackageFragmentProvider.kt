/*
 * Wraps another PackageFragmentProvider and exposes only fragments whose FqName passes the filter.
 * Lookups check the filter before delegating, and iteration filters the delegate's fragments.
 */
package com.walletconnect

class FilteredPackageFragmentProvider(
    private val delegate: PackageFragmentProvider,
    private val includeSubpackages: Boolean,
    private val fqNameFilter: (FqName) -> Boolean
) : PackageFragmentProvider {

    /**
     * The two-argument constructor sets includeSubpackages to false.
     */
    constructor(delegate: PackageFragmentProvider, fqNameFilter: (FqName) -> Boolean) : this(delegate, false, fqNameFilter)

    override fun contains(fqName: FqName) = fqNameFilter(fqName) && delegate.contains(fqName)

    private fun PackageFragmentDescriptor.matchesFilter(): Boolean {
        // A fragment with a null fqName never matches.
        return this.fqName?.let(fqNameFilter) ?: false
    }

    override fun getPackageFragment(fqName: FqName): PackageFragmentDescriptor? {
        return if (fqNameFilter(fqName)) delegate.getPackageFragment(fqName)
        else null
    }

    override fun isEmpty(): Boolean {
        // With or without includeSubpackages, the provider is empty when no
        // fragment matches.
        return if (includeSubpackages) !delegate.any { it.matchesFilter() }
        else !delegate.any { it.matchesFilter() }
    }

    /**
     * Builds a filtered list of the delegate's fragments on each call, then iterates it.
     */
    override fun iterator(): Iterator<PackageFragmentDescriptor> = delegate.filter { it.matchesFilter() }.iterator()
}
