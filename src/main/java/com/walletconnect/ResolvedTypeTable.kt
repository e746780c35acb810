/*
 * Holds a metadata type table's types, indexed by type id, with the firstNullable marker already
 * applied.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable

class ResolvedTypeTable(typeTable: TypeTable) {
    val types: List<Type>

    init {
        var types = typeTable.typeList
        // With five types and firstNullable 3, only indices 3 and 4 are rebuilt with the nullable
        // flag set.
        if (typeTable.hasFirstNullable()) {
            val firstNullable: Int = typeTable.firstNullable
            types = types.mapIndexed { i, type ->
                if (i >= firstNullable) type.toBuilder().setNullable(true).build() else type
            }
        }
        this.types = types
    }

    fun getType(typeId: Int): Type {
        return types[typeId]
    }
}
