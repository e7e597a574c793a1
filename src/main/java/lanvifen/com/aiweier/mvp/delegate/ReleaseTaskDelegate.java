/*
 * Configures one form for entering a title, content, a link or photos, and a list of chosen
 * people, in either material or task mode. initView binds every widget of activity_release_task
 * into viewHolder, and every other method dereferences that holder, so none may run before
 * initView. A caller first picks a mode with initMaterialLink, initMaterialAlbum, initTaskLink or
 * initTaskAlbum. Each one sets the captions, hides either the photo row or the link row, and lays
 * out one or two bottom buttons. initMaterialDetail, initTaskDetail or initLocalData then fill the
 * fields from an entity, and setCollege writes the people text.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;
import com.lanvifen.mybaselibrary.utils.AndroidUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.MaterialDetailEntity;
import lanvifen.com.aiweier.entity.TaskDetailEntity;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

public class ReleaseTaskDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_task;
    }

    /**
     * Resolves each widget once by id in the constructor so callers reach them through public
     * fields; findViewById yields null for an id the inflated layout lacks.
     */
    public static class ViewHolder {

        public View rootView;
        public TextView tv_title_name;
        public EditText et_title;
        public TextView tv_content_name;
        public EditText et_content;
        public RecyclerView rv_photos;
        public LinearLayout lin_photo;
        public ImageView iv_thumbnail;
        public EditText et_url;
        public LinearLayout layout_url_insert;
        public LinearLayout lin_url;
        public TextView tv_select;
        public TextView tv_select_people;
        public CheckedTextView cb_perpetual;
        public LinearLayout layout_task;
        public TextView tv_btn_left;
        public TextView tv_btn_right;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_title_name = rootView.findViewById(R.id.tv_title_name);
            this.et_title = rootView.findViewById(R.id.et_title);
            this.tv_content_name = rootView.findViewById(R.id.tv_content_name);
            this.et_content = rootView.findViewById(R.id.et_content);
            this.rv_photos = rootView.findViewById(R.id.rv_photos);
            this.lin_photo = rootView.findViewById(R.id.lin_photo);
            this.iv_thumbnail = rootView.findViewById(R.id.iv_thumbnail);
            this.et_url = rootView.findViewById(R.id.et_url);
            this.layout_url_insert = rootView.findViewById(R.id.layout_url_insert);
            this.lin_url = rootView.findViewById(R.id.lin_url);
            this.tv_select = rootView.findViewById(R.id.tv_select);
            this.tv_select_people = rootView.findViewById(R.id.tv_select_people);
            this.cb_perpetual = rootView.findViewById(R.id.cb_perpetual);
            this.layout_task = rootView.findViewById(R.id.layout_task);
            this.tv_btn_left = rootView.findViewById(R.id.tv_btn_left);
            this.tv_btn_right = rootView.findViewById(R.id.tv_btn_right);
            // Takes the photo list out of nested scroll dispatch, so it does not take part in
            // nested scrolling with an enclosing scrolling parent.
            rv_photos.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Null until initView assigns it; every method below reads it without a check.
     */
    public ViewHolder viewHolder;

    /**
     * Link variant of material mode: a new entry (isEdit false) gets save and submit buttons, an
     * edit gets one centered submit button. The task row shows only when issue is true. Hiding the
     * photo row leaves the URL row as the only attachment input.
     */
    public void initMaterialLink(boolean isEdit, boolean issue) {
        initMateria();
        if (!isEdit) {
            initDoubleButton("保存", "提交");
        } else {
            initSingleButton("提交");
        }
        viewHolder.layout_task.setVisibility(issue ? View.VISIBLE : View.GONE);
        viewHolder.lin_photo.setVisibility(View.GONE);
    }

    /**
     * Album variant of material mode: same button and task-row rules as initMaterialLink, but the
     * URL row is hidden so only the photo row remains.
     */
    public void initMaterialAlbum(boolean isEdit, boolean issue) {
        initMateria();
        if (!isEdit) {
            initDoubleButton("保存", "提交");
        } else {
            initSingleButton("提交");
        }
        viewHolder.layout_task.setVisibility(issue ? View.VISIBLE : View.GONE);
        viewHolder.lin_url.setVisibility(View.GONE);
    }

    /**
     * Writes the material captions and input hints over the layout's defaults; both material init
     * methods call it before choosing the buttons.
     */
    private void initMateria() {
        viewHolder.tv_title_name.setText("素材标题:");
        viewHolder.et_title.setHint("请输入素材标题");
        viewHolder.tv_content_name.setHint("素材内容:");
        viewHolder.et_content.setHint("请输入素材内容");
    }

    /**
     * Task mode always gets one centered publish button and no photo row; captions and layout_task
     * visibility keep whatever the layout gives them.
     */
    public void initTaskLink() {
        initSingleButton("发布");
        viewHolder.lin_photo.setVisibility(View.GONE);
    }

    /**
     * Same as initTaskLink, except the URL row is hidden so only the photo row remains.
     */
    public void initTaskAlbum() {
        initSingleButton("发布");
        viewHolder.lin_url.setVisibility(View.GONE);
    }

    // Hides the left button and centers the right one with a quarter-screen margin on each side
    private void initSingleButton(String text) {
        viewHolder.tv_btn_left.setVisibility(View.GONE);
        // The cast holds only while the button's parent is a LinearLayout, because layout params
        // take their type from the parent; another parent throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.tv_btn_right.getLayoutParams();
        int width = AndroidUtil.getScreenW(getActivity(), false);
        viewHolder.tv_btn_right.setText(text);
        viewHolder.tv_btn_right.setBackgroundResource(R.drawable.select_radiu_commit_btn);
        // Example: with a width of 1080 pixels each side margin is 270, leaving at most the middle
        // 540 pixels for the button.
        params.setMargins(width / 4, 0, width / 4, 0);
        // Passing the params back makes the view request a new layout with the changed margins.
        viewHolder.tv_btn_right.setLayoutParams(params);
    }

    /**
     * Sets both labels and gives each button its own background. It leaves visibility and margins
     * untouched, so if initSingleButton already ran on this view, the left button stays hidden.
     */
    private void initDoubleButton(String left, String right) {
        viewHolder.tv_btn_left.setText(left);
        viewHolder.tv_btn_right.setText(right);
        viewHolder.tv_btn_left.setText(left);
        viewHolder.tv_btn_right.setText(right);
        viewHolder.tv_btn_left.setBackgroundResource(R.drawable.select_blue_radiu);
        viewHolder.tv_btn_right.setBackgroundResource(R.drawable.select_red_radiu);
    }

    /**
     * Shows the names joined by UiHeplUtils.pinjieString; the separator and the handling of an
     * empty list are decided there.
     */
    public void setCollege(List<String> collect) {
        viewHolder.tv_select_people.setText(UiHeplUtils.pinjieString(collect));
    }

    /**
     * Copies title, description and links into the three text fields; detailEntity must be
     * non-null.
     */
    public void initMaterialDetail(MaterialDetailEntity detailEntity) {
        viewHolder.et_title.setText(detailEntity.getTitle());
        viewHolder.et_content.setText(detailEntity.getDescr());
        viewHolder.et_url.setText(detailEntity.getLinks());
    }

    /**
     * Fills the same text fields as initMaterialDetail and ticks the perpetual box only when
     * getLasting() is exactly "1". It also hides tv_select and lists the recipients' nicknames.
     */
    public void initTaskDetail(TaskDetailEntity detailEntity) {
        viewHolder.et_title.setText(detailEntity.getTitle());
        viewHolder.et_content.setText(detailEntity.getDescr());
        viewHolder.et_url.setText(detailEntity.getLinks());
        // getLasting() must be non-null here, since equals is called on its result.
        viewHolder.cb_perpetual.setChecked(detailEntity.getLasting().equals("1"));
        viewHolder.tv_select.setVisibility(View.GONE);
        List<TaskDetailEntity.RusernameBean> l = detailEntity.getRusername();
        StringBuffer sb = new StringBuffer();
        if (l != null) {
            int size = l.size();
            for (int i = 0; i < size; i++) {
                // Commas go only between names: for nicknames A, B, C the loop appends "A,", "B,",
                // then "C", giving "A,B,C". A null or empty list leaves the text empty.
                if (i == size-1) {
                    sb.append(l.get(i).getNickname());
                } else {
                    sb.append(l.get(i).getNickname() + ",");
                }

            }
        }
        viewHolder.tv_select_people.setText(sb.toString());
    }

    /**
     * A null entity leaves every field as it was. Otherwise title and content are always filled,
     * but the URL only when getType() equals "link", which must be non-null.
     */
    public void initLocalData(MaterialDetailEntity detailEntity) {
        if(detailEntity!=null){
            viewHolder.et_title.setText(detailEntity.getTitle());
            viewHolder.et_content.setText(detailEntity.getDescr());
            if(detailEntity.getType().equals("link")){
                viewHolder.et_url.setText(detailEntity.getLinks());
            }
        }
    }
}
