/*
 * Builds a name resolver over a string table: local names are turned into a set, and the record
 * list is expanded before being passed to JvmNameResolverBase.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverBase
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverKt

class TypedRecordSet(@JvmField val types: JvmProtoBuf.StringTableTypes, strings: Array<String>
) : JvmNameResolverBase(strings, types.localNameList.run { if (isEmpty()) emptySet() else toSet() }, JvmNameResolverKt.toExpandedRecordsList(types.recordList))
