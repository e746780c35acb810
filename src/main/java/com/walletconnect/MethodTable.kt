package com.walletconnect

/**
 * The MethodTable allows you to describe methods by name and qualified method descriptor
 */
class MethodTable {
    private val methods: MutableMap<String, MethodDescriptor> =
        mutableMapOf()

    /**
     * Returns the same map that method() writes into, so later additions show up in it.
     */
    fun build(): Map<String, MethodDescriptor> = methods

    inner class ClassBuilder(val className: String) {

        fun method(name: String, methodBlock: MethodBuilder.() -> Unit) {
            val result = MethodBuilder(name)
                .also(methodBlock)
                .build()
            // The key is built from className and the method descriptor, so a second method with
            // the same name and signature overwrites the first.
            methods[result.first] = result.second
        }

        inner class MethodBuilder(val name: String) {
            val parameters: MutableList<Pair<String, Annotations?>> =
                mutableListOf()
            /**
             * Defaults to "V" with no annotations until a return type is set.
             */
            var returnType: Pair<String, Annotations?> =
                "V" to null
                set(value) {
                    field = value
                }

            /**
             * Parameter types and their annotations keep the order in which addParameter was
             * called.
             */
            fun build(): Pair<String, MethodDescriptor> =
                TypeMapper.qualifyMethod(
                    className,
                    TypeMapper.methodDescriptor(name, parameters.map { it.first }, returnType.first)
                ) to MethodDescriptor(returnType.second, parameters.map { it.second })

            /**
             * Adds a parameter to the method
             *
             * @param type a type name
             * @param qualifiers optional [Qualifier]s for additional annotations
             */
            fun addParameter(type: String, vararg qualifiers: Qualifier) {
                parameters += type to
                        if (qualifiers.isNotEmpty())
                            // Annotations are keyed by qualifier position, e.g. (A, B) gives {0:
                            // A, 1: B}; no qualifiers gives null.
                            Annotations(qualifiers.withIndex().associate { it.index to it.value })
                        else
                            null
            }

            /**
             * Sets the return type at this point in time of the method
             *
             * @param type an already constructed Type
             */
            fun setReturnType(type: TypeDescriptor) {
                // Drops any annotations set by an earlier setReturnTypeName.
                returnType = type.desc to null
            }

            /**
             * Sets the return type at this point in time of the method
             *
             * @param type a type name
             * @param qualifiers optional [Qualifier]s for additional annotations
             */
            fun setReturnTypeName(type: String, vararg qualifiers: Qualifier) {
                // Unlike addParameter, no qualifiers still gives an Annotations with an empty map,
                // not null.
                returnType = (type to Annotations(qualifiers.withIndex().associate { it.index to it.value }))
            }
        }
    }
}
