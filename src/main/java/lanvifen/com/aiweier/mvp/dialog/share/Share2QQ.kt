/*
 * Shares a ShareEntity to QQ. Each Share2QQ builds one Tencent client from IShareQQ.APP_ID and
 * Application.getInstance(), and share packs the entity's url, title, pic and content into a
 * Bundle. That Bundle goes to shareToQQ together with the activity passed to the constructor.
 */
package lanvifen.com.aiweier.mvp.dialog.share

import android.app.Activity
import android.os.Bundle

import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import lanvifen.com.aiweier.base.Application
import lanvifen.com.aiweier.entity.ShareEntity

class Share2QQ(val activity: Activity) : IShareQQ {

    val mTencent = Tencent.createInstance(IShareQQ.APP_ID, Application.getInstance())

    override fun share(shareEntity: ShareEntity) {
        val bundle = Bundle()
        bundle.putString("targetUrl", shareEntity.url)
        bundle.putString("title", shareEntity.title)
        // pic is sent under the imageUrl key, so it must be a URL string, not image bytes.
        bundle.putString("imageUrl", shareEntity.pic)
        bundle.putString("summary", shareEntity.content)

        mTencent.shareToQQ(activity, bundle, object :IUiListener{
            override fun onComplete(response: Any?) {
                TODO("not implemented")
            }

            override fun onCancel() {
                TODO("not implemented")
            }

            override fun onError(error: UiError?) {
                TODO("not implemented")
            }

        })
    }

}
