package jp.co.vellera.utils

import com.bumptech.glide.annotation.GlideModule
import com.walletconnect.km

/**
 * Registers the app's Glide module with the annotation processor; behaviour comes entirely from
 * the superclass.
 */
@GlideModule
class MyAppGlideModule : km()
