/*
 * Screen that shows the evaluation list for one iwiller inside a single fragment. startAct puts
 * the iwiller id in the intent, and bindEvenListener passes it on to ClientEvaluationFragment.
 */
package lanvifen.com.aiweier.mvp.activity.home.clientadminister;

import android.content.Context;
import android.content.Intent;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.mvp.delegate.ClientEvaDelegate;
import lanvifen.com.aiweier.mvp.fragment.ClientEvaluationFragment;

/**
 * @功能描述：一个iwiller的客户评价，与客户管理里的客户评价同一列表
 */
public class ClientEvaActivity extends BaseActivity<ClientEvaDelegate> {

    /**
     * The id travels under the extra key "id", which bindEvenListener reads back; a null iwillerid
     * reaches the fragment as null.
     */
    public static void startAct(Context context, String iwillerid) {
        context.startActivity(new Intent(context, ClientEvaActivity.class).putExtra("id", iwillerid));
    }

    @Override
    protected Class<ClientEvaDelegate> getDelegateClass() {
        return ClientEvaDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("客户评价"));
        // The container must be set before addFragment, and showFragment(0) then shows the one
        // fragment added.
        viewDelegate.initAddFragment(R.id.fl_root, getSupportFragmentManager());
        viewDelegate.addFragment(ClientEvaluationFragment.getInstance(getIntent().getStringExtra("id")));
        viewDelegate.showFragment(0);
    }
}
