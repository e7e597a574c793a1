/*
 * Binds the order detail screen. initView wraps the root view of R.layout.activity_order_detail in
 * a ViewHolder that looks up every widget once, and every other method reads and writes widgets
 * through that holder, so initView must run before any of them. initOrderStatus fills in the order
 * summary, the evaluate icon, the bottom buttons and the status log from an OrderDetail, and keeps
 * that object for the evaluate click. initChildOrder binds the child-order list and returns its
 * adapter. orderBtnDeal opens a dialog chosen by a button label, and callDialog asks for
 * confirmation before opening the phone dialer.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigItems;
import com.circledialog.callback.ConfigTitle;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.ItemsParams;
import com.circledialog.params.TitleParams;
import com.lanvifen.mybaselibrary.base.BaseDelegate;
import com.lanvifen.mybaselibrary.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.ChildOrderAdapter;
import lanvifen.com.aiweier.adapter.OrderStatuAdapter;
import lanvifen.com.aiweier.callback.OrderListBtnClickLinsener;
import lanvifen.com.aiweier.entity.ChildOrderItem;
import lanvifen.com.aiweier.entity.OrderDetail;
import lanvifen.com.aiweier.mvp.activity.tools.ChooseAppraiseTypeActivity;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

/**
 * Holds the screen's widget references and the last order shown; it does no network or data
 * loading itself and only renders what callers pass in.
 */
public class OrderDetailDelegate extends BaseDelegate {
    /**
     * Null until initView runs; callers reach widgets through it directly, so any call made before
     * initView fails with a NullPointerException.
     */
    public ViewHolder viewHolder;
    /**
     * Last order passed to initOrderStatus; the evaluate click listener reads this field when the
     * click happens, not when the listener is made, so it always uses the latest order.
     */
    OrderDetail orderDetail;

