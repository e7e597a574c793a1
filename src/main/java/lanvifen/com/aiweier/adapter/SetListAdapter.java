/*
 * Binding happens in convert for every row, and the checkbox listener is replaced each time. A
 * recycled view therefore reports the row it shows now. The check state lives in the
 * SetMenuEntity, so binding the row again restores it.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.SetMenuEntity;

import java.util.List;

/**
 * Rows of a settings list, one per SetMenuEntity: the title, the content in its colour when the
 * row has content, a right arrow and a checkbox when the row asks for them. Ticking the checkbox
 * stores the new state in the row and reports the row's position to the CheckClick.
 */
public class SetListAdapter extends CommonAdapter<SetMenuEntity> {
    private CheckClick checkClick;

    public SetListAdapter(Context context, List<SetMenuEntity> datas) {
        super(context, R.layout.adapter_set_menu, datas);
    }

    public void setCheckClick(CheckClick checkClick) {
        this.checkClick = checkClick;
    }

    @Override
    protected void convert(ViewHolder holder, final SetMenuEntity s, final int position) {
        holder.setText(R.id.tv_set_title, s.getTitle());
        TextView tv_set_content = holder.getView(R.id.tv_set_content);
        holder.setVisible(R.id.tv_set_content, s.isHavaContent());
        tv_set_content.setText(s.getContent());
        // 0 is no resource id, so such rows keep the colour the view already has.
        if (s.getContentColorId() != 0) {
            tv_set_content.setTextColor(ContextCompat.getColor(mContext, s.getContentColorId()));
        }
        holder.setVisible(R.id.tv_set_arrow, s.isHaveRightImg());
        final CheckBox cb_set_check = holder.getView(R.id.cb_set_check);
        holder.setVisible(R.id.cb_set_check, s.isHavaCheck());
        // setChecked does not fire an OnClickListener, so restoring the stored state here neither
        // writes back nor reports to CheckClick.
        cb_set_check.setChecked(s.isCheck());
        cb_set_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs the box has already toggled, so isChecked is the new state.
                s.setCheck(cb_set_check.isChecked());
                if (checkClick != null) {
                    // The position comes from the last bind of this row; the caller reads the
                    // changed entity at it.
                    checkClick.checkBoxClick(position);
                }
            }
        });
    }

    public interface CheckClick {
        void checkBoxClick(int position);
    }
}
