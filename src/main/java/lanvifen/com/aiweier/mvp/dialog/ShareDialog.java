/*
 * Builds a bottom-sheet grid of share targets and carries out the share the user picks. A caller
 * creates the dialog with a SharePlatformChooseListener and fills it through refreshData. It uses
 * getNormalList for ShareSDK platforms or getSystemList for installed apps that accept images. A
 * tap closes the dialog and passes the chosen ShareItemEntity to the listener. For a ShareSDK
 * target, doShare sends a link. For an app target, downFile fetches the images off the main
 * thread, and its DownLoadBack can pass the files to shareWithSystem, which opens that exact
 * activity. shareItems is the adapter's backing list, so it is only changed in place.
 */
package lanvifen.com.aiweier.mvp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanvifen.mybaselibrary.view.dialog.BaseDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.ShareEntity;
import lanvifen.com.aiweier.entity.ShareItemEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The share-target picker at the bottom of the screen. refreshData fills it with ShareSDK
 * platforms (getNormalList) or apps that take images (getSystemList); choosing one closes it and
 * reports the target. The static helpers then share: a link through ShareSDK (doShare), or
 * downloaded images through another app (downFile, shareWithSystem).
 */
public class ShareDialog extends BaseDialog {
    /**
     * Called with no null check when a row is tapped, so the dialog needs a non-null listener
     * before any item can be chosen.
     */
    private SharePlatformChooseListener listener;
    /**
     * The adapter keeps this exact list object, so refreshData clears and refills it rather than
     * assigning a new list.
     */
    private List<ShareItemEntity> shareItems;
    private CommonAdapter<ShareItemEntity> adapter;

    public ShareDialog(Activity activity, SharePlatformChooseListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_share;
    }

