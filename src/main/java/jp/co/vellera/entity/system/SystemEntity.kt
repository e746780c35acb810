/*
 * Groups update information and URL settings, both from other entity types, into one value.
 */
package jp.co.vellera.entity.system

import jp.co.vellera.entity.UpdateEntity
import jp.co.vellera.entity.UrlsEntity

data class SystemEntity (val update: UpdateEntity,
                         val urls: UrlsEntity)
