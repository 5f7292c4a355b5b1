/*
 * Binds a menu row whose first entry changes with the authStatue read from the entity's
 * RenzhengStatueEntity, and wires the other entries to fixed screens. authStatue is kept in a
 * field, so the click listener created on each bind reads the status from the latest bind. When
 * the entity has no RenzhengStatueEntity the status falls back to -1.
 */
package com.telvolio.master.view.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.global.OrderConstant;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.KangguanshiServiceEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.view.activity.BaseActivity;

import java.util.List;

public class HomeKangguanshiServiceViewHolder extends BaseViewHolder {

    private View item_parent;

    private View ll_zhaomubaoming;
    private TextView tv_zhaomubaoming;
    private View ll_service_time;
    private View ll_service_order;
    private View ll_jingqingqidai;


    private int authStatue;

    public HomeKangguanshiServiceViewHolder(View itemView) {
        super(itemView);
        item_parent=itemView.findViewById(R.id.item_parent);
        ll_zhaomubaoming=itemView.findViewById(R.id.ll_zhaomubaoming);
        tv_zhaomubaoming=(TextView) itemView.findViewById(R.id.tv_zhaomubaoming);
        ll_service_time=itemView.findViewById(R.id.ll_service_time);
        ll_service_order=itemView.findViewById(R.id.ll_service_order);
        ll_jingqingqidai=itemView.findViewById(R.id.ll_jingqingqidai);
    }

    @Override
    public void updateUI(List<CommonEntity> entities, int position) {
        KangguanshiServiceEntity entity= (KangguanshiServiceEntity) entities.get(position);
        entity.getDianpuStatueEntity();
        final RenzhengStatueEntity renzhengStatueEntity=entity.getRenzhengStatueEntity();
        // -1 matches none of the handled values, so with no RenzhengStatueEntity both the label
        // and the click take their default path.
        authStatue=-1;
        if(renzhengStatueEntity!=null){
            authStatue=renzhengStatueEntity.getAuthStatue();
        }
        // Label and click route on the same status. 3 and 4 each get their own label and screen. 1
        // keeps the default label, and its click only shows a message. Any other value, -1
        // included, opens the web page from getZhaomuBaomingUrl with an empty title.
        if(authStatue==3){
            tv_zhaomubaoming.setText("基本资料");
        }else if(authStatue==4){
            tv_zhaomubaoming.setText("基础考核");
        }else{
            tv_zhaomubaoming.setText("招募报名");
        }

        ll_zhaomubaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(authStatue==3){
                    // This branch needs mContext to be an Activity, and the status-1 branch needs
                    // a BaseActivity, or the cast throws ClassCastException.
                    ActivityHelper.openKangguanshiModifyActivity((Activity) mContext);
                }else if(authStatue==4){
                    ActivityHelper.openJichuKaoheActivity(mContext);
                }else if(authStatue==1){
                    MessageTip.show((BaseActivity) mContext,null,"审核中...");
                }else {
                    String url=MyUrlConfig.getZhaomuBaomingUrl();
                    ActivityHelper.openWebActivity(mContext,"",url);
                }

            }
        });
        ll_service_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // renzhengStatueEntity is passed as read and is null when the entity had none.
                ActivityHelper.openMyServiceActivity(mContext,renzhengStatueEntity);
            }
        });
        ll_service_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderType= OrderConstant.getOrderTypeAll();
                ActivityHelper.openOrderListOtherActivity(mContext,0,orderType);
            }
        });
        ll_jingqingqidai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
