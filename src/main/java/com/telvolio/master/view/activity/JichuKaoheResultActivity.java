/*
 * Shows the outcome of an assessment and offers the next step. initData fetches the result for the
 * type passed in the intent, then the full type list, and sets the icon, text and buttons only
 * after both arrive. A score of 80 or more passes. On a pass, the first button opens the first
 * type still below full progress, or is hidden when none is left; on a fail, it reopens the same
 * assessment. The second button returns to the main screen.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.KaoheResultEntity;
import com.telvolio.master.model.entity.KaoheTypeEntity;
import com.telvolio.master.presenter.KaohePresenter;

import java.util.List;

public class JichuKaoheResultActivity extends BaseActivity {

    /**
     * Set in the first callback; click reads it to decide pass or fail.
     */
    private KaoheResultEntity kaoheResultEntity;
    private KaoheTypeEntity kaoheTypeEntity;
    /**
     * Filled by the second request and searched by getNotComplete.
     */
    private List<KaoheTypeEntity> typeList;

    private ImageView iv_result;
    private TextView tv_result, tv_click_1, tv_click_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jichu_kaohe_result);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        iv_result = getView(R.id.iv_result);
        tv_result = getView(R.id.tv_result);
        tv_click_1 = getView(R.id.tv_click_1);
        tv_click_2 = getView(R.id.tv_click_2);
        tv_click_1.setOnClickListener(this);
        tv_click_2.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        kaoheTypeEntity = (KaoheTypeEntity) getIntent().getSerializableExtra("kaoheTypeEntity");
        TitleLayoutHelper.setWhiteStyle(mContext, "测试结果");

        showLoadingDialog();
        // The loading dialog is dismissed only in the inner callback, after both requests have
        // returned.
        KaohePresenter.getKaoheResult(lifecycleTransformer, kaoheTypeEntity.getId(), new KaohePresenter.KaoheResultCallback() {
            @Override
            public void onResult(final KaoheResultEntity entity) {
                kaoheResultEntity = entity;
                KaohePresenter.getKaoheTypeList(lifecycleTransformer, new KaohePresenter.KaoheCallback() {
                    @Override
                    public void onResult(List<KaoheTypeEntity> list) {
                        dismissLoadingDialog();
                        typeList = list;
                        // Pass threshold: a score of 80 passes and 79 fails.
                        if (entity.getScore() >= 80) {
                            iv_result.setImageResource(R.drawable.icon_hege);
                            tv_result.setText("测试合格");
                            if(getNotComplete() == null){
                                tv_click_1.setVisibility(View.GONE);
                            }else {
                                tv_click_1.setText("进入下一项");
                            }
                        } else {
                            iv_result.setImageResource(R.drawable.icon_not_hege);
                            tv_result.setText("不合格");
                            tv_click_1.setText("重新考核");
                        }
                        tv_click_2.setText("返回首页学习");
                    }
                });
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_click_1:
                click();
                break;
            case R.id.tv_click_2:
                ActivityHelper.openMainActivity(mContext, 0, null);
                break;
        }
    }

    private void click() {
        // Repeats the same pass test used for the layout, so the button's action matches its
        // label.
        boolean isHege = kaoheResultEntity.getScore() >= 80;
        if (isHege) {
            KaoheTypeEntity tempEntity = getNotComplete();
            // If no incomplete type remains, nothing happens; the button is hidden in that case.
            if (tempEntity != null) {
                ActivityHelper.openJichuKaoheDetailActivity(mContext, tempEntity);
                finish();
            }
        } else {
            ActivityHelper.openJichuKaoheDetailActivity(mContext, kaoheTypeEntity);
            finish();
        }
    }

    /**
     * Returns the first type in list order whose progress is below 100. It returns null when the
     * list is missing or empty, or when every type is at 100 or more.
     */
    private KaoheTypeEntity getNotComplete() {
        if (typeList == null || typeList.size() <= 0) {
            return null;
        }
        for (KaoheTypeEntity entity : typeList) {
            if (entity.getProgress() < 100) {
                return entity;
            }
        }
        return null;
    }
}
