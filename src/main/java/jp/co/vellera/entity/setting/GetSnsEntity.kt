/*
 * Holds three social-network flags with no defaults, so all are required.
 */
package jp.co.vellera.entity.setting

data class GetSnsEntity(val facebook : Boolean,
                        val twitter : Boolean,
                        val google : Boolean)
