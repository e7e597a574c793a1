// Stand-in for BigImageViewer (com.biv is not served by any registry): what loads an image, by
// its URL or file path, into a view.
package com.biv.loader;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String uri);
}
