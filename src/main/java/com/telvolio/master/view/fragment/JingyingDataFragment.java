/*
 * Shows the home screen's business figures for the user's shop, with a date-range selector. On
 * each resume it refreshes the verification status through UserPresenter. In the callback, a
 * positive stored shop id reloads sales for the last chosen tab and range through DianpuPresenter;
 * otherwise it shows an open-shop banner and fixed literal figures. The four date tabs and the
 * range dialog all lead into getDianpuYingshouByDate, which stores the choice in dateTab,
 * startDate and endDate, restyles the tabs and calls showData when the result arrives. showData
 * fills five sections; each one checks the shop id itself, and the partner sections are hidden
 * unless DianpuStatueEntity.hasHehuoren() is true.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.DianpuYingshouEntity;
import com.telvolio.master.model.entity.DianpuYingshouOrderEntity;
import com.telvolio.master.model.entity.DianpuYingshouProductEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.util.DateUtil;
import com.telvolio.master.view.activity.DianpuShenqingActivity;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.dialog.SelectDateRangeDialog;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.Calendar;

/**
 * 首页-经营数据
 */
public class JingyingDataFragment extends CacheViewFragment {

    /**
     * Host activity, cast in onCreate, so hosting this fragment in any other activity throws a
     * ClassCastException; its lifecycleTransformer is passed to both presenter requests.
     */
    private MainActivity2 activity;

    /**
     * Dropdown row holding the date tabs; ll_dianpu_date_select toggles it, and it is hidden again
     * after any tab choice or a tap on view_empty_space.
     */
    private View ll_dianpu_date_tab;
    private TextView tv_dianpu_date_show;
    private TextView tv_date_jintian;
    private TextView tv_date_jinyizhou;
    private TextView tv_date_jinyiyue;
    private TextView tv_date_shijianduan;

    /**
     * Data read by showData; it is replaced by each presenter result or by the blank entity from
     * initJingyingData, and the show methods read it without null checks.
     */
    private DianpuYingshouEntity dianpuYingshouEntity;

    /**
     * Starts at 0 with both dates null, so the first resume with a shop calls
     * getDianpuYingshouByDate(0, null, null), and the empty-date check turns that into a request
     * for today.
     */
    private int dateTab;

