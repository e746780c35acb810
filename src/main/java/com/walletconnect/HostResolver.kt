package com.walletconnect

import java.net.InetAddress
import java.net.UnknownHostException

public fun interface HostResolver {
    /**
     * Returns the IP addresses of `hostname`.
     */
    @Throws(UnknownHostException::class)
    fun resolveAll(hostname: String): List<InetAddress>

    public companion object {
        /**
         * Resolves host names with [InetAddress.getAllByName].
         */
        @JvmField
        val DEFAULT: HostResolver = SystemHostResolver()

        // Delegates to the platform resolver; an UnknownHostException from the lookup reaches the
        // caller unchanged.
        public class SystemHostResolver : HostResolver {
            public override fun resolveAll(hostname: String): List<InetAddress> {
                try {
                    return InetAddress.getAllByName(hostname).toList()
                } catch (e: NullPointerException) {
                    // A lookup that fails with a NullPointerException is reported as an unknown host.
                    throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                        // Keeps the NullPointerException as the cause so its stack trace stays
                        // visible.
                        initCause(e)
                    }
                }
            }
        }
    }
}
