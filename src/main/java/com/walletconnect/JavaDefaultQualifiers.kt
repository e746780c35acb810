/*
 * Pairs a nullability qualifier with where it applies; definitelyNotNull defaults to true only for
 * NOT_NULL.
 */
package com.walletconnect

data class JavaDefaultQualifiers(
  val nullabilityQualifier: NullabilityQualifier,
  val qualifierApplicabilityTypes: Collection<QualifierApplicabilityType>,
  val definitelyNotNull: Boolean = nullabilityQualifier.nullability == Nullability.NOT_NULL
)
