/*
 * Shows the home screen: a picture banner, a toolbar whose right icon reflects an unread-message
 * count, and four tiles that open management screens. Setup in bindEvenListener builds the
 * toolbar, queues the banner and count requests, and caches the stored login. Replies come back
 * through onServiceSuccess by request code: 291 is parsed as a banner picture list, and 292 as a
 * count that picks the toolbar icon. Tile clicks read the cached login's type string to pick the
 * target activity, so they depend on bindEvenListener having run first.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.HomePicture;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.clientadminister.ClientAdministerActivity;
import lanvifen.com.aiweier.mvp.activity.home.financeadminister.GPFinancialManagementActivity;
import lanvifen.com.aiweier.mvp.activity.home.financeadminister.ICOFinancialManagementActivity;
import lanvifen.com.aiweier.mvp.activity.home.financeadminister.IwillerFinancialManagementActivity;
import lanvifen.com.aiweier.mvp.activity.home.personneladminister.GPPersonnelManagementActivity;
import lanvifen.com.aiweier.mvp.activity.home.personneladminister.ICOPersonnelManagementActivity;
import lanvifen.com.aiweier.mvp.activity.home.personneladminister.PersonnelManagementActivity;
import lanvifen.com.aiweier.mvp.activity.home.timeadminister.TimeAdministerActivity;
import lanvifen.com.aiweier.mvp.activity.user.MsgListActivity;
import lanvifen.com.aiweier.mvp.databinder.HomeBinder;
import lanvifen.com.aiweier.mvp.delegate.HomeDelegate;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseDataBindFragment<HomeDelegate, HomeBinder> implements View.OnClickListener {


    String[] mTitles = {"iwiller", "GP", "ICO"};
    /**
     * Login loaded in bindEvenListener; onClick reads its type on every tile tap.
     */
    UserLogin userLogin;


    @Override
    protected Class<HomeDelegate> getDelegateClass() {
        return HomeDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Starts with the xxixonno icon, the same one the "0" count case uses, until the code 292
        // reply rebuilds the toolbar.
        initToolbar(new ToolbarBuilder().setmRightImg1(R.drawable.xxixonno).setTitleShow(false).setNavigationIcon(R.drawable.logo));
        addRequest(binder.getbanner(this));
        addRequest(binder.newsnum(this));
        // Read after the two requests are queued; nothing here reads it until a tile is tapped.
        userLogin = SingSettingDBUtil.getUserLogin();
        viewDelegate.setOnClickListener(this, R.id.fl_con01, R.id.fl_con02, R.id.fl_con03, R.id.fl_con04);
    }

    /**
     * Collects each picture's path in list order and gives the banner those strings; an empty list
     * gives the banner no items.
     */
    public void initBanner(List<HomePicture> list) {
        List<String> picDatas = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            picDatas.add(list.get(i).getPath());
        }
        // Each banner item's ImageView is filled by loading its path string through GlideUtils.
        viewDelegate.viewHolder.banner_guide_content.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideUtils.loadImage(model, itemView);
            }
        });

        // Null is passed for the per-item tip texts, so only the image paths are supplied.
        viewDelegate.viewHolder.banner_guide_content.setData(picDatas, null);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.fl_con01:
                // Any type except exactly "plan" opens the client screen, including a null type,
                // since "plan".equals(null) is false.
                if(!"plan".equals(userLogin.getType())){
                    startActivity(new Intent(getActivity(), ClientAdministerActivity.class));
                }

                break;
            case R.id.fl_con02:
                // Only the exact lowercase strings "iwiller", "gp" and "ico" open a finance
                // screen; "GP" (as in mTitles) or "plan" opens nothing, because equals is
                // case-sensitive.
                if ("iwiller".equals(userLogin.getType())) {
                    startActivity(new Intent(getActivity(), IwillerFinancialManagementActivity.class));
                } else if ("gp".equals(userLogin.getType())) {
                    startActivity(new Intent(getActivity(), GPFinancialManagementActivity.class));
                } else if ("ico".equals(userLogin.getType())) {
                    startActivity(new Intent(getActivity(), ICOFinancialManagementActivity.class));
                }
                break;
            case R.id.fl_con03:
                if(!"plan".equals(userLogin.getType())){
                    // Same "plan" exclusion as the first tile; the id from SingSettingDBUtil is
                    // passed under the key "iwillerid".
                    startActivity(new Intent(getActivity(), TimeAdministerActivity.class).putExtra("iwillerid",SingSettingDBUtil.getId()));
                }

                break;
            case R.id.fl_con04:
                if ("iwiller".equals(userLogin.getType())) {
                    startActivity(new Intent(getActivity(), PersonnelManagementActivity.class));
                } else if ("gp".equals(userLogin.getType())) {
                    startActivity(new Intent(getActivity(), GPPersonnelManagementActivity.class));
                } else if ("ico".equals(userLogin.getType())) {
                    startActivity(new Intent(getActivity(), ICOPersonnelManagementActivity.class));
                }
                break;

        }
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        // The toolbar's right image opens the message list.
        startActivity(new Intent(getActivity(), MsgListActivity.class));

    }

    @Override
    public HomeBinder getDataBinder(HomeDelegate viewDelegate) {
        return new HomeBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The banner pictures are read from the "list" key of the reply data.
                List<HomePicture> list = GsonUtil.getInstance().toList(data, "list", HomePicture.class);
                initBanner(list);
                break;
            case 292:
                String num = GsonUtil.getInstance().getValue(data, "nums");
                // Only the exact string "0" keeps the plain icon; anything else, such as "3", null
                // or "00", switches to the xxixon icon.
                if ("0".equals(num)) {
                    initToolbar(new ToolbarBuilder().setmRightImg1(R.drawable.xxixonno).setTitleShow(false).setNavigationIcon(R.drawable.logo));
                } else {
                    initToolbar(new ToolbarBuilder().setmRightImg1(R.drawable.xxixon).setTitleShow(false).setNavigationIcon(R.drawable.logo));
                }
                break;
        }
    }
}
