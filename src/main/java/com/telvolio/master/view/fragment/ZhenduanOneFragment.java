/*
 * Renders the detail page of a diagnosis order inside its host activity and lets the practitioner
 * act on it. initData creates a purchase helper, then fills each section in turn from the host's
 * orderDetailEntity: order facts, user profile, inquiry notes with three photos, report rows,
 * existing plan groups, recommended products and the bottom action buttons. Last, it loads cart
 * data when the order says there is some. Sections read and write state held on the host activity
 * (order entity, test number, order id, type and source), so the host must have that entity loaded
 * before the views are built. Report rows and photos send their taps back to this fragment's
 * onClick, while a reject is submitted through a presenter and closes the host after a short
 * delay.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.BuyProductHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.PublicHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.model.entity.CartFanganEntity;
import com.telvolio.master.model.entity.FanganEntity;
import com.telvolio.master.model.entity.OrderDetailEntity;
import com.telvolio.master.model.entity.ProductEntity;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.ZhenduanPresenter;
import com.telvolio.master.view.activity.ZhenduanActivity;
import com.telvolio.master.view.popup.BohuiPopup;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends CacheViewFragment, from which getView(int), rootView and the loading-dialog methods used
 * below are inherited; the layout to inflate comes from getLayoutResource.
 */
public class ZhenduanOneFragment extends CacheViewFragment {

    /**
     * Host activity, cast once in onCreate; sections read order data and ids from its public
     * fields rather than from fragment arguments.
     */
    private ZhenduanActivity activity;
    /**
     * Created in initData before getOrderCart runs, because the cart callback passes its results
     * to this helper.
     */
    private BuyProductHelper buyProductHelper;
    /**
     * Set in initData ahead of the section builders; showHasFangans, showTuijianProducts and
     * showFangan inflate with it, so it must be assigned before they run.
     */
    private LayoutInflater inflater;
    /**
     * Eight spaces placed between a label and its value, and between the two characters of
     * two-character labels, to spread the label rows out.
     */
    private static final String TextSpace = "        ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (ZhenduanActivity) getActivity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_zhenduan_one;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        inflater = LayoutInflater.from(activity);
        // Must exist before getOrderCart below, whose callback calls updateCart on it.
        buyProductHelper = new BuyProductHelper(activity, this, activity.orderType, true);

