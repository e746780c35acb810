/*
 * An open, empty subclass of CollectionUtils that adds no members.
 */
package com.walletconnect

open class CollectionsBase : CollectionUtils() {

}
