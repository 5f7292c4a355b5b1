/*
 * Builds a menu list of section titles and items once status data has been fetched, then updates
 * counters on a shared status object when a child activity returns 200. initData requests the
 * status through UserPresenter. Its callback reads the results from static fields on MyApplication
 * and passes them to fillData, which appends the entries, attaches both status objects to each
 * item entry and refreshes the adapter.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.MoreServiceItemEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.presenter.UserPresenter;

public class MoreServiceActivity extends BaseActivity {

    private CommonRecyclerViewHelper recyclerViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // All optional arguments are null; the list is filled only by fillData.
        recyclerViewHelper = new CommonRecyclerViewHelper(this, null, null, null, null, null);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "更多功能");
        getRenzhengStatue();
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 updates counters. With an empty list, as before the status has
        // loaded, the loop finds nothing, but the adapter is still refreshed.
        if (resultCode == 200) {
            //刷新店铺销量和库存
            for (CommonEntity entity : recyclerViewHelper.list) {
                // View type -33 marks the entries that are cast to MoreServiceItemEntity; the
                // first such entry is the one used.
                if (entity.getViewType() == -33) {
                    MoreServiceItemEntity item = (MoreServiceItemEntity) entity;
                    DianpuStatueEntity dianpuStatueEntity = item.getDianpuStatueEntity();
                    // Example: a sale count of 5 and a stock count of 10 become 6 and 9.
                    dianpuStatueEntity.setDianpuSaleCount(dianpuStatueEntity.getDianpuSaleCount() + 1);
                    dianpuStatueEntity.setDianpuStockCount(dianpuStatueEntity.getDianpuStockCount() - 1);
                    // Every item shares the same shop status object, so one update is enough.
                    break;
                }
            }
            recyclerViewHelper.adapter.notifyDataSetChanged();
        }
    }

    private void getRenzhengStatue() {
        showLoadingDialog();
        // The callback receives no arguments. The data it needs is read from the static fields on
        // MyApplication after the request completes.
        UserPresenter.getRenzhengStatue(lifecycleTransformer, new UserPresenter.RenzhengStatueCallback() {
            @Override
            public void onResult() {
                dismissLoadingDialog();
                fillData(MyApplication.renzhengStatueEntity, MyApplication.dianpuStatueEntity);
            }
        });
    }

    /**
     * Appends to the helper's list without clearing it; in this activity it runs once, from the
     * status callback. Each section starts with a title entry followed by its items. The third
     * argument is a distinct integer per item, running from 1 to 17 with 8, 10 and 16 not used.
     */
    private void fillData(RenzhengStatueEntity renzhengStatueEntity, DianpuStatueEntity dianpuStatueEntity) {
        //团队管理
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceTitleEntity("团队管理"));
        int currentJuese = MyApplication.getCurrentJuese();
        // Two items are conditional: 1 is added only when MyApplication.getCurrentJuese() returns
        // 2, and 3 only when the status payType is 1. Every other entry is always added.
        if (currentJuese == 2) {
            recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("我的团队", R.drawable.icon_service_wode_tuandui, 1));
        }
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("邀请伙伴", R.drawable.icon_service_yaoqing_huoban, 2));
        if (dianpuStatueEntity.getPayType() == 1) {
            recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("添加店铺", R.drawable.icon_service_tianjia_dianpu, 3));
        }
        //店铺管理
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceTitleEntity("店铺管理"));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("店铺信息", R.drawable.icon_service_dianpu_xinxi, 4));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("商品订单", R.drawable.icon_service_dingdan_guanli, 5));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("我的收入", R.drawable.icon_service_wode_shouru, 6));
        //核心服务
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceTitleEntity("核心服务"));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("节气养生", R.drawable.icon_service_jieqi_yangsheng, 7));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("常见问题调理", R.drawable.icon_service_changjian_wenti, 9));
        //营销服务
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceTitleEntity("营销服务"));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("养生推送\n服务", R.drawable.icon_service_yangsheng_tuisong, 11));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("节气推送", R.drawable.icon_service_jieqi_tuisong, 12));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("邀请用户", R.drawable.icon_service_yaoqing_yonghu, 13));
        //康管师
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceTitleEntity("康管师"));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("资质认证", R.drawable.icon_service_zizhi_renzheng, 14));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("待处理订单", R.drawable.icon_service_daichuli_order, 15));
        recyclerViewHelper.list.add(JsonHelper.createMoreServiceItemEntity("我的服务", R.drawable.icon_service_fuwu_dingdan, 17));
        //填充入参
        for (CommonEntity entity : recyclerViewHelper.list) {
            // Each entry with view type -33 receives both status objects passed to this method;
            // title entries are skipped.
            if (entity.getViewType() == -33) {
                MoreServiceItemEntity item = (MoreServiceItemEntity) entity;
                item.setRenzhengStatueEntity(renzhengStatueEntity);
                item.setDianpuStatueEntity(dianpuStatueEntity);
            }
        }
        // A single adapter refresh runs after all entries have been added and filled.
        recyclerViewHelper.adapter.notifyDataSetChanged();
    }

}
