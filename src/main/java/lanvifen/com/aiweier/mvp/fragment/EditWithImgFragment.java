/*
 * A fragment where the user types text and picks images, then submits both through the binder's
 * adduser_comment request. The host activity must implement mListener: onAttach casts the activity
 * to it, bindEvenListener reads the user, sid and order ids from it, and a successful response
 * shows a dialog whose click listener calls its setResult. One image path list is created and
 * shared by the adapter and the picker setup, so the submit handler sends whatever paths the
 * picker has added by then.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.app.Activity;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.AddPicAdapter;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.EditWithImgBinder;
import lanvifen.com.aiweier.mvp.delegate.EditWithImgDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

public class EditWithImgFragment extends BaseDataBindFragment<EditWithImgDelegate, EditWithImgBinder> {
    /**
     * Set in onAttach by casting the host activity, so a host that does not implement mListener
     * fails there with a ClassCastException.
     */
    private mListener mListener;
    AddPicAdapter addPicAdapter;
    List<String> imgPaths;
    String userid;
    String sid;
    String orderid;

    @Override
    protected Class<EditWithImgDelegate> getDelegateClass() {
        return EditWithImgDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(""));
        viewDelegate.getLayoutTitleBar().setVisibility(View.GONE);
        // Needs onAttach to have run first; the three ids are read once here, so the host's later
        // values are not seen.
        userid = mListener.getUserid();
        sid = mListener.getSid();
        orderid = mListener.getOrderid();
        initCommit();
        initPaths();
    }

    private void initPaths() {
        imgPaths = new ArrayList<>();
        addPicAdapter = new AddPicAdapter(getActivity(), imgPaths);
        // imgPaths is the same list the adapter holds, so images added through the picker are the
        // ones listToFileMap later reads.
        UiHeplUtils.initChoosePicRv(imgPaths, addPicAdapter, getActivity(), viewDelegate.viewHolder.rv_imgs, 4);
    }

    private void initCommit() {
        viewDelegate.viewHolder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is sent only when judgeRequestContentIsNull returns false for the
                // typed text; the message string goes to that helper for the empty case.
                if (!UiHeplUtils.judgeRequestContentIsNull(viewDelegate.viewHolder.et_content.getText().toString(), "请输入内容")) {
                    addRequest(binder.adduser_comment(SingSettingDBUtil.getId(), userid, sid, orderid, viewDelegate.viewHolder.et_content.getText().toString(),
                            UiHeplUtils.listToFileMap(imgPaths, "path"), EditWithImgFragment.this));
                }
            }
        });
    }

    @Override
    public EditWithImgBinder getDataBinder(EditWithImgDelegate viewDelegate) {
        return new EditWithImgBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Any successful response, whatever its request code, shows the server's info text, and
        // the listener given to the dialog calls setResult on the host.
        UiHeplUtils.initDefaultToastDialog(getActivity(), info, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.setResult();
            }
        }).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = (mListener) activity;
    }

    public interface mListener {
        String getUserid();

        String getSid();

        String getOrderid();

        void setResult();
    }

}
