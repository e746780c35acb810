package com.walletconnect

/**
 * An empty list from x() becomes emptySet(). Otherwise duplicates collapse via toSet().
 */
class TypedRecordSet(@JvmField val types: io2.e, strings: Array<String>
) : co2(strings, types.x().run { if (isEmpty()) emptySet() else toSet() }, do2.a(types.y()))
