package com.walletconnect

/**
 * Creates a thread that runs [block].
 * The thread is made a daemon if [daemon] is true,
 * gets the given [priority] if it is positive,
 * and the given [name] and [contextClassLoader] if they are non-null.
 * It is started right away if [start] is true.
 *
 * @param block a function to be executed in this thread.
 */
fun startThread(
        start: Boolean = true,
        daemon: Boolean = false,
        contextClassLoader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (daemon) thread.isDaemon = true
    // Only positive values are set; the default -1 keeps the priority inherited from the creating
    // thread.
    if (priority > 0) thread.priority = priority
    if (name != null) thread.name = name
    if (contextClassLoader != null) thread.contextClassLoader = contextClassLoader
    // Everything is set before start, since daemon status cannot change once started; with start
    // false the caller must start it.
    if (start) thread.start()
    return thread
}
