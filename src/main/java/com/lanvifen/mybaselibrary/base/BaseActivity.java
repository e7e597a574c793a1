/*
 * Base for screens. onCreate registers the screen with ActUtil, builds the delegate from
 * getDelegateClass() and shows its root view. It then runs createBinder and bindEvenListener in
 * that order, so a data-bound subclass has its binder ready when subclass code starts. Taps on the
 * title bar arrive through toolbarListener and go on to clickRightTv, clickRightIv or
 * onBackPressed. Every screen shares two statics: the double-back list, and loginCls, which
 * tokenRefused uses to send a refused session back to sign-in.
 */
package com.lanvifen.mybaselibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanvifen.mybaselibrary.R;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.ActUtil;
import com.lanvifen.mybaselibrary.utils.SaveUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen shown by a delegate: onCreate makes viewDelegate from getDelegateClass(), shows its
 * views and calls bindEvenListener(), where subclasses start their work.
 */
public abstract class BaseActivity<T extends BaseDelegate> extends AppCompatActivity implements View.OnClickListener {

    /**
     * Class names of the screens that back leaves only when pressed twice within two seconds.
     */
    public static List<String> doubleClickActList = new ArrayList<>();
    /**
     * The sign-in screen. Once set, an answer with status -1 (the token was refused) forgets the
     * token, closes every screen and opens this one.
     */
    public static Class<?> loginCls;

    /**
     * Set in onCreate and non-null from then on.
     */
    protected T viewDelegate;
    /**
     * When back was last pressed without leaving, in ms; 0 until the first such press.
     */
    private long backPressedTime;

    /** Hears the title bar: subtitle, right image and back arrow. */
    private View.OnClickListener toolbarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.base_sub_title) {
                clickRightTv();
            } else if (v.getId() == R.id.base_right_img1) {
                clickRightIv();
            } else {
                // Anything else, which here is the back arrow, acts like the system back key,
                // double-press rule included.
                onBackPressed();
            }
        }
    };

    protected abstract Class<T> getDelegateClass();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Undone by removeActivity in onDestroy.
        ActUtil.getInstance().addActivity(this);
        try {
            // newInstance needs a public no-argument constructor; its failures are rethrown
            // unchecked, so the screen fails to open.
            viewDelegate = getDelegateClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // create must come first, because it inflates the layout and sets the root view that
        // setContentView takes.
        viewDelegate.create(this);
        setContentView(viewDelegate.getRootView());
        createBinder();
        bindEvenListener();
    }

    /** Makes the binder, in the data-bound screens, before bindEvenListener. */
    void createBinder() {
    }

    /**
     * Runs at the end of onCreate, once the views are there.
     */
    protected void bindEvenListener() {
    }

    protected void initToolbar(ToolbarBuilder builder) {
        // The delegate redoes the whole bar from the builder on every call.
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
        return new GotoBuilder(this, cls);
    }

    @Override
    public void onBackPressed() {
        // getName() is the fully qualified class name, so list entries must be too. Example with
        // the screen listed: a press at 10,000 ms (last press 0) only shows the toast and records
        // the time. A press at 11,500 ms is within 2,000 ms and leaves; one at 13,000 ms would
        // show the toast again.
        if (doubleClickActList.contains(getClass().getName())
                && System.currentTimeMillis() - backPressedTime > 2000) {
            backPressedTime = System.currentTimeMillis();
            ToastUtil.show("再按一次退出");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        ActUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * What an answer with status -1 does once loginCls is set; false when it is not that case.
     */
    static boolean tokenRefused(Activity activity, int status, String info) {
        // Every other error goes on to the caller's own error handling.
        if (status != -1 || loginCls == null) {
            return false;
        }
        // Several requests of one screen may be refused; the first one closes it.
        if (!activity.isFinishing()) {
            ToastUtil.show(info);
            // The stored token is removed before sign-in opens.
            SaveUtil.getInstance().remove("token");
            ActUtil.getInstance().killAllActivity(activity);
            // Started from this screen before it finishes itself.
            activity.startActivity(new Intent(activity, loginCls));
            activity.finish();
        }
        // True even when the screen is already finishing, so callers also skip their error
        // handling for the extra refusals.
        return true;
    }
}
