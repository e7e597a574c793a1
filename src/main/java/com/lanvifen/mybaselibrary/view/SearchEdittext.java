package com.lanvifen.mybaselibrary.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.R;

/**
 * A one-line search box. After initListener it reports each change of its text, the keyboard's
 * search key (closing the keyboard), and a tap on the clear mark that shows at its end while it
 * holds text.
 */
public class SearchEdittext extends AppCompatEditText {

    private TextChangeListener textChangeListener;
    private Drawable clear;

    public SearchEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initListener(final Activity activity, TextChangeListener listener) {
        textChangeListener = listener;
        clear = ContextCompat.getDrawable(getContext(), R.drawable.abc_ic_clear_material);
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable[] drawables = getCompoundDrawables();
                setCompoundDrawables(drawables[0], drawables[1], s.length() > 0 ? clear : null, drawables[3]);
                textChangeListener.getInput(s.toString());
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
                textChangeListener.actionSearch();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (textChangeListener != null && getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            textChangeListener.doClear();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface TextChangeListener {
        void getInput(String text);

        void doClear();

        void actionSearch();
    }
}
