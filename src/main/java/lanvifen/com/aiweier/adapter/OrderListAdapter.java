/*
 * Binds each order record to one list row: order number, status, price, times, address, service
 * count and picture, plus up to two action buttons whose labels come from the record's
 * comma-separated button list. Both buttons report through the listener passed to the constructor,
 * tagged with the row position and which button was pressed, so the owner decides what each label
 * does. A tappable count line opens a dialog of the people who refused the order, and picking one
 * opens a second dialog with that person's reason.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigText;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.TextParams;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.callback.OrderListBtnClickLinsener;
import lanvifen.com.aiweier.entity.OrderItem;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class OrderListAdapter extends CommonAdapter<OrderItem> {
    private TextView tv_num;
    private TextView tv_state;
    private ImageView iv_pic;
    private TextView tv_title;
    private TextView tv_money;
    private ImageView iv_address;
    private TextView tv_address;
    private TextView tv_instruction;
    private TextView tv_time;
    private TextView tv_btn_blue;
    private TextView tv_btn_red;
    private ImageView iv_type;
    private TextView tv_server_time;
    private LinearLayout ll_number;
    String[] orderType = new String[]{"待接单", "待服务", "服务中", "待评价", "已完成"};
    /**
     * Receives both bottom-button clicks; the click handlers call it directly, so it must be
     * non-null.
     */
    OrderListBtnClickLinsener orderListBtnClickLinsener;
    /**
     * Compared with StaticFinal.ORDER_TYPE_CLEAN when the title is bound.
     */
    int type;


    public OrderListAdapter(Context context, List<OrderItem> datas, int type, OrderListBtnClickLinsener orderListBtnClickLinsener) {
        super(context, R.layout.adapter_order_item, datas);
        this.orderListBtnClickLinsener = orderListBtnClickLinsener;
        this.type = type;
    }

    /**
     * Read at bind time to show or hide the ll_number block, so a change shows only on rows bound
     * after it.
     */
    private boolean isManager;

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    @Override
    protected void convert(ViewHolder holder, final OrderItem s, final int position) {
        // The view fields are reassigned on every bind, so they only point at the views of the row
        // bound last; the listeners below capture position and s rather than these fields.
        tv_num = holder.getView(R.id.tv_num);
        tv_state = holder.getView(R.id.tv_state);
        iv_pic = holder.getView(R.id.iv_pic);
        tv_title = holder.getView(R.id.tv_title);
        tv_money = holder.getView(R.id.tv_money);
        iv_address = holder.getView(R.id.iv_address);
        tv_address = holder.getView(R.id.tv_address);
        tv_instruction = holder.getView(R.id.tv_instruction);
        tv_time = holder.getView(R.id.tv_time);
        tv_btn_blue = holder.getView(R.id.tv_btn_blue);
        tv_btn_red = holder.getView(R.id.tv_btn_red);
        iv_type = holder.getView(R.id.iv_type);
        tv_server_time = holder.getView(R.id.tv_server_time);
        ll_number = holder.getView(R.id.ll_number);
        // Listeners are set again on every bind because row views are recycled and an earlier
        // listener would report the old position.
        tv_btn_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderListBtnClickLinsener.onBottomBtnClickLinsener(v, position, OrderListBtnClickLinsener.blueBtnType);
            }
        });
        tv_btn_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderListBtnClickLinsener.onBottomBtnClickLinsener(v, position, OrderListBtnClickLinsener.redBtnType);
            }
        });
        tv_title.setText(type == StaticFinal.ORDER_TYPE_CLEAN ? "日常精致清洁" : "日常双基树教育");
        // The type badge starts hidden so a recycled row does not keep an earlier order's badge;
        // the checks below show it again when needed.
        iv_type.setVisibility(View.GONE);
        tv_num.setText(s.getOrderid());
        tv_state.setText(s.getStatusname());
        tv_money.setText("¥" + s.getTotalprice());
        tv_time.setText(s.getCtimes());
        tv_server_time.setText(s.getMark_times());
        tv_address.setText(s.getAddress());
        tv_instruction.setText("共" + s.getNumber() + "次服务");
        tv_title.setText(s.getServicename());
        if (isManager) {
            ll_number.setVisibility(View.VISIBLE);
        } else {
            ll_number.setVisibility(View.GONE);
        }
        GlideUtils.loadImage(s.getServicepath(), iv_pic);
        // A service count other than "1" shows one badge; ordertype "4" is checked afterwards, so
        // when both hold its badge wins.
        if (!"1".equals(s.getNumber())) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.zqimg);
        }
        if ("4".equals(s.getOrdertype())) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.stimg);
        }
        // Labels are split on commas: "a" shows only the red button with a, and "a,b" shows red a
        // and blue b. An empty list splits to one empty string, which leaves both hidden and
        // clears their listeners; three or more labels also leave both hidden.
        String[] btnTxt = s.getButtonlist().split(",");
        // Red is made INVISIBLE rather than GONE, so it keeps its space in the layout when it
        // shows no label.
        tv_btn_blue.setVisibility(View.GONE);
        tv_btn_red.setVisibility(View.INVISIBLE);
        if (btnTxt.length == 1) {
            if (!TextUtils.isEmpty(btnTxt[0])) {
                tv_btn_blue.setVisibility(View.GONE);
                tv_btn_red.setVisibility(View.VISIBLE);
                tv_btn_red.setText(btnTxt[0]);
            } else {
                tv_btn_blue.setOnClickListener(null);
                tv_btn_red.setOnClickListener(null);
            }
        }
        if (btnTxt.length == 2) {
            tv_btn_blue.setVisibility(View.VISIBLE);
            tv_btn_red.setVisibility(View.VISIBLE);
            tv_btn_red.setText(btnTxt[0]);
            tv_btn_blue.setText(btnTxt[1]);
        }
        holder.setText(R.id.tv_number, s.getOrderNumAndRefuseString());
        // The refusal dialog opens only when the order carries at least one refusing person;
        // otherwise the tap does nothing.
        holder.setOnClickListener(R.id.tv_number, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s.getIwiller_sends() != null && s.getIwiller_sends().size() > 0)
                    showRejectPerson(s.getIwiller_sends());
            }
        });
    }

    /**
     * Casts mContext to FragmentActivity, so the adapter must be built with an activity of that
     * kind; the cancel button is drawn red.
     */
    private void showRejectPerson(final List<OrderItem.RejectPerson> personList) {
        new CircleDialog.Builder((FragmentActivity) mContext)
                .setTitle("拒单人")
                .setTitleColor(Color.BLUE)
                .setItems(personList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item position is reduced by one before indexing personList, so
                        // position 1 picks the first person.
                        showRejectReason(personList.get(position - 1).getReason());
                    }
                }).setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }

    /**
     * Shows a single reason left-aligned with padding of 50 on each side and one confirm button.
     */
    private void showRejectReason(String reason) {
        new CircleDialog.Builder((FragmentActivity) mContext)
                .setTitle("拒绝原因")
                .setText(reason)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.gravity = Gravity.LEFT;
                        params.padding = new int[]{50, 50, 50, 50};

                    }
                })
                .setPositive("确定", null)
                .show();
    }
}
