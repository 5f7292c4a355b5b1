/*
 * Binds a row of four entries that each open the same HuanzheCaiji screen through ActivityHelper,
 * differing only in the int passed: 0 for ll_jiankang_pingce, 1 for ll_yangsheng_dingzhi, 2 for
 * ll_changjian_wenti and 3 for ll_jieqi_yangsheng.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.MianduimianServiceEntity;

import java.util.List;

public class HomeMianduimianServiceViewHolder extends BaseViewHolder {

    private View item_parent;
    private View ll_jieqi_yangsheng;
    private View ll_yangsheng_dingzhi;
    private View ll_changjian_wenti;
    private View ll_jiankang_pingce;

    public HomeMianduimianServiceViewHolder(View itemView) {
        super(itemView);
        item_parent=itemView.findViewById(R.id.item_parent);
        ll_jieqi_yangsheng=itemView.findViewById(R.id.ll_jieqi_yangsheng);
        ll_yangsheng_dingzhi=itemView.findViewById(R.id.ll_yangsheng_dingzhi);
        ll_changjian_wenti=itemView.findViewById(R.id.ll_changjian_wenti);
        ll_jiankang_pingce=itemView.findViewById(R.id.ll_jiankang_pingce);
    }

    @Override
    public void updateUI(List<CommonEntity> entities, int position) {
        final MianduimianServiceEntity entity= (MianduimianServiceEntity) entities.get(position);

        // The listeners are attached in a different order from the field declarations. The int
        // each one passes, not that order, decides how the screen is opened, so swapping two
        // values swaps what those two entries open.
        ll_jiankang_pingce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.openHuanzheCaijiActivity(mContext,0);
            }
        });
        ll_yangsheng_dingzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.openHuanzheCaijiActivity(mContext,1);
            }
        });
        ll_changjian_wenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.openHuanzheCaijiActivity(mContext,2);
            }
        });
        ll_jieqi_yangsheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.openHuanzheCaijiActivity(mContext,3);
            }
        });
    }
}
