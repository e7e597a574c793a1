/*
 * Shows applicants for an internal post; each row has an avatar, name, phone number, a select tick
 * and an expandable block of written answers. Two position lists drive every bind: selectDatas for
 * ticked rows and showPosition for expanded rows. A tap on the select area or on the arrow toggles
 * the matching list and rebinds that row. Selection taps report the new count through
 * OnSelectChange, and getIds maps selected positions to ids, so positions must still match the
 * data list when it is called.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.InternalRecruitmentPeople;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GPInternalRecruitmentAdapter extends CommonAdapter<InternalRecruitmentPeople> {
    private CircleImageView ic_pic;
    private TextView tv_name;
    private TextView tv_content;
    private CheckedTextView cb_select;
    private ImageView iv_show_content;
    private TextView tv_justification;
    private LinearLayout lin_select;
    private LinearLayout lin_content;
    /**
     * Ticked positions in the order they were added; a position appears at most once.
     */
    private List<Integer> selectDatas = new ArrayList<>();
    /**
     * Positions whose answer block is expanded; a position appears at most once.
     */
    private List<Integer> showPosition = new ArrayList<>();
    /**
     * Decoded once per adapter; the constructor replaces it with a copy turned upside down, while
     * collapsed rows use the resource directly.
     */
    Bitmap bitmap = BitmapFactory.decodeResource(CommonUtils.getResources(), R.drawable.xialadown);

    public List<Integer> getSelectDatas() {
        return selectDatas;
    }

    public GPInternalRecruitmentAdapter(Context context, List<InternalRecruitmentPeople> datas) {
        super(context, R.layout.adapter_internal_recruitment_gp, datas);
        // arrow turned upside down, shown while the content is expanded
        Matrix matrix = new Matrix();
        // The pivot comes from integer halves, so an odd width of 25 pivots at 12.
        matrix.setRotate(180f, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Joins the ids of the selected items in tap order, not list order; for example, selecting
     * position 3 and then 0 gives the id at 3, a comma, then the id at 0. An empty selection gives
     * "".
     */
    public String getIds() {
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < selectDatas.size(); i++) {
            if (i != 0)
                ids.append(",");
            ids.append(mDatas.get(selectDatas.get(i)).getId());
        }
        return ids.toString();
    }

    @Override
    protected void convert(ViewHolder holder, InternalRecruitmentPeople s, final int position) {
        ic_pic = holder.getView(R.id.ic_pic);
        cb_select = holder.getView(R.id.cb_select);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        iv_show_content = holder.getView(R.id.iv_show_content);
        lin_select = holder.getView(R.id.lin_select);
        tv_justification = holder.getView(R.id.tv_justification);
        lin_content = holder.getView(R.id.lin_content);

        // Both states are set on every bind, so a recycled view never keeps another row's tick or
        // expansion.
        cb_select.setChecked(selectDatas.contains(position));
        lin_content.setVisibility(showPosition.contains(position) ? View.VISIBLE : View.GONE);
        // Expanded rows get the turned arrow and collapsed rows the original one.
        if (showPosition.contains(position)) {
            iv_show_content.setImageBitmap(bitmap);
        } else {
            iv_show_content.setImageResource(R.drawable.xialadown);
        }

        lin_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // select toggles the position and fires onSelectChange before the row redraws.
                select(position);
                // Only this row is rebound; other rows keep their views.
                notifyItemChanged(position);
            }
        });
        iv_show_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showContent(position);
                notifyItemChanged(position);
            }
        });
        tv_name.setText(s.getNickname());
        tv_content.setText(s.getMobile());
        GlideUtils.loadImage(s.getPath(), ic_pic);
        // The cause and four answers are joined with headings; by Java string concatenation, a
        // null field shows as "null".
        tv_justification.setText(s.getCause() + "\n优势劣势:\n" + s.getAdvantages() + "\n职位理解:\n" + s.getUnderstand() + "\n工作计划:\n" + s.getWork() + "\n补充:\n" + s.getReason());
    }

    /**
     * Replaces the selection with every position from 0 to size-1, or with none; unlike select,
     * this does not call onSelectChange.
     */
    public void selectAll(boolean isSelectAll) {
        selectDatas.clear();
        if (isSelectAll) {
            for (int i = 0; i < mDatas.size(); i++) {
                selectDatas.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles the position: removes it if present, otherwise appends it.
     */
    public void showContent(int position) {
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
     * Same toggle, then reports the new size; for example, with two rows ticked, tapping a third
     * reports 3.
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

    OnSelectChange onSelectChange;

    public void setOnSelectChange(OnSelectChange onSelectChange) {
        this.onSelectChange = onSelectChange;
    }

    /**
     * Receives the number of ticked rows after each select tap.
     */
    public interface OnSelectChange {
        void onSelectChange(int count);
    }

}
