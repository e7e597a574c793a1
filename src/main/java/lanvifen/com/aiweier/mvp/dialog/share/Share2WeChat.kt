/*
 * Sends a ShareEntity to WeChat as a web page message: url becomes the link, title and content
 * become the title and description, and pic is downloaded as the thumbnail. The IWXAPI client is
 * created and registered with IShareWeChat.APP_ID when the object is constructed, before any share
 * call. Subclasses choose only the destination, through scene().
 */
package lanvifen.com.aiweier.mvp.dialog.share

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import lanvifen.com.aiweier.base.Application
import lanvifen.com.aiweier.entity.ShareEntity

import java.net.URL

import org.jetbrains.anko.async

abstract class Share2WeChat : IShareWeChat {

    private val iWxApi: IWXAPI = WXAPIFactory.createWXAPI(Application.getInstance(), IShareWeChat.APP_ID, true);

    init {
        iWxApi.registerApp(IShareWeChat.APP_ID);
    }

    override fun share(shareEntity: ShareEntity) {
        val webPageObj = WXWebpageObject(shareEntity.url);
        val msg = WXMediaMessage();
        msg.mediaObject = webPageObj;
        msg.title = shareEntity.title;
        msg.description = shareEntity.content;

        // The thumbnail is downloaded off the main thread before the request is sent
        async {
            val input = URL(shareEntity.pic).openStream();
            // read to the end, then closed
            msg.thumbData = input.use { it.readBytes() };

            // The request is built only after thumbData is set, so the message is sent with its
            // thumbnail already attached.
            val req = SendMessageToWX.Req();
            req.message = msg;
            req.scene = scene();
            iWxApi.sendReq(req);
        }

    }

    abstract fun scene(): Int;
}
