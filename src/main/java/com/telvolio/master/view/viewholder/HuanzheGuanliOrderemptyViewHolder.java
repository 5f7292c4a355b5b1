/*
 * Binds an OrderHuanzheEntity row that shows three order tabs. The row is first styled for the
 * entity's getOrderTab. Each tab click restyles the row locally and then asks the hosting
 * HuanzheGuanliActivity to refresh its order list with the same index, 0, 1 or 2. Because mContext
 * is cast to that activity on every click, this holder only works inside it.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.OrderHuanzheEntity;
import com.telvolio.master.view.activity.HuanzheGuanliActivity;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

public class HuanzheGuanliOrderemptyViewHolder extends BaseViewHolder {

    /**
     * Each tab is made of a container, a text and an underline; showTabStyle keeps the three parts
     * in step.
     */
    private View item_parent, ll_tab_container, ll_tab_all, line_tab_all;
    private TextView tv_tab_all;
    private View ll_tab_fuwuorder, line_tab_fuwuorder;
    private TextView tv_tab_fuwuorder;
    private View ll_tab_shangpinorder, line_tab_shangpinorder;
    private TextView tv_tab_shangpinorder;

    /**
     * colorBlack marks the selected tab's text and colorGray marks the others.
     */
    private int colorBlack, colorGray;

    public HuanzheGuanliOrderemptyViewHolder(View itemView) {
        super(itemView);

        item_parent = itemView.findViewById(R.id.item_parent);

        ll_tab_container = itemView.findViewById(R.id.ll_tab_container);

        ll_tab_all = itemView.findViewById(R.id.ll_tab_all);
        tv_tab_all = itemView.findViewById(R.id.tv_tab_all);
        line_tab_all = itemView.findViewById(R.id.line_tab_all);

        ll_tab_fuwuorder = itemView.findViewById(R.id.ll_tab_fuwuorder);
        tv_tab_fuwuorder = itemView.findViewById(R.id.tv_tab_fuwuorder);
        line_tab_fuwuorder = itemView.findViewById(R.id.line_tab_fuwuorder);

        ll_tab_shangpinorder = itemView.findViewById(R.id.ll_tab_shangpinorder);
        tv_tab_shangpinorder = itemView.findViewById(R.id.tv_tab_shangpinorder);
        line_tab_shangpinorder = itemView.findViewById(R.id.line_tab_shangpinorder);

        colorBlack = mContext.getResources().getColor(R.color.gray_text_333333);
        colorGray = mContext.getResources().getColor(R.color.gray_text_7f7f7f);

    }

    @Override
    public void updateUI(List<CommonEntity> data, int position) {

        final OrderHuanzheEntity orderEntity = (OrderHuanzheEntity) data.get(position);
        // The container is forced VISIBLE on every bind, so a recycled view never stays hidden.
        ll_tab_container.setVisibility(View.VISIBLE);
        // The initial style comes from the entity, not from the last click, so a rebind shows
        // whatever tab the entity carries.
        showTabStyle(orderEntity.getOrderTab());

        // Each click restyles at once and then casts mContext to HuanzheGuanliActivity to reload
        // with the same index; any other host throws ClassCastException.
        ll_tab_all.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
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
    }



    /**
     * Any tab other than 0 or 1 is styled as tab 2, for example 3 or -1. Unselected underlines use
     * INVISIBLE, not GONE, so they keep their space and the tab row does not shift when the
     * selection changes.
     */
    private void showTabStyle(int tab) {
        if (tab == 0) {
            tv_tab_all.setTextColor(colorBlack);
            tv_tab_fuwuorder.setTextColor(colorGray);
            tv_tab_shangpinorder.setTextColor(colorGray);

            line_tab_all.setVisibility(View.VISIBLE);
            line_tab_fuwuorder.setVisibility(View.INVISIBLE);
            line_tab_shangpinorder.setVisibility(View.INVISIBLE);

        } else if (tab == 1) {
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
