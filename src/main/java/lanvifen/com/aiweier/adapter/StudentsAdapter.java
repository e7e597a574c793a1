/*
 * Binds student cards with a picture, a name, an age, a gender icon and a detail button. The
 * button label can be replaced through setBtnTxt. Clicks on the button are reported to an optional
 * OnChangeLinsenter with the row position.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.ChildDetail;
import lanvifen.com.aiweier.utils.DateUtils;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class StudentsAdapter extends CommonAdapter<ChildDetail> {
    private CircleImageView iv_pic;
    private TextView tv_name;
    private ImageView iv_gender;
    private TextView tv_old;
    private TextView tv_detail;
    /**
     * While this is empty, the button keeps the text from the layout.
     */
    private String btnTxt = "";

    public void setBtnTxt(String btnTxt) {
        this.btnTxt = btnTxt;
    }

    public StudentsAdapter(Context context, List<ChildDetail> datas) {
        super(context, R.layout.adapter_student_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ChildDetail s, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        iv_gender = holder.getView(R.id.iv_gender);
        tv_old = holder.getView(R.id.tv_old);
        tv_detail = holder.getView(R.id.tv_detail);
        // The text is set only when btnTxt is non-empty. Clearing btnTxt later does not restore
        // the layout text on rows that have already been bound.
        if (!TextUtils.isEmpty(btnTxt)) {
            tv_detail.setText(btnTxt);
        }
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChangeLinsenter != null) {
                    // The position captured when the row was bound is passed on, and there is no
                    // callback while the listener is null.
                    onChangeLinsenter.onClickDetail(position);
                }
            }
        });

        GlideUtils.loadImage(s.getPath(), iv_pic);
        tv_name.setText(s.getName());
        // The age that DateUtils.getAge works out from the birthday is shown with the "岁" suffix.
        tv_old.setText(DateUtils.getAge(s.getBirthday()) + "岁");
        // Only the exact value "男" selects the sexnan icon; any other value, including null,
        // selects sexnv.
        iv_gender.setImageResource("男".equals(s.getSex()) ? R.drawable.sexnan : R.drawable.sexnv);
    }


    OnChangeLinsenter onChangeLinsenter;

    public void setOnChangeLinsenter(OnChangeLinsenter onChangeLinsenter) {
        this.onChangeLinsenter = onChangeLinsenter;
    }

    public interface OnChangeLinsenter {
        void onClickDetail(int position);
    }
}