    /**
     * Looks up all widgets once from getRootView() so the other methods can reuse the cached
     * references.
     */
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    /**
     * Needs getStatus() and getNumber() to be integer strings, or Integer.parseInt throws
     * NumberFormatException, and needs getButtonlist() to be non-null because it is split
     * directly. It can be called again for a refreshed order, because every visibility it touches
     * is set again on each call.
     */
    public void initOrderStatus(OrderDetail oderDetail) {
        // Stored before the listener is attached so that the listener at the evaluate icon sees
        // this order.
        orderDetail = oderDetail;
        viewHolder.lin_order.setVisibility(View.VISIBLE);
        viewHolder.tv_uxer_name.setText(orderDetail.getD_nickname());
        viewHolder.tv_phone_num.setText(orderDetail.getD_mobile());
        viewHolder.tv_order_num.setText(orderDetail.getOrderid());
        viewHolder.tv_order_time.setText(orderDetail.getCtimes());
        viewHolder.tv_order_wage.setText(orderDetail.getC_price());
        viewHolder.tv_order_price.setText(orderDetail.getTotalprice());
        viewHolder.tv_order_pay_type.setText(orderDetail.getPaytypes());
        // Status below 2 hides the evaluate icon and anything else shows it: "1" hides it, "2" or
        // "5" shows it.
        int status = Integer.parseInt(orderDetail.getStatus());
        if (status < 2) {
            viewHolder.iv_evaluate.setVisibility(View.GONE);
        } else {
            viewHolder.iv_evaluate.setVisibility(View.VISIBLE);
        }
        // Shows the count with the suffix 次, so a number of "3" displays "3次".
        viewHolder.tv_order_childnum.setText(orderDetail.getNumber() + "次");
        viewHolder.tv_order_statu.setText(orderDetail.getStatusname());

        // Setting a new listener replaces the one from any earlier call, so clicks never stack.
        viewHolder.iv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the root view's context to Activity, which throws ClassCastException if
                // the view was inflated with a non-Activity context. It passes the order's uid,
                // sid and order id along with the fixed value 291.
                ChooseAppraiseTypeActivity.startAct((Activity) viewHolder.rootView.getContext(), orderDetail.getUid(), orderDetail.getSid(), orderDetail.getOrderid(), 291);
            }
        });

        // The comma-separated list picks the layout. "" and "A," both split to one element ("" in
        // the first case, because split drops trailing empty strings), so "" shows nothing and
        // "A," shows a single button. "A,B" shows the two-button row. Three or more labels leave
        // both hidden.
        String[] btnTxt = orderDetail.getButtonlist().split(",");
        // Both bottom areas are hidden first, so buttons left from a previous call don't stay
        // visible when the new list has fewer labels.
        viewHolder.tv_bottom_commit.setVisibility(View.GONE);
        viewHolder.lin_bottom_btn.setVisibility(View.GONE);
        if (btnTxt.length == 1) {
            // A one-element array may hold only an empty string; this check keeps the single
            // button hidden in that case.
            if (!TextUtils.isEmpty(btnTxt[0])) {
                viewHolder.tv_bottom_commit.setVisibility(View.VISIBLE);
                viewHolder.tv_bottom_commit.setText(btnTxt[0]);
            }
        } else if (btnTxt.length == 2) {
            viewHolder.lin_bottom_btn.setVisibility(View.VISIBLE);
            viewHolder.tv_bottom_left.setText(btnTxt[0]);
            viewHolder.tv_bottom_right.setText(btnTxt[1]);
        }

        // Visible by default, then hidden when there is no list or it is empty. The null check
        // comes first so that size() is never called on null.
        viewHolder.lin_childrens.setVisibility(View.VISIBLE);
        if (orderDetail.getUser_sons() == null) {
            viewHolder.lin_childrens.setVisibility(View.GONE);
        } else if (orderDetail.getUser_sons().size() == 0) {
            viewHolder.lin_childrens.setVisibility(View.GONE);
        }

        //订单状态
        OrderStatuAdapter orderStatuAdapter = new OrderStatuAdapter(viewHolder.rootView.getContext(), oderDetail.getOrder_log());
        // A fresh LinearLayoutManager with vertical scrolling turned off, so this list never
        // scrolls by itself.
        viewHolder.rv_order_statu.setLayoutManager(new LinearLayoutManager(viewHolder.rootView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewHolder.rv_order_statu.setAdapter(orderStatuAdapter);
        // Parses the number again. Values above 5 show the "more" label: "6" shows it, "5" hides
        // it.
        if (Integer.parseInt(orderDetail.getNumber()) > 5) {
            viewHolder.tv_childorder_more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_childorder_more.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the label exactly matches one of the two literals; equals is called on the
     * literal, so a null label does nothing. Any other label also does nothing.
     */
    public void orderBtnDeal(FragmentActivity mcontext, String str, View.OnClickListener decClick, InputDialog.OnViewClickLinsener inputClick) {
        if ("拒绝".equals(str)) {
            // The input dialog uses the delegate's own getActivity() rather than the mcontext
            // argument, with mode 1 and the caller's inputClick callback.
            new InputDialog(getActivity(), 1, inputClick).show();
        } else if ("接单".equals(str)) {
            // The confirmation dialog is built on mcontext, and decClick receives the confirm tap.
            UiHeplUtils.initDefaultDialog(mcontext, "确认接单?", decClick).show();
        }
    }

    /**
     * Shows the session count and per-session hours, then binds a new adapter that is returned to
     * the caller. The hours come from the first item only, and are 0 with no items. For example,
     * four items show "4次".
     */
    public ChildOrderAdapter initChildOrder(ChildOrderAdapter childOrderAdapter, List<ChildOrderItem> childOrderItems, OrderListBtnClickLinsener orderListBtnClickLinsener) {
        // childOrderItems must be non-null, since size() is called on it directly.
        viewHolder.tv_class_num.setText(childOrderItems.size() + "次");
        viewHolder.tv_class_time.setText((childOrderItems.isEmpty() ? "0" : childOrderItems.get(0).getS_time()) + "小时");
        ChildOrderAdapter childOrderAdapter2 = new ChildOrderAdapter(viewHolder.rootView.getContext(), childOrderItems);
        // The click listener is set before the adapter is attached, so every row gets it when it
        // binds.
        childOrderAdapter2.setOrderListBtnClickLinsener(orderListBtnClickLinsener);
        // Scrolling is turned off the same way as for the status list.
        viewHolder.rv_child_oreder.setLayoutManager(new LinearLayoutManager(viewHolder.rootView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewHolder.rv_child_oreder.setAdapter(childOrderAdapter2);
        // Callers should keep this returned adapter; the one they passed in is not what the list
        // now shows.
        return childOrderAdapter2;
    }

    /**
     * Builds a dialog at 90% of the screen width whose title contains the name and the number. It
     * has one confirm item and a cancel button with no listener. Only tapping the item leaves the
     * app, and it does so through the dialer.
     */
    public void callDialog(FragmentActivity fragmentActivity, final String username, final String phone) {
        // A single item, so onItemClick always fires with position 0 and the position is ignored.
        String[] items = new String[]{"确认"};
        new CircleDialog.Builder(fragmentActivity)
                .setWidth(0.9f)
                .setTitle("确认拨打" + username + "电话" + phone)
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        // Styles are read through CommonUtils.getResources(), not the activity
                        // passed in.
                        params.textColor = CommonUtils.getResources().getColor(R.color.color_666666);
                        params.textSize = CommonUtils.getResources().getDimensionPixelSize(R.dimen.text_trans_28px);
                        params.backgroundColor = CommonUtils.getResources().getColor(R.color.white);
                    }
                })
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets startActivity work even when the root view's context is
                        // not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewHolder.rootView.getContext().startActivity(intent);
                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor = CommonUtils.getResources().getColor(R.color.color_f48186);
                        params.textSize = CommonUtils.getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                        params.backgroundColor = CommonUtils.getResources().getColor(R.color.white);
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = CommonUtils.getResources().getColor(R.color.color_primary);
                        params.textSize = CommonUtils.getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                        params.backgroundColor = CommonUtils.getResources().getColor(R.color.white);
                    }
                })
                .show();
    }

    /**
     * Caches the layout's widget references, grouped by order type. A field is null when the
     * inflated layout has no view with that id, since findViewById returns null then.
     */
    public static class ViewHolder {
        public View rootView;
        public CircleImageView iv_header;
        public TextView tv_uxer_name;
        public ImageView iv_evaluate;
        public LinearLayout lin_order;
        public ImageView iv_call;
        public TextView tv_order_type;
        public TextView tv_phone_num;

        //家教
        public TextView tv_order_tutor_grade;
        public LinearLayout lin_order_tutor_grade;
        public TextView tv_order_tutor_address;
        public LinearLayout lin_order_tutor_address;
        public TextView tv_order_tutor_clintphone;
        public LinearLayout lin_order_tutor_clintphone;
        public TextView tv_order_tutor_time;
        public LinearLayout lin_order_tutor_time;
        public LinearLayout ll_order_wage;
        public TextView tv_order_tutor_studentnum;
        public LinearLayout lin_order_tutor_studentnum;
        public TextView tv_class_time;
        public TextView tv_class_num;
        public LinearLayout ll_class_num;
        public LinearLayout ll_class_time;
        public TextView tv_order_tutor_alltime;
        public LinearLayout lin_order_tutor_alltime;
        public TextView tv_order_tuttor_auditiontime;
        public LinearLayout lin_order_tutor_auditiontime;
        public TextView tv_order_tutor_auditionclass;
        public LinearLayout lin_order_tutor_auditionclass;
        public LinearLayout lin_order_tutor;
        //保洁
        public TextView tv_order_clean_address;
        public TextView tv_order_clean_level;
        public TextView tv_order_clean_area;
        public TextView tv_order_clean_num;
        public TextView tv_order_clean_peoplenum;
        public RecyclerView rv_people_head;
        public LinearLayout lin_order_clean;

        public TextView tv_order_childnum;
        public RecyclerView rv_child_oreder;
        public TextView tv_childorder_more;
        public LinearLayout lin_child_oreder;

        public RecyclerView rv_prepare_lessons;
        public TextView tv_lessen_more;
        public RecyclerView rv_lessen_imgs;
        public LinearLayout lin_lessen_imgs;
        public LinearLayout lin_prepare_lessons;
        public RecyclerView rv_childdetail;
        public LinearLayout lin_childrens;
        public TextView tv_order_num;
        public TextView tv_order_time;
        public TextView tv_order_wage;
        public TextView tv_order_price;
        public TextView tv_order_pay_type;
        public TextView tv_order_remark;
        public TextView tv_order_statu;
        public RecyclerView rv_order_statu;
        public TextView tv_bottom_left;
        public TextView tv_bottom_right;
        public TextView tv_bottom_commit;
        public LinearLayout lin_bottom_btn;
        public LinearLayout ll_order_clean_area;

        /**
         * Must receive the root of the order detail layout; every lookup runs once, here.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_header = rootView.findViewById(R.id.iv_header);
            this.tv_uxer_name = rootView.findViewById(R.id.tv_uxer_name);
            this.iv_evaluate = rootView.findViewById(R.id.iv_evaluate);
            this.iv_call = rootView.findViewById(R.id.iv_call);
            this.tv_phone_num = rootView.findViewById(R.id.tv_phone_num);
            this.tv_order_type = rootView.findViewById(R.id.tv_order_type);
            this.tv_order_tutor_grade = rootView.findViewById(R.id.tv_order_tutor_grade);
            this.lin_order_tutor_grade = rootView.findViewById(R.id.lin_order_tutor_grade);
            this.tv_order_tutor_address = rootView.findViewById(R.id.tv_order_tutor_address);
            this.lin_order_tutor_address = rootView.findViewById(R.id.lin_order_tutor_address);
            this.tv_order_tutor_clintphone = rootView.findViewById(R.id.tv_order_tutor_clintphone);
            this.lin_order_tutor_clintphone = rootView.findViewById(R.id.lin_order_tutor_clintphone);
            this.tv_order_tutor_time = rootView.findViewById(R.id.tv_order_tutor_time);
            this.lin_order_tutor_time = rootView.findViewById(R.id.lin_order_tutor_time);
            this.ll_order_wage = rootView.findViewById(R.id.ll_order_wage);
            this.tv_order_tutor_studentnum = rootView.findViewById(R.id.tv_order_tutor_studentnum);
            this.lin_order_tutor_studentnum = rootView.findViewById(R.id.lin_order_tutor_studentnum);
            this.tv_class_time = rootView.findViewById(R.id.tv_class_time);
            this.tv_class_num = rootView.findViewById(R.id.tv_class_num);
            this.ll_class_num = rootView.findViewById(R.id.ll_class_num);
            this.ll_class_time = rootView.findViewById(R.id.ll_class_time);
            this.tv_order_tutor_alltime = rootView.findViewById(R.id.tv_order_tutor_alltime);
            this.lin_order_tutor_alltime = rootView.findViewById(R.id.lin_order_tutor_alltime);
            this.tv_order_tuttor_auditiontime = rootView.findViewById(R.id.tv_order_tuttor_auditiontime);
            this.lin_order_tutor_auditiontime = rootView.findViewById(R.id.lin_order_tutor_auditiontime);
            this.tv_order_tutor_auditionclass = rootView.findViewById(R.id.tv_order_tutor_auditionclass);
            this.lin_order_tutor_auditionclass = rootView.findViewById(R.id.lin_order_tutor_auditionclass);
            this.lin_order_tutor = rootView.findViewById(R.id.lin_order_tutor);
            this.tv_order_clean_address = rootView.findViewById(R.id.tv_order_clean_address);
            this.tv_order_clean_level = rootView.findViewById(R.id.tv_order_clean_level);
            this.tv_order_clean_area = rootView.findViewById(R.id.tv_order_clean_area);
            this.tv_order_clean_num = rootView.findViewById(R.id.tv_order_clean_num);
            this.tv_order_clean_peoplenum = rootView.findViewById(R.id.tv_order_clean_peoplenum);
            this.rv_people_head = rootView.findViewById(R.id.rv_people_head);
            this.lin_order_clean = rootView.findViewById(R.id.lin_order_clean);
            this.tv_order_childnum = rootView.findViewById(R.id.tv_order_childnum);
            this.rv_child_oreder = rootView.findViewById(R.id.rv_child_oreder);
            this.tv_childorder_more = rootView.findViewById(R.id.tv_childorder_more);
            this.lin_child_oreder = rootView.findViewById(R.id.lin_child_oreder);
            this.rv_prepare_lessons = rootView.findViewById(R.id.rv_prepare_lessons);
            this.tv_lessen_more = rootView.findViewById(R.id.tv_lessen_more);
            this.rv_lessen_imgs = rootView.findViewById(R.id.rv_lessen_imgs);
            this.lin_lessen_imgs = rootView.findViewById(R.id.lin_lessen_imgs);
            this.lin_prepare_lessons = rootView.findViewById(R.id.lin_prepare_lessons);
            this.rv_childdetail = rootView.findViewById(R.id.rv_childdetail);
            this.lin_childrens = rootView.findViewById(R.id.lin_childrens);
            this.tv_order_num = rootView.findViewById(R.id.tv_order_num);
            this.tv_order_time = rootView.findViewById(R.id.tv_order_time);
            this.tv_order_wage = rootView.findViewById(R.id.tv_order_wage);
            this.tv_order_price = rootView.findViewById(R.id.tv_order_price);
            this.tv_order_pay_type = rootView.findViewById(R.id.tv_order_pay_type);
            this.tv_order_remark = rootView.findViewById(R.id.tv_order_remark);
            this.tv_order_statu = rootView.findViewById(R.id.tv_order_statu);
            this.rv_order_statu = rootView.findViewById(R.id.rv_order_statu);
            this.tv_bottom_left = rootView.findViewById(R.id.tv_bottom_left);
            this.tv_bottom_right = rootView.findViewById(R.id.tv_bottom_right);
            this.tv_bottom_commit = rootView.findViewById(R.id.tv_bottom_commit);
            this.lin_bottom_btn = rootView.findViewById(R.id.lin_bottom_btn);
            this.lin_order = rootView.findViewById(R.id.lin_order);
            this.ll_order_clean_area = rootView.findViewById(R.id.ll_order_clean_area);
        }
    }
}
