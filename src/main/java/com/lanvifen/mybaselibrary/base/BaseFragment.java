/*
 * Base for fragments. The delegate is made in the constructor and inflated against the host
 * activity in onCreate, so its root view exists before onCreateView, which hands out that same
 * view every time. onViewCreated runs createBinder and bindEvenListener only for the first view,
 * guarded by bound. Title-bar taps go to clickRightTv, clickRightIv, or the host activity's back
 * handling.
 */
package com.lanvifen.mybaselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvifen.mybaselibrary.R;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

/**
 * A fragment shown by a delegate. viewDelegate exists from construction, its views from onCreate
 * (so a subclass's onCreate may use them); bindEvenListener runs once, when the view is first
 * created.
 */
public abstract class BaseFragment<T extends BaseDelegate> extends Fragment implements View.OnClickListener {

    protected T viewDelegate;
    /**
     * Set once on the first onViewCreated and never cleared.
     */
    private boolean bound;

    /** Hears the title bar: subtitle, right image and back arrow. */
    private View.OnClickListener toolbarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.base_sub_title) {
                clickRightTv();
            } else if (v.getId() == R.id.base_right_img1) {
                clickRightIv();
            } else {
                // Goes through the host's back handling, so BaseActivity's double-press rule
                // applies to it.
                getActivity().onBackPressed();
            }
        }
    };

    public BaseFragment() {
        try {
            // getDelegateClass runs while the subclass is still being constructed, before its own
            // fields are set, so it must not read them.
            viewDelegate = getDelegateClass().newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract Class<T> getDelegateClass();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are inflated here, before onCreateView asks for them.
        viewDelegate.create(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same rootView on every call; the fragment's views are made once per fragment, not
        // once per view.
        return viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same views come back when the fragment's view is made again, already bound.
        if (!bound) {
            bound = true;
            createBinder();
            bindEvenListener();
        }
    }

    /** Makes the binder, in the data-bound fragments, before bindEvenListener. */
    void createBinder() {
    }

    protected void bindEvenListener() {
    }

    protected void initToolbar(ToolbarBuilder builder) {
        viewDelegate.initToolbar(builder, toolbarListener);
    }

    /** The subtitle was tapped. */
    protected void clickRightTv() {
    }

    /** The right image was tapped. */
    protected void clickRightIv() {
    }

    @Override
    public void onClick(View v) {
    }

    protected GotoBuilder gotoActivity(Class<?> cls) {
        // Needs the fragment to be attached, since it opens from the host activity.
        return new GotoBuilder(getActivity(), cls);
    }
}
