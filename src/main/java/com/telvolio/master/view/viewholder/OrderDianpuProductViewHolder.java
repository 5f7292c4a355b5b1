/*
 * Binds one OrderDianpuProductEntity into a card with the order number and status, a huanzhe strip
 * (head image and name), the product list and a total price. On each bind the product container is
 * cleared and rebuilt from the entity's product list. Two click targets are then wired. The card
 * opens the order detail web page, but only while the stored dianpu id is positive. The huanzhe
 * strip opens HuanzheGuanliActivity for the order's huanzhe id.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.model.entity.OrderDianpuProductEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.view.activity.HuanzheGuanliActivity;

import java.util.List;

public class OrderDianpuProductViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_order_no;
    private TextView tv_order_statue;
    private LinearLayout ll_product_contaienr;
    private View ll_huanzhe_item;
    private ImageView iv_huanzhe_head;
    private TextView tv_huanzhe_name;
    private TextView tv_totalmoney;

    public OrderDianpuProductViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
        tv_order_statue = (TextView) itemView.findViewById(R.id.tv_order_statue);
        ll_product_contaienr = (LinearLayout) itemView.findViewById(R.id.ll_product_contaienr);
        ll_huanzhe_item = itemView.findViewById(R.id.ll_huanzhe_item);
        iv_huanzhe_head = (ImageView) itemView.findViewById(R.id.iv_huanzhe_head);
        tv_huanzhe_name = (TextView) itemView.findViewById(R.id.tv_huanzhe_name);
        tv_totalmoney = (TextView) itemView.findViewById(R.id.tv_totalmoney);
    }

    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {
        final OrderDianpuProductEntity orderDianpuProductEntity = (OrderDianpuProductEntity) datasList.get(position);
        // The order number follows a fixed label prefix.
        tv_order_no.setText("订单编号："+orderDianpuProductEntity.getOrderNo());
        tv_order_statue.setText(orderDianpuProductEntity.getOrderStatueDec());

        GlideUtil.loadNetImage(mContext,iv_huanzhe_head,orderDianpuProductEntity.getHuanzheHead(),true,R.drawable.solid_00ffffff);
        tv_huanzhe_name.setText(orderDianpuProductEntity.getHuanzheName());
        // The price is shown after a fullwidth currency sign exactly as the entity returns it,
        // without passing through a formatter.
        tv_totalmoney.setText("￥"+orderDianpuProductEntity.getOrderPrice());


        // removeAllViews must run before rebuilding. The holder is recycled, so without it product
        // views from earlier orders would pile up ahead of the new ones.
        ll_product_contaienr.removeAllViews();
        UIProductHelper.createProductList(ll_product_contaienr,orderDianpuProductEntity.getProductList());

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dianpu id is read from UserSharedPreferences when the tap happens, not at
                // bind time, so a changed stored id applies without rebinding. A value of 0 or
                // less makes the tap do nothing.
                if( UserSharedPreferences.getInstance().getDianpuId()>0) {
                    // The detail URL is built from the order id through MyUrlConfig and opened in
                    // ActivityHelper's web screen under a fixed title.
                    String url = MyUrlConfig.getOrderDetailUrl(orderDianpuProductEntity.getOrderId());
                    //订单详情
                    ActivityHelper.openWebActivity(mContext,"订单信息",url);
                }

            }
        });

        ll_huanzhe_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the card tap, this opens with no dianpu id check, using the huanzhe id
                // from the entity bound at this position.
                HuanzheGuanliActivity.open(mContext,orderDianpuProductEntity.getHuanzheId());

            }
        });
    }

}
