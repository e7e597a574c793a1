/*
 * Lists child orders, each row showing the order number, price and time, up to two action buttons
 * whose labels come from a comma-separated buttonlist, and a nested list of the order's users.
 * Button clicks reach OrderListBtnClickLinsener with the row position and a button type. Each
 * row's RecyclerView keeps one ChildIwillerAdapter, which shows users with an optional order
 * proportion and an edit button. The edit button opens a dialog, and on commit the order id, the
 * user's iwillerid and the entered value go to OnModifyProportionCommitListener.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.utils.CommonUtils;
import com.lanvifen.mybaselibrary.utils.StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.callback.OrderListBtnClickLinsener;
import lanvifen.com.aiweier.entity.ChildOrderItem;
import lanvifen.com.aiweier.mvp.dialog.DistributionOrderProportion;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下级订单主页
 */

public class ChildOrderAdapter extends CommonAdapter<ChildOrderItem> {


    private TextView tv_order_num;
    private TextView tv_order_price;
    private TextView tv_time;
    private TextView tv_red;
    private TextView tv_blue;
    OrderListBtnClickLinsener orderListBtnClickLinsener;

    public ChildOrderAdapter(Context context, List<ChildOrderItem> datas) {
        super(context, R.layout.adapter_child_order, datas);
    }

    /**
     * Read by every nested ChildIwillerAdapter through the outer instance each time it binds, so a
     * change shows on rows bound afterwards.
     */
    private boolean isShowProportion;

    public void setShowProportion(boolean showProportion) {
        isShowProportion = showProportion;
    }

    @Override
    protected void convert(ViewHolder holder, final ChildOrderItem s, final int position) {
        tv_order_num = holder.getView(R.id.tv_order_num);
        tv_order_price = holder.getView(R.id.tv_order_price);
        tv_time = holder.getView(R.id.tv_time);
        tv_red = holder.getView(R.id.tv_red);
        tv_blue = holder.getView(R.id.tv_blue);

        // Type "3" appends a marker and colours only that marker: the range runs from the end of
        // the order id to the end of the joined text.
        if ("3".equals(s.getOrdertype())) {
            String typeTxt = "(试听订单)";
            String oid = s.getSorderid() + typeTxt;
            tv_order_num.setText(StringUtil.changStringColor(oid, s.getSorderid().length(), oid.length(), CommonUtils.getColor(R.color.color_e94709)));
        } else {
            tv_order_num.setText(s.getSorderid());
        }
        tv_order_price.setText("¥" + s.getTotal_price());
        // Type "0" shows a fixed label in place of the mark time range.
        if (TextUtils.equals(s.getOrdertype(), "0")) {
            tv_time.setText("订单补单");
        } else {
            tv_time.setText(s.getMark_time_s() + "-" + s.getMark_time_e());
        }

        // Listeners are set again on each bind so a recycled view reports this row's position.
        tv_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListBtnClickLinsener != null)
                    orderListBtnClickLinsener.onBottomBtnClickLinsener(v, position, OrderListBtnClickLinsener.redBtnType);
            }
        });

        tv_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListBtnClickLinsener != null)
                    orderListBtnClickLinsener.onBottomBtnClickLinsener(v, position, OrderListBtnClickLinsener.blueBtnType);
            }
        });


        // Status "4" removes both listeners, so the buttons of these orders don't respond even
        // when visible.
        if ("4".equals(s.getStatus())) {
            tv_red.setOnClickListener(null);
            tv_blue.setOnClickListener(null);
        }

        // Example: "A,B" shows A on blue and B on red; "A" shows only blue; "" splits to [""],
        // leaving red gone, blue invisible and both listeners removed; three or more labels leave
        // both hidden. Trailing empty parts are dropped, so "A," counts as one label.
        String[] btnTxt = s.getButtonlist().split(",");
        tv_red.setVisibility(View.GONE);
        tv_blue.setVisibility(View.INVISIBLE);
        if (btnTxt.length == 1) {
            if (!TextUtils.isEmpty(btnTxt[0])) {
                tv_red.setVisibility(View.GONE);
                tv_blue.setVisibility(View.VISIBLE);
                tv_blue.setText(btnTxt[0]);
            } else {
                tv_red.setOnClickListener(null);
                tv_blue.setOnClickListener(null);
            }
        }
        if (btnTxt.length == 2) {
            tv_red.setVisibility(View.VISIBLE);
            tv_blue.setVisibility(View.VISIBLE);
            tv_blue.setText(btnTxt[0]);
            tv_red.setText(btnTxt[1]);
        }

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // The nested adapter is made once per RecyclerView; later binds get it back through
        // getAdapter and swap its data.
        ChildIwillerAdapter adapter = (ChildIwillerAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new ChildIwillerAdapter(mContext, s.getId());
            recyclerView.setAdapter(adapter);
        }
        // a recycled row now shows this order, so its changes report this order's id
        adapter.itemId = s.getId();
        adapter.setData(s.user_iwiller);
    }

    public void setOrderListBtnClickLinsener(OrderListBtnClickLinsener orderListBtnClickLinsener) {
        this.orderListBtnClickLinsener = orderListBtnClickLinsener;
    }


    /**
     * Non-static so it can read isShowProportion and onModifyProportionCommitListener from the
     * enclosing adapter.
     */
    private class ChildIwillerAdapter extends CommonAdapter<ChildOrderItem.UserIwiller> {

        /**
         * Order id passed to commit callbacks; the outer convert replaces it when the row is bound
         * to another order.
         */
        private String itemId;

        public ChildIwillerAdapter(Context context, String itemId) {
            super(context, R.layout.adapter_child_order_iwiller, new ArrayList<>());
            this.itemId = itemId;
        }

        @Override
        protected void convert(ViewHolder holder, ChildOrderItem.UserIwiller userIwiller, int position) {
            TextView proportion = holder.getView(R.id.proportion);
            String nickName = userIwiller.nickname;
            if (isShowProportion) {
                // Example: a proportion of "30" appends "(订单比例:30%)" in red; %% writes a literal
                // percent sign. The nickname is joined into the HTML as it is.
                nickName = nickName.concat(String.format("<font color='#C93C27'>(订单比例:%s%%)</font>", userIwiller.proportion));
            }
            // fromHtml turns the font tag into coloured text.
            proportion.setText(Html.fromHtml(nickName));
            GlideUtils.loadImage(userIwiller.path, holder.getView(R.id.iv_pic));
            // The edit button is shown only when proportions are shown.
            holder.setVisible(R.id.modify_proportion, isShowProportion);
            holder.setOnClickListener(R.id.modify_proportion, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DistributionOrderProportion(v.getContext(), userIwiller, new DistributionOrderProportion.OnCommitClickListener() {
                        @Override
                        public void onCommitClick(String value) {
                            // itemId is read when the commit happens, so it gives the order this
                            // adapter shows at that moment.
                            if (onModifyProportionCommitListener != null)
                                onModifyProportionCommitListener.onCommitClick(itemId, userIwiller.iwillerid, value);
                        }
                    }).show();
                }
            });
        }

        /**
         * A null list clears the rows.
         */
        public void setData(List<ChildOrderItem.UserIwiller> data) {
            mDatas.clear();
            if (data != null)
                mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnModifyProportionCommitListener(OnModifyProportionCommitListener onModifyProportionCommitListener) {
        this.onModifyProportionCommitListener = onModifyProportionCommitListener;
    }

    private OnModifyProportionCommitListener onModifyProportionCommitListener;

    public interface OnModifyProportionCommitListener {
        void onCommitClick(String itemId, String uid, String value);
    }
}
