/*
 * Builds and updates the partner-mode home list held in the shared recyclerViewHelper.list.
 * getHehuorenData clears the list and lays down a banner, a service row and a team-data row, then
 * fills in the banner list once the bottom data arrives. getXiajiDianpuList replaces the incentive
 * section at the end of the list and then chains getTuanduiData, passing on the total count from
 * its response. getDaishenheDianzhuList swaps the pending rows near the top. Every callback checks
 * homeFragment.isHehuoren() first, so a late response is dropped once the page has left partner
 * mode.
 */
package com.telvolio.master.helper;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.model.entity.BannerEntity;
import com.telvolio.master.model.entity.DaishenheDianzhuEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.HehuorenServiceEntity;
import com.telvolio.master.model.entity.HomeBottomEntity;
import com.telvolio.master.model.entity.JiliTopEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.model.entity.TuanduiDataEntity;
import com.telvolio.master.model.entity.XiajiDianpuCountEntity;
import com.telvolio.master.presenter.HehuorenPresenter;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.fragment.HomeFragment;

import java.util.List;

/**
 * 首页合伙人模式
 */
public class HomeHehuorenHelper {
    private HomeFragment homeFragment;
    private CommonRecyclerViewHelper recyclerViewHelper;
    /**
     * Set to the requested type as soon as getXiajiDianpuList is called, before the response
     * arrives.
     */
    public int hehuorenListTab = 1;

    public HomeHehuorenHelper(HomeFragment homeFragment, CommonRecyclerViewHelper recyclerViewHelper) {
        this.homeFragment = homeFragment;
        this.recyclerViewHelper = recyclerViewHelper;
    }


    /**
     * dianpuStatueEntity is read at once, so it must be non-null; both status entities are also
     * kept by the callback for the banner row.
     */
    public void getHehuorenData(DianpuStatueEntity dianpuStatueEntity, RenzhengStatueEntity renzhengStatueEntity) {
        recyclerViewHelper.list.clear();
        //店铺信息
        BannerEntity bannerEntity = new BannerEntity();
        bannerEntity.setViewType(-29);
        bannerEntity.setDianpuTitle(dianpuStatueEntity.getDianpuName());
        bannerEntity.setDianpuImg(dianpuStatueEntity.getDianpuHead());
        bannerEntity.setKangguanshi(false);
        recyclerViewHelper.list.add(bannerEntity);

        HehuorenServiceEntity hehuorenServiceEntity = new HehuorenServiceEntity();
        hehuorenServiceEntity.setViewType(-42);
        hehuorenServiceEntity.setDianpuStatueEntity(dianpuStatueEntity);
        hehuorenServiceEntity.setRenzhengStatueEntity(renzhengStatueEntity);
        recyclerViewHelper.list.add(hehuorenServiceEntity);

        //团队数据
        TuanduiDataEntity tuanduiDataEntity = new TuanduiDataEntity();
        tuanduiDataEntity.setViewType(-43);
        tuanduiDataEntity.setDianpuStatueEntity(dianpuStatueEntity);
        tuanduiDataEntity.setRenzhengStatueEntity(renzhengStatueEntity);
        recyclerViewHelper.list.add(tuanduiDataEntity);

        // Notifying before the request lets the three fixed rows draw while the banner data loads.
        recyclerViewHelper.adapter.notifyDataSetChanged();


        //获取banner
        homeFragment.showLoadingDialog();
        HomePresenter.getHomeBottomData(((MainActivity2) homeFragment.activity).lifecycleTransformer, 3, new HomePresenter.HomeBottomDataCallback() {
            @Override
            public void onResult(HomeBottomEntity homeBottomEntity) {
                homeFragment.dismissLoadingDialog();
                if (!homeFragment.isHehuoren()) {
                    return;
                }

                //设置home banner数据
                for (CommonEntity commonEntity : recyclerViewHelper.list) {
                    if (commonEntity.getViewType() == -29) {
                        BannerEntity bannerEntity1 = homeBottomEntity.getBannerEntity();
                        ((BannerEntity) commonEntity).setBannerList(bannerEntity1.getBannerList());
                        ((BannerEntity) commonEntity).setDianpuStatueEntity(dianpuStatueEntity);
                        ((BannerEntity) commonEntity).setRenzhengStatueEntity(renzhengStatueEntity);
                    }
                }
                recyclerViewHelper.adapter.notifyDataSetChanged();
            }
        });
    }

