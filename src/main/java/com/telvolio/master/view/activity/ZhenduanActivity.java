/*
 * Runs a four-step diagnosis flow inside one activity by swapping four fragments in frame_layout,
 * and tracks the visible step in currentStep. initData reads the order identifiers from the
 * launching intent, copies testSn, orderId and source into zhenduanSubmitEntity, and then requests
 * the order detail. Its callback opens step 4 when the service status is 3 and isDo is 5, and
 * opens step 1 otherwise. getZhenduanData fetches the diagnosis data once, caches it in
 * zhenduanEntity, and then opens step 2. onBack walks back from 3 to 2 to 1, and closes the
 * activity from step 4 or step 1.
 */
package com.telvolio.master.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.OrderDetailEntity;
import com.telvolio.master.model.entity.ZhenduanEntity;
import com.telvolio.master.model.entity.ZhenduanOptionEntity;
import com.telvolio.master.model.entity.ZhenduanSubmitEntity;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.ZhenduanPresenter;
import com.telvolio.master.view.dialog.LoadingDialog;
import com.telvolio.master.view.fragment.ZhenduanFourFragment;
import com.telvolio.master.view.fragment.ZhenduanOneFragment;
import com.telvolio.master.view.fragment.ZhenduanThreeFragment;
import com.telvolio.master.view.fragment.ZhenduanTwoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 诊断信息
 */
public class ZhenduanActivity extends BaseActivity {

    public View layout_parent;
    public View blackTranslucenceCoverLayer;

    public ZhenduanOneFragment  oneFragment;//测试信息
    public ZhenduanTwoFragment  twoFragment;//选择症状
    public ZhenduanThreeFragment threeFragment;//治疗方案
    public ZhenduanFourFragment  fourFragment;//测评结果

    /**
     * Stays 0 until the order-detail callback shows the first step; onBack treats 0 like step 1
     * and finishes.
     */
    public int currentStep;//当前界面  1-测试信息  2-选择症状  3-治疗方案  4-测评结果

    public String testSn;
    public String testSnNew;
    public String orderId;
    public String orderType ;//订单类型，按天的重/长 按次的重/长
    public String orderSource;//订单的来源 0正常来源 1用户转给设备商 2用户转给用户 3 退款再次补充下单
    public int orderFlag;//本字段为了配合orderSource字段的，1退款 0非退款
    public LoadingDialog loadingDialog;
    public OrderDetailEntity orderDetailEntity;

    public ZhenduanEntity zhenduanEntity;//诊断界面的数据

