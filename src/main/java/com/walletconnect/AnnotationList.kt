/*
 * Read-only AnnotationCollection over a fixed list, delegating emptiness checks, iteration and
 * string form straight to it.
 */
package com.walletconnect

class AnnotationList(private val annotations: List<AnnotationEntry>) : AnnotationCollection {
  override fun isEmpty(): Boolean {
    return annotations.isEmpty()
  }

  override fun iterator(): Iterator<AnnotationEntry> {
    return annotations.iterator()
  }

  override fun toString(): String {
    return annotations.toString()
  }
}
