/*
 * Shows a row of round avatars with nicknames and, when the flag is on, an order amount and a
 * change-money button whose taps go to an OnMoneyClick listener. setDatas refills the adapter's
 * own list and redraws. setShowChangeMoney only stores the flag that later binds read. The
 * callback is looked up at tap time, so a listener set after binding is still used.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.PathEntity;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

public class CircleHeaderAdapter extends CommonAdapter<PathEntity> {
    private CircleImageView iv_pic;
    private TextView tv_name;
    private TextView tv_change_money;
    private TextView tv_money;
    int[] widAndHei;
    private boolean isShowChangeMoney = false;

   /**
    * Empties and refills the list the adapter already holds rather than swapping references;
    * passing that same list here clears it before the copy, leaving no rows.
    */
   public void setDatas(List<PathEntity> datas){
       mDatas.clear();
       mDatas.addAll(datas);
       notifyDataSetChanged();
   }

    /**
     * Takes effect only on later binds, because nothing here calls notifyDataSetChanged.
     */
    public void setShowChangeMoney(boolean showChangeMoney) {
        isShowChangeMoney = showChangeMoney;
    }

    public OnMoneyClick getOnMoneyClick() {
        return onMoneyClick;
    }

    public void setOnMoneyClick(OnMoneyClick onMoneyClick) {
        this.onMoneyClick = onMoneyClick;
    }

    private OnMoneyClick onMoneyClick;

    public CircleHeaderAdapter(Context context, List<PathEntity> datas, int unUseWidthId) {
        super(context, R.layout.adapter_circle_head, datas);
        widAndHei = UiHeplUtils.cacularWidAndHei(mContext, unUseWidthId, R.dimen.trans_140px, 5, 70, 70);
    }

    @Override
    protected void convert(ViewHolder holder, final PathEntity s, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_change_money = holder.getView(R.id.tv_change_money);
        tv_money = holder.getView(R.id.tv_money);
        iv_pic.requestLayout();
        GlideUtils.loadImage(s.getPath(), iv_pic);
        tv_name.setText(s.getNickname());
        // An empty or null amount clears the text a recycled row had.
        if (!TextUtils.isEmpty(s.getMoney())){
            // Wraps the amount in a parenthesised order-amount label.
            tv_money.setText("(订单金额："+s.getMoney()+")");
        } else {
            tv_money.setText("");
        }
        // The button and the amount follow the same flag, so they show or hide together.
        tv_change_money.setVisibility(isShowChangeMoney ? View.VISIBLE : View.GONE);
        tv_money.setVisibility(isShowChangeMoney ? View.VISIBLE : View.GONE);
        tv_change_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap do nothing.
                if (onMoneyClick!=null){
                    // Reports the entry's id, not its position.
                    onMoneyClick.onMoneyClick(s.getIwillerid());
                }
            }
        });
    }

    /**
     * Receives the id of the entry whose change-money button was tapped.
     */
    public interface OnMoneyClick {
        void onMoneyClick(String id);
    }

}
