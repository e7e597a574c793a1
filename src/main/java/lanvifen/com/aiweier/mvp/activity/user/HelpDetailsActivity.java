/*
 * Help-article detail screen: it reads the article id from the "intent_msg_and_help_id" extra,
 * switches the shared delegate to its help layout with initHelp, and requests the details. When
 * the reply arrives, it is parsed into a HelpDetail and the title is shown.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.entity.HelpDetail;
import lanvifen.com.aiweier.mvp.databinder.MsgAndHelpDetailsBinder;
import lanvifen.com.aiweier.mvp.delegate.MsgAndHelpDetailsDelegate;

public class HelpDetailsActivity extends BaseDataBindActivity<MsgAndHelpDetailsDelegate,MsgAndHelpDetailsBinder> {

    String id;

    @Override
    protected Class<MsgAndHelpDetailsDelegate> getDelegateClass() {
        return MsgAndHelpDetailsDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("详情"));
        id=getIntent().getStringExtra("intent_msg_and_help_id");
        viewDelegate.initHelp();
        // This is the only request this screen sends, so every success reply belongs to it.
        addRequest(binder.helpdetails(id,this));
    }

    @Override
    public MsgAndHelpDetailsBinder getDataBinder(MsgAndHelpDetailsDelegate viewDelegate) {
        return new MsgAndHelpDetailsBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // The request code is ignored, and only the title of the parsed detail is put on screen.
        HelpDetail helpDetail= GsonUtil.getInstance().toObj(data,HelpDetail.class);
        viewDelegate.viewHolder.tv_title.setText(helpDetail.getTitle());
    }
}
