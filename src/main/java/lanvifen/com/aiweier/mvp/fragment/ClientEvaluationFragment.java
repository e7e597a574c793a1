/*
 * Shows evaluations as a pull-to-refresh list topped by a summary header. bindEvenListener reads
 * the id from the arguments set by getInstance, installs an empty list, shows the refresh spinner
 * and asks for the label summary first. The reply with code 291 builds the header with the score
 * and one tag per label, adds it to the wrapper and then starts onRefresh(). refreshData()
 * requests the evaluations, and the reply with code 292 goes to the base class's getDataBack
 * together with stringList and the wrapper.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.EvaluateAdapter;
import lanvifen.com.aiweier.entity.ClientEvaluate;
import lanvifen.com.aiweier.entity.EvaluationTopEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.ClientEvaluationBinder;
import lanvifen.com.aiweier.mvp.delegate.ClientEvaluationDelegate;
import lanvifen.com.aiweier.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class ClientEvaluationFragment extends
        BasePullFragment<ClientEvaluationDelegate, ClientEvaluationBinder> {
    /**
     * Wraps evaluateAdapter so a header view can sit above the evaluations.
     */
    HeaderAndFooterWrapper adapter;
    EvaluateAdapter evaluateAdapter;
    private String id;

    public static ClientEvaluationFragment getInstance(String id) {
        ClientEvaluationFragment s = new ClientEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        s.setArguments(bundle);
        return s;
    }

    @Override
    public ClientEvaluationBinder getDataBinder(ClientEvaluationDelegate viewDelegate) {
        return new ClientEvaluationBinder(viewDelegate);
    }

    @Override
    protected Class<ClientEvaluationDelegate> getDelegateClass() {
        return ClientEvaluationDelegate.class;
    }

    List<ClientEvaluate> stringList;
    UserLogin userLogin;
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        userLogin = SingSettingDBUtil.getUserLogin();
        id = getArguments().getString("id");
        // Starts with an empty list so the RecyclerView has an adapter before any reply arrives.
        initList(new ArrayList<ClientEvaluate>());
        // The spinner shows while the label request is loading, before the list itself is asked
        // for.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        addRequest(binder.get_comment_labels(id, this));
    }

    private void initList(List<ClientEvaluate> datas) {
        // The same list is given to EvaluateAdapter and is later passed to getDataBack with each
        // page of results.
        stringList = datas;
        evaluateAdapter = new EvaluateAdapter(getActivity(), stringList);
        evaluateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter = new HeaderAndFooterWrapper(evaluateAdapter);
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
    }

    EvaluationTopEntity evaluationTopEntity;

    private View initHeader(EvaluationTopEntity evaluationTop) {
        // Inflated without a parent, because it is added through the wrapper rather than placed in
        // a container.
        View heaeder = getActivity().getLayoutInflater().inflate(R.layout.layout_client_evaluation_header, null);
        int padding = getResources().getDimensionPixelSize(R.dimen.trans_10px);
        TextView tv_evaluation = heaeder.findViewById(R.id.tv_evaluation);
        tv_evaluation.setText(evaluationTop.getStarts() + " 分");
        FlowTagLayout flowTagLayout = heaeder.findViewById(R.id.flowTagLayout);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < evaluationTop.getList().size(); i++) {
            // Each tag is the label followed directly by its count with no separator, so a label
            // "Kind" with 4 gives "Kind4".
            titleList.add(evaluationTop.getList().get(i).getLabel() + evaluationTopEntity.getList().get(i).getNum());
        }

        String[] title = titleList.toArray(new String[titleList.size()]);
        for (int i = 0; i < title.length; i++) {
            TextView textview = new TextView(getActivity());
            textview.setText(title[i]);
            textview.setGravity(Gravity.CENTER);
            textview.setBackgroundResource(R.drawable.shap_white_radiu_border);
            // Each tag gets the same trans_10px padding on all four sides.
            textview.setPadding(padding, padding, padding, padding);
            flowTagLayout.addView(textview);
        }


        return heaeder;
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                evaluationTopEntity = GsonUtil.getInstance().toObj(data, EvaluationTopEntity.class);
                // The header is added before onRefresh() so it is in place when the evaluations
                // come in.
                adapter.addHeaderView(initHeader(evaluationTopEntity));
                onRefresh();
                break;
            case 292:
                // Parses the reply's "list" array into ClientEvaluate items before handing them
                // on.
                List<ClientEvaluate> list = GsonUtil.getInstance().toList(data, "list", ClientEvaluate.class);
                getDataBack(stringList, list, adapter);
                break;
        }
    }

    @Override
    protected void refreshData() {
        // Uses the id read from the arguments, so every refresh asks with the same id.
        addRequest(binder.get_comment(id, this)

        );
    }

}
