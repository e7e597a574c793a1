/*
 * Detail and share clicks report the row position, while image clicks report the image URL
 * instead.
 */
package lanvifen.com.aiweier.callback;

/**
 * 行情分析模块的列表点击事件回调监听
 */
public interface MarketListItemClickLinsener {
    void  onDetailClickLinsener(int position);
    void  onShareClickLinsener(int position);
    void  onImgClickLinsener(String url);
}
