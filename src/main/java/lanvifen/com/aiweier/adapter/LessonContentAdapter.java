/*
 * Shows each string in the list as the text of one adapter_lesson_content row. convert only looks
 * up tv_content and sets the string on it.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;

import java.util.List;

public class LessonContentAdapter extends CommonAdapter<String> {
    private TextView tv_content;

    public LessonContentAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_lesson_content, datas);
    }


    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        tv_content = holder.getView(R.id.tv_content);
        tv_content.setText(s);
    }

}
