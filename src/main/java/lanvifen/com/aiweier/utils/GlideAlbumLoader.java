/*
 * Adapts Glide to the album picker's AlbumLoader interface, so the picker's thumbnails and
 * previews are drawn by Glide at the size the picker asks for.
 */
package lanvifen.com.aiweier.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Lets the album picker draw its thumbnails and previews with Glide.
 */
public class GlideAlbumLoader implements AlbumLoader {

    @Override
    public void loadAlbumFile(ImageView imageView, AlbumFile albumFile, int viewWidth, int viewHeight) {
        // A picked file is loaded by its local path through the same call as a url.
        loadImage(imageView, albumFile.getPath(), viewWidth, viewHeight);
    }

    @Override
    public void loadImage(ImageView imageView, String url, int viewWidth, int viewHeight) {
        // override makes Glide decode at the view's size instead of the full image size.
        Glide.with(imageView).load(url).override(viewWidth, viewHeight).into(imageView);
    }
}
