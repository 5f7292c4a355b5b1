/*
 * Builds the home list for this role inside a shared recycler list, then fills it through chained
 * asynchronous requests. getKangguanshiData resets the list to a banner row (view type -29) and a
 * service card (-41). It then loads a bottom entity, which is kept as the last row, and starts the
 * section chain getJichuzhishiList, getShijianLessonList, getMingshiLessonList. Each step inserts
 * its rows just before that last row and starts the next step only when it got data. getOrderList
 * inserts orders right after the service card and then calls getGuideList. That either queues
 * guides in guideList for showGuideList or falls back to the Zhaomu dialog.
 */
package com.telvolio.master.helper;

import android.text.TextUtils;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.global.OrderConstant;
import com.telvolio.master.helper.guide.GuideKangguanshiFirstOrderheHelper;
import com.telvolio.master.helper.guide.GuideKangguanshiFuwuTimeHelper;
import com.telvolio.master.helper.guide.GuideKangguanshiToKaoheHelper;
import com.telvolio.master.model.entity.BannerEntity;
import com.telvolio.master.model.entity.BannerEntity2;
import com.telvolio.master.model.entity.CommonListTopEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.HomeBottomEntity;
import com.telvolio.master.model.entity.KangguanshiServiceEntity;
import com.telvolio.master.model.entity.OrderYishengEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.model.entity.ShijianLessonEntity;
import com.telvolio.master.model.entity.ZhaomuDialogEntity;
import com.telvolio.master.presenter.GuidePresenter;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.ZhaomuPresenter;
import com.telvolio.master.presenter.ZhishiPresenter;
import com.telvolio.master.view.activity.KangguanshiHomeActivity;
import com.telvolio.master.view.dialog.ZhaomuStatueDialog;

import java.util.List;

public class HomeKangguanshiHelper {
    /**
     * Guide type ids from the last getGuideList result, null until then. showGuideList removes the
     * head on each call, so repeated calls step through the queue one guide at a time.
     */
    private List<Integer> guideList;
    /**
     * Created on the first dialog that has text to show and reused for later ones.
     */
    private ZhaomuStatueDialog zhaomuStatueDialog;

    private KangguanshiHomeActivity activity;
    /**
     * The list and adapter are changed directly here, so every change is followed by
     * notifyDataSetChanged to keep the view in step.
     */
    private CommonRecyclerViewHelper recyclerViewHelper;

    public HomeKangguanshiHelper(KangguanshiHomeActivity activity, CommonRecyclerViewHelper helper) {
        this.activity = activity;
        this.recyclerViewHelper = helper;
    }

    /**
     * dianpuStatueEntity is dereferenced at once and must not be null. The two fixed rows are
     * shown before the network call, so the header appears without waiting.
     */
    public void getKangguanshiData(final DianpuStatueEntity dianpuStatueEntity, final RenzhengStatueEntity renzhengStatueEntity) {
        // Clearing drops rows left from any earlier call, including orders and lesson sections
        // added by the other methods.
        recyclerViewHelper.list.clear();
        BannerEntity entity1 = new BannerEntity();
        entity1.setViewType(-29);
        entity1.setDianpuTitle(dianpuStatueEntity.getDianpuName());
        entity1.setDianpuImg(dianpuStatueEntity.getDianpuHead());
        entity1.setKangguanshi(true);
        recyclerViewHelper.list.add(entity1);

        KangguanshiServiceEntity entity2 = new KangguanshiServiceEntity();
        entity2.setViewType(-41);
        entity2.setDianpuStatueEntity(dianpuStatueEntity);
        entity2.setRenzhengStatueEntity(renzhengStatueEntity);
        recyclerViewHelper.list.add(entity2);

        recyclerViewHelper.adapter.notifyDataSetChanged();

        activity.showLoadingDialog();
        // In the shown code the loading dialog is dismissed only inside this onResult.
        HomePresenter.getHomeBottomData(activity.lifecycleTransformer, 3, new HomePresenter.HomeBottomDataCallback() {
            @Override
            public void onResult(HomeBottomEntity homeBottomEntity) {
                activity.dismissLoadingDialog();
                // Appended at the end. The section loaders insert at size() - 1, so this entity
                // stays the last row.
                recyclerViewHelper.list.add(homeBottomEntity.getTuanduiEntity());

                // The banner is found by its view type and given the banner images plus both
                // status entities, which the initial row did not carry.
                for (CommonEntity entity : recyclerViewHelper.list) {
                    if (entity.getViewType() == -29) {
                        BannerEntity bannerEntity = homeBottomEntity.getBannerEntity();
                        BannerEntity timeEntity = (BannerEntity) entity;
                        timeEntity.setBannerList(bannerEntity.getBannerList());
                        timeEntity.setDianpuStatueEntity(dianpuStatueEntity);
                        timeEntity.setRenzhengStatueEntity(renzhengStatueEntity);
                    }
                }
                recyclerViewHelper.adapter.notifyDataSetChanged();

                // The chain starts only after the bottom row exists, because each section's insert
                // index is counted back from the last row.
                getJichuzhishiList();
            }
        });
    }