    /**
     * Created together with the activity so that initData can copy the intent values into it
     * before any step is shown.
     */
    public ZhenduanSubmitEntity zhenduanSubmitEntity = new ZhenduanSubmitEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhenduan);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_parent =  findViewById(R.id.layout_parent);
        blackTranslucenceCoverLayer =  findViewById(R.id.blackTranslucenceCoverLayer);
    }

    @Override
    protected void initData() {
        testSn = getIntent().getStringExtra("testSn");
        testSnNew = getIntent().getStringExtra("testSnNew");
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        orderSource = getIntent().getStringExtra("orderSource");
        // Falls back to 0, which the field comment marks as non-refund, when the launching intent
        // has no such extra.
        orderFlag = getIntent().getIntExtra("orderFlag" , 0);

        zhenduanSubmitEntity.testSn = testSn;
        zhenduanSubmitEntity.orderId = orderId;
        zhenduanSubmitEntity.source = orderSource;

        TitleLayoutHelper.setWhiteStyle(mContext , null);

        loadingDialog = new LoadingDialog(mContext);

        // No fragment is added until this request's callback runs, so the container stays empty
        // while the loading dialog is up.
        getOrderDetail();
    }

    @Override
    protected void onBack() {
        // Back from the result step closes the activity instead of returning to step 3.
        if (currentStep == 4){
            finish();
        }
        else if (currentStep == 3){
            showTwoFragment();
        }
        else if (currentStep == 2){
            showOneFragment();
        }
        else{
            finish();
        }
    }

    /**
     * Each step fragment is created and added only the first time; later calls only show and hide
     * it, so instances and their view state persist across steps. Any other step fragments that
     * already exist are hidden in the same transaction, so exactly one is visible.
     */
    public void showOneFragment(){
        currentStep = 1;
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        if (oneFragment == null) {
            oneFragment = new ZhenduanOneFragment();
            transaction.add(R.id.frame_layout, oneFragment);
        }
        transaction.show(oneFragment);
        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }
        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }
        if (fourFragment != null) {
            transaction.hide(fourFragment);
        }

        transaction.commit();

        // Step 1 gets its own title; steps 2 and 3 share one title and step 4 has another.
        TitleLayoutHelper.setTitleLayoutCenter(mContext , "订单详情" , Color.BLACK);
    }

    public void showTwoFragment(){
        currentStep = 2;
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        if (twoFragment == null) {
            twoFragment = new ZhenduanTwoFragment();
            transaction.add(R.id.frame_layout, twoFragment);
        }
        transaction.show(twoFragment);
        if (oneFragment != null) {
            transaction.hide(oneFragment);
        }
        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }
        if (fourFragment != null) {
            transaction.hide(fourFragment);
        }

        transaction.commit();
        TitleLayoutHelper.setTitleLayoutCenter(mContext , "体质测试" , Color.BLACK);
    }

    /**
     * Same lazy add-then-show pattern as showOneFragment, with the other three fragments hidden.
     */
    public void showThreeFragment(){
        currentStep = 3;
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        if (threeFragment == null) {
            threeFragment = new ZhenduanThreeFragment();
            transaction.add(R.id.frame_layout, threeFragment);
        }
        transaction.show(threeFragment);
        if (oneFragment != null) {
            transaction.hide(oneFragment);
        }
        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }
        if (fourFragment != null) {
            transaction.hide(fourFragment);
        }

        transaction.commit();
        TitleLayoutHelper.setTitleLayoutCenter(mContext , "体质测试" , Color.BLACK);
    }

    public void showFourFragment(){
        currentStep = 4;
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        if (fourFragment == null) {
            fourFragment = new ZhenduanFourFragment();
            transaction.add(R.id.frame_layout, fourFragment);
        }
        transaction.show(fourFragment);
        if (oneFragment != null) {
            transaction.hide(oneFragment);
        }
        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }
        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }

        transaction.commit();
        TitleLayoutHelper.setTitleLayoutCenter(mContext , "测评结果" , Color.BLACK);
    }

    /**
     * Shows the loading dialog before the request and dismisses it only inside onResult.
     */
    private void getOrderDetail(){
        showLoadingDialog();
        OrderPresenter.getOrderDetail(lifecycleTransformer, testSn, orderId, orderSource, orderFlag, new OrderPresenter.OrderDetailCallback() {
            @Override
            public void onResult(OrderDetailEntity entity) {
                dismissLoadingDialog();
                orderDetailEntity = entity;

                // Example: status 3 with isDo 5 opens the result step directly; status 3 with any
                // other isDo, or any other status, starts at step 1.
                if (orderDetailEntity.getReg_service_status() == 3){//已服务

                    if (entity.getIsDo() == 5){//体质测试已完成
                        showFourFragment();
                    }
                    else{
                        showOneFragment();
                    }

                }
                else{
                    showOneFragment();
                }
            }
        });
    }


    /**
     * Only the first call goes to the network; once zhenduanEntity is set, later calls go straight
     * to step 2, so stepping back to 1 and forward again does not refetch.
     */
    public void getZhenduanData(){
        if (zhenduanEntity == null){
            showLoadingDialog();
            ZhenduanPresenter.getZhenduanData(lifecycleTransformer, testSn, orderId, orderSource ,new ZhenduanPresenter.ZhenduanDataCallback() {
                @Override
                public void onResult(ZhenduanEntity entity) {
                    dismissLoadingDialog();
                    zhenduanEntity = entity;
                    showTwoFragment();
                }
            });
        }
        else{
            showTwoFragment();
        }
    }

    /**
     * Returns a new list, leaving the passed list unchanged. A null or empty conflict string keeps
     * every option. Otherwise an option is dropped when its id is one of the ids listed in that
     * string.
     * selectedEntity must not be null.
     */
    public List<ZhenduanOptionEntity> getNewList(final ZhenduanOptionEntity selectedEntity , List<ZhenduanOptionEntity> list){

        // The result is a copy even when nothing is filtered, so callers can change it without
        // touching the source list.
        List<ZhenduanOptionEntity> newList = new ArrayList<ZhenduanOptionEntity>();
        String midTagId = selectedEntity.getConflict();

        if (TextUtils.isEmpty(midTagId)){
            newList.addAll(list);
        }
        else{
            // Splits on runs of non-digits, so a conflict string "3,7" or "3;7" gives ["3","7"],
            // and options whose id prints as 3 or 7 are left out while the rest keep their order.
            List<String> conflictIdList = Arrays.asList(midTagId.split("\\D+"));
            for (ZhenduanOptionEntity entity : list){
                if (!conflictIdList.contains(String.valueOf(entity.getId()))){
                    newList.add(entity);
                }
            }
        }

        return newList;
    }

    /**
     * Returns the first selected option in list order, or null when the list is null or nothing is
     * selected; getNewList needs a non-null argument, so callers must check this result first.
     */
    public ZhenduanOptionEntity getSelectedEntity(List<ZhenduanOptionEntity> list){

        if (list != null){
            for (ZhenduanOptionEntity entity : list){
                if (entity.isSelected()){
                    return entity;
                }
            }
        }

        return null;
    }

    /**
     * Collects getVal of each selected option, not getId, in list order; a null list or no
     * selection gives an empty list rather than null.
     */
    public List<Integer> getSelectedIdList(List<ZhenduanOptionEntity> list){

        List<Integer> selectedList = new ArrayList<>();

        if (list != null){
            for (ZhenduanOptionEntity entity : list){
                if (entity.isSelected()){
                    selectedList.add(Integer.valueOf(entity.getVal()));
                }
            }
        }

        return selectedList;
    }

}
