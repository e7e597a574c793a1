/*
 * Shows a pull-to-refresh list of feedback entries for one student, topped by a header with the
 * student's photo, name, gender and age. Intent extras supply the ids used by the fetch. Each
 * response fills the list and adds the header once, because the header needs the parsed data.
 * Tapping the header's feedback link opens an editor, and a matching result starts a new fetch.
 */
package lanvifen.com.aiweier.mvp.activity.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;


import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.StudentEvaluateAdapter;
import lanvifen.com.aiweier.entity.StudentEvaluation;
import lanvifen.com.aiweier.mvp.activity.tools.EditWithImgActivity;
import lanvifen.com.aiweier.mvp.databinder.BaseActivityPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.DateUtils;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentDetailsActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {
    StudentEvaluateAdapter studentEvaluateAdapter;
    HeaderAndFooterWrapper adapter;
    /**
     * Backing list shared with the inner adapter; getDataBack fills it from each response.
     */
    List<StudentEvaluation.ListBean> stringList;
    /**
     * Most recent parsed response; initHeader reads its profile fields, so it must be set before
     * the header is built.
     */
    StudentEvaluation studentEvaluation;
    String iwillerid;
    String sonid;
    String orderid;

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        iwillerid = getIntent().getStringExtra("intent_order_iwillerid");
        sonid = getIntent().getStringExtra("intent_order_sonid");
        orderid = getIntent().getStringExtra("intent_order_orderid");
        initToolbar(new ToolbarBuilder().setTitle("学生评价"));
        // Starts the first load through the pull base class and shows its spinner by hand, since
        // no user pull started this load.
        onRefresh();
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        initList();
    }

    private void initList() {
        stringList = new ArrayList<>();
        studentEvaluateAdapter = new StudentEvaluateAdapter(this, stringList);
        // The wrapper lets the profile header sit above the evaluation rows; only the wrapper is
        // handed to the RecyclerView.
        adapter = new HeaderAndFooterWrapper(studentEvaluateAdapter);
        initRecycleViewPull(adapter, new LinearLayoutManager(this));
    }

    private View initHeader() {
        View header = getLayoutInflater().inflate(R.layout.adapter_student_item, null);
        ((TextView) header.findViewById(R.id.tv_detail)).setText("添加反馈");
        header.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 291 is matched in onActivityResult so the list reloads after new
                // feedback is saved.
                startActivityForResult(new Intent(StudentDetailsActivity.this, EditWithImgActivity.class)
                        .putExtra("intent_editwithimg_type", StaticFinal.EDITWITHIMG_TYPE03)
                        .putExtra("intent_order_sonid", sonid)
                        .putExtra("intent_order_orderid", orderid)
                        , 291);

            }
        });
        GlideUtils.loadImage(studentEvaluation.getPath(), header.findViewById(R.id.iv_pic));
        ((TextView) header.findViewById(R.id.tv_name)).setText(studentEvaluation.getName());
        ((ImageView) header.findViewById(R.id.iv_gender)).setImageResource("男".equals(studentEvaluation.getSex()) ? R.drawable.sexnan : R.drawable.sexnv);
        ((TextView) header.findViewById(R.id.tv_old)).setText(DateUtils.getAge(studentEvaluation.getBirthday()) + "岁");
        return header;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 291, so a cancelled editor or any other result code leaves the list
        // as it is.
        if (resultCode == 291 && requestCode == 291) {
            onRefresh();
        }
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                studentEvaluation = GsonUtil.getInstance().toObj(data, StudentEvaluation.class);
                // The header depends on the first response, so it is added here and only once;
                // later refreshes keep the original header view even if the profile data changes.
                if (adapter.getHeadersCount() == 0) {
                    adapter.addHeaderView(initHeader());
                }
                getDataBack(stringList, studentEvaluation.getList(), adapter);
                break;
        }
    }

    @Override
    protected void refreshData() {
        addRequest(binder.getson_comment(iwillerid, sonid, this));

    }
}
