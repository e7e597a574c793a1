/*
 * Shows a guide banner of images whose addresses arrive as a string-list extra, loading each one
 * with GlideUtils. The result is set to 292 as soon as the screen starts, so leaving any other way
 * reports 292. The enter or skip button changes the result to 293 and finishes.
 */
package lanvifen.com.aiweier.mvp.activity.main;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvifen.mybaselibrary.base.BaseActivity;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.mvp.delegate.StartBannerDelegate;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class StartBannerActivity extends BaseActivity<StartBannerDelegate> {
    List<String> strings;

    @Override
    protected Class<StartBannerDelegate> getDelegateClass() {
        return StartBannerDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        strings = getIntent().getStringArrayListExtra("StartBannerActivity");
        setResult(292);
        setListener();
        processLogic();

    }

    /**
     * 设置相关监听
     */
    private void setListener() {
        viewDelegate.viewHolder.banner_guide_foreground.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                setResult(293);
                finish();
            }
        });
    }

    private void processLogic() {

        viewDelegate.viewHolder.banner_guide_foreground.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideUtils.loadImage(model, itemView);

            }
        });
        // Each string in the extra list becomes one page and is passed as the model to
        // fillBannerItem; the tips argument is null.
        viewDelegate.viewHolder.banner_guide_foreground.setData(strings, null);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The white background is applied again on every resume, not only at creation.
        viewDelegate.viewHolder.banner_guide_foreground.setBackgroundResource(android.R.color.white);
    }
}
