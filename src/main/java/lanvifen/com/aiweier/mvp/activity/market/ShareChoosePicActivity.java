/*
 * Grid picker for images: it shows the paths passed in under "list", toggles a multi-selection on
 * each tap and shows the running count in the toolbar subtitle, and clickRightTv returns the
 * selection. bindEvenListener calls initRv before filling list, because the adapter is created
 * there around that same list.
 */
package lanvifen.com.aiweier.mvp.activity.market;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.AndroidUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.ShareChoosePicAdapter;
import lanvifen.com.aiweier.mvp.delegate.ShareChoosePicDelegate;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShareChoosePicActivity extends BaseActivity<ShareChoosePicDelegate> {
    @Override
    protected Class<ShareChoosePicDelegate> getDelegateClass() {
        return ShareChoosePicDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("选择图片").setSubTitle("确定"));
        initRv();
        ArrayList<String> paths = getIntent().getStringArrayListExtra("list");
        if (paths != null) {
            list.addAll(paths);
            adapter.notifyDataSetChanged();
        }
    }

    private ShareChoosePicAdapter adapter;
    private List<String> list = new ArrayList<>();

    private void initRv() {
        adapter = new ShareChoosePicAdapter(this, list);
        // Three quarters of the screen width, multiplied before dividing so integer division loses
        // little: a 1080 px screen gives 1080 * 3 / 4 = 810 px.
        viewDelegate.recyclerView.getLayoutParams().width = AndroidUtil.getScreenW(this, false) * 3 / 4;
        viewDelegate.recyclerView.requestLayout();
        // The spacing decoration and the GridLayoutManager both assume 3 columns, so they must
        // change together.
        viewDelegate.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.trans_10px), true));
        viewDelegate.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        viewDelegate.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Selection toggles by the path itself rather than by position; after three picks
                // the subtitle reads 确定(3).
                adapter.clickItemsWithMoreChoose(adapter.getDatas().get(position));
                viewDelegate.getmToolbarSubTitle().setText("确定(" + adapter.getSelectCounts() + ")");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Hands back the chosen paths, in the order they were chosen, under the extra they came in.
     */
    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // The selection is wrapped in a new ArrayList because putStringArrayListExtra takes an
        // ArrayList.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", new ArrayList<String>(adapter.getSelectDatas())));
        finish();
    }


    /**
     * Uses the fragment's host activity as the Intent context and passes the paths under the key
     * bindEvenListener reads.
     */
    public static void startAct(Fragment context, ArrayList<String> list) {
        Intent intent = new Intent(context.getActivity(), ShareChoosePicActivity.class);
        intent.putStringArrayListExtra("list", list);
        context.startActivity(intent);
    }
}