        // Each show method reads activity.orderDetailEntity itself and returns early when it is
        // null; only inflater and the helper above must be set before these calls.
        showOrderInfo();
        showUserInfo();
        showXunwenJilu();
        showReport();
        showHasFangans();
        showTuijianProducts();
        showButtonUI();
        // Cart data is requested only when the order flags it; otherwise the purchase helper gets
        // no update from this fragment.
        if (activity.orderDetailEntity.isHasCartData()) {
            getOrderCart();
        }
    }

    @Override
    public void onClick(View v) {
        // Only views registered with setOnClickListener(this) reach here: the four report rows
        // made visible by the show*Report methods and the three inquiry photos.
        switch (v.getId()) {
            case R.id.layout_order_detail_report_jieqi:
                if (activity.orderDetailEntity == null) {
                    return;
                }
                ActivityHelper.openJieqiReportActivity(activity, activity.testSn, activity.orderDetailEntity.getUserId());
                break;
            case R.id.layout_order_detail_report_tizhiceshi:
                if (activity.orderDetailEntity == null) {
                    return;
                }
                // Order type "0" opens the body-test report under the host's test number; any
                // other type opens it under the separate body-test number carried on the order.
                if ("0".equals(activity.orderDetailEntity.getOrderType())) {
                    //主类型的报告
                    ActivityHelper.openTijianReportActivity(activity, activity.testSn, activity.orderDetailEntity.getUserId());
                } else {
                    //附类型的报告
                    ActivityHelper.openTijianReportActivity(activity, activity.orderDetailEntity.getTestSnTijian(), activity.orderDetailEntity.getUserId());
                }
                break;
            case R.id.layout_order_detail_report_wenti:
                if (activity.orderDetailEntity == null) {
                    return;
                }
                ActivityHelper.openTiaoliReportActivity(activity, activity.testSn, activity.orderDetailEntity.getUserId());
                break;
            case R.id.layout_order_detail_report_dingzhi:
                if (activity.orderDetailEntity == null) {
                    return;
                }
                ActivityHelper.openDingzhiReportActivity(activity, activity.testSn, activity.orderDetailEntity.getUserId());
                break;
            case R.id.iv_jilu_shexia_pic:
                if (activity.orderDetailEntity == null) {
                    return;
                }
                // Opens the photo's plain URL, without the resize query that showXunwenJilu adds
                // for the thumbnail.
                openImageShowActivity(activity.orderDetailEntity.getShexiaImg());
                break;
            case R.id.iv_jilu_sheshang_pic:
                if (activity.orderDetailEntity == null) {
                    return;
                }
                openImageShowActivity(activity.orderDetailEntity.getSheshangImg());
                break;
            case R.id.iv_jilu_mianbu_pic:
                if (activity.orderDetailEntity == null) {
                    return;
                }
                openImageShowActivity(activity.orderDetailEntity.getMianImg());
                break;

        }
    }

    private void showOrderInfo() {
        OrderDetailEntity orderDetailEntity = activity.orderDetailEntity;
        if (orderDetailEntity == null) {
            return;
        }
        View titleLayout = getView(R.id.layout_yuanquan_order);
        TextView tv_title = (TextView) titleLayout.findViewById(R.id.tv_title);
        tv_title.setText("订单信息");

        TextView tv_order_number = (TextView) getView(R.id.tv_order_number);
        tv_order_number.setText("订单编号" + TextSpace + orderDetailEntity.getTestSn());

        TextView tv_order_time = (TextView) getView(R.id.tv_order_time);
        // Two-character labels are split by TextSpace so they are spread out to sit alongside the
        // four-character labels.
        tv_order_time.setText("时" + TextSpace + "间" + TextSpace + orderDetailEntity.getOrderTime());

        TextView tv_order_laiyuan = (TextView) getView(R.id.tv_order_laiyuan);
        tv_order_laiyuan.setText("订单来源" + TextSpace + orderDetailEntity.getOrderSource());

        TextView tv_order_shouyi = (TextView) getView(R.id.tv_order_shouyi);
        String orderShouyi = orderDetailEntity.getOrderShouyi();
        // Status 0 labels the amount as expected earnings and any other status as earned; e.g.
        // status 0 with "12.5" shows 预计收益, eight spaces, then ￥12.5. The amount string is shown
        // exactly as returned.
        if (orderDetailEntity.getOrderStatue() == 0) {
            tv_order_shouyi.setText("预计收益" + TextSpace + "￥" + orderShouyi);
        } else {
            tv_order_shouyi.setText("订单收益" + TextSpace + "￥" + orderShouyi);
        }

        View ll_order_shouyi_helper = getView(R.id.rl_order_shouyi_helper);
        // Tapping the earnings row opens the withdrawal help screen through ActivityHelper.
        ll_order_shouyi_helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openTixianHelpActivity(activity);
            }
        });
    }

    private void showUserInfo() {
        OrderDetailEntity orderDetailEntity = activity.orderDetailEntity;
        if (orderDetailEntity == null) {
            return;
        }

        View titleLayout = getView(R.id.layout_yuanquan_user);
        TextView tv_title = (TextView) titleLayout.findViewById(R.id.tv_title);
        tv_title.setText("用户信息");

        TextView tv_name = (TextView) getView(R.id.tv_user_name);
        tv_name.setText("姓" + TextSpace + "名" + TextSpace + orderDetailEntity.getUserName());

        TextView tv_age = (TextView) getView(R.id.tv_user_age);
        String userAge = orderDetailEntity.getUserAge();
        // Age may arrive as the literal text "null", so that is treated like an empty value and
        // shown as 暂无.
        if (TextUtils.isEmpty(userAge) || "null".equals(userAge)) {
            tv_age.setText("年" + TextSpace + "龄" + TextSpace + "暂无");
        } else {
            tv_age.setText("年" + TextSpace + "龄" + TextSpace + userAge);
        }

        TextView tv_gender = (TextView) getView(R.id.tv_user_gender);
        int userGender = orderDetailEntity.getUserGender();
        // Gender 0 is female and 1 male; any other code, such as -1 or 2, shows 暂无.
        if (userGender == 0) {
            tv_gender.setText("性" + TextSpace + "别" + TextSpace + "女");
        } else if (userGender == 1) {
            tv_gender.setText("性" + TextSpace + "别" + TextSpace + "男");
        } else {
            tv_gender.setText("性" + TextSpace + "别" + TextSpace + "暂无");
        }

        TextView tv_manxingbing = (TextView) getView(R.id.tv_user_manxingbing);
        String manxingbing = orderDetailEntity.getManxingbing();
        // An empty or null history shows 暂无; any other text is shown as given.
        if (TextUtils.isEmpty(manxingbing)) {
            tv_manxingbing.setText("慢性病史" + TextSpace + "暂无");
        } else {
            tv_manxingbing.setText("慢性病史" + TextSpace + manxingbing);
        }

        TextView tv_guominshi = (TextView) getView(R.id.tv_user_guominshi);
        String guominshi = orderDetailEntity.getGuominshi();
        if (TextUtils.isEmpty(guominshi)) {
            tv_guominshi.setText("过  敏  史" + TextSpace + "暂无");
        } else {
            tv_guominshi.setText("过  敏  史" + TextSpace + guominshi);
        }
    }

    private void showXunwenJilu() {
        OrderDetailEntity orderDetailEntity = activity.orderDetailEntity;
        if (orderDetailEntity == null) {
            return;
        }

        View xunwenJiluLayout = getView(R.id.layout_order_detail_xunwenjilu);
        // Made visible only here, so when the entity is null the section keeps whatever visibility
        // the layout gives it.
        xunwenJiluLayout.setVisibility(View.VISIBLE);

        View titleLayout = getView(R.id.layout_yuanquan_jilu);
        TextView tv_title = (TextView) titleLayout.findViewById(R.id.tv_title);
        tv_title.setText("询问记录");

        String wen = "";
        List<String> wenList = orderDetailEntity.getWenList();
        if (wenList != null) {
            // Joins the answers with a full-width comma and no trailing separator; ["a","b","c"]
            // gives a，b，c. A null or empty list leaves wen empty, so 暂无 is shown.
            for (int i = 0; i < wenList.size(); i++) {
                if (i == (wenList.size() - 1)) {
                    wen += wenList.get(i);
                } else {
                    wen += wenList.get(i) + "，";
                }
            }
        }

        TextView tv_jilu_dec = (TextView) getView(R.id.tv_jilu_dec);
        if (TextUtils.isEmpty(wen)) {
            tv_jilu_dec.setText("暂无");
        } else {
            tv_jilu_dec.setText(wen);
        }

        ImageView iv_jilu_shexia_pic = (ImageView) getView(R.id.iv_jilu_shexia_pic);
        ImageView iv_jilu_sheshang_pic = (ImageView) getView(R.id.iv_jilu_sheshang_pic);
        ImageView iv_jilu_mianbu_pic = (ImageView) getView(R.id.iv_jilu_mianbu_pic);

        // Each photo reports its tap to onClick, which opens the matching full-size image.
        iv_jilu_shexia_pic.setOnClickListener(this);
        iv_jilu_sheshang_pic.setOnClickListener(this);
        iv_jilu_mianbu_pic.setOnClickListener(this);

        // A resize query is appended to each URL for the small preview.
        String mianBuImg = orderDetailEntity.getMianImg() + "?resize=100_100";
        String sheshangImg = orderDetailEntity.getSheshangImg() + "?resize=100_100";
        String shexiaImg = orderDetailEntity.getShexiaImg() + "?resize=100_100";

        GlideUtil.loadNetImage(activity, iv_jilu_mianbu_pic, mianBuImg, true, R.drawable.solid_00ffffff);
        GlideUtil.loadNetImage(activity, iv_jilu_sheshang_pic, sheshangImg, true, R.drawable.solid_00ffffff);
        GlideUtil.loadNetImage(activity, iv_jilu_shexia_pic, shexiaImg, true, R.drawable.solid_00ffffff);
    }

    private void showReport() {
        OrderDetailEntity orderDetailEntity = activity.orderDetailEntity;
        if (orderDetailEntity == null) {
            return;
        }

        int isDo = orderDetailEntity.getIsDo();
        // Report rows appear only when isDo is 2; any other state leaves all four rows as the
        // layout has them.
        if (isDo == 2) {
            //显示3种中的主报告
            String orderType = orderDetailEntity.getOrderType();
            // Types "1", "2" and "3" each show their own main report, then add the body-test
            // report only when the order carries a body-test number; type "0" or any other value
            // shows no report here.
            if ("1".equals(orderType)) {
                showTiaoliReport();
                if (!TextUtils.isEmpty(activity.orderDetailEntity.getTestSnTijian())) {
                    // 显示体质测试报告
                    showTijianReport();
                }
            } else if ("2".equals(orderType)) {
                showDingzhiReport();
                if (!TextUtils.isEmpty(activity.orderDetailEntity.getTestSnTijian())) {
                    // 显示体质测试报告
                    showTijianReport();
                }
            } else if ("3".equals(orderType)) {
                showJieqiReport();
                if (!TextUtils.isEmpty(activity.orderDetailEntity.getTestSnTijian())) {
                    // 显示体质测试报告
                    showTijianReport();
                }
            }
        }
    }

    private void showTijianReport() {
        View reportLayout = getView(R.id.layout_order_detail_report_tizhiceshi);
        TextView tv_title = (TextView) reportLayout.findViewById(R.id.tv_title);
        reportLayout.setVisibility(View.VISIBLE);
        // Making the row visible and registering this fragment as its listener is what lets
        // onClick open the matching report; the same pattern repeats in the three methods below.
        reportLayout.setOnClickListener(this);
        tv_title.setText("体质测试报告");
    }

    private void showTiaoliReport() {
        View reportLayout = getView(R.id.layout_order_detail_report_wenti);
        TextView tv_title = (TextView) reportLayout.findViewById(R.id.tv_title);
        reportLayout.setVisibility(View.VISIBLE);
        reportLayout.setOnClickListener(this);
        tv_title.setText("常见问题调理报告");
    }

    private void showDingzhiReport() {
        View reportLayout = getView(R.id.layout_order_detail_report_dingzhi);
        TextView tv_title = (TextView) reportLayout.findViewById(R.id.tv_title);
        reportLayout.setVisibility(View.VISIBLE);
        reportLayout.setOnClickListener(this);
        tv_title.setText("养生定制报告");
    }

    private void showJieqiReport() {
        View reportLayout = getView(R.id.layout_order_detail_report_jieqi);
        TextView tv_title = (TextView) reportLayout.findViewById(R.id.tv_title);
        reportLayout.setVisibility(View.VISIBLE);
        reportLayout.setOnClickListener(this);
        tv_title.setText("节气养生报告");
    }

    /**
     * 显示底下的按钮
     */
    private void showButtonUI() {
        OrderDetailEntity orderDetailEntity = activity.orderDetailEntity;
        if (orderDetailEntity == null) {
            return;
        }

        View processLayout = getView(R.id.ll_tizhiceshi_process);
        // isDo 1 shows the reject and process-now bar; any other value hides the bar entirely.
        if (orderDetailEntity.getIsDo() == 1) {
            //显示驳回和立即处理
            processLayout.setVisibility(View.VISIBLE);
            TextView bohuiButton = (TextView) getView(R.id.tv_bohui);
            TextView liijiChuliButton = (TextView) getView(R.id.tv_liji_chuli);
            bohuiButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Reject opens the reason popup; the actual request is sent only after the
                    // user picks in it.
                    showBohuiPopup();
                }
            });
            liijiChuliButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Process-now leaves this fragment in place and hands control to the host
                    // activity's getZhenduanData.
                    activity.getZhenduanData();
                }
            });
        } else {
            processLayout.setVisibility(View.GONE);
        }

        TextView addFanganButton = (TextView) getView(R.id.tv_add_fangan);
        // isDo 5 shows the add-plan button, which opens the plan screen with the host's test
        // number, order id, type and source, then finishes the host so back navigation skips this
        // page.
        if (orderDetailEntity.getIsDo() == 5) {
            addFanganButton.setVisibility(View.VISIBLE);
            addFanganButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    ActivityHelper.openKaifangActivity(activity, activity.testSn, activity.orderId,
                            activity.orderType, activity.orderSource);
                    activity.finish();
                }
            });
        } else {
            addFanganButton.setVisibility(View.GONE);
        }
    }

    private void showHasFangans() {
        OrderDetailEntity orderDetailEntity = activity.orderDetailEntity;
        if (orderDetailEntity == null) {
            return;
        }

        List<List<FanganEntity>> fanganList = orderDetailEntity.getFanganList();
        // A null or empty outer list adds nothing to the plan container.
        if (fanganList == null || fanganList.size() == 0) {
            return;
        }
        for (List<FanganEntity> list : fanganList) {
            // Null or empty groups are skipped, which also keeps list.get(0) below from failing on
            // an empty group.
            if (list == null || list.size() <= 0) {
                continue;
            }
            View fanganListView = inflater.inflate(R.layout.layout_kaifang_fangan_list, null);
            TextView tv_type_name = (TextView) fanganListView.findViewById(R.id.tv_kaifang_fangan_type_name);
            LinearLayout ll_item_contaienr = (LinearLayout) fanganListView.findViewById(R.id.ll_kaifang_fangan_item_contaienr);
            View ll_kaifang_fangan_type_click = fanganListView.findViewById(R.id.ll_kaifang_fangan_type_click);
            ImageView iv_jiantou = (ImageView) fanganListView.findViewById(R.id.iv_jiantou);

            // The group title is taken from its first plan only.
            tv_type_name.setText(list.get(0).getFanganTypeName());
            showFangan(list, ll_item_contaienr);

            // The header toggles the group's plan list: a visible list becomes gone with the down
            // arrow, otherwise it becomes visible with the up arrow. The arrow before the first
            // tap is whatever the inflated layout sets.
            ll_kaifang_fangan_type_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ll_item_contaienr.getVisibility() == View.VISIBLE) {
                        ll_item_contaienr.setVisibility(View.GONE);
                        iv_jiantou.setImageResource(R.drawable.jiantou_yellow_bottom);

                    } else {
                        ll_item_contaienr.setVisibility(View.VISIBLE);
                        iv_jiantou.setImageResource(R.drawable.jiantou_yellow_top);
                    }
                }
            });

            // Each group view is appended to the container found in rootView, one per non-empty
            // group, in list order.
            LinearLayout ll_has_fangan_list_contaienr = (LinearLayout) rootView.findViewById(R.id.ll_has_fangan_list_contaienr);
            ll_has_fangan_list_contaienr.addView(fanganListView);
        }
    }

    private void showTuijianProducts() {
        OrderDetailEntity orderDetailEntity = activity.orderDetailEntity;
        if (orderDetailEntity == null) {
            return;
        }

        List<ProductEntity> tuijianList = orderDetailEntity.getTuijianList();
        // A null or empty list leaves the recommendation container untouched.
        if (tuijianList == null || tuijianList.size() == 0) {
            return;
        }
        View view = inflater.inflate(R.layout.layout_kaifang_tuijian_list, null);
        LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.ll_kaifang_product_contaienr);
        UIProductHelper.createProductList(containerLayout, tuijianList);

        LinearLayout ll_tuijian_list_contaienr = (LinearLayout) rootView.findViewById(R.id.ll_tuijian_list_contaienr);
        // The container is made visible only when there is at least one recommended product.
        ll_tuijian_list_contaienr.setVisibility(View.VISIBLE);
        ll_tuijian_list_contaienr.addView(view);
    }

    private void showFangan(List<FanganEntity> fanganList, LinearLayout ll_kaifang_fangan_item_contaienr) {
        for (final FanganEntity fanganEntity : fanganList) {
            View fanganView = inflater.inflate(R.layout.layout_kaifang_fangan_item, null);
            TextView tv_fagnan_name = (TextView) fanganView.findViewById(R.id.tv_kaifang_fagnan_name);
            LinearLayout ll_kaifang_fangan_product_list_container = (LinearLayout) fanganView.findViewById(R.id.ll_kaifang_fangan_product_list_container);
            TextView tv_fangan_detail_query = (TextView) fanganView.findViewById(R.id.tv_fangan_detail_query);
            final TextView tv_kaifang_fangan_dec = (TextView) fanganView.findViewById(R.id.tv_kaifang_fangan_dec);
            final TextView tv_fangan_zhankai = (TextView) fanganView.findViewById(R.id.tv_fangan_zhankai);

            tv_fagnan_name.setText(fanganEntity.getFanganName());

            tv_fangan_detail_query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            final List<ProductEntity> productList = fanganEntity.getProductList();
            String fanganDec = fanganEntity.getFanganDec();
            // A null description becomes empty so the length check below has a string to test;
            // showFanganDec then shows 暂无 for it.
            if (fanganDec == null) {
                fanganDec = "";
            }
            // Short plans (at most one product and at most 70 characters) are shown whole with the
            // toggle set INVISIBLE, which keeps its space. Two or more products, or 71 or more
            // characters, start collapsed: first product, first 70 characters, toggle shown. E.g.
            // 2 products with a 40-character text start collapsed but show the full text.
            if (productList.size() <= 1 && fanganDec.length() <= 70) {
                showFanganDec(tv_kaifang_fangan_dec, fanganDec, true);
                showProduct(ll_kaifang_fangan_product_list_container, productList, true);
                tv_fangan_zhankai.setVisibility(View.INVISIBLE);
            } else {
                showFanganDec(tv_kaifang_fangan_dec, fanganDec, false);
                showProduct(ll_kaifang_fangan_product_list_container, productList, false);
                tv_fangan_zhankai.setVisibility(View.VISIBLE);

                tv_fangan_zhankai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle's current label is the state: 展开 expands and relabels to 收起,
                        // any other label collapses and relabels to 展开. It rereads the description
                        // from the entity, and showFanganDec turns a null there into 暂无.
                        if ("展开".equals(tv_fangan_zhankai.getText().toString())) {
                            tv_fangan_zhankai.setText("收起");
                            showFanganDec(tv_kaifang_fangan_dec, fanganEntity.getFanganDec(), true);
                            showProduct(ll_kaifang_fangan_product_list_container, productList, true);
                        } else {
                            tv_fangan_zhankai.setText("展开");
                            showFanganDec(tv_kaifang_fangan_dec, fanganEntity.getFanganDec(), false);
                            showProduct(ll_kaifang_fangan_product_list_container, productList, false);
                        }
                    }
                });
            }

            // Each plan view is appended to its group's container in the order of the list.
            ll_kaifang_fangan_item_contaienr.addView(fanganView);
        }
    }

    private void showProduct(LinearLayout ll_kaifang_fangan_product_list_container, List<ProductEntity> productList, boolean isOpened) {
        // Clears the container first so repeated toggles replace the product rows instead of
        // stacking them; a null or empty list leaves it empty.
        ll_kaifang_fangan_product_list_container.removeAllViews();
        if (productList == null || productList.size() == 0) {
            return;
        }
        if (isOpened) {
            UIProductHelper.createProductList(ll_kaifang_fangan_product_list_container, productList);
        } else {
            // The collapsed view wraps only the first product in a new one-item list; e.g. three
            // products show just the first.
            List<ProductEntity> list = new ArrayList<>();
            list.add(productList.get(0));
            UIProductHelper.createProductList(ll_kaifang_fangan_product_list_container, list);
        }
    }

    private void showFanganDec(TextView tv_kaifang_fangan_dec, String dec, boolean isOpened) {
        // An empty description or the literal text "null" shows 暂无 whatever isOpened is.
        if (TextUtils.isEmpty(dec) || "null".equals(dec)) {
            tv_kaifang_fangan_dec.setText("暂无");
        } else {
            if (isOpened) {
                tv_kaifang_fangan_dec.setText(dec);
            } else {
                // Collapsed text keeps characters 0 to 69; a 100-character description shows its
                // first 70, and one of 70 or fewer is shown whole.
                if (dec.length() > 70) {
                    tv_kaifang_fangan_dec.setText(dec.substring(0, 70));
                } else {
                    tv_kaifang_fangan_dec.setText(dec);
                }
            }
        }
    }

    private void openImageShowActivity(String path) {
        ActivityHelper.openImageShowActivity(activity, path, false);
    }

    /**
     * Shows the reject-reason popup at the bottom of the host's root layout together with the
     * host's cover layer, and submits the three ids the popup hands back.
     */
    public void showBohuiPopup() {
        if (activity.orderDetailEntity == null) {
            return;
        }

        BohuiPopup bohuiPopup = new BohuiPopup(activity, activity.blackTranslucenceCoverLayer);
        bohuiPopup.showPop(activity.layout_parent, Gravity.BOTTOM, 0, 0, new BohuiPopup.OnItemClickCallback() {
            @Override
            public void onItemClick(int id1, int id2, int id3) {
                submitBohui(id1, id2, id3);
            }
        });
    }

    private void submitBohui(int id1, int id2, int id3) {
        OrderDetailEntity orderDetailEntity = activity.orderDetailEntity;
        if (orderDetailEntity == null) {
            return;
        }

        // The reject is keyed by the entity's test number together with the host's order id.
        final String testSn = orderDetailEntity.getTestSn();
        showLoadingDialogAgain();
        ZhenduanPresenter.submitBohui(activity.lifecycleTransformer, testSn, activity.orderId, id1, id2, id3, new ZhenduanPresenter.SubmitBohuiCallback() {
            @Override
            public void onResult(boolean result) {
                // The loading dialog is dismissed on both outcomes before the tip appears.
                dismissLoadingDialog();
                if (result) {
                    MessageTip.show(activity, null, "驳回成功");
                    // On success the host closes 1500 ms later on the main thread, so the success
                    // tip is shown first; on failure the page stays open and the buttons remain
                    // usable.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    }, 1500);
                } else {
                    MessageTip.show(activity, null, "驳回失败");
                }
            }
        });
    }


    /**
     * 获取购物相关的数据
     */
    private void getOrderCart() {
        // Shown here and dismissed only inside the callback below.
        showLoadingDialog();
        // The order's cart id list is turned into one string by PublicHelper for the request.
        String cartIds = PublicHelper.getCartIds2(activity.orderDetailEntity.getCartIdList());
        OrderPresenter.getOrderCart(activity.lifecycleTransformer, activity.orderType, activity.testSn, cartIds, new OrderPresenter.OrderCartCallback() {
            @Override
            public void onResult(List<CartFanganEntity> cartFanganList, List<ProductEntity> cartList, String cartId, boolean isHavaKaifan) {
                dismissLoadingDialog();
                // The fangan list, product list and cart id from the response go straight to
                // buyProductHelper together with the host's test number.
                buyProductHelper.updateCart(cartFanganList, cartList, cartId, activity.testSn);
            }
        });
    }
}
