/*
 * Creates package view descriptors for a module and package name. DefaultFactory builds a
 * PackageViewDescriptorImpl, and KEY is a TypedKey for storing and finding a factory.
 */
package com.walletconnect

interface PackageViewDescriptorFactory {
    fun createPackageView(module: ModuleDescriptor, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor

    object DefaultFactory : PackageViewDescriptorFactory {
        override fun createPackageView(module: ModuleDescriptor, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor {
            return PackageViewDescriptorImpl(module, fqName, storageManager)
        }
    }

    companion object {
        val KEY: TypedKey<PackageViewDescriptorFactory> = TypedKey("PackageViewDescriptorFactory")
    }
}
