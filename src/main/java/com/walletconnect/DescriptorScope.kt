/*
 * Describes a scope that looks up one classifier by name and lookup location, or lists its
 * descriptors filtered by kind and name; both filters default to accepting everything.
 */
package com.walletconnect

interface DescriptorScope {
    fun getContributedClassifier(name: Direction, location: LookupLocation): Classifier?

    fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter = DescriptorKindFilter.ALL,
        nameFilter: (Direction) -> Boolean = NameFilters.ALL
    ): Collection<DeclarationDescriptor>
}
