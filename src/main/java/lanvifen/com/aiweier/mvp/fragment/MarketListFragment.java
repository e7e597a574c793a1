/*
 * Shows one tab's list of marketing share items, loads it through the data binder, and lets the
 * user share an item. The parent MarketingFragment supplies the search key and is asked to refresh
 * every tab once a share is recorded. When the user taps an item's share action, the item is
 * stored in sharen and doShare picks the platforms. Photo items open the dialog with system
 * platforms at once. Link items first request share data, and the dialog opens when that response
 * arrives. The chosen platform then sends the share, and the binder records it with a target code.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.base.BigImageviewActivity;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;

import lanvifen.com.aiweier.adapter.MarketListAdapter;
import lanvifen.com.aiweier.callback.DataBackListener;
import lanvifen.com.aiweier.entity.MarkerListEntity;
import lanvifen.com.aiweier.entity.PathEntity;
import lanvifen.com.aiweier.entity.ShareEntity;
import lanvifen.com.aiweier.entity.ShareItemEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.market.ShareDetailsActivity;
import lanvifen.com.aiweier.mvp.databinder.MarkerDataBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;
import lanvifen.com.aiweier.mvp.dialog.ShareDialog;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketListFragment extends BasePullFragment<BaseFragentPullDelegate, MarkerDataBinder> {
    MarketListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so the entries that getDataBack merges in
     * here are the rows the adapter shows.
     */
    List<MarkerListEntity.ListBean> list;
    /**
     * List type sent with every load request; MarketingFragment creates its tabs with types 1, 2
     * and 3.
     */
    int type;
    UserLogin userLogin;
    private ShareDialog shareDialog;
    /**
     * Filled only by the response with request code 837, and read by the non-system share branch,
     * so a link share needs that response before a platform is chosen.
     */
    private ShareEntity shareEntity;
    /**
     * The item the user last chose to share; doShare and both share callbacks read it, so it must
     * be set before the dialog opens.
     */
    private MarkerListEntity.ListBean sharen;

    /**
     * The type goes into the arguments bundle so that bindEvenListener can read it back after the
     * framework recreates the fragment.
     */
    public static MarketListFragment newInstance(int type) {
        MarketListFragment newFragment = new MarketListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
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
        // The type is read from the arguments on every bind, so this value is the one the load
        // requests use.
        type = getArguments().getInt("type");
        initList();
        // Read before onRefresh because refreshData sends nothing while userLogin is null.
        userLogin = SingSettingDBUtil.getUserLogin();
        initShareDialog();
        onRefresh();
    }

    private void initShareDialog() {
        shareDialog =
                new ShareDialog(getActivity(), new ShareDialog.SharePlatformChooseListener() {
                    @Override
                    public void onPlatformChoose(final Dialog dialog, final ShareItemEntity shareObj) {
                        dialog.dismiss();
                        // System share: the item's album images are downloaded first, and the
                        // local files are then passed to the system share.
                        if (shareObj.isSystemShare()) {
                            List<PathEntity> task_album = sharen.getTask_album();
                            // Gathers the "path" value of each album entry into a list under the
                            // key "path". A missing or empty list only shows a toast, and nothing
                            // is downloaded.
                            Map<String, ?> valueListMap = UiHeplUtils.getValueListMap(task_album, "path");
                            List<String> urlTemp = (List<String>) valueListMap.get("path");
                            if (urlTemp == null || urlTemp.size() == 0) {
                                ToastUtil.show("暂无图片可分享");
                                return;
                            }
                            ShareDialog.downFile(getActivity(), urlTemp, new ShareDialog.DownLoadBack() {

                                @Override
                                public void onBack(List<File> filelist) {
                                    ShareDialog.shareWithSystem(getActivity(), shareObj, filelist);
                                    // The share is recorded only if at least one file was
                                    // downloaded, and it is recorded with a null url.
                                    if (filelist != null && filelist.size() > 0) {
                                        String target = "";
                                        // Maps the platform to a target code, for example
                                        // Wechat.NAME gives "wx" and QZone.NAME gives "qqfriend".
                                        // Any other platform leaves the target as "".
                                        if (shareObj.getPlatfornName().equals(Wechat.NAME)) {
                                            target = "wx";
                                        } else if (shareObj.getPlatfornName().equals(WechatMoments.NAME)) {
                                            target = "wxfriend";
                                        } else if (shareObj.getPlatfornName().equals(SinaWeibo.NAME)) {
                                            target = "micro";
                                        } else if (shareObj.getPlatfornName().equals(QQ.NAME)) {
                                            target = "qq";
                                        } else if (shareObj.getPlatfornName().equals(QZone.NAME)) {
                                            target = "qqfriend";
                                        }
                                        binder.addShare(MarketListFragment.this, sharen.getId(), null, target);
                                    }
                                }
                            });
                        } else {
                            // Non-system share: the platform is set on the shareEntity fetched
                            // earlier, and the SDK share reports back through the listener.
                            shareEntity.setPlatform(shareObj.getPlatfornName());
                            ShareDialog.doShare(getActivity(), shareEntity, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    String target = "";
                                    if (platform.getName().equals(Wechat.NAME)) {
                                        target = "wx";
                                    } else if (platform.getName().equals(WechatMoments.NAME)) {
                                        target = "wxfriend";
                                    } else if (platform.getName().equals(SinaWeibo.NAME)) {
                                        target = "micro";
                                    } else if (platform.getName().equals(QQ.NAME)) {
                                        target = "qq";
                                    } else if (platform.getName().equals(QZone.NAME)) {
                                        target = "qqfriend";
                                    }
                                    binder.addShare(MarketListFragment.this, sharen.getId(), shareEntity.getUrl(), target);
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                        }
                    }
                });
    }

    private void initList() {
        list = new ArrayList<>();
        adapter = new MarketListAdapter(getActivity(), list);
        adapter.setDataBackListener(new DataBackListener() {
            @Override
            public void dataBack(int what, Object o) {
                switch (what) {
                    // Share action on a row. An item with status 1 first asks "share again?" and
                    // only calls doShare on confirm; any other status shares directly.
                    case 819:
                        sharen = (MarkerListEntity.ListBean) o;
                        if (sharen.getStatus() == 1) {
                            UiHeplUtils.initDefaultDialog(getActivity(), "是否再次分享?", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    doShare();
                                }
                            }).show();
                        } else {
                            doShare();
                        }
                        break;
                    // Image preview. The adapter sends a map holding "position" and "list". The
                    // paths are copied into strings, so a null or empty list opens the viewer with
                    // no images.
                    case 273:
                        Map<String, Object> map = (Map<String, Object>) o;
                        Integer position = (Integer) map.get("position");
                        List<PathEntity> pathList = (List<PathEntity>) map.get("list");
                        ArrayList<String> strList = new ArrayList<>();
                        if (!UiHeplUtils.isListNull(pathList)) {
                            for (PathEntity s : pathList) {
                                strList.add(s.getPath());
                            }
                        }
                        BigImageviewActivity.toBigImage(getContext())
                                .checkedList(strList)
                                .navigationAlpha(80)
                                .checkable(false)
                                .currentPosition(position)
                                .start();
                        break;
                    // Opens the share details screen for the tapped item's id.
                    case 546:
                        MarkerListEntity.ListBean detail = (MarkerListEntity.ListBean) o;
                        ShareDetailsActivity.startAct(getContext(), detail.getId());
                        break;
                }
            }
        });
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
    }

    private void doShare() {
        // Only "photo" and "link" items do anything; any other type leaves the dialog closed.
        if (sharen.getType().equals("photo")) {
            List<ShareItemEntity> systemList = ShareDialog.getSystemList(getActivity());
            // With no system platform available, a toast is shown and the dialog is not opened.
            // The list is fetched again for refreshData.
            if (systemList == null || systemList.size() == 0) {
                ToastUtil.show("暂无可分享平台");
                return;
            }
            shareDialog.refreshData(ShareDialog.getSystemList(getActivity()));
            shareDialog.show();
        } else if (sharen.getType().equals("link")) {
            // The dialog is loaded with the normal platforms but not shown here; the 837 branch of
            // onServiceSuccess shows it once the share data arrives.
            shareDialog.refreshData(ShareDialog.getNormalList());
            addRequest(binder.getShare(MarketListFragment.this, sharen.getId(), "1"));
        }
    }

    @Override
    public MarkerDataBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new MarkerDataBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // List response: the data is parsed into MarkerListEntity, and getDataBack merges its
            // list into the shared list and adapter.
            case 291: {
                MarkerListEntity listBean = GsonUtil.getInstance().toObj(data, MarkerListEntity.class);
                getDataBack(list, listBean.getList(), adapter);
            }
            break;
            // Shows the server's info text, then has the parent refresh all tabs. The cast
            // requires this fragment to be a child of MarketingFragment.
            case 564:
                ToastUtil.show(info);
                ((MarketingFragment) getParentFragment()).doSearch();
                break;
            // Stores the share data before showing the dialog, so a platform chosen afterwards can
            // use it.
            case 837: {
                shareEntity = GsonUtil.getInstance().toObj(data, ShareEntity.class);
                shareDialog.show();
            }
            break;
        }
    }

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    protected void refreshData() {
        // No request is sent without a logged-in user. The type goes out as a string, for example
        // 3 becomes "3", together with the store id and the parent's current search text.
        if (userLogin != null) {
            addRequest(binder.getmarker_index(this, userLogin.getStoreid(), ((MarketingFragment) getParentFragment()).getSeachKey(), type + ""));
        }
    }
}
