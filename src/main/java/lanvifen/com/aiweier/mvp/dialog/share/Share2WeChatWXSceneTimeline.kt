package lanvifen.com.aiweier.mvp.dialog.share

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline

/**
 * Posts WeChat shares to the sharer's timeline by returning WXSceneTimeline as the scene.
 */
class Share2WeChatWXSceneTimeline : Share2WeChat() {
    override fun scene(): Int {
        return WXSceneTimeline
    }
}
