/*
 * Binds one service-record row: a total header on the row flagged as first, a thumbnail loaded
 * through GlideUtil, the service name, a status text that UIHuanzheHelper sets from an integer
 * flag, and the record time. Tapping the row opens HuanzheServiceDetailActivity with the entity's
 * id and its test_sn value.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIHuanzheHelper;
import com.telvolio.master.model.entity.ServiceHuanzheEntity;
import com.telvolio.master.view.activity.HuanzheServiceDetailActivity;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

public class HuanzheGuanliServiceListViewHolder extends BaseViewHolder {
    private View item_parent;
    private TextView tv_service_total;
    private ImageView iv_service_icon;
    private TextView tv_service_name;
    private TextView tv_service_statue;
    private TextView tv_service_time;
    /**
     * Held as a field so the click listener reads the item bound most recently, not the one from
     * when the listener was made.
     */
    private ServiceHuanzheEntity serviceHuanzheEntity;

    public HuanzheGuanliServiceListViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_service_total = (TextView) itemView.findViewById(R.id.tv_service_total);
        iv_service_icon = (ImageView) itemView.findViewById(R.id.iv_service_icon);
        tv_service_name = (TextView) itemView.findViewById(R.id.tv_service_name);
        tv_service_statue = (TextView) itemView.findViewById(R.id.tv_service_statue);
        tv_service_time = (TextView) itemView.findViewById(R.id.tv_service_time);
    }

    @Override
    public void updateUI(List<CommonEntity> commonEntityList, int position) {
        serviceHuanzheEntity = (ServiceHuanzheEntity) commonEntityList.get(position);
        // Only the first row shows the total header; other rows use GONE so the header leaves no
        // gap.
        if (serviceHuanzheEntity.isFirstEle()) {
            tv_service_total.setVisibility(View.VISIBLE);
            tv_service_total.setText(serviceHuanzheEntity.getServiceTotal());
        } else {
            tv_service_total.setVisibility(View.GONE);
        }
        GlideUtil.loadNetImage(mContext, iv_service_icon, serviceHuanzheEntity.getThumb_img(), true, R.drawable.solid_00ffffff);
        tv_service_name.setText(serviceHuanzheEntity.getService_name());
        int service_status_flag = serviceHuanzheEntity.getService_status_flag();
        // The flag's meaning and the text it produces are decided by UIHuanzheHelper; this holder
        // only passes the integer through.
        UIHuanzheHelper.showServiceStatue(tv_service_statue, service_status_flag);
        tv_service_time.setText(serviceHuanzheEntity.getRecord_time());

        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Both values are read from the field at click time; test_sn is passed as the
                // record token argument of open.
                int userId = serviceHuanzheEntity.getHuanzheId();
                String record_token = serviceHuanzheEntity.getTest_sn();
                HuanzheServiceDetailActivity.open(mContext, userId, record_token);
            }
        });
    }
}
