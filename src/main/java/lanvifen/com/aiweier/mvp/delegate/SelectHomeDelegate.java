/*
 * Inflates activity_select_home on top of BasePullDelegate and, in initView, binds a search icon,
 * a library SearchEdittext, the surrounding search bar and a commit button into viewHolder.
 * Callers reach those widgets through the holder once initView has run.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BasePullDelegate;
import com.lanvifen.mybaselibrary.view.SearchEdittext;

import lanvifen.com.aiweier.R;

public class SelectHomeDelegate extends BasePullDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_home;
    }

    /**
     * Each lookup is typed by its field, so the view under et_search must be a SearchEdittext or
     * the assignment throws ClassCastException.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView iv_search;
        public SearchEdittext et_search;
        public LinearLayout ll_search1;
        public TextView tv_commit;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_search = rootView.findViewById(R.id.iv_search);
            this.et_search = rootView.findViewById(R.id.et_search);
            this.ll_search1 = rootView.findViewById(R.id.ll_search1);
            this.tv_commit = rootView.findViewById(R.id.tv_commit);
        }
    }


    /**
     * Null until initView assigns it.
     */
    public ViewHolder viewHolder;
    private int type;

    public void setType(int type){
        this.type=type;
    }
}
