// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): the
// positive button of an input dialog, handed the text the user typed.
package com.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    void onClick(String text, View v);
}