    /**
     * The presenter arguments are passed as given. Orders are marked as first and last for layout,
     * then placed after the service card. getGuideList runs whether or not any orders came back.
     */
    public void getOrderList(final DianpuStatueEntity dianpuStatueEntity, final RenzhengStatueEntity renzhengStatueEntity) {
        String status = OrderConstant.getOrderTypeAll();
        OrderPresenter.getOrderListForYisheng(activity.lifecycleTransformer, -4, status,
                1, 1, 3, new PublicPresenter.CommonListCallback() {
                    @Override
                    public void onResult(List<CommonEntity> list) {
                        if (list != null && list.size() != 0) {
                            //给订单加标记
                            for (int i = 0; i < list.size(); i++) {
                                OrderYishengEntity entity = (OrderYishengEntity) list.get(i);
                                entity.setDianpuStatueEntity(dianpuStatueEntity);
                                entity.setRenzhengStatueEntity(renzhengStatueEntity);

                                // With a single order, both the first and the end flag land on the
                                // same entity.
                                if (i == 0) {
                                    entity.setFirstEle(true);
                                }
                                if (i == list.size() - 1) {
                                    entity.setEndEle(true);
                                }
                            }

                            // If no -41 row is in the list, position stays 0 and the orders go in
                            // at index 1.
                            int position = 0;
                            for (int i = 0; i < recyclerViewHelper.list.size(); i++) {
                                CommonEntity entity = recyclerViewHelper.list.get(i);
                                if (entity.getViewType() == -41) {
                                    position = i;
                                    break;
                                }
                            }
                            // Example: for [banner, service, bottom], the -41 row is at index 1,
                            // so the orders go in at index 2, before bottom.
                            recyclerViewHelper.list.addAll(position + 1, list);
                            recyclerViewHelper.adapter.notifyDataSetChanged();
                        }

                        getGuideList();
                    }
                });
    }

