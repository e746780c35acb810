/*
 * Tracks a photo's selection at a position; counts above zero mean selected.
 */
package jp.co.vellera.entity.post

import jp.co.vellera.bean.PhotoBean

data class SelectPhotoEntity(
        val position: Int,
        var selectCount: Int,
        val photoBean: PhotoBean
) {
    val isSelect: Boolean
        get() = selectCount > 0
}
