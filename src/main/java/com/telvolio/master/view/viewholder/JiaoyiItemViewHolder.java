/*
 * Binds one JiaoyiItemEntity into a row with an icon, a name-and-time text and a formatted amount.
 * A tap opens the detail screen for the transaction number, except when the entity's type is 0,
 * where the tap does nothing.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.JiaoyiItemEntity;

import java.util.List;

public class JiaoyiItemViewHolder extends BaseViewHolder {

    private View item_parent;
    private ImageView iv_icon;
    private TextView tv_dec;
    private TextView tv_price;

    public JiaoyiItemViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_dec = (TextView) itemView.findViewById(R.id.tv_dec);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
    }


    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {

        final JiaoyiItemEntity entity = (JiaoyiItemEntity) datasList.get(position);
        // The number is held final so the listener, replaced on each bind, captures this row's
        // number rather than one bound later.
        final String jiaoyiNumber = entity.getJiaoyiNumber();
        entity.getServiceType();
        String jiaoyiTime = entity.getJiaoyiTime();
        double jiaoyiMoney = entity.getJiaoyiMoney();
        // The double amount is formatted through UIPublicHelper.getMoney rather than shown raw.
        tv_price.setText(UIPublicHelper.getMoney(jiaoyiMoney));
        // The name is on the first line and the time on the second.
        tv_dec.setText(entity.getJiaoyiName()+"\n"+jiaoyiTime);
        GlideUtil.loadNetImage(mContext,iv_icon,entity.getJiaoyiIcon(),true,R.drawable.solid_00ffffff);

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 is excluded, so any other value, negative ones included, opens the
                // detail screen.
                if(entity.getJiaoyiType()!=0){
                    //交易详情页
                    ActivityHelper.openJiaoyiDetailActivity(mContext,jiaoyiNumber);
                }
            }
        });
    }

}
