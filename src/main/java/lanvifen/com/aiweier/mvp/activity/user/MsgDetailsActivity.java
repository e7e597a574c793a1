/*
 * Shows the detail screen for one message or help item: it reads the item id from the launching
 * intent, prepares the view, and asks the binder for the item's details. When the response
 * arrives, it parses the JSON into a MsgDetail and shows only its title.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.entity.MsgDetail;
import lanvifen.com.aiweier.mvp.databinder.MsgAndHelpDetailsBinder;
import lanvifen.com.aiweier.mvp.delegate.MsgAndHelpDetailsDelegate;

public class MsgDetailsActivity extends BaseDataBindActivity<MsgAndHelpDetailsDelegate, MsgAndHelpDetailsBinder> {

    String id;

    @Override
    protected Class<MsgAndHelpDetailsDelegate> getDelegateClass() {
        return MsgAndHelpDetailsDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("详情"));
        // getStringExtra returns null when the extra is missing, and that null id is still passed
        // to the request below.
        id = getIntent().getStringExtra("intent_msg_and_help_id");
        // The view is set up before the request is queued, so the title view is ready when the
        // response arrives.
        viewDelegate.initMsg();
        addRequest(binder.newsdetails(id, this));

    }

    @Override
    public MsgAndHelpDetailsBinder getDataBinder(MsgAndHelpDetailsDelegate viewDelegate) {
        return new MsgAndHelpDetailsBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Only the title is shown, although the response is parsed into a whole MsgDetail.
        MsgDetail msgDetail = GsonUtil.getInstance().toObj(data, MsgDetail.class);
        viewDelegate.viewHolder.tv_title.setText(msgDetail.getTitle());
    }
}
