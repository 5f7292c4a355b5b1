/*
 * Binds one order row: a tab strip that appears only on the row flagged as first, the order time,
 * the status, an expected-return line, a total price rendered as HTML, and a product list that
 * UIProductHelper builds. A tab click restyles the strip through showTabStyle, then asks the
 * hosting HuanzheGuanliActivity to reload the list for tab index 0, 1 or 2. Tapping the row opens
 * one of two order-detail screens, chosen by the entity's is_virtual flag.
 */
package com.telvolio.master.view.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.model.entity.OrderHuanzheEntity;
import com.telvolio.master.view.activity.HuanzheGuanliActivity;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

public class HuanzheGuanliOrderinfoViewHolder extends BaseViewHolder {
    private View item_parent;
    private View ll_tab_container;
    private View ll_tab_all, ll_tab_fuwuorder, ll_tab_shangpinorder;
    private View line_tab_all, line_tab_fuwuorder, line_tab_shangpinorder;
    private TextView tv_tab_all, tv_tab_fuwuorder, tv_tab_shangpinorder;
    private TextView tv_order_time, tv_order_statue;

    private LinearLayout ll_product_container;
    private TextView tv_yujishouyi, tv_totalmoney;
    /**
     * Entity from the latest updateUI call; the row's click listener reads this field when tapped,
     * so it acts on the entity bound most recently.
     */
    private OrderHuanzheEntity orderHuanzheEntity;
    /**
     * Resolved once in the constructor; showTabStyle gives colorBlack to the selected tab label
     * and colorGray to the other two.
     */
    private int colorBlack, colorGray;

    public HuanzheGuanliOrderinfoViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        ll_tab_container = itemView.findViewById(R.id.ll_tab_container);
        ll_tab_all = itemView.findViewById(R.id.ll_tab_all);
        tv_tab_all = (TextView) itemView.findViewById(R.id.tv_tab_all);
        line_tab_all = itemView.findViewById(R.id.line_tab_all);

        ll_tab_fuwuorder = itemView.findViewById(R.id.ll_tab_fuwuorder);
        tv_tab_fuwuorder = (TextView) itemView.findViewById(R.id.tv_tab_fuwuorder);
        line_tab_fuwuorder = itemView.findViewById(R.id.line_tab_fuwuorder);

        ll_tab_shangpinorder = itemView.findViewById(R.id.ll_tab_shangpinorder);
        tv_tab_shangpinorder = (TextView) itemView.findViewById(R.id.tv_tab_shangpinorder);
        line_tab_shangpinorder = itemView.findViewById(R.id.line_tab_shangpinorder);

        tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
        tv_order_statue = (TextView) itemView.findViewById(R.id.tv_order_statue);
        ll_product_container = (LinearLayout) itemView.findViewById(R.id.ll_product_container);
        tv_yujishouyi = (TextView) itemView.findViewById(R.id.tv_yujishouyi);
        tv_totalmoney = (TextView) itemView.findViewById(R.id.tv_totalmoney);

