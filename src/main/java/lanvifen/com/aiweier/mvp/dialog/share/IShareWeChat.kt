/*
 * WeChat share contract; Share2WeChat creates and registers its client with APP_ID.
 */
package lanvifen.com.aiweier.mvp.dialog.share

interface IShareWeChat:IShare {

    companion object {
        val APP_ID = "YOUR_WECHAT_APP_ID"
        val APP_SECRET = "YOUR_WECHAT_APP_SECRET"
    }

}
