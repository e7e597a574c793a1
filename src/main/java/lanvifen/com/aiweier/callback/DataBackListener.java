/*
 * Generic callback that returns a result of type T together with an int code identifying which
 * result it is.
 */
package lanvifen.com.aiweier.callback;

public interface DataBackListener<T> {
    void dataBack(int type, T data);
}