        // Both colors are looked up here, once per holder, so a rebind that restyles the tabs does
        // no resource lookups.
        colorBlack = mContext.getResources().getColor(R.color.gray_text_333333);
        colorGray = mContext.getResources().getColor(R.color.gray_text_7f7f7f);
    }

    @Override
    public void updateUI(List<CommonEntity> commonEntityList, int position) {
        orderHuanzheEntity = (OrderHuanzheEntity) commonEntityList.get(position);
        // Only the entity flagged as first carries the tab strip; every other row sets the
        // container to GONE so it takes no space.
        if (orderHuanzheEntity.isFirstEle()) {
            ll_tab_container.setVisibility(View.VISIBLE);
            // The highlight is set from the entity's order tab on each bind, so a recycled first
            // row shows the tab that its data carries.
            showTabStyle(orderHuanzheEntity.getOrderTab());
            ll_tab_all.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The strip is restyled at once, before the reload; the cast needs the
                    // holder's context to be a HuanzheGuanliActivity, or it throws
                    // ClassCastException on click.
                    showTabStyle(0);
                    ((HuanzheGuanliActivity) mContext).refreshOrderList(0);
                }
            });

            ll_tab_fuwuorder.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    showTabStyle(1);
                    ((HuanzheGuanliActivity) mContext).refreshOrderList(1);
                }
            });

            ll_tab_shangpinorder.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    showTabStyle(2);
                    ((HuanzheGuanliActivity) mContext).refreshOrderList(2);
                }
            });
        } else {
            ll_tab_container.setVisibility(View.GONE);
        }
        String create_at = orderHuanzheEntity.getCreated_at();
        tv_order_time.setText(create_at);

        String statue = orderHuanzheEntity.getOrder_status();
        tv_order_statue.setText(statue);

        String shouyi = orderHuanzheEntity.getExcept_return();
        // The fixed label is joined to getExcept_return as it is; a null value would show as the
        // text "null" through string concatenation.
        tv_yujishouyi.setText("预计收益：" + shouyi);

        String actual_amount = orderHuanzheEntity.getActual_amount();

        // The amount is wrapped in a font tag so that Html.fromHtml colors only the price and the
        // label keeps the default color; for example "12.50" yields the label, then "￥12.50" in
        // the tag's color.
        String priceHtml = "<font color='#e72e32'>￥" + actual_amount + "</font>";
        tv_totalmoney.setText(Html.fromHtml("合计：" + priceHtml));
        // The product views are rebuilt from getGoods into ll_product_container on every bind.
        UIProductHelper.createProductList3(ll_product_container, orderHuanzheEntity.getGoods());
        // The listener is replaced on every bind; is_virtual equal to 1 opens the service detail
        // screen, and any other value opens the product detail screen, both with the order id.
        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (orderHuanzheEntity.getIs_virtual() == 1) {//虚拟商品，服务
                    ActivityHelper.openOrderDetailDianpuServiceActivity2(mContext, orderHuanzheEntity.getOrder_id());
                } else {
                    ActivityHelper.openOrderDetailDianpuProductActivity(mContext, orderHuanzheEntity.getOrder_id());
                }
            }
        });
    }

    /**
     * Tabs 0 and 1 are matched exactly, and any other value, including negatives or numbers above
     * 2, selects the third tab; exactly one label is black and one underline is VISIBLE, and the
     * others use INVISIBLE so they keep their space and the strip does not shift.
     */
    private void showTabStyle(int selectTab) {
        if (selectTab == 0) {
            tv_tab_all.setTextColor(colorBlack);
            tv_tab_fuwuorder.setTextColor(colorGray);
            tv_tab_shangpinorder.setTextColor(colorGray);

            line_tab_all.setVisibility(View.VISIBLE);
            line_tab_fuwuorder.setVisibility(View.INVISIBLE);
            line_tab_shangpinorder.setVisibility(View.INVISIBLE);
        } else if (selectTab == 1) {
            tv_tab_all.setTextColor(colorGray);
            tv_tab_fuwuorder.setTextColor(colorBlack);
            tv_tab_shangpinorder.setTextColor(colorGray);

            line_tab_all.setVisibility(View.INVISIBLE);
            line_tab_fuwuorder.setVisibility(View.VISIBLE);
            line_tab_shangpinorder.setVisibility(View.INVISIBLE);
        } else {
            tv_tab_all.setTextColor(colorGray);
            tv_tab_fuwuorder.setTextColor(colorGray);
            tv_tab_shangpinorder.setTextColor(colorBlack);

            line_tab_all.setVisibility(View.INVISIBLE);
            line_tab_fuwuorder.setVisibility(View.INVISIBLE);
            line_tab_shangpinorder.setVisibility(View.VISIBLE);
        }
    }
}
