package lanvifen.com.aiweier.callback;

import android.view.View;

public interface OrderListBtnClickLinsener {

    /**
     * btnType in onBottomBtnClickLinsener is one of these two values.
     */
    public static final int blueBtnType=1;//蓝色按钮
    public static final int redBtnType=2;//红色按钮

    /**
     * 订单列表各按钮的点击事件监听
     *
     * @param v 被点击的view对象
     * @param position 按钮所在行的位置
     * @param btnType 按钮类型--blueBtnType--redBtnType
     */
    public void onBottomBtnClickLinsener(View v, int position, int btnType);

}
