/*
 * Binds the fragment_answer layout and hands its views to the caller through viewHolder, which is
 * built in initView once getRootView() exists.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import lanvifen.com.aiweier.R;

/**
 * One assessment question: the people still to rank, and the ranking, which can be reordered by
 * dragging. rv_ranking lies over rv_num, so each ranked head sits on its place number.
 */
public class AnswerDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // viewHolder stays null until this runs, so callers may read it only after initView.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_title;
        /**
         * tv_title and tv_content are text views the caller fills, since this class sets nothing
         * on them.
         */
        public TextView tv_content;
        public RecyclerView rv_people;
        public RecyclerView rv_num;
        /**
         * A SwipeMenuRecyclerView rather than a plain RecyclerView, the type the drag reordering
         * of the ranking relies on.
         */
        public SwipeMenuRecyclerView rv_ranking;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_title = rootView.findViewById(R.id.tv_title);
            this.tv_content = rootView.findViewById(R.id.tv_content);
            this.rv_people = rootView.findViewById(R.id.rv_people);
            this.rv_num = rootView.findViewById(R.id.rv_num);
            this.rv_ranking = rootView.findViewById(R.id.rv_ranking);
        }
    }
}
