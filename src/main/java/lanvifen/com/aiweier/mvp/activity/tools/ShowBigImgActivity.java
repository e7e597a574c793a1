/*
 * Shows a list of picture URLs or file paths as swipeable full-screen pages and lets the user copy
 * the current picture to the app's picture folder. The caller passes the whole path list and a
 * start index as intent extras. bindEvenListener reads them, sets up the toolbar with a save
 * action and builds the pager. Tapping the toolbar's right text runs saveImg, which uses the
 * pager's current page to pick the path, so paths and pages must stay index-aligned.
 */
package lanvifen.com.aiweier.mvp.activity.tools;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.ToastUtil;

import lanvifen.com.aiweier.mvp.delegate.ShowBigImgDelegate;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class ShowBigImgActivity extends BaseActivity<ShowBigImgDelegate>{

    /**
     * Paths in pager order: page i shows imgAllPath.get(i), and saveImg relies on that to map the
     * current page back to its path.
     */
    private ArrayList<String> imgAllPath;
    private int imgPathIndex;

    @Override
    protected Class<ShowBigImgDelegate> getDelegateClass() {
        return ShowBigImgDelegate.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState!=null&&savedInstanceState.containsKey("intent_imgpath_index")) {
            // On recreation the index comes from the saved bundle, while the list is read again
            // from the launching intent.
            imgPathIndex=savedInstanceState.getInt("intent_imgpath_index");
            imgAllPath=getIntent().getStringArrayListExtra("intent_ALL_imgpath");
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the intent extras, so one set of key strings serves both the
        // intent and the saved state.
        outState.putInt("intent_imgpath_index",imgPathIndex);
        outState.putStringArrayList("intent_ALL_imgpath",imgAllPath);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The start page falls back to 0 when the caller passes no index.
        imgPathIndex=getIntent().getIntExtra("intent_imgpath_index",0);
        imgAllPath=getIntent().getStringArrayListExtra("intent_ALL_imgpath");
        initToolbar(new ToolbarBuilder().setTitle("图片展示").setSubTitle("保存"));
        showImgs();
    }

    /**
     * One page a picture (URL or file path), opened at imgPathIndex.
     */
    public void showImgs() {
        // Every page's view is created and its load started up front, so each view lives as long
        // as the activity and the adapter only attaches and detaches it.
        final ArrayList<ImageView> imgs = new ArrayList<>();
        for (int i = 0; i < imgAllPath.size(); i++) {
            ImageView imageView = new ImageView(this);
            GlideUtils.loadImage(imgAllPath.get(i), imageView);
            imgs.add(imageView);
        }
        viewDelegate.viewHolder.vp_imgs.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // An identity check is enough because instantiateItem returns the page view itself
                // as the page's key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imgs.get(position));
                return imgs.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This only detaches the view; it stays in imgs and is re-added with its loaded
                // picture when the page comes back.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter so the index refers to pages that already exist.
        viewDelegate.viewHolder.vp_imgs.setCurrentItem(imgPathIndex);
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        saveImg();
    }

    /**
     * Copies the picture shown into the app's picture folder on a worker thread and tells where.
     */
    public void saveImg() {
        final String path = imgAllPath.get(viewDelegate.viewHolder.vp_imgs.getCurrentItem());
        // The file name is the path's last segment: a path ending in /photos/cat.jpg is saved as
        // cat.jpg in the pictures directory, and an existing file with that name is overwritten.
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), Uri.parse(path).getLastPathSegment());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = true;
                // Any path starting with "http" (so https too) is opened as a URL stream, and
                // anything else is read as a local file; try-with-resources closes both streams.
                try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // A failure to open, read or write only changes the toast text; the exception
                    // is not rethrown.
                    saved = false;
                }
                final String text = saved ? "图片已保存到" + file.getPath() : "保存失败";
                // The toast is posted back to the main thread because this code runs on the worker
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(text);
                    }
                });
            }
        }).start();
    }

}
