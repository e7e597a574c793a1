/*
 * Binds student evaluation rows, each showing a time, a text and a nested 3-column photo grid. The
 * grid shows thumbnail paths. Tapping a photo opens BigImageviewActivity over the full-size paths,
 * starting at the tapped index. The nested RecyclerView is built once per row view and updated in
 * place when the row is rebound.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BigImageviewActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.StudentEvaluation;
import lanvifen.com.aiweier.utils.UiHeplUtils;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.List;

public class StudentEvaluateAdapter extends CommonAdapter<StudentEvaluation.ListBean> {
    private TextView tv_time;
    private TextView tv_content;
    private RecyclerView rv_photos;

    public StudentEvaluateAdapter(Context context, List<StudentEvaluation.ListBean> datas) {
        super(context, R.layout.adapter_student_evaluate, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final StudentEvaluation.ListBean s, int position) {
        tv_time = holder.getView(R.id.tv_time);
        tv_content = holder.getView(R.id.tv_content);
        rv_photos = holder.getView(R.id.rv_photos);
        tv_time.setText(s.getCtimes());
        tv_content.setText(s.getContent());
        // The grid gets the small paths, while the click handler rebuilds the full path list, so
        // both lists come from the same album in the same order.
        List<String> stringList = UiHeplUtils.pathEntityToSmallPathList(s.getAlbum());
        // set on every bind so a recycled row opens the album of its current item
        MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position here belongs to the nested grid, so it indexes the full-size list
                // in step with the thumbnail that was tapped.
                BigImageviewActivity.toBigImage(mContext).checkedList(UiHeplUtils.pathEntityToPathList(s.getAlbum())).
                        currentPosition(position).checkable(false).start();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {


                // Returning false leaves long presses unhandled.
                return false;
            }
        };
        // A null adapter means this row view is new. Only then is the layout manager set and the
        // spacing decoration added, because adding the decoration on every rebind would stack the
        // spacing again each time.
        if (rv_photos.getAdapter() == null) {
            SelectImgsAdapter selectImgsAdapter = new SelectImgsAdapter(mContext, stringList, R.dimen.trans_1px, 20, 3);
            selectImgsAdapter.setOnItemClickListener(onItemClickListener);
            // Vertical scrolling is turned off so the grid does not take scroll gestures from the
            // outer list.
            rv_photos.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_photos.setAdapter(selectImgsAdapter);
            rv_photos.addItemDecoration(new GridSpacingItemDecoration(3, mContext.getResources().getDimensionPixelSize(R.dimen.trans_20px), true));
        } else {
            ((SelectImgsAdapter) rv_photos.getAdapter()).setOnItemClickListener(onItemClickListener);
            ((SelectImgsAdapter) rv_photos.getAdapter()).updata(stringList);
        }
    }
}
