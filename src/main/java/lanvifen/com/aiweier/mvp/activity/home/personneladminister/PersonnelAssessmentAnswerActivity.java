/*
 * Runs a ranking questionnaire: once the assessment content and a list of colleagues have loaded,
 * it builds one ViewPager page per question, where the user orders those colleagues, and then
 * submits every ranking as one JSON array. Loading runs as a chain through onServiceSuccess: the
 * 293 response stores the content and asks for the colleagues, the 291 response fills strDatas and
 * builds the pager, and the 292 response shows the server's reply. btnControl keeps the previous
 * and next buttons in step with the current page. onClick checks that every page is complete
 * before it calls initDialog and commit.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.entity.PersonnelAssessmentContent;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.PersonnelAssessmentAnswerBinder;
import lanvifen.com.aiweier.mvp.delegate.PersonnelAssessmentAnswerDelegate;
import lanvifen.com.aiweier.mvp.fragment.AnswerFragment;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonnelAssessmentAnswerActivity extends BaseDataBindActivity<PersonnelAssessmentAnswerDelegate, PersonnelAssessmentAnswerBinder> {
    /**
     * Null until initVp runs. onClick treats null as a sign that the data has not loaded yet and
     * ignores taps.
     */
    ArrayList<AnswerFragment> answerFragments;
    UserLogin userLogin;
    /**
     * The colleagues to be ranked, handed to every page. A page counts as complete only when its
     * ranking holds as many entries as this list.
     */
    List<Colleague> strDatas=new ArrayList<Colleague>();
    PersonnelAssessmentContent  personnelAssessmentContent;
    /**
     * The assessment id, taken from the launching intent under the key "id". It is sent with the
     * colleague request and with the final submission.
     */
    String id;
    @Override
    protected Class<PersonnelAssessmentAnswerDelegate> getDelegateClass() {
        return PersonnelAssessmentAnswerDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        id=getIntent().getStringExtra("id");
        initToolbar(new ToolbarBuilder().setTitle("人事测评"));
        // Read before any request, so userLogin is set by the time the 293 handler and commit read
        // its store, city and user ids.
        userLogin= SingSettingDBUtil.getUserLogin();
        addRequest(binder.get_evaluation(this));
        viewDelegate.setOnClickListener(this,R.id.tv_previous,R.id.tv_next);

    }
    private void initVp() {
        // Index i of getList() supplies the title, getLists() the content and, in commit, getSKF()
        // the answer key. Those lists therefore need at least as many entries as getList().
        answerFragments = new ArrayList<AnswerFragment>();
        for(int i=0;i<personnelAssessmentContent.getList().size();i++){
            AnswerFragment answerFragment = AnswerFragment.newInstance(i);
            answerFragment.setStrDatas(strDatas);
            answerFragment.setTitle(personnelAssessmentContent.getList().get(i));
            answerFragment.setContent(personnelAssessmentContent.getLists().get(i));
            answerFragments.add(answerFragment);
        }
        viewDelegate.viewHolder.vp_answer.setAdapter(new SlidWithFragmentPagerAdapter<>(
                getSupportFragmentManager(), personnelAssessmentContent.getList().toArray(new String[personnelAssessmentContent.getList().size()]),
                answerFragments));
        // Sets the offscreen limit to the page count, so every page is kept alive rather than only
        // the neighbours of the current one.
        viewDelegate.viewHolder.vp_answer.setOffscreenPageLimit(answerFragments.size());
        viewDelegate.viewHolder.vp_answer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                btnControl(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onPageSelected does not fire for the starting page, so the buttons are set for page 0
        // here.
        btnControl(0);
    }
    /**
     * One question means page 0 is also the last, so that case is checked first: previous is off
     * and next shows "完成". With three questions, page 0 disables previous and shows "下一题", page 1
     * enables both, and page 2 shows "完成".
     */
    private void btnControl(int pageNum) {
        if (personnelAssessmentContent.getList().size() == 1) {
            viewDelegate.viewHolder.tv_previous.setEnabled(false);
            viewDelegate.viewHolder.tv_next.setText("完成");
            viewDelegate.viewHolder.tv_next.setEnabled(true);
        } else {
            if (pageNum == 0) {
                viewDelegate.viewHolder.tv_previous.setEnabled(false);
                viewDelegate.viewHolder.tv_next.setEnabled(true);
                viewDelegate.viewHolder.tv_next.setText("下一题");
            } else if (pageNum == personnelAssessmentContent.getList().size() - 1) {
                viewDelegate.viewHolder.tv_previous.setEnabled(true);
                viewDelegate.viewHolder.tv_next.setText("完成");
                viewDelegate.viewHolder.tv_next.setEnabled(true);
            } else {
                viewDelegate.viewHolder.tv_previous.setEnabled(true);
                viewDelegate.viewHolder.tv_next.setEnabled(true);
                viewDelegate.viewHolder.tv_next.setText("下一题");
            }
        }

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_previous:
                if(answerFragments!=null)
                    viewDelegate.viewHolder.vp_answer.arrowScroll(View.FOCUS_LEFT);
                break;
            case R.id.tv_next:
                if(answerFragments!=null){
                    // On the last page the next button acts as finish. A page is incomplete when
                    // its ranking size differs from the colleague count, and a single incomplete
                    // page makes isFinish false.
                    if (viewDelegate.viewHolder.vp_answer.getCurrentItem() == personnelAssessmentContent.getList().size() - 1) {
                        boolean isFinish=true;
                        for (int i=0;i<personnelAssessmentContent.getList().size();i++){
                            if (answerFragments.get(i).getRankingDatas().size() != strDatas.size()){
                                isFinish=false;
                            }
                        }
                        initDialog(isFinish);
                    }else{
                        // arrowScroll moves the pager one page, and onPageSelected then updates
                        // the buttons.
                        viewDelegate.viewHolder.vp_answer.arrowScroll(View.FOCUS_RIGHT);
                    }
                }
                break;
        }
    }
    private void initDialog(final boolean isFinish) {
        UiHeplUtils.initDefaultDialog(PersonnelAssessmentAnswerActivity.this, isFinish ?
                "注意：测评结果一旦提交不能更改" : "还没有填写完毕"
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the answers are incomplete, the dialog only warns and nothing is
                        // sent.
                        if (isFinish) {
                            commit();
                        }
                    }
                }).show();
    }
    private void commit() {
        // Builds one object per colleague: "uiwillerid", plus, for each question j,
        // getSKF().get(j) mapped to the colleague's 1-based place in that page's ranking, matched
        // by id. Example: with keys k0 and k1, if page 0 ranks B then A and page 1 ranks A then B,
        // A becomes {"uiwillerid": "idA","k0": "2","k1": "1"}. A colleague missing from a ranking
        // gets no key for that question.
        StringBuffer jsonArray=new StringBuffer();
        jsonArray.append("[");
        for (int i=0;i<strDatas.size();i++){
            if (i>0){
                jsonArray.append(",");
            }
            StringBuffer json=new StringBuffer();
            json.append("{\"uiwillerid\": \""+strDatas.get(i).getIwillerid()+"\"");
            for (int j=0;j<answerFragments.size();j++){
                AnswerFragment answerFragment=answerFragments.get(j);
                for (int n=0;n<answerFragment.getRankingDatas().size();n++){
                    if (answerFragment.getRankingDatas().get(n).getId().equals(strDatas.get(i).getId())){
                        json.append(",").append("\""+personnelAssessmentContent.getSKF().get(j)+"\"").append(": ").append("\""+(n+1)+"\"");
                    }
                }

            }
            json.append("}");
            jsonArray.append(json);
        }
        jsonArray.append("]");
        // Sends the array with the user's city, store and user ids and the assessment id.
        addRequest(binder.addtest(userLogin.getCityid(),userLogin.getStoreid(),userLogin.getIwillerid(),id,jsonArray.toString(),this));
    }

    @Override
    public PersonnelAssessmentAnswerBinder getDataBinder(PersonnelAssessmentAnswerDelegate viewDelegate) {
        return new PersonnelAssessmentAnswerBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode){
            case 293:
                // assessment content loaded, then fetch the colleagues to rank
                personnelAssessmentContent= GsonUtil.getInstance().toObj(data,PersonnelAssessmentContent.class);
                addRequest(binder.getcolle(id,userLogin.getStoreid(),this));
                break;
            case 291:
                List<Colleague> list=  GsonUtil.getInstance().toList(data,"list",Colleague.class);
                // Refills the list in place, then builds the pager, so every page is created with
                // the loaded colleagues.
                strDatas.clear();
                strDatas.addAll(list);
                initVp();
                break;
            case 292:
                // Shows the server's info text. Confirming the dialog leaves the screen through
                // onBackPressed.
                UiHeplUtils.initDefaultToastDialog(this,info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).show();
                break;
        }
    }
}