    //获取下级店铺列表
    public void getXiajiDianpuList(final int proType) {
        // Rebuilds the incentive section for the given type and then loads team data with the
        // returned total count.
        hehuorenListTab = proType;
        homeFragment.showLoadingDialog();
        HomePresenter.getXiajiDianpuList(((MainActivity2) homeFragment.activity).lifecycleTransformer, 1, 5, "", proType, new HomePresenter.XiajidianpuListCallback() {
            @Override
            public void onResult(List<CommonEntity> list, XiajiDianpuCountEntity xiajiDianpuCountEntity) {
                homeFragment.dismissLoadingDialog();
                if (!homeFragment.isHehuoren()) {
                    return;
                }

                int shiyongCount = xiajiDianpuCountEntity.getShiyongCount();
                int shoufeiCount = xiajiDianpuCountEntity.getZhengshiCount();
                int guoqiCount = xiajiDianpuCountEntity.getGuoqiCount();
                // The total count is not shown in the incentive top row; it is only passed on to
                // getTuanduiData.
                int jieshuanCount = xiajiDianpuCountEntity.getTotalCount();


                //清除之前的
                for (int i = recyclerViewHelper.list.size() - 1; i >= 0; i--) {
                    int viewType = recyclerViewHelper.list.get(i).getViewType();
                    if (viewType == -44 ||
                            viewType == -45 ||
                            viewType == -48 ||
                            viewType == -40) {
                        recyclerViewHelper.list.remove(i);
                    }
                }

                //激励头部
                JiliTopEntity jiliTopEntity = new JiliTopEntity();
                jiliTopEntity.setViewType(-44);
                jiliTopEntity.setShiyongCount(shiyongCount);
                jiliTopEntity.setShoufeiCount(shoufeiCount);
                jiliTopEntity.setGuoqiCount(guoqiCount);
                recyclerViewHelper.list.add(jiliTopEntity);

                //激励list
                if (list.size() == 0) {
                    CommonEntity commonEntity = new CommonEntity();
                    commonEntity.setViewType(-48);
                    recyclerViewHelper.list.add(commonEntity);
                } else {
                    recyclerViewHelper.list.addAll(list);
                }

                //激励底部
                CommonEntity commonEntity = new CommonEntity();
                commonEntity.setViewType(-40);
                recyclerViewHelper.list.add(commonEntity);

                recyclerViewHelper.adapter.notifyDataSetChanged();

                //获取团队数据
                getTuanduiData(jieshuanCount);
            }
        });
    }


    //获取团队数据
    private void getTuanduiData(final int jiesuanCount) {
        // Copies the four period entities into every -43 row, then overwrites each period's total
        // with jiesuanCount; for example, a count of 12 sets all four totals to 12.
        HomePresenter.getTuanduiData(((MainActivity2) homeFragment.activity).lifecycleTransformer, new HomePresenter.TuanduiDataCallback() {
            @Override
            public void onResult(TuanduiDataEntity tuanduiDataEntity) {
                if (!homeFragment.isHehuoren()) {
                    return;
                }
                for (int i = 0; i < recyclerViewHelper.list.size(); i++) {
                    CommonEntity commonEntity = recyclerViewHelper.list.get(i);
                    if (commonEntity.getViewType() == -43) {
                        ((TuanduiDataEntity) commonEntity).setJintianEntity(tuanduiDataEntity.getJintianEntity());
                        ((TuanduiDataEntity) commonEntity).setZuotianEntity(tuanduiDataEntity.getZuotianEntity());
                        ((TuanduiDataEntity) commonEntity).setYizhouEntity(tuanduiDataEntity.getYizhouEntity());
                        ((TuanduiDataEntity) commonEntity).setYiyueEntity(tuanduiDataEntity.getYiyueEntity());
                        ((TuanduiDataEntity) commonEntity).getJintianEntity().setTotal(jiesuanCount);
                        ((TuanduiDataEntity) commonEntity).getZuotianEntity().setTotal(jiesuanCount);
                        ((TuanduiDataEntity) commonEntity).getYizhouEntity().setTotal(jiesuanCount);
                        ((TuanduiDataEntity) commonEntity).getYiyueEntity().setTotal(jiesuanCount);
                    }
                }
                recyclerViewHelper.adapter.notifyDataSetChanged();
            }
        });
    }


    //获取待审核店主列表
    public void getDaishenheDianzhuList() {
        homeFragment.showLoadingDialog();
        // Removes existing -49 rows, then inserts the fetched list at index 1, just after the
        // first row, which is the -29 banner in the layout built by getHehuorenData.
        HehuorenPresenter.getDaishenheDianzhuList(((MainActivity2) homeFragment.activity).lifecycleTransformer, new HehuorenPresenter.DaishenheDianzhuListCallback() {
            @Override
            public void onResult(List<DaishenheDianzhuEntity> list) {
                homeFragment.dismissLoadingDialog();
                if (!homeFragment.isHehuoren()) {
                    return;
                }

                //清空以前的，重新刷新
                for (int i = recyclerViewHelper.list.size() - 1; i >= 0; i--) {
                    if (recyclerViewHelper.list.get(i).getViewType() == -49) {
                        recyclerViewHelper.list.remove(i);
                    }
                }
                // A fetched list is removed by the next refresh only if its entities carry view
                // type -49.
                recyclerViewHelper.list.addAll(1, list);
                recyclerViewHelper.adapter.notifyDataSetChanged();

            }
        });
    }
}
