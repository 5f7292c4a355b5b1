/*
 * Walks through one assessment's questions one at a time and submits the answers. initData reads
 * the assessment type from the intent, fetches its questions, and shows the first question plus a
 * progress view. showLastSetp and showNextStep move curStep through questionList, and each forward
 * move submits the question just left on its own. Moving forward from the last question calls
 * submitAll instead. submitAll requires every question that has answer options to have a selected
 * option, then sends the whole list and opens the result screen.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIProgressHelper;
import com.telvolio.master.helper.uihelper.UIQuestionPicHelper;
import com.telvolio.master.helper.uihelper.UIQuestionPicTxtHelper;
import com.telvolio.master.helper.uihelper.UIQuestionTxtHelper;
import com.telvolio.master.model.entity.KaoheAnswerEntity;
import com.telvolio.master.model.entity.KaoheQuestionEntity;
import com.telvolio.master.model.entity.KaoheTypeEntity;
import com.telvolio.master.presenter.KaohePresenter;

import java.util.ArrayList;
import java.util.List;

public class JichuKaoheDetailActivity extends BaseActivity {

    /**
     * Index into questionList of the question on screen; showLastSetp and showNextStep keep it
     * between 0 and size-1.
     */
    public int curStep = 0;
    public KaoheTypeEntity kaoheTypeEntity;
    /**
     * Null until the question request returns; showLastSetp and showNextStep rely on it being
     * loaded.
     */
    public List<KaoheQuestionEntity> questionList;
    public LinearLayout ll_container;
    public View progressView;

    public UIProgressHelper uiProgressHelper;
    public UIQuestionPicHelper uiQuestionPicHelper;
    public UIQuestionTxtHelper uiQuestionTxtHelper;
    public UIQuestionPicTxtHelper uiQuestionPicTxtHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jichu_kaohe_detail);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ll_container = getView(R.id.ll_container);
        progressView = getView(R.id.layout_progress);
    }

    @Override
    protected void initData() {
        // The caller must put a KaoheTypeEntity under "kaoheTypeEntity". Its id and exam_sn select
        // the questions, and its title fills the header.
        kaoheTypeEntity = (KaoheTypeEntity) getIntent().getSerializableExtra("kaoheTypeEntity");
        TitleLayoutHelper.setWhiteStyle(mContext, kaoheTypeEntity.getTitle());

        uiProgressHelper = new UIProgressHelper(this);
        uiQuestionPicHelper = new UIQuestionPicHelper(this);
        uiQuestionTxtHelper = new UIQuestionTxtHelper(this);
        uiQuestionPicTxtHelper = new UIQuestionPicTxtHelper(this);

        showLoadingDialog();
        // The loading dialog stays up until this callback runs. A null or empty list leaves the
        // screen with no question and no progress.
        KaohePresenter.getKaoheQuestionList(lifecycleTransformer, kaoheTypeEntity.getId(), kaoheTypeEntity.getExam_sn(), new KaohePresenter.KaoheQuestionCallback() {
            @Override
            public void onResult(List<KaoheQuestionEntity> list) {
                dismissLoadingDialog();
                questionList = list;
                if (questionList != null && questionList.size() > 0) {
                    // A first question of type 2 goes to the text helper, which gets no index; any
                    // other type goes through showUI at index 0.
                    if (questionList.get(0).getType() == 2) {
                        uiQuestionTxtHelper.showUI();
                    } else {
                        showUI(questionList, 0);
                    }
                    uiProgressHelper.showProgress(progressView, questionList);
                }
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    /**
     * Going back from the first question leaves curStep at 0 and redraws nothing; otherwise the
     * previous question is redrawn.
     */
    public void showLastSetp() {
        --curStep;
        if (curStep < 0) {
            curStep = 0;
        } else {
            showUI(questionList, curStep);
        }
    }

    public void showNextStep() {
        // On the last question, for example index 4 of 5, the whole list is submitted instead of
        // advancing.
        if (curStep == questionList.size() - 1) {
            submitAll();
        } else {
            // curStep advances first, so curStep - 1 below is the question just left. That
            // question is sent with a null callback, so its result is not checked.
            ++curStep;
            showUI(questionList, curStep);
            submitSingle(questionList.get(curStep - 1));
        }
    }

    private void showUI(List<KaoheQuestionEntity> questionList, int curStep) {
        // Type 1 uses the picture helper; every other type, type 2 included, uses the
        // picture-and-text helper.
        if (questionList.get(curStep).getType() == 1) {
            uiQuestionPicHelper.showUI(questionList, curStep);
        } else {
            uiQuestionPicTxtHelper.showUI(questionList, curStep);
        }
    }

    public void submitAll() {
        if (questionList == null || questionList.size() == 0) {
            return;
        }
        // Questions with a null or empty answer list are skipped. Every other question needs at
        // least one answer whose select is 1, and the first question failing this stops submission
        // with a tip.
        for (KaoheQuestionEntity entity : questionList) {
            List<KaoheAnswerEntity> answerList = entity.getQuestions();
            if (answerList != null && answerList.size() != 0) {
                boolean flag = false;
                for (KaoheAnswerEntity e : answerList) {
                    if (e.getSelect() == 1) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    MessageTip.show(mContext, null, "还有问题没做");
                    return;
                }
            }
        }

        // The type's id is sent as the test type along with every question.
        showLoadingDialogAgain();
        int testType = kaoheTypeEntity.getId();
        KaohePresenter.submitKaoheQuestions(lifecycleTransformer, testType, questionList, new KaohePresenter.SubmitKaoheQuestionCallback() {
            @Override
            public void onResult(boolean succee) {
                dismissLoadingDialog();
                // On success the result screen opens for the same type and this one closes. On
                // failure the user stays here and can submit again.
                if (succee) {
                    ActivityHelper.openJichuKaoheResultActivity(mContext, kaoheTypeEntity);
                    finish();
                } else {
                    MessageTip.show(mContext, null, "提交失败");
                }
            }
        });
    }

    public void submitSingle(KaoheQuestionEntity entity) {
        // Wraps one question in a new one-item list so it can reuse the batch submit call.
        List<KaoheQuestionEntity> tempList = new ArrayList<>();
        tempList.add(entity);
        int testType = kaoheTypeEntity.getId();
        KaohePresenter.submitKaoheQuestions(lifecycleTransformer, testType, tempList, null);
    }
}
