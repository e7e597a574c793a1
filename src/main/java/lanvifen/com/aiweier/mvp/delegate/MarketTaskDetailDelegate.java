/*
 * Lays out one detail screen shared by tasks and materials, each shown either as a link or as an
 * album. A caller runs initView first. It then calls one of the four mode methods to hide the
 * sections that do not apply, and fills the text and image views from a MaterialDetailEntity or
 * TaskDetailEntity. The material modes also hide the task section and swap in material captions,
 * while the task path keeps that section and fills the selection counts and the perpetual marker.
 * All view state lives in the ViewHolder, so every method here needs it built first.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.MaterialDetailEntity;
import lanvifen.com.aiweier.entity.TaskDetailEntity;
import lanvifen.com.aiweier.utils.GlideUtils;

public class MarketTaskDetailDelegate extends BaseDelegate {
    /**
     * Assigned in initView and null before it, so calling any init method below earlier throws a
     * NullPointerException.
     */
    public MarketTaskDetailDelegate.ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new MarketTaskDetailDelegate.ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_task_detail;
    }

    /**
     * Material link mode hides the task section and the photo block, leaving the link block
     * visible under the material captions.
     */
    public void initMaterialLink() {
        initMateria();
        viewHolder.layout_task.setVisibility(View.GONE);
        viewHolder.lin_photo.setVisibility(View.GONE);
    }

    /**
     * Material album mode mirrors initMaterialLink but hides the link block instead, so the photo
     * block stays.
     */
    public void initMaterialAlbum() {
        initMateria();
        viewHolder.layout_task.setVisibility(View.GONE);
        viewHolder.lin_url.setVisibility(View.GONE);
    }

    /**
     * Shared by both material modes. It changes the title label's text but only the content view's
     * hint, so text set later by initMaterialDetail still replaces what the user sees.
     */
    private void initMateria() {
        viewHolder.tv_title_name.setText("素材标题:");
        viewHolder.tv_content_name.setHint("素材内容:");
    }

    /**
     * Task modes leave layout_task and the default captions as they are and hide only the block
     * that does not fit; here that is the photos.
     */
    public void initTaskLink() {
        viewHolder.lin_photo.setVisibility(View.GONE);
    }

    /**
     * Album variant of the task mode: hides the link block so the photo block remains.
     */
    public void initTaskAlbum() {
        viewHolder.lin_url.setVisibility(View.GONE);
    }

    /**
     * Copies the material's title, description and links into the body views. It loads the image
     * at b_path into the round avatar through GlideUtils and puts the nickname and mobile into the
     * header; tv_company receives the mobile value.
     */
    public void initMaterialDetail(MaterialDetailEntity taskDetailEntity) {
        viewHolder.tv_title.setText(taskDetailEntity.getTitle());
        viewHolder.tv_content.setText(taskDetailEntity.getDescr());
        viewHolder.tv_url.setText(taskDetailEntity.getLinks());
        viewHolder.tv_title.setText(taskDetailEntity.getTitle());
        GlideUtils.loadImage(taskDetailEntity.getB_path(), viewHolder.iv_icon);
        viewHolder.tv_name.setText(taskDetailEntity.getNickname());
        viewHolder.tv_company.setText(taskDetailEntity.getMobile());
    }


    /**
     * Fills the same body and header views as initMaterialDetail from a TaskDetailEntity, then
     * adds the perpetual marker and the two selection counts.
     */
    public void initTastDetail(TaskDetailEntity taskDetailEntity) {
        viewHolder.tv_title.setText(taskDetailEntity.getTitle());
        viewHolder.tv_content.setText(taskDetailEntity.getDescr());
        viewHolder.tv_url.setText(taskDetailEntity.getLinks());
        viewHolder.tv_title.setText(taskDetailEntity.getTitle());
        // Shows the perpetual marker only when lasting is exactly the string "1"; for example "1"
        // gives VISIBLE and "0" gives GONE.
        viewHolder.tv_perpetual.setVisibility(taskDetailEntity.getLasting().equals("1")?View.VISIBLE:View.GONE);
        GlideUtils.loadImage(taskDetailEntity.getB_path(), viewHolder.iv_icon);
        viewHolder.tv_name.setText(taskDetailEntity.getNickname());
        // Appending "" turns the list size into a String so setText treats it as text; passing the
        // bare int would pick the resource-id overload instead. For example, three rusername
        // entries show "3" as the total, and the husername count goes to tv_select_num the same
        // way.
        viewHolder.tv_select_all_num.setText(taskDetailEntity.getRusername().size() + "");
        viewHolder.tv_select_num.setText(taskDetailEntity.getHusername().size() + "");
    }


    /**
     * Holds every view of the detail layout, each looked up once by id so the init methods can
     * reach them without searching the tree again.
     */
    public static class ViewHolder {
        public View rootView;
        public CircleImageView iv_icon;
        public TextView tv_name;
        public ImageView iv_sex;
        public TextView tv_company;
        public TextView tv_position;
        public TextView tv_title_name;
        public TextView tv_title;
        public TextView tv_content_name;
        public TextView tv_content;
        public RecyclerView rv_photos;
        public LinearLayout lin_photo;
        public ImageView iv_thumbnail;
        public TextView tv_url;
        public TextView tv_preview;
        public LinearLayout lin_url;
        public TextView tv_select;
        public EditText et_select_people;
        public TextView tv_select_num;
        public TextView tv_select_all_num;
        public RecyclerView rv_select_people;
        public TextView tv_perpetual;
        public LinearLayout layout_task;
        public TextView tv_blue_btn;
        public TextView tv_red_btn;
        public LinearLayout lin_bottom_btn;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_icon = rootView.findViewById(R.id.iv_icon);
            this.tv_name = rootView.findViewById(R.id.tv_name);
            this.iv_sex = rootView.findViewById(R.id.iv_sex);
            this.tv_company = rootView.findViewById(R.id.tv_company);
            this.tv_position = rootView.findViewById(R.id.tv_position);
            this.tv_title_name = rootView.findViewById(R.id.tv_title_name);
            this.tv_title = rootView.findViewById(R.id.tv_title);
            this.tv_content_name = rootView.findViewById(R.id.tv_content_name);
            this.tv_content = rootView.findViewById(R.id.tv_content);
            this.rv_photos = rootView.findViewById(R.id.rv_photos);
            this.lin_photo = rootView.findViewById(R.id.lin_photo);
            this.iv_thumbnail = rootView.findViewById(R.id.iv_thumbnail);
            this.tv_url = rootView.findViewById(R.id.tv_url);
            this.tv_preview = rootView.findViewById(R.id.tv_preview);
            this.lin_url = rootView.findViewById(R.id.lin_url);
            this.tv_select = rootView.findViewById(R.id.tv_select);
            this.et_select_people = rootView.findViewById(R.id.et_select_people);
            this.tv_select_num = rootView.findViewById(R.id.tv_select_num);
            this.tv_select_all_num = rootView.findViewById(R.id.tv_select_all_num);
            this.rv_select_people = rootView.findViewById(R.id.rv_select_people);
            this.tv_perpetual = rootView.findViewById(R.id.tv_perpetual);
            this.layout_task = rootView.findViewById(R.id.layout_task);
            this.tv_blue_btn = rootView.findViewById(R.id.tv_blue_btn);
            this.tv_red_btn = rootView.findViewById(R.id.tv_red_btn);
            this.lin_bottom_btn = rootView.findViewById(R.id.lin_bottom_btn);
            // Turns off nested scrolling on both lists so they do not run their own nested scroll
            // with a parent; this has to follow the lookups above, which assign these two fields.
            this.rv_select_people.setNestedScrollingEnabled(false);
            this.rv_photos.setNestedScrollingEnabled(false);
        }

    }
}
