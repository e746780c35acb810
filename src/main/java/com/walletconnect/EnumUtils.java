package com.walletconnect;

public class EnumUtils
{
    // Looks up the constant with the given name in the given enum type
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object parseEnum(Class<? extends Enum<?>> enumType, String value)
    {
        // Throws IllegalArgumentException for an unknown name and NullPointerException for a null
        // name or type. Matching is exact and case-sensitive.
        return Enum.valueOf((Class) enumType, value);
    }
}
