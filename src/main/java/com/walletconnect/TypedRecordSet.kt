package com.walletconnect

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf as io2
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverBase as co2
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverKt as do2

/**
 * An empty list from x() becomes emptySet(). Otherwise duplicates collapse via toSet().
 */
class TypedRecordSet(@JvmField val types: io2.StringTableTypes, strings: Array<String>
) : co2(strings, types.localNameList.run { if (isEmpty()) emptySet() else toSet() }, do2.toExpandedRecordsList(types.recordList))
