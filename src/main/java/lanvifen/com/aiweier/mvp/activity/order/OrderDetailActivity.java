/*
 * Shows order details, and orderType from the intent decides which sections appear. A clean order
 * shows an avatar grid, the wage row and the bottom buttons. A lesson order fills lesson contents,
 * lesson images and students with placeholder items, and hides the wage row. This activity
 * receives clicks for several views, but onClick acts only on the call icon, which opens a dialog
 * that fills the dialer with the shown phone number.
 */
package lanvifen.com.aiweier.mvp.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigItems;
import com.circledialog.callback.ConfigTitle;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.ItemsParams;
import com.circledialog.params.TitleParams;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.CircleHeaderAdapter;
import lanvifen.com.aiweier.adapter.LessonContentAdapter;
import lanvifen.com.aiweier.adapter.MarketImgsAdapter;
import lanvifen.com.aiweier.adapter.StudentsAdapter;
import lanvifen.com.aiweier.entity.ChildDetail;
import lanvifen.com.aiweier.entity.PathEntity;
import lanvifen.com.aiweier.mvp.databinder.OrderDetailBinder;
import lanvifen.com.aiweier.mvp.delegate.OrderDetailDelegate;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseDataBindActivity<OrderDetailDelegate, OrderDetailBinder> {
    String cityid;
    String iwillerid;
    //    1为日常保洁 2为家教
    int orderType;
    String orderid;
    String storeid;

    @Override
    protected Class<OrderDetailDelegate> getDelegateClass() {
        return OrderDetailDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // When the extra is missing the 0 default is used.
        orderType = getIntent().getIntExtra("intent_order_type", 0);
        initToolbar(new ToolbarBuilder().setTitle("详情"));
        // This activity gets clicks for all of these ids, but only R.id.iv_call has a case in
        // onClick.
        viewDelegate.setOnClickListener(this, R.id.tv_bottom_commit, R.id.tv_childorder_more,
                R.id.tv_lessen_more, R.id.iv_evaluate, R.id.iv_call, R.id.tv_bottom_left, R.id.tv_bottom_right);
        initOrder();
    }

    public void initOrder() {
        // A type matching neither constant builds no type section and leaves those containers as
        // the layout defines them.
        if (orderType == StaticFinal.ORDER_TYPE_CLEAN) {
            initServiceHeader();
            viewDelegate.viewHolder.tv_order_type.setText("日常精致清洁");
            viewDelegate.viewHolder.lin_order_clean.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.lin_bottom_btn.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.ll_order_wage.setVisibility(View.VISIBLE);
        } else if (orderType == StaticFinal.ORDER_TYPE_LESSON) {
            initLessonContents();
            initLessonImgs();
            initStudents();
            viewDelegate.viewHolder.lin_order_tutor.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.lin_prepare_lessons.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.lin_childrens.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.tv_bottom_commit.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.ll_order_wage.setVisibility(View.GONE);
        }
        // These two run after either branch, and also when neither branch matches.
        initChildOrder();
        initOrderStatus();
    }


    /**
     * The adapter starts with an empty list and no items are added here. The list is given only to
     * the adapter.
     */
    private void initServiceHeader() {
        List<PathEntity> stringList = new ArrayList<>();
        CircleHeaderAdapter circleHeaderAdapter = new CircleHeaderAdapter(this, stringList, R.dimen.trans_120px);
        // Vertical scrolling is turned off so the grid does not scroll by itself inside the page.
        viewDelegate.viewHolder.rv_people_head.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The decoration's span of 5 must match the layout manager's 5 columns, or spacing lands
        // on the wrong cells. The dimension is converted to pixels.
        viewDelegate.viewHolder.rv_people_head.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.trans_20px), false));
        viewDelegate.viewHolder.rv_people_head.setAdapter(circleHeaderAdapter);
    }

    private void initChildOrder() {
    }

    private void initStudents() {
        List<ChildDetail> stringList = new ArrayList<>();
        // Five empty ChildDetail items are added, so five student rows show.
        for (int i = 0; i < 5; i++) {
            stringList.add(new ChildDetail());
        }
        StudentsAdapter studentsAdapter = new StudentsAdapter(this, stringList);
        studentsAdapter.setOnChangeLinsenter(new StudentsAdapter.OnChangeLinsenter() {
            @Override
            public void onClickDetail(int position) {
                // Opens the student screen with no extras, whatever row position was tapped.
                startActivity(new Intent(OrderDetailActivity.this, StudentDetailsActivity.class));

            }
        });
        viewDelegate.viewHolder.rv_childdetail.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_childdetail.setAdapter(studentsAdapter);
    }


    private void initOrderStatus() {

    }

    private void initLessonContents() {
        List<String> stringList = new ArrayList<>();
        // Six empty strings give six rows in the lesson content list.
        for (int i = 0; i < 6; i++) {
            stringList.add("");
        }
        LessonContentAdapter lessonContentAdapter = new LessonContentAdapter(this, stringList);
        viewDelegate.viewHolder.rv_prepare_lessons.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_prepare_lessons.setAdapter(lessonContentAdapter);

    }

    private void initLessonImgs() {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            stringList.add("");
        }
        // Six empty paths fill the image grid.
        MarketImgsAdapter marketImgsAdapter = new MarketImgsAdapter(this, stringList, R.dimen.trans_1px, 10, 4);
        viewDelegate.viewHolder.rv_lessen_imgs.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The decoration span of 4 matches the 4-column GridLayoutManager above.
        viewDelegate.viewHolder.rv_lessen_imgs.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.trans_5px), false));
        viewDelegate.viewHolder.rv_lessen_imgs.setAdapter(marketImgsAdapter);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click. Ids without a case here are left to it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_call:
                // The name and number come from the text currently shown, not from a loaded
                // entity.
                callDialog(viewDelegate.viewHolder.tv_uxer_name.getText().toString(), viewDelegate.viewHolder.tv_phone_num.getText().toString());
                break;
        }
    }

    @Override
    public OrderDetailBinder getDataBinder(OrderDetailDelegate viewDelegate) {
        return new OrderDetailBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }

    /**
     * The dialog has one item, so any item click dials. The negative button gets a null listener.
     */
    private void callDialog(String username, final String phone) {
        String[] items = {"确认"};
        new CircleDialog.Builder(this)
                .setWidth(0.9f)
                .setTitle("确认拨打" + username + "电话" + phone)
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        // Title colors and text size come from app resources.
                        params.textColor = getResources().getColor(R.color.color_666666);
                        params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_28px);
                        params.backgroundColor = getResources().getColor(R.color.white);
                    }
                }).setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // This flag starts the dialer in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }).configItems(new ConfigItems() {
            @Override
            public void onConfig(ItemsParams params) {
                // Item text uses a separate color and a 32px dimension.
                params.textColor = getResources().getColor(R.color.color_f48186);
                params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                params.backgroundColor = getResources().getColor(R.color.white);
            }
        }).setNegative("取消", null).configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                // The negative button uses the primary color.
                params.textColor = getResources().getColor(R.color.color_primary);
                params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                params.backgroundColor = getResources().getColor(R.color.white);
            }
        })
                .show();
    }

}
