/*
 * Shows the first management page: three entries open the shop info editor, the expert-team config
 * screen and the tag screen, and two labels switch wording by DianpuStatueEntity.isGongzuoshi().
 * On each resume it asks UserPresenter for the verification status. It then uses the stored dianpu
 * id to show either the guide or the open-shop prompt, and calls DianpuShenqingActivity.openAuto.
 * Finally it pushes the refreshed status into the parent DianpuFragment's title and into this
 * page's labels.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.guide.GuideDianpuModifyHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.activity.DianpuBiaoqianActivity;
import com.telvolio.master.view.activity.DianpuShenqingActivity;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class DianpuGuanliFragment extends CacheViewFragment
{
    private MainActivity2 activity;
    /**
     * Null when this fragment has no parent fragment, which is why onResume checks it before
     * calling updateTitle.
     */
    private DianpuFragment dianpuFragment;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = (MainActivity2) getActivity();
        dianpuFragment = (DianpuFragment)getParentFragment();
    }
    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_dianpu_guanli;
    }
    /**
     * Labels rewritten by updateText; they are assigned in initView, so updateText must not run
     * before it.
     */
    private TextView tv_dianpu_jingying_manager, tv_kangguanshi_config;
    @Override
    protected void initView()
    {
        getView(R.id.ll_dianpu_jingying_manager).setOnClickListener(new OnSingleClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {
                // Hands the editor the status entity held in MyApplication rather than one built
                // here.
                ActivityHelper.openDianpuInfoModifyActivity(activity, MyApplication.dianpuStatueEntity);
            }
        });
        getView(R.id.ll_kangguanshi_config).setOnClickListener(new OnSingleClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {
                ActivityHelper.openKangguanshiConfigActivity(activity);
            }
        });
        getView(R.id.ll_biaoqian_config).setOnClickListener(new OnSingleClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {
                DianpuBiaoqianActivity.open(activity);
            }
        });
        tv_dianpu_jingying_manager =getView(R.id.tv_dianpu_jingying_manager);
        tv_kangguanshi_config = getView(R.id.tv_kangguanshi_config);
    }

    /**
     * Built in initData with the activity and used only after a status refresh that finds an
     * existing shop.
     */
    private GuideDianpuModifyHelper guideDianpuModifyHelper;

    @Override
    protected void initData()
    {
        guideDianpuModifyHelper = new GuideDianpuModifyHelper(activity);
        updateText();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        UserPresenter.getRenzhengStatue(activity.lifecycleTransformer, new UserPresenter.RenzhengStatueCallback()
        {
            @Override
            public void onResult()
            {

                View view_not_kaidian = getView(R.id.ll_to_kaidian);
                // A positive dianpu id means a shop exists, so the open-shop prompt is hidden and
                // the guide is shown; zero or below shows the prompt and wires its link to
                // dianpuShenqingOrXufei.
                if (UserSharedPreferences.getInstance().getDianpuId() > 0)
                {
                    view_not_kaidian.setVisibility(View.GONE);
                    guideDianpuModifyHelper.showGuideView();
                }
                else
                {
                    view_not_kaidian.setVisibility(View.VISIBLE);
                    TextView tv_to_kaidian = getView(R.id.tv_to_kaidian);
                    tv_to_kaidian.setOnClickListener(new OnSingleClickListener()
                    {
                        @Override
                        protected void onSingleClick(View v)
                        {
                            ActivityHelper.dianpuShenqingOrXufei(activity);
                        }
                    });
                }
                // Runs in both branches, after the prompt has been set up.
                DianpuShenqingActivity.openAuto(activity);
                // Refreshes the parent's title and tab label from the new status first, then this
                // page's own labels.
                if (dianpuFragment != null)
                {
                    dianpuFragment.updateTitle();
                }
                updateText();
            }
        });
    }

    private void updateText()
    {
        if (DianpuStatueEntity.isGongzuoshi())
        {
            tv_dianpu_jingying_manager.setText("编辑工作室");
            tv_kangguanshi_config.setText("工作室专家团队配置");
        }
        else
        {
            tv_dianpu_jingying_manager.setText("编辑店铺");
            tv_kangguanshi_config.setText("店铺专家团队配置");
        }

    }
}
