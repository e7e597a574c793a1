/*
 * Holds a single picture path string, read through getPath.
 */
package lanvifen.com.aiweier.entity;

public class HomePicture {
    private String path;

    public String getPath() {
        return path;
    }
}
