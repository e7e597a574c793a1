// Stand-in for com.yanzhenjie:fragment, which album 2.0.2 needs and no registry serves: an
// activity that shows a stack of NoFragments, one above the other, in one container.
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class CompatActivity extends AppCompatActivity {
    private List<NoFragment> mFragmentStack = new ArrayList<>();

    /**
     * @return the id of the view that the fragments are shown in
     */
    protected abstract int fragmentLayoutId();

    public NoFragment fragment(Class<? extends NoFragment> fragmentClass, Bundle argument) {
        return (NoFragment) Fragment.instantiate(this, fragmentClass.getName(), argument);
    }

    /**
     * Shows fragment above the current one, which is hidden until fragment is closed.
     */
    public void startFragment(NoFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!mFragmentStack.isEmpty()) {
            transaction.hide(mFragmentStack.get(mFragmentStack.size() - 1));
        }
        transaction.add(fragmentLayoutId(), fragment).commit();
        mFragmentStack.add(fragment);
    }

    /**
     * Closes the top fragment when there is one below it.
     *
     * @return false when only the first fragment is left, so nothing was closed
     */
    public boolean onBackStackFragment() {
        if (mFragmentStack.size() < 2) {
            return false;
        }
        finishFragment(mFragmentStack.get(mFragmentStack.size() - 1));
        return true;
    }

    /**
     * Removes fragment, shows the one below it and hands it fragment's result when fragment was
     * started for one. Closing the first fragment finishes the activity.
     */
    void finishFragment(NoFragment fragment) {
        if (mFragmentStack.size() < 2) {
            finish();
            return;
        }
        mFragmentStack.remove(fragment);
        NoFragment previous = mFragmentStack.get(mFragmentStack.size() - 1);
        getSupportFragmentManager().beginTransaction().remove(fragment).show(previous).commit();
        if (fragment.mRequestCode != NoFragment.NO_REQUEST) {
            previous.onFragmentResult(fragment.mRequestCode, fragment.mResultCode, fragment.mResult);
        }
    }
}
