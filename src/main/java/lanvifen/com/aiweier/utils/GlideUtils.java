/*
 * A single helper that has Glide load the given url or path into the view, tied to that view's
 * lifecycle.
 */
package lanvifen.com.aiweier.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads image urls (or local paths) into views with Glide.
 */
public class GlideUtils {

    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
