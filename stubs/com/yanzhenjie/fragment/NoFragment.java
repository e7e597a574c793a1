// Stand-in for com.yanzhenjie:fragment, which album 2.0.2 needs and no registry serves: a fragment
// of a CompatActivity's stack, with its own toolbar, that can start another for a result.
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class NoFragment extends Fragment {
    static final int NO_REQUEST = -1;

    int mRequestCode = NO_REQUEST;
    int mResultCode = Activity.RESULT_CANCELED;
    Bundle mResult;
    private Toolbar mToolbar;

    public NoFragment fragment(Class<? extends NoFragment> fragmentClass, Bundle argument) {
        return compatActivity().fragment(fragmentClass, argument);
    }

    /**
     * Shows fragment above this one; when it closes, onFragmentResult gets requestCode and the
     * result it set.
     */
    public void startFragmentForResult(NoFragment fragment, int requestCode) {
        fragment.mRequestCode = requestCode;
        compatActivity().startFragment(fragment);
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public void setResult(int resultCode) {
        mResultCode = resultCode;
    }

    public void setResult(int resultCode, Bundle result) {
        mResultCode = resultCode;
        mResult = result;
    }

    public void finish() {
        compatActivity().finishFragment(this);
    }

    /**
     * Makes toolbar this fragment's menu bar: its menu is built by onCreateOptionsMenu at once,
     * and a tap on an item goes to onOptionsItemSelected.
     */
    public void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
    }

    /**
     * Shows icon as the toolbar's navigation button, which acts as the back key.
     */
    public void displayHomeAsUpEnabled(Drawable icon) {
        mToolbar.setNavigationIcon(icon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    public void displayHomeAsUpEnabled(int iconRes) {
        displayHomeAsUpEnabled(ContextCompat.getDrawable(getContext(), iconRes));
    }

    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
    }

    private CompatActivity compatActivity() {
        return (CompatActivity) getActivity();
    }
}
