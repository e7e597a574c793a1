/*
 * A full-screen picture viewer. Builder gathers the pictures, the start position and the top bar's
 * opacity into Intent extras. onCreate reads them back, fills a ViewPager with one new ImageView
 * per page, loaded through BigImageViewer, and keeps the 1-based "n/total" counter in step with
 * the selected page. Pages are made and removed as the pager asks, and a tap on any picture
 * finishes the screen.
 */
package com.lanvifen.mybaselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.biv.BigImageViewer;
import com.lanvifen.mybaselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures (URLs or file paths), one a page, from the given position; the bar on top
 * counts them and tapping a picture closes the screen. Open it with toBigImage(context)...start().
 */
public class BigImageviewActivity extends Activity {

    /**
     * Extra keys shared by Builder.start and onCreate; both must use the same ones.
     */
    private static final String KEY_LIST = "list";
    private static final String KEY_POSITION = "position";
    private static final String KEY_ALPHA = "alpha";

    public static Builder toBigImage(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_big_image);
        // Always a list put there by Builder.start, empty when no list was given.
        final List<String> list = getIntent().getStringArrayListExtra(KEY_LIST);
        final TextView index = findViewById(R.id.base_index);
        // mutate() gives this view its own copy of the background state, so the new alpha changes
        // no other view that uses the same drawable.
        index.getBackground().mutate().setAlpha(getIntent().getIntExtra(KEY_ALPHA, 255));
        ViewPager pager = findViewById(R.id.base_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view per page; the pager's destroyItem removes it again, so only pages
                // near the current one exist.
                ImageView imageView = new ImageView(container.getContext());
                BigImageViewer.imageLoader().loadImage(imageView, list.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown from 1: the third of five pictures reads 3/5.
                index.setText((position + 1) + "/" + list.size());
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        pager.setCurrentItem(position);
        // Set here too, because starting at page 0 selects no new page and onPageSelected does not
        // fire.
        index.setText((position + 1) + "/" + list.size());
    }

    public static class Builder {

        private Context context;
        /**
         * Empty by default, so starting without checkedList opens an empty pager.
         */
        private ArrayList<String> checkedList = new ArrayList<>();
        private int currentPosition;
        /**
         * Fully opaque by default.
         */
        private int navigationAlpha = 255;

        /**
         * Package-private, so code outside this package gets a Builder only through toBigImage.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder checkedList(List<String> checkedList) {
            // Copied, so later changes to the caller's list do not change what is shown.
            this.checkedList = new ArrayList<>(checkedList);
            return this;
        }

        /** The picture to open at; the first by default. */
        public Builder currentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
            return this;
        }

        /** The viewer only shows pictures; none is ever chosen in it. */
        public Builder checkable(boolean checkable) {
            return this;
        }

        /** Opacity of the top bar, 0 to 255. */
        public Builder navigationAlpha(int navigationAlpha) {
            this.navigationAlpha = navigationAlpha;
            return this;
        }

        public void start() {
            // All three values travel as extras; nothing else is passed to the screen.
            context.startActivity(new Intent(context, BigImageviewActivity.class)
                    .putStringArrayListExtra(KEY_LIST, checkedList)
                    .putExtra(KEY_POSITION, currentPosition)
                    .putExtra(KEY_ALPHA, navigationAlpha));
        }
    }
}
