/*
 * Binds stores to rows with picture, name and phone, showing either a checkbox or a right arrow
 * depending on type. The checkbox state comes from each store's own flag, while setSelectPositon
 * tracks a single picked position separately and repaints the rows it affects.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.GpItem;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class SelectHomeAdapter extends CommonAdapter<GpItem> {
    private CheckedTextView cb_select;
    private RoundedImageView ir_pic;
    private TextView tv_name;
    private ImageView iv_right;
    private TextView tv_content;
    private LinearLayout lin_select;

    /**
     * -1 means no row is picked.
     */
    int selectPositon = -1;
    private int type;

    public SelectHomeAdapter(Context context, List<GpItem> datas) {
        super(context, R.layout.adapter_select_home, datas);
    }

    /**
     * Repaints both the previously picked row and the newly picked one so each can rebind.
     */
    public void setSelectPositon(int selectPositon) {
        int oldPosition = this.selectPositon;
        this.selectPositon = selectPositon;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectPositon);
    }

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, final GpItem s, int position) {
        cb_select = holder.getView(R.id.cb_select);
        ir_pic = holder.getView(R.id.ir_pic);
        tv_name = holder.getView(R.id.tv_name);
        iv_right = holder.getView(R.id.iv_right);
        tv_content = holder.getView(R.id.tv_content);
        lin_select = holder.getView(R.id.lin_select);
        GlideUtils.loadImage(s.getPath(), ir_pic);
        // A positive count is put in brackets before the name: 3 with name Shop gives "(3)Shop".
        if (s.getSelectSize() > 0) {
            String size = "(" + s.getSelectSize() + ")";
            tv_name.setText(size + s.getStorename());
        } else {
            tv_name.setText(s.getStorename());
        }
        tv_content.setText(s.getMobile());
        // type 1 shows the arrow and hides the checkbox; any other value, including the default 0,
        // shows the checkbox.
        cb_select.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        iv_right.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        cb_select.setChecked(s.isSelect());
    }
}
