/*
 * Inflates activity_share_choose_pic and exposes its one RecyclerView as a public field, which is
 * set by initView and stays null before that.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class ShareChoosePicDelegate extends BaseDelegate {
    @Override
    public void initView() {
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_choose_pic;
    }

    public RecyclerView recyclerView;
}
