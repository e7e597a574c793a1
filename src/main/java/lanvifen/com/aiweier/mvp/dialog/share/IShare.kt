/*
 * Declares one operation: hand a ShareEntity to a share target.
 */
package lanvifen.com.aiweier.mvp.dialog.share

import lanvifen.com.aiweier.entity.ShareEntity

interface IShare {
    fun share(shareEntity:ShareEntity)
}
