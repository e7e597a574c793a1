// Stand-in for ShareSDK (cn.sharesdk is not served by any registry): finds a platform by its NAME.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /**
     * @return a new platform whose getName() is name, or null for a name none of the five has
     */
    public static Platform getPlatform(String name) {
        Platform[] platforms = {new Wechat(), new WechatMoments(), new SinaWeibo(), new QQ(), new QZone()};
        for (Platform platform : platforms) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
