/*
 * Application subclass that initialises the app's libraries once when the process starts and
 * exposes itself through a static accessor. `onCreate` sets up, in order: Freeline, the utility
 * library, the Glide-backed album picker, the global context, NoHttp, area data loaded from a
 * configured URL, the greenDAO manager and the big-image viewer. `Logout` clears only the stored
 * token.
 */
package lanvifen.com.aiweier.base;

import com.antfortune.freeline.FreelineCore;
import com.biv.BigImageViewer;
import com.biv.loader.glide.GlideImageLoader;
import com.blankj.utilcode.util.Utils;
import com.lanvifen.mybaselibrary.utils.AreaUtils;
import com.lanvifen.mybaselibrary.utils.GlobleContext;
import com.lanvifen.mybaselibrary.utils.SaveUtil;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.nohttp.NoHttp;

import lanvifen.com.aiweier.greenDaoUtils.DaoManager;
import lanvifen.com.aiweier.network.HttpUrl;
import lanvifen.com.aiweier.utils.GlideAlbumLoader;

import java.util.Locale;

public class Application extends android.app.Application{

    private static Application instance;

    /**
     * Returns null until `onCreate` has run, because that is the only place `instance` is
     * assigned.
     */
    public synchronized static Application getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        FreelineCore.init(this,this);
        super.onCreate();
        instance = this;
        Utils.init(this);
        // The album picker loads images through `GlideAlbumLoader` and uses the Chinese locale
        // regardless of the device setting.
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new GlideAlbumLoader())
                .setLocale(Locale.CHINA)
                .build()
        );

        GlobleContext.init(this);
        NoHttp.initialize(this);

        AreaUtils.getInstance().initData(HttpUrl.getIntance().getarea);
        DaoManager.getInstance().init(this);
        BigImageViewer.initialize(GlideImageLoader.with(this));
    }

    /**
     * Removes only the "token" key through `SaveUtil`; no other stored data or in-memory state is
     * reset.
     */
    public static void Logout() {
        SaveUtil.getInstance().remove("token");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
