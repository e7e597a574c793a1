/*
 * Holds the app's version string as a single compile-time constant.
 */
package lanvifen.com.aiweier.network;

public class AppSetting {

    public static final String version="1.0.0";

}
