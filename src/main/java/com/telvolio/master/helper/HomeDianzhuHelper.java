/*
 * Builds and updates the shop-owner home list held in the shared recyclerViewHelper.list, where
 * each row is a CommonEntity whose negative view type picks its layout. getDianzhuData clears the
 * list, lays down the fixed rows and then appends the bottom rows once they arrive. The other
 * public methods each fetch one block and either patch the row of a known view type or insert rows
 * next to it, so they rely on getDianzhuData having built those rows first. Each callback checks
 * homeFragment.isDianzhu() before touching the list, because a response can arrive after the home
 * page has switched mode. Operating and marketing data, both care lists and the current tab are
 * kept in fields so a rebuild or tab switch can render without a new request.
 */
package com.telvolio.master.helper;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.entity.BannerEntity;
import com.telvolio.master.model.entity.DianpuJingyingEntity;
import com.telvolio.master.model.entity.DianpuYingxiaoEntity;
import com.telvolio.master.model.entity.GuanhuaiTopEntity;
import com.telvolio.master.model.entity.HomeBottomEntity;
import com.telvolio.master.model.entity.HomeDianpuServiceEntity;
import com.telvolio.master.model.entity.HomeDianpuTopEntity;
import com.telvolio.master.model.entity.HuanzheDataEntity;
import com.telvolio.master.model.entity.MianduimianServiceEntity;
import com.telvolio.master.model.entity.OrderNewEntity;
import com.telvolio.master.model.entity.UserNewEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.util.DateUtil;
import com.telvolio.master.view.activity.HuanzheGuanliActivity;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.dialog.HuodongYouhuiquanDialog;
import com.telvolio.master.view.dialog.NewOrderDialog;
import com.telvolio.master.view.dialog.NewUserDialog;
import com.telvolio.master.view.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页店主模式
 */
public class HomeDianzhuHelper {
    /**
     * Supplies the loading dialog, the mode check and the hosting activity used for requests,
     * dialogs and navigation.
     */
    private HomeFragment homeFragment;
    private CommonRecyclerViewHelper recyclerViewHelper;

    /**
     * Created on the first reminder and reused on later calls, so repeated refreshes show the same
     * dialog instance.
     */
    private HuodongYouhuiquanDialog huodongYouhuiquanDialog;

    /**
     * The last non-null operating data, reapplied to the -67 row whenever getDianzhuData rebuilds
     * the list.
     */
    private DianpuJingyingEntity dianpuJingyingEntity;
    /**
     * The last non-empty marketing list, reapplied to the -67 row on rebuild like
     * dianpuJingyingEntity.
     */
    private List<DianpuYingxiaoEntity> yingxiaoList;
    /**
     * The care-record list from the latest response, kept even while the other tab is showing so a
     * tab switch can render it without a request.
     */
    private List<CommonEntity> guanhuaiList;
    /**
     * The potential-customer list from the latest response, cached for the same reason as
     * guanhuaiList.
     */
    private List<CommonEntity> qianzaiKehuList;

    /**
     * Any value other than 0 is treated as the potential-customer tab by the callbacks and by
     * onGuanhuaiTabClick.
     */
    public int guanhuaiTab;//0关怀记录，1潜在客户

    public HomeDianzhuHelper(HomeFragment homeFragment, CommonRecyclerViewHelper recyclerViewHelper) {
        this.homeFragment = homeFragment;
        this.recyclerViewHelper = recyclerViewHelper;
    }

