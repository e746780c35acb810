/*
 * Turns plain Kotlin values into constant-value wrappers, one wrapper type per primitive, string
 * and null. Primitive arrays are flattened to lists and handed to createPrimitiveArray, which
 * sends each element back through toConstantValue, so the two methods call each other.
 */
package com.walletconnect

object AnnotationValueFactory {
  fun toConstantValue(value: Any?): ConstantValue<*>? {
    return when (value) {
      is Byte -> ByteValue(value)
      is Short -> ShortConstantValue(value)
      is Int -> IntConstantValue(value)
      is Long -> LongConstantValue(value)
      is Char -> CharConstantValue(value)
      is Float -> FloatValue(value)
      is Double -> DoubleConstantValue(value)
      is Boolean -> BooleanConstantValue(value)
      is String -> StringValue(value)
      // Null maps to a null-constant object, while any type not listed, such as object arrays or
      // lists, falls through to the else branch and returns null.
      null -> NullConstantValue()
      is ByteArray -> createPrimitiveArray(value.toList(), PrimitiveType.BYTE)
      is ShortArray -> createPrimitiveArray(value.toList(), PrimitiveType.SHORT)
      is IntArray -> createPrimitiveArray(value.toList(), PrimitiveType.INT)
      is LongArray -> createPrimitiveArray(value.toList(), PrimitiveType.LONG)
      is CharArray -> createPrimitiveArray(value.toList(), PrimitiveType.CHAR)
      is FloatArray -> createPrimitiveArray(value.toList(), PrimitiveType.FLOAT)
      is DoubleArray -> createPrimitiveArray(value.toList(), PrimitiveType.DOUBLE)
      is BooleanArray -> createPrimitiveArray(value.toList(), PrimitiveType.BOOLEAN)
      else -> null
    }
  }

  fun createArray(values: List<ConstantValue<*>>, type: Destination): ArrayValue {
    // The element type is fixed up front and ignores the module it is later resolved against.
    return ArrayValue(values, ConstantTypeLambda(type))
  }

  fun createPrimitiveArray(values: List<*>, componentType: PrimitiveType): ArrayValue {
    val castValues = mutableListOf<ConstantValue<*>>()
    for(value in values.toList()){
      val constantValue = toConstantValue(value)
      // Elements that cannot be converted are dropped, so a list holding [1, "a", listOf(2)]
      // yields a two-element array.
      if(constantValue != null){
        castValues.add(constantValue)
      }
    }
    return ArrayValue(castValues, ComponentTypeLambda(componentType))
  }
}
