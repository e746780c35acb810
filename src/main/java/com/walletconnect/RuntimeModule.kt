package com.walletconnect

class RuntimeModule private constructor(
    val moduleData: by0,
    val components: n24
) {
    companion object {
        fun create(classLoader: ClassLoader): RuntimeModule {
            // The same descriptor is passed to the builder and kept for the components, so both
            // share one builtins module.
            val builtinsModuleDescriptor = mo4(classLoader)
            val result = cy0.b_3.a(
                builtinsModuleDescriptor,
                mo4(Unit::class.java.classLoader),
                rn4(classLoader),
                "runtime module for $classLoader",
                hw4.b,
                lw4.a
            )
            // Only the data from the first result part is kept; the second part feeds the
            // components.
            val moduleData = result.a().a()
            val sourceModule = result.b()
            val components = n24(sourceModule, builtinsModuleDescriptor)
            return RuntimeModule(
                moduleData = moduleData,
                components = components
            )
        }
    }

    /**
     * Read from moduleData on every access, not cached.
     */
    val packageFragments: mf3 get() = moduleData.p()
}
