package lanvifen.com.aiweier.mvp.dialog.share

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession

/**
 * Sends WeChat shares to a chat (WXSceneSession) rather than the timeline.
 */
class Share2WeChatWXSceneSession : Share2WeChat() {
    override fun scene(): Int {
        return WXSceneSession
    }
}
