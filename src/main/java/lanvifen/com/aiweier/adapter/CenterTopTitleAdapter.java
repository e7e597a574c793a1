/*
 * Shows one title per row. Once setWidAndHei has been called, each row's view is sized to that
 * width and to that height plus the trans_58px dimension.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;

import java.util.List;

/**
 * 首页顶部title
 */

public class CenterTopTitleAdapter extends CommonAdapter<String> {

    private TextView tv_title;
    private View view;
    int[] widAndHei;

    /**
     * Index 0 is read as the width and index 1 as the height, in pixels. Rows already bound keep
     * their size until they are bound again.
     */
    public void setWidAndHei(int[] widAndHei) {
        this.widAndHei = widAndHei;
    }

    public CenterTopTitleAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_center_top_title, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final String s, int position) {
        tv_title = holder.getView(R.id.tv_title);
        view = holder.getView(R.id.view);
        if (widAndHei != null) {
            view.getLayoutParams().width = widAndHei[0];
            // Example: a height of 100 with trans_58px resolving to 60 pixels gives 160.
            view.getLayoutParams().height = widAndHei[1] + mContext.getResources().getDimensionPixelSize(R.dimen.trans_58px);
            // Makes the changed layout params take effect on the view.
            view.requestLayout();
        }

        tv_title.setText(s);
    }
}
