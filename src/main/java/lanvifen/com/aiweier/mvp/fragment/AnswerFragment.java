/*
 * Lets the user rank colleagues. Tapping a face in the horizontal people strip moves it into a
 * five-column ranking grid, long-press dragging reorders that grid, and a matching grid of numbers
 * from 1 to n labels the positions. setTitle, setContent and setStrDatas feed the fragment before
 * bindEvenListener builds the lists. The ranking list is created there and read back through
 * getRankingDatas. initRankingList ends by building the number grid, because the numbers take
 * their cell size from the ranking adapter.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseFragment;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.CenterTopTitleAdapter;
import lanvifen.com.aiweier.adapter.HeadAndNameAdapter;
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.mvp.delegate.AnswerDelegate;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnswerFragment extends BaseFragment<AnswerDelegate> {

    CenterTopTitleAdapter centerTopTitleAdapter;
    HeadAndNameAdapter headAndNameAdapter;
    HeadAndNameAdapter peopleAdapter;
    int type;
    String title;
    String content;

    public void setContent(String content) {
        this.content = content;
        // replaceAll takes a regex, but "&&" has no special characters, so each literal pair
        // becomes a newline. content must be non-null, and it only appears once bindEvenListener
        // runs, so set it before then.
        this.content = this.content.replaceAll("&&", "\n");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static AnswerFragment newInstance(int type) {
        Bundle args = new Bundle();
        AnswerFragment fragment = new AnswerFragment();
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
        type = getArguments().getInt("type");
        viewDelegate.viewHolder.tv_title.setText(title);
        viewDelegate.viewHolder.tv_content.setText(content);
        // Builds the people strip first, then the ranking grid. The people click handler only
        // touches rankingDatas and headAndNameAdapter when tapped, which happens after
        // initRankingList has created them.
        initPeopleList();
        initRankingList();
    }


    /**
     * 排名数字
     */
    private void initNumList() {
        List<String> numDatas = new ArrayList<>();
        // Makes one label per colleague, e.g. 7 colleagues give "1" to "7", so every rank a
        // colleague can reach has a number.
        for (int i = 0; i < strDatas.size(); i++) {
            numDatas.add((i + 1) + "");
        }
        centerTopTitleAdapter = new CenterTopTitleAdapter(getActivity(), numDatas);
        // The numbers copy the size of the ranking cells, so the two five-column grids line up
        // cell for cell.
        centerTopTitleAdapter.setWidAndHei(headAndNameAdapter.getWidAndHei());
        viewDelegate.viewHolder.rv_num.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_num.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.trans_20px), true));
        viewDelegate.viewHolder.rv_num.setAdapter(centerTopTitleAdapter);
        viewDelegate.viewHolder.rv_num.setFocusable(false);
    }

    /**
     * 人员列表
     */
    private void initPeopleList() {
        peopleAdapter = new HeadAndNameAdapter(getActivity(), strDatas, R.dimen.trans_1px, 20, 5);
        peopleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The contains check keeps a colleague from entering the ranking twice. The
                // colleague is read at position before being removed from the people data, and
                // both adapters are then refreshed in full.
                if (!rankingDatas.contains(peopleAdapter.getDatas().get(position))) {
                    rankingDatas.add(peopleAdapter.getDatas().get(position));
                    headAndNameAdapter.notifyDataSetChanged();
                    peopleAdapter.getDatas().remove(position);
                    peopleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_people.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Passes the number of people as the column count, matching the single row that a
        // horizontal list lays out.
        viewDelegate.viewHolder.rv_people.addItemDecoration(new GridSpacingItemDecoration(strDatas.size(), getResources().getDimensionPixelSize(R.dimen.trans_20px), true));
        viewDelegate.viewHolder.rv_people.setNestedScrollingEnabled(false);
        viewDelegate.viewHolder.rv_people.setFocusable(false);
        viewDelegate.viewHolder.rv_people.setAdapter(peopleAdapter);
    }

    /**
     * 排行列表
     */
    private void initRankingList() {
        // rankingDatas is created here, so it, and the value of getRankingDatas, stays null until
        // bindEvenListener has run.
        rankingDatas = new ArrayList<Colleague>();
        headAndNameAdapter = new HeadAndNameAdapter(getActivity(), rankingDatas, R.dimen.trans_1px, 20, 5);
        headAndNameAdapter.setMarginTop(getResources().getDimensionPixelOffset(R.dimen.trans_48px));
        viewDelegate.viewHolder.rv_ranking.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_ranking.setAdapter(headAndNameAdapter);
        viewDelegate.viewHolder.rv_ranking.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.trans_20px), true));
        // Long-press drag reorders the ranked colleagues. The move listener below keeps
        // rankingDatas in the same order as the grid.
        viewDelegate.viewHolder.rv_ranking.setLongPressDragEnabled(true);

        viewDelegate.viewHolder.rv_ranking.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                // 更换数据源中的数据Item的位置
                if (fromPosition < toPosition) {
                    // 分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        // Adjacent swaps move the dragged item one step at a time. For example,
                        // moving from 0 to 3 swaps (0,1), (1,2) and (2,3), so the item ends at 3
                        // and the items in between move up one place, matching notifyItemMoved.
                        Collections.swap(rankingDatas, i, i + 1);
                    }
                } else {
                    // Moving toward the front mirrors this, e.g. moving from 3 to 1 swaps (3,2)
                    // and then (2,1).
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(rankingDatas, i, i - 1);
                    }
                }
                headAndNameAdapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true accepts the move, so the drag can continue to further targets.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        viewDelegate.viewHolder.rv_ranking.setFocusable(false);
        initNumList();
    }


    List<Colleague> strDatas =new ArrayList<>();

    public void setStrDatas(List<Colleague> strDatas) {
        // Refills the existing list instead of replacing it, keeping the same instance that
        // peopleAdapter was built with. It then refreshes that adapter if the views already exist.
        this.strDatas.clear();
        for(Colleague s:strDatas){
            this.strDatas.add(s);
        }
        if (peopleAdapter != null) {
            peopleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list in its current ranked order, not a copy. It holds only the colleagues
     * the user has tapped.
     */
    public List<Colleague> getRankingDatas() {
        return rankingDatas;
    }

    List<Colleague> rankingDatas;

    @Override
    protected Class<AnswerDelegate> getDelegateClass() {
        return AnswerDelegate.class;
    }


}
