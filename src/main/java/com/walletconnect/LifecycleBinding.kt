/*
 * Declares LifecycleBinding as a ValueResolver over LifecycleOwner and BoundValue.
 */
package com.walletconnect

import androidx.lifecycle.LifecycleOwner

internal class LifecycleBinding : ValueResolver<LifecycleOwner, BoundValue>
