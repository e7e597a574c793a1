/*
 * Collects a free-text note and a visit or appraisal choice, then sends both through
 * binder.adduser_visit with ids supplied by the host activity. On success it shows a dialog, and
 * tapping the dialog calls the host's setResult(). The host activity must implement mListener,
 * because onAttach casts it and bindEvenListener reads userid, sid and orderid from it before
 * wiring the commit button.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.app.Activity;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;

import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.AppraiseWithVisitBinder;
import lanvifen.com.aiweier.mvp.delegate.AppraiseWithVisitDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

/**
 * 客评或回访
 */
public class AppraiseWithVisitFrgment extends BaseDataBindFragment<AppraiseWithVisitDelegate, AppraiseWithVisitBinder> {
    /**
     * Set in onAttach. It supplies the ids and receives the success callback.
     */
    private mListener mListener;
    String userid, sid, orderid;

    @Override
    public AppraiseWithVisitBinder getDataBinder(AppraiseWithVisitDelegate viewDelegate) {
        return new AppraiseWithVisitBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        userid = mListener.getUserid();
        sid = mListener.getSid();
        orderid = mListener.getOrderid();
        initCommit();
    }

    private void initCommit() {

        // The visit button starts checked, so a form the user never touches sends "2".
        viewDelegate.viewHolder.rb_visit.setChecked(true);
        viewDelegate.viewHolder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper receives the prompt along with the text; when it reports the text
                // empty, nothing is sent.
                if (UiHeplUtils.judgeRequestContentIsNull(viewDelegate.viewHolder.et_content.getText().toString(), "请输入内容")) {
                    return;
                }
                // The type argument is "2" when rb_visit is checked and "1" otherwise. The
                // fragment itself is passed as the callback that receives onServiceSuccess.
                addRequest(binder.adduser_visit(SingSettingDBUtil.getId(), userid, sid, orderid,
                                viewDelegate.viewHolder.et_content.getText().toString(),
                                viewDelegate.viewHolder.rb_visit.isChecked() ? "2" : "1",

                                AppraiseWithVisitFrgment.this
                        )
                );
            }
        });

    }

    @Override
    protected Class<AppraiseWithVisitDelegate> getDelegateClass() {
        return AppraiseWithVisitDelegate.class;
    }

    public interface mListener {
        String getSid();

        String getUserid();

        String getOrderid();

        void setResult();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        UiHeplUtils.initDefaultToastDialog(getActivity(), info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when the user taps the dialog, so the host learns of success after the
                // message has been seen.
                mListener.setResult();
            }
        }).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement mListener.
        mListener = (mListener) activity;
    }

}
