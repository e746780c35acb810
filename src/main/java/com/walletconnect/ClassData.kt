/*
 * Bundles a class's proto with its name resolver, metadata version and source element.
 */
package com.walletconnect

data class ClassData(
    val nameResolver: NameResolver,
    val classProto: ClassProto,
    val metadataVersion: MetadataVersion,
    val sourceElement: ProviderBase
)