    /**
     * The fetched items are wrapped with a -55 header row (type 0) in front and a -40 row at the
     * end, then inserted as one block.
     */
    private void getJichuzhishiList() {
        ZhishiPresenter.getJichuzhishiList(activity.lifecycleTransformer, "1", 1, 3, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> list) {
                if (list != null && list.size() != 0) {
                    CommonListTopEntity entity = new CommonListTopEntity();
                    entity.setViewType(-55);
                    entity.setType(0);
                    entity.setLeftTitle("基础知识");
                    entity.setRightTitle("查看更多 >");
                    list.add(0, entity);
                    CommonEntity entity2 = new CommonEntity();
                    entity2.setViewType(-40);
                    list.add(entity2);
                    // This needs the list to hold at least one row. Example: with [banner,
                    // service, bottom] the size is 3, so the block goes in at index 2 and bottom
                    // stays last.
                    int position = recyclerViewHelper.list.size() - 1;
                    recyclerViewHelper.list.addAll(position, list);
                    recyclerViewHelper.adapter.notifyDataSetChanged();

                    // Called only on a non-empty result, so an empty basic-knowledge list also
                    // skips the two later sections.
                    getShijianLessonList();
                }
            }
        });
    }

    /**
     * The same presenter call is made with "2" and a count of 2. Up to two results are merged into
     * one -59 row, and each item is cast to BannerEntity2.
     */
    private void getShijianLessonList() {
        ZhishiPresenter.getJichuzhishiList(activity.lifecycleTransformer, "2", 1, 2, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> list) {
                if (list != null && list.size() != 0) {
                    ShijianLessonEntity entity = new ShijianLessonEntity();
                    entity.setViewType(-59);
                    // This is always true inside the outer check. The size > 1 check handles a
                    // one-item result by leaving the second slot unset.
                    if (list.size() > 0) {
                        entity.setId1(((BannerEntity2) list.get(0)).getShijianLessonId());
                        entity.setImg1(((BannerEntity2) list.get(0)).getImg());
                        entity.setTitle1(((BannerEntity2) list.get(0)).getTitle());
                    }
                    if (list.size() > 1) {
                        entity.setId2(((BannerEntity2) list.get(1)).getShijianLessonId());
                        entity.setImg2(((BannerEntity2) list.get(1)).getImg());
                        entity.setTitle2(((BannerEntity2) list.get(1)).getTitle());
                    }
                    // Only the single merged row goes in before the last row.
                    int position = recyclerViewHelper.list.size() - 1;
                    recyclerViewHelper.list.add(position, entity);
                    recyclerViewHelper.adapter.notifyDataSetChanged();

                    getMingshiLessonList();
                }
            }
        });
    }

    /**
     * This is the last step of the chain. It builds the same header and trailer shape as the basic
     * list, but the header has type 1.
     */
    private void getMingshiLessonList() {
        ZhishiPresenter.getMingshiLessonList(activity.lifecycleTransformer, 1, 3, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> list) {
                if (list != null && list.size() != 0) {
                    CommonListTopEntity entity = new CommonListTopEntity();
                    entity.setViewType(-55);
                    entity.setType(1);
                    entity.setLeftTitle("专家讲堂");
                    entity.setRightTitle("查看更多 >");
                    list.add(0, entity);
                    CommonEntity entity2 = new CommonEntity();
                    entity2.setViewType(-40);
                    list.add(entity2);
                    int position = recyclerViewHelper.list.size() - 1;
                    recyclerViewHelper.list.addAll(position, list);
                    recyclerViewHelper.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The callback list is read with size() directly, so it must not be null. An empty list shows
     * the Zhaomu dialog instead of any guide.
     */
    public void getGuideList() {
        GuidePresenter.getGuideList(activity.lifecycleTransformer, 0,
                new GuidePresenter.GuideListCallback() {
                    @Override
                    public void onResult(List<Integer> list) {
                        guideList = list;
                        if (guideList.size() == 0) {
                            getZhaomuDialog();
                        } else {
                            showGuideList();
                        }
                    }
                });
    }

    /**
     * Shows only the head of the queue. A type other than 1, 2 or 3 is still removed but shows
     * nothing.
     */
    public void showGuideList() {
        if (guideList != null && guideList.size() > 0) {
            int type = guideList.remove(0);
            switch (type) {
                case 1:
                    new GuideKangguanshiToKaoheHelper(activity).showGuideView();
                    break;
                case 2:
                    new GuideKangguanshiFuwuTimeHelper(activity).showGuideView();
                    break;
                case 3:
                    new GuideKangguanshiFirstOrderheHelper(activity).showGuideView();
                    break;
            }
        }
    }

    //获取招募弹窗
    public void getZhaomuDialog() {
        // Nothing is shown for a null entity.
        ZhaomuPresenter.getZhaomuDialog(activity.lifecycleTransformer, new ZhaomuPresenter.ZhaomuDialogCallback() {
            @Override
            public void onResult(ZhaomuDialogEntity zhaomuDialogEntity) {
                if (zhaomuDialogEntity != null) {
                    final String title = zhaomuDialogEntity.getTitle();
                    final String desc = zhaomuDialogEntity.getDesc();
                    final int id = zhaomuDialogEntity.getId();
                    final int mark = zhaomuDialogEntity.getMark();
                    // An empty desc or the literal text "null" means no dialog and no
                    // setZhaomuDialog call.
                    if (!TextUtils.isEmpty(desc) && !"null".equals(desc)) {
                        if (zhaomuStatueDialog == null) {
                            zhaomuStatueDialog = new ZhaomuStatueDialog(activity);
                        }
                        zhaomuStatueDialog.showDialog(desc, title, new ZhaomuStatueDialog.MyDialogCallback() {
                            @Override
                            public void onCallBack() {
                                // mark picks where the dialog's action leads. Any value outside 1
                                // to 4 makes the callback do nothing.
                                if (mark == 1) {
                                    ActivityHelper.openMainActivity(activity, 2, null);
                                } else if (mark == 2) {
                                    ActivityHelper.openZhaomuShareActivity(activity);
                                } else if (mark == 3) {
                                    String url = MyUrlConfig.getZhaomuBaomingUrl();
                                    ActivityHelper.openWebActivity(activity, "", url);
                                } else if (mark == 4) {
                                    ActivityHelper.openMyServiceActivity(activity);
                                }
                            }
                        });

                        // This runs right after showDialog, without waiting for the user's
                        // response, and passes a null lifecycle transformer together with the
                        // dialog's id.
                        ZhaomuPresenter.setZhaomuDialog(null, id);
                    }
                }
            }
        });
    }

}
