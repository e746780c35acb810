/*
 * Provides an Android Platform for API level 29 and up, handing TLS work to whichever socket
 * adapter claims each socket. The adapter list is built once per instance and keeps only supported
 * adapters, in the order listed. Certificate chain cleaning prefers the platform cleaner, and
 * cleartext checks go to NetworkSecurityPolicy.
 */
package com.walletconnect

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class CleartextPlatform : Platform() {
    /**
     * Order matters: find picks the first adapter whose matchesSocket is true, so the system
     * adapter is tried before the lazy ones.
     */
    private val providers = listOf(
        SystemSocketAdapter.buildIfSupported(),
        LazySocketAdapter(PlatformProviderSocketAdapter.factory),
        LazySocketAdapter(SecurityProviderSocketAdapter.factory),
        LazySocketAdapter(FallbackProviderSocketAdapter.factory),
    ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        return  PlatformCertificateChainCleaner.buildIfSupported(trustManager) ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // If no adapter matches, no TLS extensions are set, and getSelectedProtocol returns null.
        providers.find { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return providers.find { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }


    @SuppressLint("NewApi")  // We check if NetworkSecurityPolicy is available.
    override fun isCleartextTrafficPermitted2(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        private val networkSecurityPolicyAvailable = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

        fun buildIfSupported(): Platform? = if (isSupported()) CleartextPlatform() else null

        fun isSupported(): Boolean {
            return networkSecurityPolicyAvailable
        }

    }
}
