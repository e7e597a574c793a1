package lanvifen.com.aiweier.mvp.activity.tools;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.mvp.delegate.ShowBigImgDelegate;

import java.util.ArrayList;

public class ShowBigImgActivity extends BaseActivity<ShowBigImgDelegate>{

    private ArrayList<String> imgAllPath;
    private int imgPathIndex;

    @Override
    protected Class<ShowBigImgDelegate> getDelegateClass() {
        return ShowBigImgDelegate.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState!=null&&savedInstanceState.containsKey("intent_imgpath_index")) {
            imgPathIndex=savedInstanceState.getInt("intent_imgpath_index");
            imgAllPath=getIntent().getStringArrayListExtra("intent_ALL_imgpath");
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("intent_imgpath_index",imgPathIndex);
        outState.putStringArrayList("intent_ALL_imgpath",imgAllPath);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        imgPathIndex=getIntent().getIntExtra("intent_imgpath_index",0);
        imgAllPath=getIntent().getStringArrayListExtra("intent_ALL_imgpath");
        initToolbar(new ToolbarBuilder().setTitle("图片展示").setSubTitle("保存"));
    }

    public void showImgs() {
        for (int i = 0; i < imgAllPath.size(); i++) {
        }

    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
    }

    public void saveImg() {

    }

}
