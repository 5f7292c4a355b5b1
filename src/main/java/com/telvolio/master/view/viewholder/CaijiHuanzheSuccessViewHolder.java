/*
 * Binds the item shown after a CaijiSuccessEntity, reading its CaijiResultEntity to choose a label
 * and a follow-up action. The identity value sets the text of tv_continue and decides which
 * activity that button opens, while tv_to_home only finishes the host. Both click handlers cast
 * mContext to BaseActivity, so the holder must be created with a context of that type.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.CaijiSuccessEntity;
import com.telvolio.master.view.activity.BaseActivity;

import java.util.List;

public class CaijiHuanzheSuccessViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_to_home;
    private TextView tv_continue;

    public CaijiHuanzheSuccessViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_to_home = (TextView) itemView.findViewById(R.id.tv_to_home);
        tv_continue = (TextView) itemView.findViewById(R.id.tv_continue);
    }

    @Override
    public void updateUI(List<CommonEntity> list, final int position) {
        // The entry at position must be a CaijiSuccessEntity; any other CommonEntity subtype
        // throws ClassCastException here.
        CaijiSuccessEntity caijiSuccessEntity = (CaijiSuccessEntity) list.get(position);
        final CaijiResultEntity caijiResultEntity = caijiSuccessEntity.getCaijiResultEntity();
        int role = caijiResultEntity.getIdentity();
        // Identity 1 gets the first label; every other value, including 0 or a negative one, gets
        // the second.
        if (role == 1) {
            tv_continue.setText("继续诊断");
        } else {
            tv_continue.setText("继续采集");
        }
        tv_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) mContext;
                activity.finish();
            }
        });

        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity is read again at click time from the same captured entity, so the
                // action matches the label chosen at bind.
                if (caijiResultEntity.getIdentity()==1) {
                    ActivityHelper.openZhenduanActivity(mContext, caijiResultEntity.getCaijiType(), caijiResultEntity);
                } else {
                    ActivityHelper.openHuanzheCaijiActivity3(mContext, caijiResultEntity.getCaijiType(), caijiResultEntity.getCaijiPhone());
                }
                // The current activity is finished after the next one is started, so going back
                // skips this result screen.
                BaseActivity activity = (BaseActivity) mContext;
                activity.finish();
            }
        });
    }
}
