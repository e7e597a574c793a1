// Stand-in for BigImageViewer (com.biv is not served by any registry): holds the image loader
// that the app sets up at start.
package com.biv;

import com.biv.loader.ImageLoader;

public class BigImageViewer {
    private static ImageLoader sImageLoader;

    public static void initialize(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    /**
     * Gives null before initialize, while BigImageViewer's imageLoader throws an
     * IllegalStateException then.
     */
    public static ImageLoader imageLoader() {
        return sImageLoader;
    }
}
