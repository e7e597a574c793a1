/*
 * Shows customer reviews: avatar, nickname, time, text, an optional star rating with a score
 * label, a tag, an optional action button and a nested four-column photo grid. The grid is built
 * once per row view. Later binds of that recycled view refill the grid's existing adapter, and the
 * row's current item is stored as the grid's tag, so a photo tap opens the viewer on that item's
 * album at the tapped index. Action-button taps pass the whole review to
 * OnCommentDeleteClickListener. setHaveStar affects only later binds.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BigImageviewActivity;
import com.hedgehog.ratingbar.RatingBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.ClientEvaluate;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.List;

public class EvaluateAdapter extends CommonAdapter<ClientEvaluate> {
    private CircleImageView ic_pic;
    private TextView tv_name;
    private RatingBar rb_star;
    private TextView tv_score;
    private TextView tv_time;
    private TextView tv_content;
    private RecyclerView rv_pic;
    /**
     * When false, convert hides the stars and score and does not parse the rating.
     */
    boolean isHaveStar=true;

    private OnCommentDeleteClickListener onCommentDeleteClickListener;

    public void setHaveStar(boolean haveStar) {
        isHaveStar = haveStar;
    }

    public EvaluateAdapter(Context context, List<ClientEvaluate> datas) {
        super(context, R.layout.adapter_evaluate, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ClientEvaluate s, final int position) {
        holder.setText(R.id.comment_tag, s.typename);
        holder.setText(R.id.comment_delete, s.buttonlist);
        // The button is shown only when buttonlist has text, and that same text is its label.
        holder.setVisible(R.id.comment_delete, !TextUtils.isEmpty(s.buttonlist));
        ic_pic = holder.getView(R.id.ic_pic);
        tv_name = holder.getView(R.id.tv_name);
        rb_star = holder.getView(R.id.rb_star);
        tv_score = holder.getView(R.id.tv_score);
        tv_time = holder.getView(R.id.tv_time);
        tv_content = holder.getView(R.id.tv_content);
        rv_pic = holder.getView(R.id.rv_pic);
        rb_star.setVisibility(isHaveStar?View.VISIBLE:View.GONE);
        tv_score.setVisibility(isHaveStar?View.VISIBLE:View.GONE);
        GlideUtils.loadImage(s.getPath(), ic_pic);

        tv_name.setText(s.getNickname());
        tv_time.setText(s.getCtimes());
        tv_content.setText(s.getContent());
        if (isHaveStar){
            // getStart must hold an integer string, or parseInt throws NumberFormatException. For
            // example, "4" gives setStar(4) of setStarCount(5) and the label "4分".
            rb_star.setStar(Integer.parseInt(s.getStart()));
            rb_star.setStarCount(5);
            tv_score.setText(s.getStart()+"分");
        }


        // The grid shows this list, while a tap opens the viewer with pathEntityToPathList of the
        // same album.
        List<String> imgsStrings = UiHeplUtils.pathEntityToSmallPathList(s.getAlbum());
        // the item bound last, read by the image click listener of a recycled row
        rv_pic.setTag(s);
        // No adapter means this view is being bound for the first time; a recycled view already
        // has its grid, listener and spacing decoration, and adding them again would stack a
        // second decoration.
        if (rv_pic.getAdapter() == null) {
            // The listener reads the tag at tap time instead of capturing s, which would point to
            // an old item once the row is recycled.
            final RecyclerView picList = rv_pic;
            MarketImgsAdapter marketImgsAdapter = new MarketImgsAdapter(mContext, imgsStrings, R.dimen.trans_1px, 20, 4);
            // Turning off vertical scrolling leaves vertical drags to the enclosing list.
            rv_pic.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The span count of 4 here matches the grid's four columns.
            rv_pic.addItemDecoration(new GridSpacingItemDecoration(4, mContext.getResources().getDimensionPixelSize(R.dimen.trans_5px), false));
            rv_pic.setAdapter(marketImgsAdapter);
            marketImgsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    ClientEvaluate item = (ClientEvaluate) picList.getTag();
                    // Opens the viewer on the whole album at the tapped photo, with checking
                    // turned off.
                    BigImageviewActivity.toBigImage(mContext).checkedList(UiHeplUtils.pathEntityToPathList(item.getAlbum())).currentPosition(position).checkable(false).start();
                }


                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            ((CommonAdapter) rv_pic.getAdapter()).getDatas().clear();
            ((CommonAdapter) rv_pic.getAdapter()).getDatas().addAll(imgsStrings);
            ((CommonAdapter) rv_pic.getAdapter()).notifyDataSetChanged();
        }



        // s is captured anew on each bind, so the button always reports the review the row
        // currently shows.
        holder.setOnClickListener(R.id.comment_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentDeleteClickListener!=null){
                    onCommentDeleteClickListener.onCommentDeleteClick(s);
                }
            }
        });

    }

    /**
     * The listener is read at tap time, so it can be set after rows are bound.
     */
    public void setOnCommentDeleteClickListener(OnCommentDeleteClickListener onCommentDeleteClickListener) {
        this.onCommentDeleteClickListener = onCommentDeleteClickListener;
    }

    /**
     * Receives the review whose action button was tapped.
     */
    public interface OnCommentDeleteClickListener{
        void onCommentDeleteClick(ClientEvaluate clientEvaluate);
    }
}
