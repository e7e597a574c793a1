/*
 * Feedback form. On open it fetches the departments and feedback types, and only the reply with
 * request code 291 builds an eight-row list and shows the content box and commit button. Rows 0
 * and 1 open a pick list, row 6 a title input and row 7 a date picker; each choice goes into a
 * String field, and initData rebuilds every row from those fields. Rows 2 to 5 show the stored
 * user's email, phone, nickname and store. Commit checks the choices and text and sends them with
 * the user's id; the 292 reply shows the server's message and closes the screen.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigItems;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.ItemsParams;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.view.dialog.BirthdayDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SetListAdapter;
import lanvifen.com.aiweier.entity.FeekBackDetailChooseEntity;
import lanvifen.com.aiweier.entity.SetMenuEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.FeedbacksBinder;
import lanvifen.com.aiweier.mvp.delegate.FeedbacksDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FeedbacksActivity extends BaseDataBindActivity<FeedbacksDelegate,FeedbacksBinder>{

    SetListAdapter setListAdapter;
    List<SetMenuEntity> setMenuEntities;
    /**
     * Row titles, indexed by initData in row order, so their order has to match the positions
     * handled in initList's click listener.
     */
    String[] title =new String[]{"反馈部门","反馈类型","接收邮箱","联系方式","联系人","所属门店","标题","待回复时间"};
    String[] content =new String[]{"财务部","咨询","fwefcsgdfvadfgadf","1000000000","test","丰盛之家","反馈建议标题","2017-9-9"};
    UserLogin userLogin;
    FeekBackDetailChooseEntity feekBackDetailChooseEntity;
    /**
     * Current choices; "" means nothing has been chosen yet, which is what commit tests and what
     * the rows display.
     */
    String department="";
    String feedbacktype="";
    String feedbacktitle="";
    String feedbacktime="";

    @Override
    protected Class<FeedbacksDelegate> getDelegateClass() {
        return FeedbacksDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("反馈建议"));
        // Read once here and reused by initData and commit, so later changes to the stored user
        // are not picked up on this screen.
        userLogin=SingSettingDBUtil.getUserLogin();
        // The form stays hidden until this request's reply arrives under code 291.
        addRequest(binder.get_department(this));
        viewDelegate.viewHolder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    private void initList(List<SetMenuEntity> setMenuEntities){
        // Called after every change, so each refresh creates a new adapter and click listener
        // around the rebuilt list.
        setListAdapter=new SetListAdapter(this,setMenuEntities);
        viewDelegate.viewHolder.rv_feedback.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off for the list itself.
                return false;
            }
        });
        viewDelegate.viewHolder.rv_feedback.setAdapter(setListAdapter);
        setListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions follow initData's row order: 0 department, 1 type, 6 title, 7 reply-by
                // time; taps on the display-only rows 2 to 5 do nothing.
                if(position==6)
                    initTitle();
                if(position==0)
                    showListChoose(position);
                if(position==1)
                    showListChoose(position);
        if(position==7)
            initTime();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void commit()
    {
        // Only the first missing item is reported; the reply-by time is not required and is sent
        // even when empty, and an empty store name is sent as null.
        if(TextUtils.isEmpty(department))
            ToastUtils.showShort("请选择部门");
        else if(TextUtils.isEmpty(feedbacktype))
            ToastUtils.showShort("请选择反馈类型");
        else if(TextUtils.isEmpty(feedbacktitle))
            ToastUtils.showShort("请输入反馈标题");
        else if(TextUtils.isEmpty(viewDelegate.viewHolder.et_content.getText()))
            ToastUtils.showShort("请输入反馈内容");
        else
            addRequest(binder.suggestion(SingSettingDBUtil.getId(),department,feedbacktype
                    ,userLogin.getEmail(),userLogin.getMobile(),userLogin.getNickname(),TextUtils.isEmpty(userLogin.getStorename())?null:userLogin.getStorename(),
                    feedbacktitle,feedbacktime, viewDelegate.viewHolder.et_content.getText().toString(),this));
    }

    private void showListChoose(int type) {
        // Rows only exist after the 291 reply set feekBackDetailChooseEntity, so it is filled by
        // the time this runs; type 0 lists departments and type 1 lists feedback types.
        List<String> data=new ArrayList<>();
        if(type==0) {
            data=feekBackDetailChooseEntity.getDepartment();
        }
        if(type==1) {
            data=feekBackDetailChooseEntity.getTypes();
        }
        String[] items = data.toArray(new String[data.size()]);
        new CircleDialog.Builder(FeedbacksActivity.this)
                .setWidth(0.9f)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same array the dialog shows, so the stored value is
                        // exactly the text that was tapped.
                        if(type==0) {
                            department= items[position];
                        }
                        if(type==1) {
                            feedbacktype= items[position];
                        }
                        // The list is rebuilt so the chosen value shows in its row at once.
                        initList(initData());
                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor= getResources().getColor(R.color.color_f48186);
                        params.textSize= getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                        params.backgroundColor=getResources().getColor(R.color.white);
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor=getResources().getColor(R.color.color_primary);
                        params.textSize= getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                        params.backgroundColor=getResources().getColor(R.color.white);
                    }
                })
                .show();
    }

    private List<SetMenuEntity> initData()
    {
        // The same list object is cleared and refilled instead of replaced, so anything holding it
        // sees the new rows.
        if (setMenuEntities==null) {
            setMenuEntities=new ArrayList<>();
        }
        else
        {
            setMenuEntities.clear();
        }
        setMenuEntities.add(new SetMenuEntity().setTitle(title[0]).setHavaContent(true).setContent(department).setContentColorId(R.color.color_666666).setHaveRightImg(true));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[1]).setHavaContent(true).setContent(feedbacktype).setContentColorId(R.color.color_666666).setHaveRightImg(true));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[2]).setHavaContent(true).setContent(userLogin.getEmail()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[3]).setHavaContent(true).setContent(userLogin.getMobile()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[4]).setHavaContent(true).setContent(userLogin.getNickname()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        // An empty store name is shown as "--" here, while commit sends null for it.
        setMenuEntities.add(new SetMenuEntity().setTitle(title[5]).setHavaContent(true).setContent(TextUtils.isEmpty(userLogin.getStorename())?"--":userLogin.getStorename()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[6]).setHavaContent(true).setContent(feedbacktitle).setContentColorId(R.color.color_666666).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[7]).setHavaContent(true).setContent(feedbacktime).setContentColorId(R.color.color_666666).setHaveRightImg(true));
        return setMenuEntities;
    }

    private void initTitle() {
        new InputDialog(FeedbacksActivity.this, 5, new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money, String content) {
                // A title of up to 15 characters is accepted; a longer one is refused and the
                // previous title stays.
                if(content.length()>15)
                    ToastUtils.showShort("标题长度不能超过15个字符");
                else
                {
                    feedbacktitle=content;
                    initList(initData());
                }
            }

            @Override
            public void showInstruction() {

            }
        }).show();
    }

    private void initTime() {
        new BirthdayDialog(FeedbacksActivity.this, new BirthdayDialog.OnTimeChooseListener() {
            @Override
            public void setOnTimeChooseListener(String time) {
                // The picked day parses to its midnight and is compared with the time 24 hours
                // ago: today's midnight is later than that cutoff, so today passes, while
                // yesterday's midnight is earlier and is refused.
                if(TimeUtils.string2Millis(time,new SimpleDateFormat("yyyy-MM-dd"))<System.currentTimeMillis()-24*60*60*1000)
                    ToastUtils.showShort("时间不能小于当前时间");
                else
                {
                    feedbacktime=time;
                    initList(initData());
                }
            }
        }).setDefaultDate(TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"))).show();
    }

    @Override
    public FeedbacksBinder getDataBinder(FeedbacksDelegate viewDelegate) {
        return new FeedbacksBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // 291 carries the department and type choices; 292 carries the result of the submission.
        switch (requestCode){
            case 292:
                UiHeplUtils.initDefaultToastDialog(this, info, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }).show();
                break;
            case 291:
                // Stored for showListChoose; building the list here is the first point where rows
                // can be tapped.
                feekBackDetailChooseEntity=GsonUtil.getInstance().toObj(data,FeekBackDetailChooseEntity.class);
                initList(initData());
                viewDelegate.viewHolder.et_content.setVisibility(View.VISIBLE);
                viewDelegate.viewHolder.tv_commit.setVisibility(View.VISIBLE);
                break;
        }
    }
}
