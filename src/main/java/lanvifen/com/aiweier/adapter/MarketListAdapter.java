/*
 * Binds each market list entry to a card showing its title, description, cover image, a share
 * button styled by the entry's status, and a nested three-column grid of album thumbnails. The
 * nested grid's adapter is built the first time a recycled row is bound and only refilled on later
 * binds. Thumbnail, detail and share clicks all go to one optional DataBackListener, each with its
 * own integer code and payload.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.callback.DataBackListener;
import lanvifen.com.aiweier.entity.MarkerListEntity;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketListAdapter extends CommonAdapter<MarkerListEntity.ListBean> {
    public MarketListAdapter(Context context, List<MarkerListEntity.ListBean> datas) {
        super(context, R.layout.adapter_market_item, datas);
        // Both colors are resolved once here, so each bind reuses the ints instead of looking up
        // resources for every row.
        redcolor= ContextCompat.getColor(context,R.color.color_f48186);
        normalcolor=ContextCompat.getColor(context,R.color.color_999999);

    }

    /**
     * Optional receiver for all click events; while it is null every click in the row is ignored.
     */
    private DataBackListener dataBackListener;
    /**
     * These view fields are overwritten on every convert call, so they only point at the row bound
     * most recently and must not be read outside convert.
     */
    private ImageView iv_pic;
    private TextView tv_title;
    private TextView tv_content;
    private RecyclerView rv_pic;
    private TextView tv_detail;
    private TextView tv_share;
    private int redcolor;
    private int normalcolor;
    public void setDataBackListener(DataBackListener dataBackListener) {
        this.dataBackListener = dataBackListener;
    }

    /**
     * One map is shared by every thumbnail click in every row; it is cleared and refilled per
     * click, so a receiver gets the same instance each time and should copy what it needs before
     * the next click.
     */
    private Map<String ,Object> map=new HashMap<>();
    @Override
    protected void convert(ViewHolder holder, final MarkerListEntity.ListBean item, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_title = holder.getView(R.id.tv_title);
        tv_content = holder.getView(R.id.tv_content);
        rv_pic = holder.getView(R.id.rv_pic);
        tv_detail = holder.getView(R.id.tv_detail);
        tv_share = holder.getView(R.id.tv_share);


        tv_title.setText(item.getTitle());
        tv_content.setText(item.getDescr());

        // Image loading goes through GlideUtils, which runs after this bind and may finish after
        // the text is already set.
        GlideUtils.loadImage(item.getB_path(), iv_pic);

        // Only status 1 gets the gray border, gray text and a visible detail view; any other
        // value, including 0 or unknown codes, gets the red share style with the detail view
        // hidden.
        if (item.getStatus() ==1) {
            tv_share.setBackgroundResource(R.drawable.shap_gray_radiu_border);
            tv_share.setText("已分享");
            tv_share.setTextColor(normalcolor);
            tv_detail.setVisibility(View.VISIBLE);
        } else {
            tv_share.setBackgroundResource(R.drawable.shap_red_radiu_border);
            tv_share.setText("分享");
            tv_share.setTextColor(redcolor);
            tv_detail.setVisibility(View.GONE);
        }
        // A recycled row keeps its nested RecyclerView, so the adapter, layout manager and
        // decoration are set up only when none is attached yet; adding the decoration on every
        // bind would stack spacing each time the row is reused.
        if (rv_pic.getAdapter()==null) {
            MarketImgsAdapter marketImgsAdapter = new MarketImgsAdapter(mContext, UiHeplUtils.pathEntityToSmallPathList(item.getTask_album()), R.dimen.trans_110px,5,3);
           // Vertical scrolling is turned off so the three-column thumbnail grid lays out at full
           // height and never scrolls separately inside the outer list.
           rv_pic.setLayoutManager(new GridLayoutManager(mContext,3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_pic.addItemDecoration(new GridSpacingItemDecoration(3,mContext.getResources().getDimensionPixelSize(R.dimen.trans_5px),false));
            rv_pic.setAdapter(marketImgsAdapter);
            marketImgsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Payload for code 273 is the tapped thumbnail index plus the entry's full
                    // album list, so the receiver can open the album at that index; for example,
                    // tapping the third thumbnail puts position 2 under "position".
                    map.clear();
                    map.put("position",position);
                    map.put("list",item.getTask_album());
                    if (dataBackListener!=null){
                        dataBackListener.dataBack(273,map);
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }else {
            ((MarketImgsAdapter)rv_pic.getAdapter()).getDatas().clear();
            ((MarketImgsAdapter)rv_pic.getAdapter()).getDatas().addAll(UiHeplUtils.pathEntityToSmallPathList(item.getTask_album()));
            ((MarketImgsAdapter)rv_pic.getAdapter()).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                // The listener is set again on reuse because the old one captured the item bound
                // earlier; without this, taps would report that entry's album instead of the
                // current one.
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    map.clear();
                    map.put("position",position);
                    map.put("list",item.getTask_album());
                    if (dataBackListener!=null){
                        dataBackListener.dataBack(273,map);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
           // The nested adapter's list was replaced in place, so a full refresh is needed for the
           // grid to show the new thumbnails.
           rv_pic.getAdapter().notifyDataSetChanged();
        }

        // Detail and share clicks pass the bound entry itself, with code 546 for detail and 819
        // for share; the listener is checked at click time, so one set after binding still
        // receives them.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBackListener!=null){
                    dataBackListener.dataBack(546,item);
                }
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBackListener!=null){
                    dataBackListener.dataBack(819,item);
                }
            }
        });

    }
}
