/*
 * Binds activity_msg_and_help_details and offers two setup calls that put different placeholders
 * on the same title view. The screen picks one according to what it shows.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * Detail of a message or a help item: its title.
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
     * Message mode. Until the detail arrives, the title names what it will show.
     */
    public void initMsg() {
        // initView must have run first, or viewHolder is null here. The hint shows only while the
        // text of tv_title is empty.
        viewHolder.tv_title.setHint("消息标题");
    }

    /**
     * Help mode, the same as initMsg for a help item.
     */
    public void initHelp() {
        // Calling both keeps only the hint set last.
        viewHolder.tv_title.setHint("帮助标题");
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_title;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_title = rootView.findViewById(R.id.tv_title);
        }
    }
}
