package com.walletconnect

import com.squareup.sqldelight.ColumnAdapter as Converter

/**  <EnumClass>(EnumClass.values())**/
class EnumColumnConverter<T : Enum<T>>(private val enumValues: Array<T>) :
    Converter<T, String> {

    /**
     * Throws NoSuchElementException when the stored string matches no constant name. Renaming a
     * constant breaks rows that are already stored.
     */
    override fun decode(databaseValue: String): T {
        // For all the values of our T enum, find the one
        // which matches the serialized name we got from
        // the database
        return enumValues.first { it.name == databaseValue }
    }

    /**
     * Stores the constant name, not the ordinal, so reordering the constants keeps stored values
     * readable.
     */
    override fun encode(value: T): String {
        // Map to the serialized value by just getting the name
        // of the current enum.
        return value.name
    }
}
