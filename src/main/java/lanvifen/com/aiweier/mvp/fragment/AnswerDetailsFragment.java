/*
 * Shows the title and text of one assessment item, plus a five-column grid of colleagues with
 * rank-range labels beside it. The item index type comes from the newInstance arguments.
 * setStrDatas must supply the colleague list before bindEvenListener runs, because that method
 * builds the range labels and the grid from it and also starts the evaluation request. When that
 * request answers, onServiceSuccess fills the title and content from position type of the response
 * lists.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.HeadAndNameAdapter;
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.entity.PersonnelAssessmentContent;
import lanvifen.com.aiweier.mvp.databinder.AnswerDetailsDatabinder;
import lanvifen.com.aiweier.mvp.delegate.AnswerDetailsDelegate;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailsFragment extends BaseDataBindFragment<AnswerDetailsDelegate, AnswerDetailsDatabinder> {

    HeadAndNameAdapter headAndNameAdapter;
    int type;

    public static AnswerDetailsFragment newInstance(int type) {
        Bundle args = new Bundle();
        AnswerDetailsFragment fragment = new AnswerDetailsFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores type after recreation. bindEvenListener reads it again from the arguments,
        // which carry the same value.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getInt("type");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // type must be a valid index into both lists of the evaluation response handled in
        // onServiceSuccess.
        type = getArguments().getInt("type");
        // The request starts before the views are filled. Its result is applied later in
        // onServiceSuccess, under request code 289.
        addRequest(binder.get_evaluation(this));
        initLinRanking();
        initListRanking();

    }

    /**
     * 排行列表
     */
    private void initListRanking() {
        // Each cell shows one colleague from strDatas. The layout manager refuses vertical
        // scrolling, so the grid itself never scrolls.
        headAndNameAdapter = new HeadAndNameAdapter(getActivity(), strDatas, R.dimen.trans_120px, 20, 5);
        viewDelegate.viewHolder.rv_ranking.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_ranking.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.trans_20px), true));
        viewDelegate.viewHolder.rv_ranking.setAdapter(headAndNameAdapter);
        // as on the answer pages: a focusable list would take the pager's arrowScroll as a focus move
        viewDelegate.viewHolder.rv_ranking.setFocusable(false);
    }

    /**
     * 排行区间数字
     */
    private void initLinRanking() {
        // Each label row covers five ranks, matching the five-column grid. Rows 2, 3 and 4 appear
        // once the list has more than 5, 10 and 15 entries.
        if (strDatas.size() > 5) {
            viewDelegate.viewHolder.lin_ranking2.setVisibility(View.VISIBLE);
        }
        if (strDatas.size() > 10) {
            viewDelegate.viewHolder.lin_ranking3.setVisibility(View.VISIBLE);
        }
        if (strDatas.size() > 15) {
            viewDelegate.viewHolder.lin_ranking4.setVisibility(View.VISIBLE);
        }
        // Only the label of the last visible row gets its upper bound. For example, 12 colleagues
        // show rows 2 and 3 and set tv_ranking3 to "11~12". More than 20 colleagues set no label,
        // and an empty list gives "1~0".
        if (strDatas.size() <= 5) {
            viewDelegate.viewHolder.tv_ranking1.setText("1~" + strDatas.size());
        } else if (strDatas.size() <= 10) {
            viewDelegate.viewHolder.tv_ranking2.setText("6~" + strDatas.size());
        } else if (strDatas.size() <= 15) {
            viewDelegate.viewHolder.tv_ranking3.setText("11~" + strDatas.size());
        } else if (strDatas.size() <= 20) {
            viewDelegate.viewHolder.tv_ranking4.setText("16~" + strDatas.size());
        }
    }
     /**
      * Null until setStrDatas runs.
      */
     List<Colleague>  strDatas;

    public void setStrDatas(List<Colleague> strDatas) {
        // Copies into a new list, so later additions or removals on the caller's list do not reach
        // this fragment. The Colleague objects themselves are shared.
        this.strDatas = new ArrayList<>();
        for(Colleague s:strDatas){
            this.strDatas.add(s);
        }
    }

    @Override
    protected Class<AnswerDetailsDelegate> getDelegateClass() {
        return AnswerDetailsDelegate.class;
    }

    @Override
    public AnswerDetailsDatabinder getDataBinder(AnswerDetailsDelegate viewDelegate) {
        return new AnswerDetailsDatabinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // get_evaluation 请求
            case 289:

                // Index type selects the title from getList and the content from getLists. "&&" in
                // the content marks line breaks, e.g. "a&&b" shows as two lines.
                PersonnelAssessmentContent personnelAssessmentContent=GsonUtil.getInstance().toObj(data,PersonnelAssessmentContent.class);

                viewDelegate.viewHolder.tv_title.setText(personnelAssessmentContent.getList().get(type));
                viewDelegate.viewHolder.tv_content.setText(personnelAssessmentContent.getLists().get(type).replace("&&","\n"));

                break;
        }
    }


}
