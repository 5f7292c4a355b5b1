/*
 * Binds the partner service row, which has four entry views that each open a separate screen
 * through ActivityHelper. updateUI casts the row's entity to HehuorenServiceEntity and sets an
 * OnSingleClickListener on each entry. None of the targets depend on the entity's data.
 */
package com.telvolio.master.view.viewholder;

import android.app.Activity;
import android.view.View;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.HehuorenServiceEntity;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

/**
 * 首页-合伙人-服务
 */
public class HomeHehuorenServiceViewHolder extends BaseViewHolder {
    private View item_parent;
    private View ll_wodetuandui, ll_yaoqingkaidian, ll_tianjiadianpu, ll_anlizhanshi;

    public HomeHehuorenServiceViewHolder(View view) {
        super(view);

        item_parent = view.findViewById(R.id.item_parent);
        ll_wodetuandui = view.findViewById(R.id.ll_wodetuandui);
        ll_yaoqingkaidian = view.findViewById(R.id.ll_yaoqingkaidian);
        ll_tianjiadianpu = view.findViewById(R.id.ll_tianjiadianpu);
        ll_anlizhanshi = view.findViewById(R.id.ll_anlizhanshi);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        // The cast requires a HehuorenServiceEntity at this position; another type throws
        // ClassCastException.
        HehuorenServiceEntity hehuorenServiceEntity = (HehuorenServiceEntity) list.get(position);
        hehuorenServiceEntity.getDianpuStatueEntity();
        hehuorenServiceEntity.getRenzhengStatueEntity();

        // The listeners are replaced on every bind. OnSingleClickListener routes clicks to
        // onSingleClick instead of onClick.
        ll_wodetuandui.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ActivityHelper.openXiajiDianpuListActivity(mContext);
            }
        });

        ll_yaoqingkaidian.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                ActivityHelper.openYaoqingKaidianActivity(mContext);
            }
        });

        ll_tianjiadianpu.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // This target takes an Activity, so the holder must be created with an Activity as
                // its context or the cast fails.
                ActivityHelper.openXiajiDianpuAddActivity((Activity) mContext);
            }
        });

        ll_anlizhanshi.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ActivityHelper.openDianpuZhanshiActivity(mContext);
            }
        });


    }
}
