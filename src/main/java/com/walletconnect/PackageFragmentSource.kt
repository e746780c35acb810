/*
 * Wraps a package fragment as a source provider that has no source file and prints the fragment
 * with its member keys.
 */
package com.walletconnect

class PackageFragmentSource(
    val packageFragment: PackageFragmentDescriptor
) : ProviderBase {

    override fun getSource(): SourceFile {
        return SourceFile.NO_SOURCE_FILE
    }

    override fun toString(): String {
        return "$packageFragment: ${packageFragment.getMembers().keys}"
    }
}
