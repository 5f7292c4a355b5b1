/*
 * A question selection screen that loads conditioning question types, marks the first one selected
 * and hands the list to TiaoliTypeHelper to show in the left column. TiaoliTypeHelper and
 * TiaoliContentSelectHelper are both built with this activity, whose view fields are public.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TiaoliContentSelectHelper;
import com.telvolio.master.helper.TiaoliTypeHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.TiaoliQuestionTypeEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * 问题选择页面
 */
public class WentiSelectActivity extends BaseActivity {

    public ScrollView sv_type_parent;
    public LinearLayout ll_type_container;
    public LinearLayout ll_content_container;
    /**
     * Assigned from bindToLifecycle in both initView and initData; the request in initData uses
     * the value set there.
     */
    public LifecycleTransformer lifecycleTransformer;

    public TiaoliTypeHelper typeHelper;
    public TiaoliContentSelectHelper contentSelectHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenti_select);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        sv_type_parent = getView(R.id.sv_type_parent);
        ll_type_container = getView(R.id.ll_type_container);
        ll_content_container = getView(R.id.ll_content_container);
        // Views are looked up before the helpers are built, and both helpers receive this
        // activity.
        contentSelectHelper = new TiaoliContentSelectHelper(this);
        typeHelper = new TiaoliTypeHelper(this);
        lifecycleTransformer = this.bindToLifecycle();
    }

    @Override
    protected void initData() {
        lifecycleTransformer = this.bindToLifecycle();
        TitleLayoutHelper.setYellowStyle(this, "需求信息");
        showLoadingDialog();
        HuanzhePresenter.getTiaoliQuestions(lifecycleTransformer, new HuanzhePresenter.TiaoliQuestiionsCallback() {
            @Override
            public void onResult(List<TiaoliQuestionTypeEntity> list) {
                dismissLoadingDialog();
                // Marks the first type selected before rendering. An empty list is still passed to
                // showLeftTypeView, with nothing selected.
                if (list.size() > 0) {
                    list.get(0).setSelected(true);
                }
                typeHelper.showLeftTypeView(list);
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }
}
