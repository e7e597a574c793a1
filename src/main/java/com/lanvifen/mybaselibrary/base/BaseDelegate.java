/*
 * Owns the views of one screen or fragment. create inflates the base_delegate frame with
 * getLayoutId() inside its base_content, looks up the title-bar views, runs the findBaseViews hook
 * and then initView, so subclasses and their bases find their views in that order. Afterwards it
 * serves the title bar (initToolbar), view lookups, one shared loading dialog, and a simple
 * show-one-hide-the-rest fragment switcher that is set up by initAddFragment.
 */
package com.lanvifen.mybaselibrary.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.R;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.view.dialog.NetConnectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of one screen: getLayoutId() inflated under a title bar, which stays hidden until the
 * screen calls initToolbar. Subclasses bind their views in initView, which runs once the layout
 * is inflated (rootView is set by then).
 */
public abstract class BaseDelegate {

    /** The title bar with the screen's layout under it. */
    protected View rootView;
    /**
     * Set by create; the loading dialog is built on it.
     */
    private Activity activity;
    private View layoutTitleBar;
    private ImageView mToolbarBack;
    private ImageView mToolbarNavigation;
    private TextView mToolbarTitle;
    private TextView mToolbarSubTitle;
    private ImageView mToolbarRightImg1;
    private NetConnectDialog netConnectDialog;
    /**
     * Set only by initAddFragment; addFragment and showFragment need it first.
     */
    private int fragmentContainerId;
    private FragmentManager fragmentManager;
    /**
     * Added order is index order for showFragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public abstract void initView();

    protected abstract int getLayoutId();

    /**
     * Inflates the title bar and getLayoutId() for the screen's activity, then calls initView.
     */
    void create(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The frame is inflated without a parent; the host's setContentView or onCreateView
        // attaches it later.
        rootView = inflater.inflate(R.layout.base_delegate, null);
        // Attached to base_content, so the screen layout takes that container's layout params.
        inflater.inflate(getLayoutId(), rootView.findViewById(R.id.base_content), true);
        layoutTitleBar = rootView.findViewById(R.id.base_title_bar);
        mToolbarBack = rootView.findViewById(R.id.base_back);
        mToolbarNavigation = rootView.findViewById(R.id.base_navigation);
        mToolbarTitle = rootView.findViewById(R.id.base_title);
        mToolbarSubTitle = rootView.findViewById(R.id.base_sub_title);
        mToolbarRightImg1 = rootView.findViewById(R.id.base_right_img1);
        // Runs after the title bar is found and before initView, so initView can rely on what a
        // base delegate looked up.
        findBaseViews();
        initView();
    }

    /**
     * Finds the views a base delegate works with itself, before initView.
     */
    void findBaseViews() {
    }

    /**
     * Shows the title bar as the builder describes it, the whole bar each time. listener hears
     * the subtitle, the right image and the back arrow.
     */
    void initToolbar(ToolbarBuilder builder, View.OnClickListener listener) {
        // Every part is set on each call, so a second call fully replaces what the first one
        // showed.
        layoutTitleBar.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(builder.getTitle());
        mToolbarTitle.setVisibility(builder.isTitleShow() ? View.VISIBLE : View.GONE);
        mToolbarSubTitle.setText(builder.getSubTitle());
        // Only a null subtitle hides it; an empty one still shows and takes taps.
        mToolbarSubTitle.setVisibility(builder.getSubTitle() == null ? View.GONE : View.VISIBLE);
        mToolbarSubTitle.setOnClickListener(listener);
        // 0 means no image, and it is not a resource id, so it is never set.
        if (builder.getmRightImg1() != 0) {
            mToolbarRightImg1.setImageResource(builder.getmRightImg1());
        }
        mToolbarRightImg1.setVisibility(builder.getmRightImg1() == 0 ? View.GONE : View.VISIBLE);
        mToolbarRightImg1.setOnClickListener(listener);
        if (builder.getNavigationIcon() != 0) {
            mToolbarNavigation.setImageResource(builder.getNavigationIcon());
        }
        mToolbarNavigation.setVisibility(builder.getNavigationIcon() == 0 ? View.GONE : View.VISIBLE);
        // The back arrow shows only when there is no navigation icon and the builder asks for it.
        // The navigation icon gets no listener.
        mToolbarBack.setVisibility(builder.getNavigationIcon() == 0 && builder.isShowBack() ? View.VISIBLE : View.GONE);
        mToolbarBack.setOnClickListener(listener);
    }

    public View getRootView() {
        return rootView;
    }

    public View getViewById(int id) {
        return rootView.findViewById(id);
    }

    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            // Each id must be a view under rootView; otherwise findViewById gives null and the
            // call throws.
            rootView.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * The loading dialog of this screen, one for all its requests.
     */
    public NetConnectDialog getNetConnectDialog() {
        // Built on first use, so every request of the screen shares one dialog; it needs create to
        // have run.
        if (netConnectDialog == null) {
            netConnectDialog = new NetConnectDialog(activity);
        }
        return netConnectDialog;
    }

    protected Activity getActivity() {
        return activity;
    }

    /**
     * Where addFragment puts the fragments: the container view and the manager to use.
     */
    public void initAddFragment(int containerId, FragmentManager fragmentManager) {
        this.fragmentContainerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Adds the fragment to the container, hidden until showFragment shows it.
     */
    public void addFragment(Fragment fragment) {
        fragmentList.add(fragment);
        // Committed one transaction per fragment, each added hidden.
        fragmentManager.beginTransaction().add(fragmentContainerId, fragment).hide(fragment).commit();
    }

    /**
     * Shows the index-th added fragment and hides the others.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An index outside the list hides every fragment.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == index) {
                transaction.show(fragmentList.get(i));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
        transaction.commit();
    }

    public List<Fragment> getFragmentList() {
        // The live list, not a copy; changes to it change what showFragment indexes.
        return fragmentList;
    }

    public View getLayoutTitleBar() {
        return layoutTitleBar;
    }

    public TextView getmToolbarSubTitle() {
        return mToolbarSubTitle;
    }

    public ImageView getmToolbarRightImg1() {
        return mToolbarRightImg1;
    }
}