    /**
     * Runs inside the base constructor, so the fields set here have no initialisers.
     */
    @Override
    protected void startInit() {
        shareItems = new ArrayList<>();
        adapter = new CommonAdapter<ShareItemEntity>(getContext(), R.layout.adapter_share_platform, shareItems) {
            @Override
            protected void convert(ViewHolder holder, ShareItemEntity shareItem, int position) {
                holder.setText(R.id.tv_share_name, shareItem.getName());
                ImageView iv_share_icon = holder.getView(R.id.iv_share_icon);
                iv_share_icon.setImageDrawable(shareItem.getIcon());
                // getNormalList entries carry a null icon, so for those the icon view is hidden
                // and only the name shows; getSystemList entries show the app's icon.
                holder.setVisible(R.id.iv_share_icon, shareItem.getIcon() != null);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The dialog is already closed when the listener runs, and it still gets the
                // dialog itself; position indexes shareItems because the adapter shows that list
                // in the same order.
                dismiss();
                listener.onPlatformChoose(ShareDialog.this, shareItems.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        RecyclerView rv_share_platform = getView(R.id.rv_share_platform);
        // Four targets per row, so the five entries of getNormalList take two rows (4 + 1).
        rv_share_platform.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_share_platform.setAdapter(adapter);
        // The cancel text is routed through onClick below, which runs the base handling first and
        // then dismisses.
        getView(R.id.tv_share_cancel).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        setWindowNoPadding();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_share_cancel) {
            dismiss();
        }
    }

    /**
     * The elements of list are copied into shareItems, so later changes to the caller's list are
     * not shown; an empty list leaves only the cancel button.
     */
    public void refreshData(List<ShareItemEntity> list) {
        shareItems.clear();
        shareItems.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * The ShareSDK platforms a link can be shared to.
     */
    public static List<ShareItemEntity> getNormalList() {
        List<ShareItemEntity> list = new ArrayList<>();
        // Unlike getSystemList's entries, these pass false and no icon, package or activity, since
        // a ShareSDK platform name alone picks the target.
        list.add(new ShareItemEntity("微信", Wechat.NAME, false, null, null, null));
        list.add(new ShareItemEntity("朋友圈", WechatMoments.NAME, false, null, null, null));
        list.add(new ShareItemEntity("QQ", QQ.NAME, false, null, null, null));
        list.add(new ShareItemEntity("QQ空间", QZone.NAME, false, null, null, null));
        list.add(new ShareItemEntity("新浪微博", SinaWeibo.NAME, false, null, null, null));
        return list;
    }

    /**
     * The installed apps that take several images, each named by the ShareSDK platform it belongs
     * to (an app of no platform by its package name). Empty when there are none.
     */
    public static List<ShareItemEntity> getSystemList(Context context) {
        PackageManager pm = context.getPackageManager();
        // Uses the same action and type that shareWithSystem sends, so every activity listed here
        // can receive that intent.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*");
        List<ShareItemEntity> list = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            String activityName = info.activityInfo.name;
            // The package and activity names are kept so shareWithSystem can address this exact
            // activity, not just the app.
            list.add(new ShareItemEntity(info.loadLabel(pm).toString(), platformOf(packageName, activityName), true,
                    info.loadIcon(pm), packageName, activityName));
        }
        return list;
    }

    /**
     * Maps a package to a ShareSDK platform name. Both WeChat targets live in one package, so the
     * activity name tells them apart: a name containing "TimeLine" gives WechatMoments, any other
     * gives Wechat. A package with no case is returned unchanged.
     */
    private static String platformOf(String packageName, String activityName) {
        switch (packageName) {
            case "com.tencent.mm":
                return activityName.contains("TimeLine") ? WechatMoments.NAME : Wechat.NAME;
            case "com.tencent.mobileqq":
                return QQ.NAME;
            case "com.qzone":
                return QZone.NAME;
            case "com.sina.weibo":
                return SinaWeibo.NAME;
            default:
                return packageName;
        }
    }

    /**
     * Downloads the images into the cache on a worker thread and hands back, on the main thread,
     * the files of those that came down, in order.
     */
    public static void downFile(Context context, final List<String> urls, final DownLoadBack downLoadBack) {
        // Every call writes into the same cache subfolder under index-based names, so a later call
        // replaces the files of an earlier one.
        final File dir = new File(context.getCacheDir(), "share");
        new Thread(new Runnable() {
            @Override
            public void run() {
                dir.mkdirs();
                final List<File> files = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    // The name comes from the url's index, not its place in the result: if url 1
                    // of three fails, the list handed back is [share0.jpg, share2.jpg].
                    File file = new File(dir, "share" + i + ".jpg");
                    // Try-with-resources closes both streams whether the copy finishes or throws.
                    try (InputStream in = new URL(urls.get(i)).openStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        files.add(file);
                    } catch (IOException e) {
                        // A failed download removes its partial file and is left out of the
                        // result, so the list can be shorter than urls, or empty if every download
                        // fails.
                        file.delete();
                    }
                }
                // Posts to the main looper so the callback can touch views; it runs exactly once
                // per call, even when no file came down.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        downLoadBack.onBack(files);
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the chosen app with the image files, handed over through the FileProvider.
     */
    public static void shareWithSystem(Context context, ShareItemEntity shareItem, List<File> files) {
        // With nothing to send, no activity is started and nothing is reported.
        if (files == null || files.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // The authority must match a FileProvider declared for this package, and the file must
            // lie under a path it exposes, or getUriForFile throws.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        }
        // An explicit target from getSystemList, so the intent goes straight to that activity with
        // no chooser.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setClassName(shareItem.getPackageName(), shareItem.getActivityName())
                .setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shares the link of shareEntity (url, title, content, pic) to its platform through ShareSDK;
     * the listener hears how it went.
     */
    public static void doShare(Context context, ShareEntity shareEntity, PlatformActionListener listener) {
        // The platform name must be one ShareSDK knows, such as the NAME constants used in
        // getNormalList and platformOf.
        Platform platform = ShareSDK.getPlatform(shareEntity.getPlatform());
        // Registered before share is called so the listener hears the result of this share.
        platform.setPlatformActionListener(listener);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareEntity.getTitle());
        params.setText(shareEntity.getContent());
        params.setUrl(shareEntity.getUrl());
        params.setImageUrl(shareEntity.getPic());
        platform.share(params);
    }

    /**
     * Receives the dialog, already dismissed, and the tapped entry.
     */
    public interface SharePlatformChooseListener {
        void onPlatformChoose(Dialog dialog, ShareItemEntity shareObj);
    }

    /**
     * Called on the main thread with the files that downloaded, in url order.
     */
    public interface DownLoadBack {
        void onBack(List<File> filelist);
    }
}
