/*
 * Static helpers with no shared state, used across screens. The picture helpers work together:
 * initChoosePicRv edits a list of path strings through the album picker and a delete dialog.
 * listToFileMap turns the local paths among them into upload files. getDeletePathId and
 * getNotDeleteId compare the edited list with the PathEntity list loaded from the server. getCode
 * drives the verification-code countdown on the main thread. Everything else is a one-step
 * conversion or check.
 */
package lanvifen.com.aiweier.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.circledialog.CircleDialog;
import com.lanvifen.mybaselibrary.utils.ToastUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.AddPicAdapter;
import lanvifen.com.aiweier.entity.PathEntity;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared by the screens: cell sizes, dialogs, input checks, image lists and
 * uploads, the code countdown and the WebView setup.
 */
public class UiHeplUtils {

    /**
     * Cell size for num cells across the screen, less the two dimens: {width, width * h / w}.
     */
    public static int[] cacularWidAndHei(Context context, int unUseWidthId, int titleId, int num, int w, int h) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Integer pixels throughout. Example: a 1080 px screen, dimens of 100 and 20 px and num 4
        // give a width of 240; with w 4 and h 3 the height is 180.
        int width = (screenWidth - context.getResources().getDimensionPixelSize(unUseWidthId)
                - context.getResources().getDimensionPixelSize(titleId)) / num;
        return new int[]{width, width * h / w};
    }

    /**
     * Cell size for num cells across totalWidth pixels less the dimen: {width, width * h / w}.
     */
    public static int[] cacularWidAndHei(int totalWidth, int unUseWidthId, int num, int w, int h, Context context) {
        // The same sum with a width the caller has already measured and a single dimen to
        // subtract.
        int width = (totalWidth - context.getResources().getDimensionPixelSize(unUseWidthId)) / num;
        return new int[]{width, width * h / w};
    }

    /**
     * Compares dotted version numbers part by part: 1 when version1 is newer, -1 when it is older,
     * 0 when they are the same ("1.2" equals "1.2.0").
     */
    public static int compareVersion(String version1, String version2) {
        // A dot must be escaped in split, since its pattern is a regular expression.
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            // A missing part counts as 0, so "1.2" and "1.2.0" compare equal; "1.10" against "1.9"
            // compares 10 with 9 and gives 1.
            int v1 = i < parts1.length ? versionPart(parts1[i]) : 0;
            int v2 = i < parts2.length ? versionPart(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int versionPart(String part) {
        // Non-digits are dropped, so "2b" reads as 2, and a part with no digits, such as "beta",
        // reads as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Counts the get-code button down from seconds, disabled and showing the seconds left, then
     * gives it back its text. Dispose the result to stop it.
     */
    public static Disposable getCode(final TextView textView, final long seconds) {
        // The current text is saved before the button is disabled, so the last tick can put it
        // back.
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        // Emits 0 through seconds, one per second, starting at once. With seconds 60, the button
        // shows 60s at once, 1s at tick 59, and its text returns at tick 60. observeOn moves each
        // tick onto the main thread so the view can be changed.
        return Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long passed) {
                        if (passed < seconds) {
                            textView.setText((seconds - passed) + "s");
                        } else {
                            textView.setText(text);
                            textView.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Ids of the original images whose path is no longer in the current list, comma separated.
     */
    public static String getDeletePathId(List<String> paths, List<PathEntity> original) {
        return pickIds(paths, original, false);
    }

    /**
     * Ids of the original images whose path is still in the current list, comma separated.
     */
    public static String getNotDeleteId(List<String> paths, List<PathEntity> original) {
        return pickIds(paths, original, true);
    }

    /**
     * kept chooses the side: with original entries a (p1) and b (p2) and paths [p1, a local file],
     * the deleted ids are "b" and the kept ids are "a". A null original gives an empty join.
     */
    private static String pickIds(List<String> paths, List<PathEntity> original, boolean kept) {
        List<String> ids = new ArrayList<>();
        if (original != null) {
            for (PathEntity pathEntity : original) {
                if (paths.contains(pathEntity.getPath()) == kept) {
                    ids.add(pathEntity.getId());
                }
            }
        }
        return pinjieString(ids);
    }

    /**
     * For each field name, the list of that field's values over the beans, read by reflection
     * from the beans' own declared fields. A null list of beans gives empty lists.
     */
    public static Map<String, List> getValueListMap(List<?> beans, String... fieldNames) {
        // HashMap does not keep the order of fieldNames; each list follows the order of beans. A
        // missing field throws IllegalArgumentException carrying the field name.
        Map<String, List> map = new HashMap<>();
        for (String fieldName : fieldNames) {
            List<Object> values = new ArrayList<>();
            if (beans != null) {
                for (Object bean : beans) {
                    try {
                        Field field = bean.getClass().getDeclaredField(fieldName);
                        field.setAccessible(true);
                        values.add(field.get(bean));
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        throw new IllegalArgumentException(fieldName, e);
                    }
                }
            }
            map.put(fieldName, values);
        }
        return map;
    }

    /**
     * Sets up an editable picture grid with at most 9 pictures.
     */
    public static void initChoosePicRv(List<String> paths, AddPicAdapter adapter, FragmentActivity activity, RecyclerView rv) {
        initChoosePicRv(paths, adapter, activity, rv, 9);
    }

    /**
     * Sets up an editable picture grid of 4 columns with at most max pictures.
     */
    public static void initChoosePicRv(List<String> paths, AddPicAdapter adapter, FragmentActivity activity, RecyclerView rv, int max) {
        // Four columns, trans_100px taken off the width, trans_20px between cells, and no outer
        // edge.
        initChoosePicRv(paths, adapter, activity, rv, 4, R.dimen.trans_100px, R.dimen.trans_20px, false, max);
    }

    /**
     * Puts the adapter on rv as a grid of spanCount columns, the cells sized across the adapter's
     * width less unUseWidthId and spaced by spacingId (0 for none). Tapping the add cell picks up
     * to max pictures in all from the album into paths; tapping a picture offers to remove it.
     * Callers may set their own item listener afterwards.
     */
    public static void initChoosePicRv(final List<String> paths, final AddPicAdapter adapter, final FragmentActivity activity,
                                       RecyclerView rv, int spanCount, int unUseWidthId, int spacingId, boolean includeEdge, final int max) {
        // The adapter is given the same column count, width dimen and limit, so its cells match
        // the grid.
        adapter.setGrid(spanCount, unUseWidthId, max);
        rv.setLayoutManager(new GridLayoutManager(activity, spanCount));
        rv.addItemDecoration(new GridSpacingItemDecoration(spanCount,
                spacingId == 0 ? 0 : activity.getResources().getDimensionPixelSize(spacingId), includeEdge));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Position paths.size() is treated as the add cell that follows the pictures.
                // selectCount limits each pick to what is left: with max 9 and 3 pictures, up to 6
                // more.
                if (position == paths.size()) {
                    Album.image(activity)
                            .multipleChoice()
                            .camera(true)
                            .selectCount(max - paths.size())
                            .onResult(new Action<ArrayList<AlbumFile>>() {
                                @Override
                                public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                    for (AlbumFile albumFile : result) {
                                        // Picked files are appended in pick order after the
                                        // existing pictures.
                                        paths.add(albumFile.getPath());
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }).start();
                } else {
                    initDefaultDialog(activity, "确定删除这张图片吗?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the one captured at tap time, so it removes the picture
                            // that was tapped.
                            paths.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }).show();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * A confirm dialog: the message, 取消, and 确定 that runs onOk. Call show() on it.
     */
    public static CircleDialog.Builder initDefaultDialog(FragmentActivity activity, String msg, View.OnClickListener onOk) {
        // The builder is returned unshown so a caller can change it before calling show().
        return new CircleDialog.Builder(activity)
                .setWidth(0.7f)
                .setText(msg)
                .setNegative("取消", null)
                .setPositive("确定", onOk);
    }

    /**
     * A message dialog with a single 确定 that runs onOk. Call show() on it.
     */
    public static CircleDialog.Builder initDefaultToastDialog(FragmentActivity activity, String msg, View.OnClickListener onOk) {
        return new CircleDialog.Builder(activity)
                .setWidth(0.7f)
                .setText(msg)
                .setPositive("确定", onOk);
    }

    public static boolean isListNull(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * True, after showing toastMsg, when the value is empty.
     */
    public static boolean judgeRequestContentIsNull(String value, String toastMsg) {
        // TextUtils.isEmpty is true for null and "" but not for blanks, so " " passes.
        if (TextUtils.isEmpty(value)) {
            ToastUtil.show(toastMsg);
            return true;
        }
        return false;
    }

    /**
     * The upload file map of the local pictures in paths, under key0, key1, ... in order. Paths
     * that are http(s) urls are pictures already on the server and are left out.
     */
    public static Map<String, Object> listToFileMap(List<String> paths, String key) {
        Map<String, Object> fileMap = new HashMap<>();
        for (String path : paths) {
            // Keys are numbered by the count of local files so far, so there are no gaps: [local
            // a, an http url, local c] gives key0 = a and key1 = c.
            if (!path.startsWith("http://") && !path.startsWith("https://")) {
                fileMap.put(key + fileMap.size(), new File(path));
            }
        }
        return fileMap;
    }

    public static List<String> pathEntityToPathList(List<PathEntity> pathEntities) {
        List<String> paths = new ArrayList<>();
        if (pathEntities != null) {
            for (PathEntity pathEntity : pathEntities) {
                paths.add(pathEntity.getPath());
            }
        }
        return paths;
    }

    public static List<String> pathEntityToSmallPathList(List<PathEntity> pathEntities) {
        List<String> paths = new ArrayList<>();
        if (pathEntities != null) {
            for (PathEntity pathEntity : pathEntities) {
                paths.add(pathEntity.getSmall_path());
            }
        }
        return paths;
    }

    /**
     * The items joined with commas, or null for a null list.
     */
    public static String pinjieString(List list) {
        // Each item is joined by its toString; an empty list gives "".
        return list == null ? null : TextUtils.join(",", list);
    }

    /**
     * The label of the sex code: "1" 男, "2" 女, anything else 保密.
     */
    public static String sex(String code) {
        // The constant goes first, so a null code gives 保密 instead of throwing.
        if ("1".equals(code)) {
            return "男";
        } else if ("2".equals(code)) {
            return "女";
        }
        return "保密";
    }

    /**
     * Turns on JavaScript and storage, fits pages to the view, and keeps links inside it.
     */
    public static void webviewRegister(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its own width and then zooms out
        // to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
