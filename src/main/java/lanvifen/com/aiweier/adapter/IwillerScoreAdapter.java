/*
 * Renders GPPerAssItem score rows, each with six scores, a total, an expandable details panel and
 * a select area. Rows are tracked by position in two lists: selectDatas for selected rows and
 * showPosition for expanded ones. Tapping the arrow toggles the row in showPosition and rebinds
 * it, while tapping the select area is only forwarded to the OnSelectChange listener. adapterType
 * decides the header value, whether the arrow shows, and which person fields are bound.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.GPPerAssItem;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class IwillerScoreAdapter extends CommonAdapter<GPPerAssItem> {
    /**
     * This is the default mode, and in it convert hides the expand arrow.
     */
    public final static int TYPE_SCORE = 1;


    public final static int TYPE_SCORE_WITH_DETAILS_AND_SELECT = 3;
    public final static int TYPE_SCORE_WITH_DETAILS_MY = 2;
    public final static int TYPE_SCORE_WITH_DETAILS_OTHER = 4;
    private int adapterType = TYPE_SCORE;
    private CircleImageView ic_pic;
    private TextView tv_name;
    private TextView tv_content;
    private ImageView iv_show_content;
    private LinearLayout lin_select;
    private LinearLayout lin_score_details;
    /**
     * Holds the positions in mDatas of the selected rows, in the order they were selected. getIds
     * reads mDatas at these positions, so each one must stay below the current data size.
     */
    private List<Integer> selectDatas = new ArrayList<>();
    private TextView tv_score1;
    private TextView tv_score2;
    private TextView tv_score3;
    private TextView tv_score4;
    private TextView tv_score5;
    private TextView tv_score6;
    private TextView tv_total;
    private List<Integer> showPosition = new ArrayList<>();
    private TextView tv_all_score;
    /**
     * Decoded once per adapter and replaced in the constructor by its rotated copy. convert uses
     * this bitmap only for expanded rows, while collapsed rows use the drawable resource directly.
     */
    Bitmap bitmap = BitmapFactory.decodeResource(CommonUtils.getResources(), R.drawable.xialadown);

    public List<Integer> getSelectDatas() {
        // Returns the live list rather than a copy, so any change the caller makes alters the
        // selection.
        return selectDatas;
    }

    public String getIds() {
        // Joins the iwillerid of each selected row with commas, in selection order. For example,
        // selecting row 2 and then row 0 gives row 2's id, a comma, then row 0's id. An empty
        // selection yields an empty string.
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < selectDatas.size(); i++) {
            if (i != 0) {
                ids.append(",");
            }
            ids.append(mDatas.get(selectDatas.get(i)).getIwillerid());
        }
        return ids.toString();
    }

    public IwillerScoreAdapter(Context context, List<GPPerAssItem> datas) {
        super(context, R.layout.adapter_iwiller_score, datas);
        // upside-down copy of the arrow, shown when the details are expanded
        Matrix matrix = new Matrix();
        matrix.setRotate(180, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    @Override
    protected void convert(ViewHolder holder, GPPerAssItem s, final int position) {
        ic_pic = holder.getView(R.id.ic_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_all_score = holder.getView(R.id.tv_all_score);
        iv_show_content = holder.getView(R.id.iv_show_content);
        lin_select = holder.getView(R.id.lin_select);
        tv_score1 = holder.getView(R.id.tv_score1);
        tv_score2 = holder.getView(R.id.tv_score2);
        tv_score3 = holder.getView(R.id.tv_score3);
        tv_score4 = holder.getView(R.id.tv_score4);
        tv_score5 = holder.getView(R.id.tv_score5);
        tv_score6 = holder.getView(R.id.tv_score6);
        tv_total = holder.getView(R.id.tv_total);
        lin_score_details = holder.getView(R.id.lin_score_details);
        // For the MY and OTHER detail types, the header shows the same value as the total. Other
        // types show a 1-based rank, so position 0 reads 1.
        if (adapterType == TYPE_SCORE_WITH_DETAILS_MY || adapterType == TYPE_SCORE_WITH_DETAILS_OTHER) {
            tv_all_score.setText(s.getSKF569());
        } else {
            tv_all_score.setText((position + 1) + "");
        }
        iv_show_content.setVisibility(View.VISIBLE);
        if (adapterType == TYPE_SCORE) {
            iv_show_content.setVisibility(View.GONE);
        }
        // Visibility and arrow image are set on every bind because recycled row views keep
        // whatever state the previous row left.
        lin_score_details.setVisibility(showPosition.contains(position) ? View.VISIBLE : View.GONE);
        if (showPosition.contains(position)) {
            iv_show_content.setImageBitmap(bitmap);
        } else {
            iv_show_content.setImageResource(R.drawable.xialadown);
        }
        lin_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectChange != null) {
                    onSelectChange.onClick(position);
                }
            }
        });
        iv_show_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent(position);
                // Rebinding this row makes convert re-read showPosition and flip the panel and
                // arrow together.
                notifyItemChanged(position);
            }
        });
        tv_score1.setText(s.getSKF563());
        tv_score2.setText(s.getSKF564());
        tv_score3.setText(s.getSKF565());
        tv_score4.setText(s.getSKF566());
        tv_score5.setText(s.getSKF567());
        tv_score6.setText(s.getSKF568());
        tv_total.setText(s.getSKF569());
        // Only TYPE_SCORE_WITH_DETAILS_MY takes the name, picture and mobile from the C_ fields,
        // and every other type uses the plain fields.
        switch (adapterType) {
            case TYPE_SCORE_WITH_DETAILS_MY:
                tv_name.setText(s.getC_nickname());
                GlideUtils.loadImage(s.getC_path(), ic_pic);
                tv_content.setText(s.getC_mobile());
                break;
            default:
                tv_name.setText(s.getNickname());
                GlideUtils.loadImage(s.getPath(), ic_pic);
                tv_content.setText(s.getMobile());
                break;
        }
    }

    public void selectAll(boolean isSelectAll) {
        // Replaces the selection with every index from 0 to size-1, or with nothing, then redraws
        // all rows. The listener's onSelectChange is not called here.
        selectDatas.clear();
        if (isSelectAll) {
            for (int i = 0; i < mDatas.size(); i++) {
                selectDatas.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void showContent(int position) {
        // Toggles position in showPosition: an existing entry is removed by its index, otherwise
        // the position is appended. The row must be rebound for the change to show.
        boolean isHave = false;
        for (int i = 0; i < showPosition.size(); i++) {
            if (showPosition.get(i) == position) {
                showPosition.remove(i);
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            showPosition.add(position);
        }
    }

    /**
     * Toggles position in selectDatas the same way showContent toggles expansion, then reports the
     * new selection size to the listener. No row is redrawn here.
     */
    public void select(int position) {
        boolean isHave = false;
        for (int i = 0; i < selectDatas.size(); i++) {
            if (selectDatas.get(i) == position) {
                selectDatas.remove(i);
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            selectDatas.add(position);
        }
        if (onSelectChange != null) {
            onSelectChange.onSelectChange(selectDatas.size());
        }
    }

    public void setOnSelectChange(OnSelectChange onSelectChange) {
        this.onSelectChange = onSelectChange;
    }

    OnSelectChange onSelectChange;

    public void setAdapterType(int adapterType) {
        // The new type takes effect the next time rows are bound, since no refresh is triggered
        // here.
        this.adapterType = adapterType;

    }

    /**
     * onSelectChange receives the selection size after each select call, and onClick receives the
     * position of a row whose select area was tapped.
     */
    public interface OnSelectChange {
        void onSelectChange(int selectCount);

        void onClick(int position);
    }

}
