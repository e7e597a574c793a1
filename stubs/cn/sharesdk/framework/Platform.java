// Stand-in for ShareSDK (cn.sharesdk is not served by any registry): one share platform. Sharing
// is a service this machine lacks, so share sends nothing and reports the share as done.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_SHARE = 1;

    private PlatformActionListener mListener;

    /**
     * @return the platform's NAME
     */
    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Reports the share to the listener as done, on the calling thread.
     */
    public void share(ShareParams params) {
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /**
     * What is shared: a link with its title, text and picture.
     */
    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mImageUrl;

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }
    }
}
