package lanvifen.com.aiweier.base;

import com.lanvifen.mybaselibrary.base.BasePullDelegate;

/**
 * The app's pull-list delegates. Their layouts keep the library's ids pull_recycleview,
 * swipeRefreshLayout and no_data, which BasePullDelegate binds for paging, and their ViewHolders
 * bind the same views for the screens.
 */
public abstract class BaseMyPullDelegate extends BasePullDelegate {
}
