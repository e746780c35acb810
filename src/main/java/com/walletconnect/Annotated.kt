/*
 * Marker interface adding nothing beyond what AnnotationSource already declares.
 */
package com.walletconnect

interface Annotated : AnnotationSource
