/*
 * Adds the given service classes to the factory config, then registers that factory under each
 * class's resolved name, returning the builder.
 */
package com.walletconnect

fun ServiceBuilder<*>.bindClasses(classes: Array<ServiceClass<*>>): ServiceBuilder<*> {
    factory.config.classes += classes
    classes.forEach {
        val name: String = ServiceNameResolver.resolve(it, factory.config.prefix, factory.config.suffix)
        registry.register(name, factory)
    }
    return this
}