    /**
     * Must run before the patching methods, since they only update rows already present in the
     * list.
     */
    public void getDianzhuData() {
        recyclerViewHelper.list.clear();

        HomeDianpuTopEntity homeDianpuTopEntity = new HomeDianpuTopEntity();
        // The rows are -67 top, -68 service, -66 marker and -37 face-to-face service.
        // getHuanzheNewList inserts new patients after the -66 row, the care card goes after the
        // -37 row, and later callbacks find rows by view type.
        homeDianpuTopEntity.setViewType(-67);
        // Cached data goes into the fresh top row so a rebuild shows the last known values until
        // new data arrives.
        if (dianpuJingyingEntity != null) {
            homeDianpuTopEntity.setDianpuJingyingEntity(dianpuJingyingEntity);
        }
        if (yingxiaoList != null) {
            homeDianpuTopEntity.setYingxiaoList(yingxiaoList);
        }
        recyclerViewHelper.list.add(homeDianpuTopEntity);

        HomeDianpuServiceEntity homeDianpuServiceEntity = new HomeDianpuServiceEntity();
        homeDianpuServiceEntity.setViewType(-68);
        recyclerViewHelper.list.add(homeDianpuServiceEntity);

        CommonEntity commonEntity = new CommonEntity();
        commonEntity.setViewType(-66);
        recyclerViewHelper.list.add(commonEntity);

        MianduimianServiceEntity mianduimianServiceEntity = new MianduimianServiceEntity();
        mianduimianServiceEntity.setViewType(-37);
        recyclerViewHelper.list.add(mianduimianServiceEntity);

        // Notifying before the request lets the fixed rows draw right away, without waiting for
        // the bottom data.
        recyclerViewHelper.adapter.notifyDataSetChanged();

        homeFragment.showLoadingDialog();
        HomePresenter.getHomeBottomData(((MainActivity2) homeFragment.activity).lifecycleTransformer, 3, new HomePresenter.HomeBottomDataCallback() {
            @Override
            public void onResult(HomeBottomEntity homeBottomEntity) {
                homeFragment.dismissLoadingDialog();
                // If the page has left shop-owner mode, the response is dropped so the other
                // mode's rows are not mixed with these.
                if (!homeFragment.isDianzhu()) {
                    return;
                }
                // The guide and partner-brand rows are appended at the end, after the -37 row; the
                // care card is later inserted right after -37, so these two stay below it.
                recyclerViewHelper.list.add(homeBottomEntity.getKaidianGuideEntity());
                recyclerViewHelper.list.add(homeBottomEntity.getHezuoPinpaiEntity());
                recyclerViewHelper.adapter.notifyDataSetChanged();

                // The activity reminder is only checked after the bottom data arrives, so it runs
                // once per successful rebuild.
                getHuodongTixing();
            }
        });

    }

    //获取店铺经营数据
    public void getDianpuJingyingData() {
        // Saves the operating data and copies it into every -67 row, along with its new order
        // count into every -68 row.
        homeFragment.showLoadingDialog();
        DianpuPresenter.getDianpuJingyingData(((MainActivity2) homeFragment.activity).lifecycleTransformer, new DianpuPresenter.DianpuJingyingDataCallback() {
            @Override
            public void onResult(DianpuJingyingEntity dianpuJingyingEntity) {
                homeFragment.dismissLoadingDialog();
                if (!homeFragment.isDianzhu()) {
                    return;
                }
                // A null result keeps the earlier cache and rows unchanged.
                if (dianpuJingyingEntity == null) {
                    return;
                }
                HomeDianzhuHelper.this.dianpuJingyingEntity = dianpuJingyingEntity;
                // The loop does not stop at the first match because two different row types take
                // values from the same entity.
                for (CommonEntity commonEntity : recyclerViewHelper.list) {
                    int viewType = commonEntity.getViewType();
                    if (viewType == -67) {
                        ((HomeDianpuTopEntity) commonEntity).setDianpuJingyingEntity(dianpuJingyingEntity);
                    } else if (viewType == -68) {
                        ((HomeDianpuServiceEntity) commonEntity).setOrderCount(dianpuJingyingEntity.getNew_doctor_order_count());
                    }
                }
                recyclerViewHelper.adapter.notifyDataSetChanged();
            }
        });
    }

