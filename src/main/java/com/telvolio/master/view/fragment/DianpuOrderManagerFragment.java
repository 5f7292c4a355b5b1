/*
 * Shows the order page: two short lists, one of service orders and one of product orders, each
 * with a link to its full list screen. Each resume starts three requests. The verification status
 * toggles the open-shop prompt and calls DianpuShenqingActivity.openAuto, and the two order lists
 * are drawn into their containers by showOrderListService and showOrderListProduct. The loading
 * dialog is shown once before the order requests and dismissed in each list callback.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.activity.DianpuShenqingActivity;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.viewholder.OrderDianpuProductViewHolder;
import com.telvolio.master.view.viewholder.OrderDianpuServiceViewHolder;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

public class DianpuOrderManagerFragment extends CacheViewFragment
{
    /**
     * Cast from getActivity in onCreate; every request made here passes its lifecycleTransformer
     * to the presenters.
     */
    private MainActivity2 activity;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = (MainActivity2) getActivity();
    }
    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_dianpu_order_manager;
    }
    @Override
    protected void initView()
    {
        TextView tv_order_service_more = getView(R.id.tv_order_service_more);
        tv_order_service_more.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {
                ActivityHelper.openOrderListDianpuServiceActivity(activity);
            }
        });
        TextView tv_order_product_more = getView(R.id.tv_order_product_more);
        tv_order_product_more.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {
                ActivityHelper.openOrderListDianpuProductActivity(activity);
            }
        });
    }

    /**
     * Nothing is loaded here; all data is fetched in onResume, so it refreshes each time the page
     * comes back.
     */
    @Override
    protected void initData()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        UserPresenter.getRenzhengStatue(activity.lifecycleTransformer, new UserPresenter.RenzhengStatueCallback()
        {
            @Override
            public void onResult()
            {
                // A positive stored dianpu id counts as having a shop, so the prompt is hidden;
                // zero or below shows it.
                if (UserSharedPreferences.getInstance().getDianpuId() > 0)
                {
                    showToKaidian(false);
                }
                else
                {
                    showToKaidian(true);
                }
                DianpuShenqingActivity.openAuto(activity);

            }
        });
        // Shown once here but dismissed in both list callbacks below, so it closes as soon as
        // either list returns.
        showLoadingDialog();
        // 店铺服务订单查询
        OrderPresenter.getOrderListDianpuService(activity.lifecycleTransformer, 1, 3, new PublicPresenter.CommonListCallback()
        {
            @Override
            public void onResult(List<CommonEntity> entity)
            {
                dismissLoadingDialog();
                showOrderListService(entity);
            }
        });
        // Started right after the service request without waiting for it; the two results can
        // arrive in either order, since each fills its own container.
        OrderPresenter.getOrderListDianpuProduct(activity.lifecycleTransformer, 1, 3, new PublicPresenter.CommonListCallback()
        {
            @Override
            public void onResult(List<CommonEntity> entity)
            {
                dismissLoadingDialog();
                showOrderListProduct(entity);
            }
        });
    }

    /**
     * Shows or hides the open-shop prompt; when shown, its link gets a fresh listener that calls
     * ActivityHelper.dianpuShenqingOrXufei.
     */
    private void showToKaidian(boolean toKaidian)
    {
        View view_not_kaidian = getView(R.id.ll_to_kaidian);
        if (toKaidian)
        {
            view_not_kaidian.setVisibility(View.VISIBLE);
            TextView tv_to_kaidian = getView(R.id.tv_to_kaidian);
            tv_to_kaidian.setOnClickListener(new OnSingleClickListener()
            {
                @Override
                protected void onSingleClick(View v)
                {
                    ActivityHelper.dianpuShenqingOrXufei(activity);
                }
            });
        }
        else
        {
            view_not_kaidian.setVisibility(View.GONE);
        }
    }
    /**
     * An empty list hides the container and shows the empty-state text. Otherwise each entry gets
     * its own inflated row, filled by a view holder from the whole list plus the row index. For a
     * list of 2 entries, rows for indexes 0 and 1 are added in that order.
     */
    private void showOrderListService(List<CommonEntity> list )
    {

        LinearLayout ll_order_service_container = getView(R.id.ll_order_service_container);
        TextView tv_order_service_empty = getView(R.id.tv_order_service_empty);

        if (list.size() == 0)
        {
            ll_order_service_container.setVisibility(View.GONE);
            tv_order_service_empty.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_order_service_container.setVisibility(View.VISIBLE);
            tv_order_service_empty.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Clears rows from the previous resume, so repeated refreshes do not stack duplicate
            // rows.
            ll_order_service_container.removeAllViews();
            for (int i = 0; i < list.size(); i++)
            {
                View view = inflater.inflate(R.layout.item_order_list_dianpu_service, null);
                OrderDianpuServiceViewHolder viewHolder = new OrderDianpuServiceViewHolder(view);
                viewHolder.updateUI(list, i);
                ll_order_service_container.addView(view);
            }

        }
    }
    /**
     * Same logic as showOrderListService, but with the product container, empty text, row layout
     * and OrderDianpuProductViewHolder.
     */
    private void showOrderListProduct(List<CommonEntity> list )
    {

        LinearLayout ll_order_product_container = getView(R.id.ll_order_product_container);
        TextView tv_order_product_empty = getView(R.id.tv_order_product_empty);

        if (list.size() == 0)
        {
            ll_order_product_container.setVisibility(View.GONE);
            tv_order_product_empty.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_order_product_container.setVisibility(View.VISIBLE);
            tv_order_product_empty.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Cleared first for the same reason as the service list: onResume can redraw it many
            // times.
            ll_order_product_container.removeAllViews();
            for (int i = 0; i < list.size(); i++)
            {
                View view = inflater.inflate(R.layout.item_order_list_dianpu_product, null);
                OrderDianpuProductViewHolder viewHolder = new OrderDianpuProductViewHolder(view);
                viewHolder.updateUI(list, i);
                ll_order_product_container.addView(view);
            }

        }
    }
}
