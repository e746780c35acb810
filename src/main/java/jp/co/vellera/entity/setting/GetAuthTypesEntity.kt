/*
 * Carries one flag per sign-in method, each false unless passed.
 */
package jp.co.vellera.entity.setting

data class GetAuthTypesEntity(val email: Boolean = false,
                              val facebook: Boolean = false,
                              val twitter: Boolean = false,
                              val google: Boolean = false)
