/*
 * Shows the image paths passed in the intent as a three-column grid that does not scroll, and
 * returns the paths the user ticks. bindEvenListener copies the intent list, pads it with ten
 * empty strings and gives it to ChooseImgsAdapter. clickRightTv maps the adapter's selected
 * indices back into that padded list and finishes with RESULT_OK. The path list is also written to
 * the saved state under the same extra key.
 */
package lanvifen.com.aiweier.mvp.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.ChooseImgsAdapter;
import lanvifen.com.aiweier.mvp.delegate.ChooseShareImgsDelegate;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * description: 选择分享的照片
 */

public class ChooseShareImgsActivity extends BaseActivity<ChooseShareImgsDelegate> {

    ChooseImgsAdapter chooseImgsAdapter;
    private ArrayList<String> imgAllBigPath;
    private ArrayList<String> imgAllSmallPath;
    @Override
    protected Class<ChooseShareImgsDelegate> getDelegateClass() {
        return ChooseShareImgsDelegate.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("intent_ALL_imgpath")) {
                imgAllSmallPath = getIntent().getStringArrayListExtra("intent_ALL_imgpath");
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("intent_ALL_imgpath", imgAllSmallPath);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The list always comes from the intent extra here, whatever onCreate set; a copy, so a
        // recreated screen does not find the intent's list already padded.
        imgAllSmallPath = getIntent().getStringArrayListExtra("intent_ALL_imgpath");
        imgAllSmallPath = imgAllSmallPath == null ? null : new ArrayList<>(imgAllSmallPath);
        initToolbar(new ToolbarBuilder().setTitle("选择图片").setSubTitle("确定"));
        // Ten empty strings are appended after the real paths: with 4 intent paths the list holds
        // 14 entries, and indices 4 to 13 are blank.
        for (int i = 0; i < 10; i++) {
            // If the intent has no list, the first pass creates an empty one, so the grid gets ten
            // blank entries.
            if (imgAllSmallPath == null) {
                imgAllSmallPath = new ArrayList<>();
            }
            imgAllSmallPath.add("");
        }
        chooseImgsAdapter = new ChooseImgsAdapter(this, imgAllSmallPath, R.dimen.text_trans_1px);

        // Vertical scrolling is turned off, so the RecyclerView does not scroll its three-column
        // grid itself.
        GridLayoutManager layoutm = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        viewDelegate.viewHolder.rv_imgs.setLayoutManager(layoutm);
        viewDelegate.viewHolder.rv_imgs.setAdapter(chooseImgsAdapter);
        // Three columns with trans_5px spacing between cells; the final false argument is passed
        // through to GridSpacingItemDecoration for edge handling.
        viewDelegate.viewHolder.rv_imgs.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.trans_5px), false));
    }

    /**
     * Hands back the ticked paths, in the order they were ticked, under the extra they came in.
     */
    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        ArrayList<String> chosen = new ArrayList<>();
        // The indices refer to the padded list, so each one must be below its size; a ticked blank
        // cell would return an empty string.
        for (int index : chooseImgsAdapter.getSelectImgIndex()) {
            chosen.add(imgAllSmallPath.get(index));
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("intent_ALL_imgpath", chosen));
        finish();
    }
}
