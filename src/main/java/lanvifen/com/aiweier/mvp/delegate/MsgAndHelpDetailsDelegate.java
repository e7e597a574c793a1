package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * Detail of a message or a help item: its title and body.
 */
public class MsgAndHelpDetailsDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_and_help_details;
    }

    /**
     * Message mode. Until the detail arrives, the title and body name what they will show.
     */
    public void initMsg() {
        viewHolder.tv_title.setHint("消息标题");
        viewHolder.tv_content.setHint("消息内容");
    }

    /**
     * Help mode, the same as initMsg for a help item.
     */
    public void initHelp() {
        viewHolder.tv_title.setHint("帮助标题");
        viewHolder.tv_content.setHint("帮助内容");
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_title;
        public TextView tv_content;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            this.tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        }
    }
}
