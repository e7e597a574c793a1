/*
 * QQ share contract; Share2QQ passes APP_ID when creating its client.
 */
package lanvifen.com.aiweier.mvp.dialog.share

interface IShareQQ:IShare {

    companion object {
        val APP_ID = "YOUR_QQ_APP_ID"
        val APP_KEY = "YOUR_QQ_APP_KEY"
    }

}
