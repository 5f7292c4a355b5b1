/*
 * Binds a list row that carries no data of its own. The constructor looks up both TextViews once.
 * updateUI ignores its data and position arguments and attaches click listeners that open one of
 * two screens through ActivityHelper, using the holder's mContext.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;

import java.util.List;

public class XiajiDianpuEmptyNotGuoqiViewHolder extends BaseViewHolder {

    private TextView tv_yaoqing_kaidian;
    private TextView tv_tianjia_dianpu;

    public XiajiDianpuEmptyNotGuoqiViewHolder(View itemView) {
        super(itemView);
        tv_yaoqing_kaidian = itemView.findViewById(R.id.tv_yaoqing_kaidian);
        tv_tianjia_dianpu = itemView.findViewById(R.id.tv_tianjia_dianpu);
    }

    /**
     * Listeners are reattached on every bind. Each new one replaces the previous one, so a
     * recycled row still has exactly one listener per button.
     */
    @Override
    public void updateUI(List<CommonEntity> data, int position) {
        //邀请开店
        tv_yaoqing_kaidian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openKaidianActivity(mContext);
            }
        });

        //添加店铺
        tv_tianjia_dianpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openXiajiDianpuAddActivity(mContext);
            }
        });


    }
}
