/*
 * Inflates activity_client_details and, in initView, binds the client detail views into the public
 * viewHolder. These are a CircleImageView head image, name and phone, a RecyclerView rv_childs,
 * contact and address TextViews, and two manager TextViews. viewHolder is null until initView
 * runs, so callers must wait for it before touching any view.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;

public class ClientDetailsDelegate extends BaseDelegate {

        public ViewHolder viewHolder;

        @Override
        public void initView() {
            viewHolder = new ViewHolder(getRootView());
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_client_details;
        }

        public static class ViewHolder {
            public View rootView;
            public CircleImageView iv_user_head;
            public TextView tv_name;
            public TextView tv_phone;
            public RecyclerView rv_childs;
            public TextView tv_birthday;
            public TextView tv_phone_num;
            public TextView tv_weixin;
            public TextView tv_email;
            public TextView tv_address;
            public TextView tv_add_detail;
            /**
             * Typed as a LinearLayout despite its tv_ prefix, so it can only be used as a
             * container and can't be given text directly.
             */
            public LinearLayout tv_client_msg;

        public TextView sourceManagerTextView;
        public TextView serviceManagerTextView;


        public ViewHolder(View rootView) {
                this.rootView = rootView;
                iv_user_head = rootView.findViewById(R.id.iv_user_head);
                tv_name = rootView.findViewById(R.id.tv_name);
                tv_phone = rootView.findViewById(R.id.tv_phone);
                rv_childs = rootView.findViewById(R.id.rv_childs);
                tv_birthday = rootView.findViewById(R.id.tv_birthday);
                tv_phone_num = rootView.findViewById(R.id.tv_phone_num);
                tv_weixin = rootView.findViewById(R.id.tv_weixin);
                tv_email = rootView.findViewById(R.id.tv_email);
                tv_address = rootView.findViewById(R.id.tv_address);
                tv_add_detail = rootView.findViewById(R.id.tv_add_detail);
                tv_client_msg = rootView.findViewById(R.id.tv_client_msg);

                // These two fields come from the ids source_manager and service_manager, not from
                // tv_-style ids, so look for those ids when editing the layout.
                sourceManagerTextView = rootView.findViewById(R.id.source_manager);
                serviceManagerTextView = rootView.findViewById(R.id.service_manager);

                }


        }

}
