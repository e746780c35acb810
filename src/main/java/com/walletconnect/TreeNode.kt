/*
 * A tree node that knows its parent, destination, scope and display state, and can be copied with
 * a new scope, name and index.
 */
package com.walletconnect

interface TreeNode : TreeElement, TreeParent {
    val parent: TreeNode

    val destination: Destination

    val scope: Scope

    override val children: Collection<TreeNode>

    fun copyWith(scope: Scope, name: Name, index: Int): TreeNode

    val isVisible: Boolean
    val index: Int
    val isExpanded: Boolean
    val isLeaf: Boolean
}