    //获取店铺营销数据
    public void getDianpuYingxiaoData() {
        // Saves the marketing list and sets it on the first -67 row.
        homeFragment.showLoadingDialog();
        DianpuPresenter.getDianpuYingxiaoData(((MainActivity2) homeFragment.activity).lifecycleTransformer, new DianpuPresenter.DianpuYingxiaoDataCallback() {
            @Override
            public void onResult(List<DianpuYingxiaoEntity> yingxiaoList) {
                homeFragment.dismissLoadingDialog();
                if (!homeFragment.isDianzhu()) {
                    return;
                }
                // A null or empty list is ignored, so the earlier list stays on screen.
                if (yingxiaoList == null || yingxiaoList.size() <= 0) {
                    return;
                }

                HomeDianzhuHelper.this.yingxiaoList = yingxiaoList;
                for (CommonEntity commonEntity : recyclerViewHelper.list) {
                    if (commonEntity.getViewType() == -67) {
                        ((HomeDianpuTopEntity) commonEntity).setYingxiaoList(yingxiaoList);
                        break;
                    }
                }
                recyclerViewHelper.adapter.notifyDataSetChanged();

            }
        });
    }

    //关怀提醒
    public void getGuanhuaiData() {
        // Sends both care requests together and caches each result, but each callback renders only
        // if its list matches the current tab.
        homeFragment.showLoadingDialog();
        HomePresenter.getGuanhuaiList(((MainActivity2) homeFragment.activity).lifecycleTransformer, 1, 3, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> list) {
                homeFragment.dismissLoadingDialog();
                // Stored even when the other tab is showing, so onGuanhuaiTabClick can render it
                // later.
                guanhuaiList = list;
                if (guanhuaiTab == 0) {
                    onGuanhuaiCallback();
                }
            }
        });

        //潜在客户
        HomePresenter.getQianzaiKehuList(((MainActivity2) homeFragment.activity).lifecycleTransformer, 1, 3, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> list) {
                homeFragment.dismissLoadingDialog();
                qianzaiKehuList = list;
                if (guanhuaiTab != 0) {
                    onQianzaiKehuCallback();
                }
            }
        });
    }

    /**
     * Renders the chosen tab from the cache; if that list has not arrived yet, the callback
     * returns early and the pending response renders it, because the tab now matches.
     */
    public void onGuanhuaiTabClick(int tabIndex) {
        if (guanhuaiTab == tabIndex) {
            return;
        }
        guanhuaiTab = tabIndex;
        if (tabIndex == 0) {
            onGuanhuaiCallback();
        } else {
            onQianzaiKehuCallback();
        }

    }

    /**
     * Removes the old card before adding the new one, so repeated calls replace the card instead
     * of stacking copies.
     */
    private void onGuanhuaiCallback() {
        if (!homeFragment.isDianzhu()) {
            return;
        }
        if (guanhuaiList == null) {
            return;
        }
        removeBeforeGuanhuaiData();
        showGuanhuaiData(guanhuaiList);
    }

    /**
     * Same steps as onGuanhuaiCallback but renders the potential-customer list.
     */
    private void onQianzaiKehuCallback() {
        if (!homeFragment.isDianzhu()) {
            return;
        }
        if (qianzaiKehuList == null) {
            return;
        }
        removeBeforeGuanhuaiData();
        showGuanhuaiData(qianzaiKehuList);
    }

    /**
     * Puts the care card after the -37 row: the -38 top with the current tab, the tab's rows (the
     * -52 empty row when there are none) and a -40 bottom.
     */
    private void showGuanhuaiData(List<CommonEntity> list) {
        GuanhuaiTopEntity guanhuaiTopEntity = new GuanhuaiTopEntity();
        guanhuaiTopEntity.setViewType(-38);
        guanhuaiTopEntity.setCurTab(guanhuaiTab);
        List<CommonEntity> rows = new ArrayList<>();
        rows.add(guanhuaiTopEntity);
        if (list.size() == 0) {
            CommonEntity emptyEntity = new CommonEntity();
            emptyEntity.setViewType(-52);
            rows.add(emptyEntity);
        } else {
            rows.addAll(list);
        }
        CommonEntity bottomEntity = new CommonEntity();
        bottomEntity.setViewType(-40);
        rows.add(bottomEntity);

        // Searching by view type keeps the card right after -37 even when new-patient rows have
        // shifted it; for example, with [-67, -68, -66, P1, P2, -37] the card goes in at index 6.
        // Without a -37 row nothing is inserted.
        for (int i = 0; i < recyclerViewHelper.list.size(); i++) {
            if (recyclerViewHelper.list.get(i).getViewType() == -37) {
                recyclerViewHelper.list.addAll(i + 1, rows);
                break;
            }
        }
        recyclerViewHelper.adapter.notifyDataSetChanged();
    }

    /**
     * Clears every care-card row type and refreshes the banner message.
     */
    private void removeBeforeGuanhuaiData() {
        // Walking from the end means a removal never shifts an index that is still to be checked.
        for (int i = recyclerViewHelper.list.size() - 1; i >= 0; i--) {
            CommonEntity commonEntity = recyclerViewHelper.list.get(i);
            int viewType = commonEntity.getViewType();
            if (viewType == -38 ||
                    viewType == -39 ||
                    viewType == -51 ||
                    viewType == -40 ||
                    viewType == -48 ||
                    viewType == -52) {
                recyclerViewHelper.list.remove(i);
            } else if (viewType == -29) {
                BannerEntity banner = (BannerEntity) commonEntity;
                if (guanhuaiList.size() == 0) {//0条记录，为空
                    banner.setMessageTitle("");
                } else {
                    banner.setMessageTitle("亲爱的店主，您有新的用户下单，前去关怀一下吧！");
                }
            }
        }
    }

    //获取活动提醒
    public void getHuodongTixing() {
        // A pending guide view takes priority; when it is shown, the reminder is skipped for this
        // call.
        if (homeFragment.canShowGuide && homeFragment.activity.guideDianpuTabHelper.willShowGuideView()) {
            homeFragment.activity.guideDianpuTabHelper.showGuideView();
            return;
        }

        // Without a stored shop status the type counts as 0, so only a known type of -1 stops the
        // reminder.
        int dianpuType = (MyApplication.dianpuStatueEntity != null ? MyApplication.dianpuStatueEntity.getDianpuType() : 0);
        if (dianpuType == -1) {
            return;
        }
        if (UserSharedPreferences.getInstance().getDianpuId() <= 0) {
            return;
        }
        // The reminder result is cached once per day: on the same date the cached flags are reused
        // without a request.
        final String curDate = DateUtil.getCurrentDate("-");
        if (curDate.equals(MyApplication.CurHuodongDate)) {
            onHuodongTixing();
            return;
        }


        HomePresenter.getHuodongTixing(((MainActivity2) homeFragment.activity).lifecycleTransformer, new HomePresenter.HuodongTixingCallback() {
            @Override
            public void onResult(boolean success, boolean status, String message, int proId) {
                // On failure the cache and its date are left alone, so the next call sends the
                // request again.
                if (!success) {
                    return;
                }
                //更新缓存
                MyApplication.CurHuodongDate = curDate;
                MyApplication.CurHuodongShow = status;
                // Both flags take the same server status; only CurHuodongDialogShow is read here
                // to decide on the dialog.
                MyApplication.CurHuodongDialogShow = status;
                MyApplication.CurHuodongMessage = message;
                MyApplication.CurHuodongId = proId;

                onHuodongTixing();
            }
        });
    }

    /**
     * Shows the activity dialog only in shop-owner mode and only while the cached dialog flag is
     * true.
     */
    private void onHuodongTixing() {
        if (!homeFragment.isDianzhu()) {
            return;
        }
        if (homeFragment == null || !MyApplication.CurHuodongDialogShow) {
            return;
        }
        if (huodongYouhuiquanDialog == null) {
            huodongYouhuiquanDialog = new HuodongYouhuiquanDialog(homeFragment.activity);
        }
        huodongYouhuiquanDialog.showDialog();
    }

    //获取新订单和新用户
    public void getNewOrdersUsers() {
        // New-order and new-user dialogs are held back while the guide view is about to show.
        if (homeFragment.canShowGuide && homeFragment.activity.guideDianpuTabHelper.willShowGuideView()) {
            return;
        }
        DianpuPresenter.getNewOrdersUsers(((MainActivity2) homeFragment.activity).lifecycleTransformer, new DianpuPresenter.NewOrdersUsersCallback() {
            @Override
            public void onResult(List<UserNewEntity> userNewEntities, List<OrderNewEntity> orderNewEntities) {
                if (!homeFragment.isDianzhu()) {
                    return;
                }
                // All new users share one dialog; choosing -1 opens the main activity with
                // argument 1, and any other position opens patient management at that position.
                if (userNewEntities != null && userNewEntities.size() > 0) {
                    NewUserDialog userDialog = new NewUserDialog(homeFragment.activity);
                    userDialog.showDialog(userNewEntities, new NewUserDialog.MyDialogInterface() {
                        @Override
                        public void dialogCallBack(int position) {
                            if (position == -1) {
                                ActivityHelper.openMainActivity(homeFragment.activity, 1, null);
                            } else {
                                HuanzheGuanliActivity.open(homeFragment.activity, position);
                            }
                        }
                    });
                }
                if (orderNewEntities != null && orderNewEntities.size() > 0) {
                    // Each new order gets its own dialog, so N orders open N dialogs in a row.
                    for (OrderNewEntity order : orderNewEntities) {
                        NewOrderDialog orderDialog = new NewOrderDialog(homeFragment.activity);
                        orderDialog.showDialog(order, new NewOrderDialog.MyDialogInterface() {
                            @Override
                            public void dialogCallBack(OrderNewEntity order) {
                                // Orders with is_virtual equal to 1 open the in-app service order
                                // detail by test_sn; all others open the order page in a web view.
                                if (order.getIs_virtual() == 1) {
                                    ActivityHelper.openOrderDetailDianpuServiceActivity(homeFragment.activity, order.getTest_sn());
                                } else {
                                    String orderUrl = MyUrlConfig.getOrderDetailUrl(order.getOrder_id());
                                    ActivityHelper.openWebActivity(homeFragment.activity, "订单信息", orderUrl);
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    //获取新患者
    public void getHuanzheNewList() {
        // Inserts the new-patient rows just after the -66 marker, so they sit between the service
        // row and the -37 row.
        HuanzhePresenter.getHuanzheNewList(((MainActivity2) homeFragment.activity).lifecycleTransformer, 1, 5, "", 0, 0, new HuanzhePresenter.HuanzheListNewCallback() {
            @Override
            public void onResult(List<CommonEntity> list, HuanzheDataEntity huanzheDataEntity) {
                if (!homeFragment.isDianzhu()) {
                    return;
                }
                // Defaults to 0 when no -66 row exists, in which case insertion goes at index 1.
                int index = 0;
                for (int i = 0; i < recyclerViewHelper.list.size(); i++) {
                    if (recyclerViewHelper.list.get(i).getViewType() == -66) {
                        index = i;
                        break;
                    }
                }
                // A null or empty result becomes a single -69 empty-state row. With [-67, -68,
                // -66, -37], index is 2, so the rows go in at position 3, right before -37.
                if (list == null || list.size() == 0) {
                    CommonEntity commonEntity = new CommonEntity();
                    commonEntity.setViewType(-69);
                    recyclerViewHelper.list.add(index + 1, commonEntity);
                } else {
                    recyclerViewHelper.list.addAll(index + 1, list);
                }
                recyclerViewHelper.adapter.notifyDataSetChanged();
            }
        });
    }
}
