/*
 * Add one identifier segment to a qualified name. The unsafe-name version converts its result to a
 * safe FqName.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name

public fun FqName.childName(name: String): FqName =
    this.child2(name)

public fun FqNameUnsafe.packageChildName(name: String): FqName =
    this.packageChildSafe(name)

public fun FqName.child2(name: String): FqName =
    this.child(Name.identifier(name))

public fun FqNameUnsafe.packageChildSafe(name: String): FqName =
    this.child(Name.identifier(name)).toSafe()
