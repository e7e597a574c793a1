/*
 * The constructor sets up an empty vertical container as the popup's content and makes the popup
 * focusable and closable from outside. setSelectItem then fills the container with one centred
 * text row per string and returns the popup, so it can be chained into a show call. Each row's tap
 * builds an InputPopupPOJO holding this popup and the row's index and passes it to the GetDataBack
 * given at construction.
 */
package lanvifen.com.aiweier.popu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A drop-down list of texts. Tapping a row hands the popup and the row's index to the
 * GetDataBack, which dismisses the popup itself. Tapping outside closes it.
 */
public class InputPopup extends PopupWindow {
    private Context context;
    private GetDataBack<InputPopupPOJO> getDataBack;
    private LinearLayout lin_items;

    public InputPopup(Context context, GetDataBack<InputPopupPOJO> getDataBack) {
        super(context);
        this.context = context;
        this.getDataBack = getDataBack;
        lin_items = new LinearLayout(context);
        lin_items.setOrientation(LinearLayout.VERTICAL);
        setContentView(lin_items);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Focusable lets the popup take key input, so the back key closes it.
        setFocusable(true);
    }

    public InputPopup setSelectItem(String[] items) {
        // Earlier rows are removed, so calling this again replaces the list instead of adding to
        // it.
        lin_items.removeAllViews();
        // 12 dp in pixels: at density 3 this is 36, giving each row 72 px of side padding and 36
        // px above and below.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            TextView textView = new TextView(context);
            textView.setText(items[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            // A final copy of i for the listener, so each row reports its own index into items.
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputPopupPOJO pojo = new InputPopupPOJO();
                    pojo.inputPopup = InputPopup.this;
                    pojo.position = position;
                    getDataBack.onBack(pojo);
                }
            });
            lin_items.addView(textView);
        }
        return this;
    }

    public interface GetDataBack<T> {
        void onBack(T data);
    }

    /**
     * position is the index into the array last given to setSelectItem.
     */
    public static class InputPopupPOJO {
        public InputPopup inputPopup;
        public int position;
    }
}