    private String startDate;
    private String endDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity2) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新审核状态
        UserPresenter.getRenzhengStatue(((MainActivity2) activity).lifecycleTransformer, new UserPresenter.RenzhengStatueCallback() {
            @Override
            public void onResult() {
                if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
                    showToKaidian(false);

                    getDianpuYingshouByDate(dateTab, startDate, endDate);
                } else {
                    showToKaidian(true);
                    initJingyingData();
                    showData();
                }

                DianpuShenqingActivity.openAuto(activity);
            }
        });
    }

    /**
     * The click listener is attached again each time the banner is shown, replacing any earlier
     * one. Taps go through OnSingleClickListener's onSingleClick to
     * ActivityHelper.dianpuShenqingOrXufei.
     */
    private void showToKaidian(boolean isShow) {
        View ll_to_kaidian = getView(R.id.ll_to_kaidian);
        if (isShow) {
            ll_to_kaidian.setVisibility(View.VISIBLE);
            ((TextView) getView(R.id.tv_to_kaidian)).setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    ActivityHelper.dianpuShenqingOrXufei(activity);
                }
            });
        } else {
            ll_to_kaidian.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an entity with order and product sub-entities attached, used when there is no shop.
     * showData reads the shop name from it, and showOrderData and showProductData call getOrder()
     * and getProduct() before their shop-id check, so the field must be non-null even when only
     * literal figures are displayed.
     */
    private void initJingyingData() {
        DianpuYingshouEntity entity = new DianpuYingshouEntity();

        DianpuYingshouOrderEntity orderEntity = new DianpuYingshouOrderEntity();
        entity.setOrder(orderEntity);

        DianpuYingshouProductEntity productEntity = new DianpuYingshouProductEntity();
        entity.setProduct(productEntity);

        dianpuYingshouEntity = entity;
    }

    @Override
    protected void initView() {

        ll_dianpu_date_tab = getView(R.id.ll_dianpu_date_tab);
        tv_dianpu_date_show = getView(R.id.tv_dianpu_date_show);
        View ll_dianpu_date_select = getView(R.id.ll_dianpu_date_select);
        ll_dianpu_date_select.setOnClickListener(this);

        tv_date_jintian = getView(R.id.tv_date_jintian);
        tv_date_jinyizhou = getView(R.id.tv_date_jinyizhou);
        tv_date_jinyiyue = getView(R.id.tv_date_jinyiyue);
        tv_date_shijianduan = getView(R.id.tv_date_shijianduan);
        View view_empty_space = getView(R.id.view_empty_space);
        tv_date_jintian.setOnClickListener(this);
        tv_date_jinyizhou.setOnClickListener(this);
        tv_date_jinyiyue.setOnClickListener(this);
        tv_date_shijianduan.setOnClickListener(this);
        view_empty_space.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // tv_dianpu_xiaji_detail only reaches this switch after showDailiXiajiData has attached
        // the listener, which needs partner status and a positive shop id.
        switch (v.getId()) {

            case R.id.ll_dianpu_date_select:
                if (ll_dianpu_date_tab.getVisibility() == View.VISIBLE) {
                    ll_dianpu_date_tab.setVisibility(View.GONE);
                } else {
                    ll_dianpu_date_tab.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_date_jintian:
                // Today sends the same date as start and end, so the request covers a single day.
                String currentDate = DateUtil.getCurrentDate("-");
                getDianpuYingshouByDate(0, currentDate, currentDate);
                break;
            case R.id.tv_date_jinyizhou:
                // getRecentDate's result is read as [start, end]; the week and month tabs differ
                // only in the count passed and in the tab index, 1 or 2.
                String[] recentWeek = DateUtil.getRecentDate(6, "-");
                getDianpuYingshouByDate(1, recentWeek[0], recentWeek[1]);
                break;
            case R.id.tv_date_jinyiyue:
                String[] recentMonth = DateUtil.getRecentDate(29, "-");
                getDianpuYingshouByDate(2, recentMonth[0], recentMonth[1]);
                break;

            case R.id.tv_date_shijianduan:
                showDateDialog();
                break;

            case R.id.view_empty_space:
                ll_dianpu_date_tab.setVisibility(View.GONE);
                break;

            case R.id.tv_dianpu_xiaji_detail:
                ActivityHelper.openXiajiDianpuListActivity(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the chosen tab and range so onResume can reload it. Tab indices are 0 today, 1 last
     * week, 2 last month, and anything else a custom range (the dialog passes 3). Empty dates are
     * replaced with today and tab 0 in the stored fields, so this request and the next reload ask
     * for today.
     */
    private void getDianpuYingshouByDate(int tabIndex, String startDate, String endDate) {

        this.dateTab = tabIndex;
        this.startDate = startDate;
        this.endDate = endDate;
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            String currentDate = DateUtil.getCurrentDate("-");
            this.startDate = currentDate;
            this.endDate = currentDate;
            this.dateTab = 0;
        }

        // Closes the dropdown, then highlights one tab: the chosen tab gets solid_ffa341 and the
        // other three get the stroked white background. Any index other than 0 to 2 takes the
        // custom branch, whose label shows the range on two lines.
        ll_dianpu_date_tab.setVisibility(View.GONE);
        if (tabIndex == 0) {
            tv_dianpu_date_show.setText("今天");
            tv_date_jintian.setBackgroundResource(R.drawable.solid_ffa341_corners_all50);
            tv_date_jinyizhou.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_date_jinyiyue.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_date_shijianduan.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
        } else if (tabIndex == 1) {
            tv_dianpu_date_show.setText("近一周");
            tv_date_jintian.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_date_jinyizhou.setBackgroundResource(R.drawable.solid_ffa341_corners_all50);
            tv_date_jinyiyue.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_date_shijianduan.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
        } else if (tabIndex == 2) {
            tv_dianpu_date_show.setText("近一月");
            tv_date_jintian.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_date_jinyizhou.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_date_jinyiyue.setBackgroundResource(R.drawable.solid_ffa341_corners_all50);
            tv_date_shijianduan.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
        } else {
            tv_dianpu_date_show.setText("从" + startDate + "\n到" + endDate);
            tv_date_jintian.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_date_jinyizhou.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_date_jinyiyue.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_date_shijianduan.setBackgroundResource(R.drawable.solid_ffa341_corners_all50);
        }

        // The loading dialog is dismissed only inside the result callback.
        showLoadingDialog();
        // The stored fields are sent, not the parameters, so the empty-date substitution above
        // applies to this request.
        DianpuPresenter.getDianpuYingshouByDate(((MainActivity2) activity).lifecycleTransformer, this.startDate, this.endDate, new DianpuPresenter.DianpuYingshouCallback() {
            @Override
            public void onResult(DianpuYingshouEntity dianpuYingshouEntity) {
                dismissLoadingDialog();
                // The qualified this is needed because the callback parameter has the same name as
                // the field.
                JingyingDataFragment.this.dianpuYingshouEntity = dianpuYingshouEntity;
                showData();
            }
        });

    }

    /**
     * Renders the sections in a fixed order, then sets the shop name. Each section chooses between
     * live values and literal figures by checking the stored shop id.
     */
    private void showData() {
        showDailiDianpuData();
        showDailiXiajiData();
        showJingyingData();
        showOrderData();
        showProductData();
        UIPublicHelper.showDianpuName((TextView) getView(R.id.tv_dianpu_name), dianpuYingshouEntity.getDianpuName());
    }

    /**
     * 代理店铺数据
     */
    private void showDailiDianpuData() {
        View layout_dianpu_daili_data = getView(R.id.layout_dianpu_daili_data);
        TextView tv_dianpu_daili_money = getView(R.id.tv_dianpu_daili_money);
        TextView tv_dianpu_daili_dianpucount = getView(R.id.tv_dianpu_daili_dianpucount);

        // Partner status decides visibility first; only then does the shop-id check choose between
        // live data and literals.
        if (DianpuStatueEntity.hasHehuoren()) {
            layout_dianpu_daili_data.setVisibility(View.VISIBLE);

            if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
                tv_dianpu_daili_money.setText(dianpuYingshouEntity.getDailiDianpuOrderMoney());

                String totalCount = dianpuYingshouEntity.getDailiDianpuTotalCount();
                // Real count over total; for example, real 11 and total 100 give "11/100", the
                // same form as the literal below.
                String showCount = dianpuYingshouEntity.getDailiDianpuRealCount() + "/" + totalCount;
                tv_dianpu_daili_dianpucount.setText(showCount);
            } else {
                //未开店，展示定死的数据
                String temp = "1067.00";
                tv_dianpu_daili_money.setText(temp);

                tv_dianpu_daili_dianpucount.setText("11/100");
            }

        } else {
            layout_dianpu_daili_data.setVisibility(View.GONE);
        }

    }

    /**
     * 代理下级店铺数据
     */
    private void showDailiXiajiData() {
        View layout_dianpu_xiaji_data = getView(R.id.layout_dianpu_xiaji_data);
        TextView tv_dianpu_xaiji_serviceorder_money = getView(R.id.tv_dianpu_xaiji_serviceorder_money);
        TextView tv_dianpu_xaiji_productorder_money = getView(R.id.tv_dianpu_xaiji_productorder_money);
        TextView tv_dianpu_xiaji_detail = getView(R.id.tv_dianpu_xiaji_detail);

        if (DianpuStatueEntity.hasHehuoren()) {
            layout_dianpu_xiaji_data.setVisibility(View.VISIBLE);

            if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
                tv_dianpu_xaiji_serviceorder_money.setText(dianpuYingshouEntity.getXiajiDianpuServiceOrderMoney());
                tv_dianpu_xaiji_productorder_money.setText(dianpuYingshouEntity.getXiajiDianpuProductOrderMoney());

                // The detail link listener is attached only on this live-data path, which is why
                // onClick handles this id.
                tv_dianpu_xiaji_detail.setOnClickListener(this);
            } else {
                String temp = "1067.00";
                //未开店，展示定死的数据
                tv_dianpu_xaiji_serviceorder_money.setText(temp);
                tv_dianpu_xaiji_productorder_money.setText(temp);
            }

        } else {
            layout_dianpu_xiaji_data.setVisibility(View.GONE);

        }

    }

    /**
     * 自身经营数据
     */
    private void showJingyingData() {
        TextView tv_dianpu_yingshou_money = getView(R.id.tv_dianpu_yingshou_money);
        TextView tv_dianpu_yingshou_ordercount = getView(R.id.tv_dianpu_yingshou_ordercount);

        // Unlike the partner sections, this one is always visible; only its values depend on the
        // shop id.
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            tv_dianpu_yingshou_money.setText(dianpuYingshouEntity.getTotalYingshouMoney());

            String totalOrderCount = String.valueOf(dianpuYingshouEntity.getTotalOrderCount());
            tv_dianpu_yingshou_ordercount.setText(totalOrderCount);
        } else {
            //未开店，展示定死的数据
            String temp = "1067.00";
            tv_dianpu_yingshou_money.setText(temp);
            tv_dianpu_yingshou_ordercount.setText("11");
        }
    }

    /**
     * 订单数量
     */
    private void showOrderData() {
        TextView tv_tizhi_ordercount = getView(R.id.tv_tizhi_ordercount);
        TextView tv_dingzhi_ordercount = getView(R.id.tv_dingzhi_ordercount);
        TextView tv_wenti_ordercount = getView(R.id.tv_wenti_ordercount);
        TextView tv_jieqi_ordercount = getView(R.id.tv_jieqi_ordercount);

        // The order object is fetched before the id check, so the entity needs one in both
        // branches.
        DianpuYingshouOrderEntity orderData = dianpuYingshouEntity.getOrder();
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            tv_tizhi_ordercount.setText(String.valueOf(orderData.getTizhiOrderCount()));
            tv_dingzhi_ordercount.setText(String.valueOf(orderData.getDingzhiOrderCount()));
            tv_wenti_ordercount.setText(String.valueOf(orderData.getWnetiOrderCount()));
            tv_jieqi_ordercount.setText(String.valueOf(orderData.getJieqiOrderCount()));
        } else {
            //未开店，展示定死的数据
            tv_tizhi_ordercount.setText("8");
            tv_dingzhi_ordercount.setText("11");
            tv_wenti_ordercount.setText("17");
            tv_jieqi_ordercount.setText("7");
        }
    }

    /**
     * 商品数据
     */
    private void showProductData() {

        TextView tv_product_ordercount = getView(R.id.tv_product_ordercount);
        TextView tv_product_yingshou = getView(R.id.tv_product_yingshou);
        TextView tv_product_shishou = getView(R.id.tv_product_shishou);

        // As in showOrderData, the product object is fetched before the shop-id check, so a
        // product entity must be attached in both branches.
        DianpuYingshouProductEntity productData = dianpuYingshouEntity.getProduct();
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            tv_product_ordercount.setText(String.valueOf(productData.getProductOrderCount()));
            tv_product_yingshou.setText(String.valueOf(productData.getProductYingshouMoney()));
            tv_product_shishou.setText(String.valueOf(productData.getProductShishouMoney()));
        } else {
            //未开店，展示定死的数据
            tv_product_ordercount.setText("8");
            tv_product_yingshou.setText("560");
            tv_product_shishou.setText("560");
        }
    }


    private void showDateDialog() {
        //显示年月
        int nowYear = 1980;
        int nowMonth = 1;
        try {
            Calendar calendar = Calendar.getInstance();
            nowYear = calendar.get(Calendar.YEAR);
            nowMonth = calendar.get(Calendar.MONTH) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        SelectDateRangeDialog dailog = new SelectDateRangeDialog(activity);
        // The chosen range is passed on as tab 3, so getDianpuYingshouByDate takes its custom
        // branch and puts the dates in the label.
        dailog.showDialog(nowYear, nowMonth, new SelectDateRangeDialog.MyDialogCallback() {
            @Override
            public void onCallBack(String startDateValue, String endDateValue) {
                getDianpuYingshouByDate(3, startDateValue, endDateValue);
            }
        });


    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_jingying_data;
    }

    @Override
    protected void initData() {

    }
}
