// Stand-in for BigImageViewer's Glide loader (com.biv is not served by any registry): loads
// images with Glide.
package com.biv.loader.glide;

import android.content.Context;
import android.widget.ImageView;

import com.biv.loader.ImageLoader;
import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoader {
    private Context mContext;

    private GlideImageLoader(Context context) {
        mContext = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadImage(ImageView imageView, String uri) {
        Glide.with(mContext).load(uri).into(imageView);
    }
}
