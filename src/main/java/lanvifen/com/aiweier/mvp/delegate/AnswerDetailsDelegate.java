/*
 * Supplies the layout fragment_answer_detail to BaseDelegate and, in initView, binds its views
 * into a ViewHolder that callers read through the public viewHolder field. The holder keeps a
 * title and a content text, four numbered ranking rows that each pair a TextView with its
 * LinearLayout, and a RecyclerView rv_ranking. viewHolder stays null until initView has run, so
 * code that reads its fields must wait for that call.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class AnswerDetailsDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_detail;
    }

    public static class ViewHolder {
        public TextView tv_ranking1;
        public LinearLayout lin_ranking1;
        public TextView tv_ranking2;
        public LinearLayout lin_ranking2;
        public TextView tv_ranking3;
        public LinearLayout lin_ranking3;
        public TextView tv_ranking4;
        public LinearLayout lin_ranking4;
        public RecyclerView rv_ranking;
        public View rootView;
        public TextView tv_title;
        public TextView tv_content;

        /**
         * Each lookup returns null if the id is missing from the inflated layout, so renaming an
         * id in fragment_answer_detail needs a matching change here.
         */
        public ViewHolder(View view) {
            this.rootView = view;
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            tv_ranking1 = view.findViewById(R.id.tv_ranking1);
            lin_ranking1 = view.findViewById(R.id.lin_ranking1);
            tv_ranking2 = view.findViewById(R.id.tv_ranking2);
            lin_ranking2 = view.findViewById(R.id.lin_ranking2);
            tv_ranking3 = view.findViewById(R.id.tv_ranking3);
            lin_ranking3 = view.findViewById(R.id.lin_ranking3);
            tv_ranking4 = view.findViewById(R.id.tv_ranking4);
            lin_ranking4 = view.findViewById(R.id.lin_ranking4);
            rv_ranking = view.findViewById(R.id.rv_ranking);
        }


    }
}
