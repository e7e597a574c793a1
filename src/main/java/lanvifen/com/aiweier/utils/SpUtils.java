/*
 * Reads and writes boolean flags in one private preferences file named by NAME, opened again on
 * every call.
 */
package lanvifen.com.aiweier.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own flags in SharedPreferences, apart from the library's SaveUtil.
 */
public class SpUtils {
    private static final String NAME = "aiweier_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the new value can be read back at once.
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
