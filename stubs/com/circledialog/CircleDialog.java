// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): a
// Builder that shows a dialog with a title, a text, a list of items or an input field, and a
// negative and a positive button side by side, built in code.
package com.circledialog;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigInput;
import com.circledialog.callback.ConfigItems;
import com.circledialog.callback.ConfigText;
import com.circledialog.callback.ConfigTitle;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.InputParams;
import com.circledialog.params.ItemsParams;
import com.circledialog.params.TextParams;
import com.circledialog.params.TitleParams;
import com.circledialog.view.listener.OnInputClickListener;

import java.util.Arrays;
import java.util.List;

public class CircleDialog {

    /**
     * Each config call hands its params to the caller at once. A click on an item or a button
     * dismisses the dialog first, then calls the listener. With a title, the items list shows the
     * title as its first row, so item i reaches onItemClick as position i + 1.
     */
    public static class Builder {
        private FragmentActivity mActivity;
        private float mWidth = 0.8f;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private String mTitle;
        private String mText;
        private List<?> mItems;
        private AdapterView.OnItemClickListener mOnItemClickListener;
        private String mInputHint;
        private String mPositive;
        private View.OnClickListener mPositiveListener;
        private OnInputClickListener mPositiveInputListener;
        private String mNegative;
        private View.OnClickListener mNegativeListener;
        private TitleParams mTitleParams = new TitleParams();
        private TextParams mTextParams = new TextParams();
        private ItemsParams mItemsParams = new ItemsParams();
        private InputParams mInputParams = new InputParams();
        private ButtonParams mPositiveParams = new ButtonParams();
        private ButtonParams mNegativeParams = new ButtonParams();

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        /**
         * @param width the dialog's width as a fraction of the screen width
         */
        public Builder setWidth(float width) {
            mWidth = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleParams.textColor = color;
            return this;
        }

        public Builder configTitle(ConfigTitle configTitle) {
            configTitle.onConfig(mTitleParams);
            return this;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder configText(ConfigText configText) {
            configText.onConfig(mTextParams);
            return this;
        }

        /**
         * @param items an array or a List; each row shows its item's toString()
         */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            mItems = items instanceof Object[] ? Arrays.asList((Object[]) items) : (List<?>) items;
            mOnItemClickListener = listener;
            return this;
        }

        public Builder configItems(ConfigItems configItems) {
            configItems.onConfig(mItemsParams);
            return this;
        }

        public Builder setInputHint(String hint) {
            mInputHint = hint;
            return this;
        }

        public Builder configInput(ConfigInput configInput) {
            configInput.onConfig(mInputParams);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            mPositive = text;
            mPositiveListener = listener;
            return this;
        }

        /**
         * The positive button of an input dialog: the listener gets the typed text.
         */
        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            mPositive = text;
            mPositiveInputListener = listener;
            return this;
        }

        public Builder configPositive(ConfigButton configButton) {
            configButton.onConfig(mPositiveParams);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            mNegative = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            configButton.onConfig(mNegativeParams);
            return this;
        }

        /**
         * Shows a plain Dialog and returns nothing, while CircleDialog's show builds and hands
         * back a DialogFragment.
         */
        public void show() {
            final Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(mActivity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            TextView title = null;
            if (mTitle != null) {
                title = row(mTitle, mTitleParams.textColor, mTitleParams.textSize, mTitleParams.backgroundColor);
                if (mItems == null) {
                    root.addView(title);
                }
            }
            if (mText != null) {
                TextView text = row(mText, mTextParams.textColor, 0, 0);
                text.setGravity(mTextParams.gravity);
                if (mTextParams.padding != null) {
                    int[] padding = mTextParams.padding;
                    text.setPadding(padding[0], padding[1], padding[2], padding[3]);
                }
                root.addView(text);
            }
            if (mItems != null) {
                ListView list = new ListView(mActivity);
                if (title != null) {
                    // CircleDialog keeps the title above the list instead, so its first item comes
                    // as position 0.
                    list.addHeaderView(title, null, false);
                }
                list.setAdapter(new ArrayAdapter<Object>(mActivity, 0, (List<Object>) mItems) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        return row(String.valueOf(getItem(position)), mItemsParams.textColor,
                                mItemsParams.textSize, mItemsParams.backgroundColor);
                    }
                });
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        mOnItemClickListener.onItemClick(parent, view, position, id);
                    }
                });
                root.addView(list);
            }
            final EditText input = mInputHint != null || mPositiveInputListener != null ? new EditText(mActivity) : null;
            if (input != null) {
                input.setHint(mInputHint);
                root.addView(input);
            }

            LinearLayout buttons = new LinearLayout(mActivity);
            if (mNegative != null) {
                TextView negative = row(mNegative, mNegativeParams.textColor, mNegativeParams.textSize, mNegativeParams.backgroundColor);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (mNegativeListener != null) {
                            mNegativeListener.onClick(v);
                        }
                    }
                });
                buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (mPositive != null) {
                TextView positive = row(mPositive, mPositiveParams.textColor, mPositiveParams.textSize, mPositiveParams.backgroundColor);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (mPositiveInputListener != null) {
                            mPositiveInputListener.onClick(input.getText().toString(), v);
                        } else if (mPositiveListener != null) {
                            mPositiveListener.onClick(v);
                        }
                    }
                });
                buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);

            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setCancelable(mCancelable);
            dialog.show();
            int width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * mWidth);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * A centred, padded row; textSize is in pixels, 0 keeps the default size.
         */
        private TextView row(String text, int textColor, int textSize, int backgroundColor) {
            TextView view = new TextView(mActivity);
            view.setText(text);
            view.setTextColor(textColor);
            if (textSize > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            view.setBackgroundColor(backgroundColor);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            return view;
        }
    }
}
