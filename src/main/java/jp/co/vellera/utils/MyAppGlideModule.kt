/*
 * Declares the app-level Glide module that Glide's annotation processing uses to generate its API.
 */
package jp.co.vellera.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule as km

@GlideModule
class MyAppGlideModule : km()
