// Stand-in for the Facebook SDK's GamingAction: this stand-in has no gaming dialogs, so no action takes the gaming path.
package com.facebook.internal

enum class GamingAction(val rawValue: String)
