/*
 * Loads one test's data through ZhenduanPresenter, shows its symptom and test-result fields, and
 * renders two tabs of selectable entries into a single container, which is rebuilt on every tab
 * switch. After the load callback stores kaifangEntity, initData renders everything, and each tab
 * click re-renders via showAllFangan. Selection state is kept on the entity objects themselves
 * (the group flags on ZhinengFangans and the select flag on each FanganEntity), so choices survive
 * rebuilds. Submit gathers selections from both tabs, asks for confirmation in a dialog, and then
 * saves through the presenter, closing the screen one second after a successful save.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.model.entity.FanganEntity;
import com.telvolio.master.model.entity.KaifangEntity;
import com.telvolio.master.model.entity.ProductEntity;
import com.telvolio.master.model.entity.ZhinengFangans;
import com.telvolio.master.presenter.ZhenduanPresenter;
import com.telvolio.master.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 开方
 */
public class KaifangActivity extends BaseActivity {

    /**
     * Created in initData and used by every show method to inflate rows, so it must be set before
     * any rendering runs.
     */
    private LayoutInflater inflater;
    /**
     * Read from the intent; it is passed to the load and save calls and is also used to build each
     * entry's detail URL.
     */
    private String testSn;
    private String orderId;

    /**
     * Stays null until the load callback assigns it; the click handlers mutate the selection flags
     * held inside it, and those flags are what submit later reads.
     */
    private KaifangEntity kaifangEntity;
    private String orderSource;
    private String orderType;
    /**
     * Starts at 0, so the first render after loading shows the three grouped lists; the tab
     * listeners change it and then rebuild the container.
     */
    private int fanganTab;//0：智能选方  1：自选开方

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up views by id; initData
        // comes last because its callback renders into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaifang);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        TextView tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on submit do nothing until the load callback has stored the entity.
                if (kaifangEntity != null) {
                    List<FanganEntity> zhinengList = getHasFanganListZhineng();
                    List<FanganEntity> zixuanList = getHasFanganListZixuan();
                    // Both tabs need at least one selection. For example, one group chosen on tab
                    // 0 but no item ticked on tab 1 stops here with the second tip.
                    if (zhinengList.size() == 0) {
                        MessageTip.show(mContext, null, "智能选方至少选择一个");
                    } else if (zixuanList.size() == 0) {
                        MessageTip.show(mContext, null, "自选开方至少选择一个");
                    } else {

                        String tizhi = kaifangEntity.getTizhi();
                        String zhengxing = kaifangEntity.getZhengxing();
                        // The combined list holds tab-0 entries first, then tab-1 entries; this
                        // same list feeds both the names shown in the confirm dialog and the save
                        // request.
                        final List<FanganEntity> hasFanganList = new ArrayList<>();
                        hasFanganList.addAll(zhinengList);
                        hasFanganList.addAll(zixuanList);
                        String names = getHasFanganNames(hasFanganList);
                        DialogHelper.testResultConfirm(mContext, tizhi, zhengxing, names, new CommonDialog.MyDialogCallback() {
                            @Override
                            public void onCallBack(int value) {
                                // Only callback value 2 starts the save; any other value closes
                                // the dialog without saving.
                                if (value == 2) {
                                    saveKaifangData(hasFanganList);
                                }
                            }
                        });
                    }
                }
            }
        });


        final View tabLayout1 = findViewById(R.id.rl_fangan_tab_1);
        final TextView tv_fangan_tab_1 = this.findViewById(R.id.tv_fangan_tab_1);
        final View line_fangan_tab_1 = findViewById(R.id.line_fangan_tab_1);

        final View tabLayout2 = findViewById(R.id.rl_fangan_tab_2);
        final TextView tv_fangan_tab_2 = this.findViewById(R.id.tv_fangan_tab_2);
        final View line_fangan_tab_2 = findViewById(R.id.line_fangan_tab_2);
        tabLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard makes a tap on the already active tab a no-op, so the container is not
                // rebuilt needlessly.
                if (fanganTab != 0) {
                    fanganTab = 0;
                    tv_fangan_tab_1.setTextColor(getResources().getColor(R.color.yellow_text_f6c643));
                    line_fangan_tab_1.setVisibility(View.VISIBLE);

                    tv_fangan_tab_2.setTextColor(getResources().getColor(R.color.gray_text_333333));
                    line_fangan_tab_2.setVisibility(View.GONE);
                    // The rebuild discards all row views, but no selection is lost, because the
                    // flags live on the entities.
                    showAllFangan();
                }
            }
        });
        tabLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fanganTab != 1) {
                    // Mirrors the first tab listener: it switches the state, swaps the highlight
                    // colours and underline, and then rebuilds.
                    fanganTab = 1;

                    tv_fangan_tab_1.setTextColor(getResources().getColor(R.color.gray_text_333333));
                    line_fangan_tab_1.setVisibility(View.GONE);

                    tv_fangan_tab_2.setTextColor(getResources().getColor(R.color.yellow_text_f6c643));
                    line_fangan_tab_2.setVisibility(View.VISIBLE);

                    showAllFangan();
                }
            }
        });


    }

    @Override
    protected void initData() {
        // getStringExtra gives null for any extra that is missing, and these values are forwarded
        // unchanged to the presenter calls.
        testSn = getIntent().getStringExtra("testSn");
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        orderSource = getIntent().getStringExtra("orderSource");

        TitleLayoutHelper.setWhiteStyle(mContext, "调理方案");

        inflater = LayoutInflater.from(mContext);
        // The loading dialog is dismissed inside the result callback.
        showLoadingDialog();
        ZhenduanPresenter.getKaifangData(lifecycleTransformer, testSn, orderSource, orderId, new ZhenduanPresenter.KaifangDataCallback() {
            @Override
            public void onResult(KaifangEntity kaifangEntityTmp) {
                dismissLoadingDialog();
                // The field is assigned before the three show calls, because each of them reads
                // kaifangEntity.
                kaifangEntity = kaifangEntityTmp;
                showZhengzhuang();
                showTestResult();
                showAllFangan();
            }
        });

    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showZhengzhuang() {
        TextView tvZhengzhuangTip = this.findViewById(R.id.tv_zhengzhuang_tip);
        TextView tvZhengzhuang = this.findViewById(R.id.tv_zhengzhuang);
        TextView tvZhusu = this.findViewById(R.id.tv_zhusu);
        // The label depends on the intent's orderType: "1" picks the symptom label, and anything
        // else, including null, picks the type label. Note that showAllFangan reads orderType from
        // the entity instead.
        if ("1".equals(orderType)) {
            tvZhengzhuangTip.setText("症        状");
        } else {
            tvZhengzhuangTip.setText("类        型");
        }
        tvZhengzhuang.setText(kaifangEntity.getZhengzhuang());
        tvZhusu.setText(kaifangEntity.getZhusu());
    }

    private void showTestResult() {
        TextView tvTizhi = this.findViewById(R.id.tv_tizhi);
        TextView tvZhengxing = this.findViewById(R.id.tv_zhengxing);
        tvTizhi.setText(kaifangEntity.getTizhi());
        tvZhengxing.setText(kaifangEntity.getZhengxing());
    }

    /**
     * Takes whole groups rather than single items: each group whose flag is set contributes its
     * entire list, in the order best, power, like. The group click handler clears every flag
     * before setting one, so selections made through the UI leave at most one group set.
     */
    private List<FanganEntity> getHasFanganListZhineng() {
        List<FanganEntity> list = new ArrayList<>();
        if (kaifangEntity.zhinengFangans.isBestSelect()) {
            list.addAll(kaifangEntity.zhinengFangans.getBestList());
        }
        if (kaifangEntity.zhinengFangans.isPowerSelect()) {
            list.addAll(kaifangEntity.zhinengFangans.getPowerList());
        }
        if (kaifangEntity.zhinengFangans.isLikeSelect()) {
            list.addAll(kaifangEntity.zhinengFangans.getLikeList());
        }
        return list;
    }

    /**
     * Collects the individually ticked entries from the four category lists, in a fixed order, so
     * the save request keeps that order.
     */
    private List<FanganEntity> getHasFanganListZixuan() {
        List<FanganEntity> list = new ArrayList<>();
        addHasFanganList(list, kaifangEntity.getYaoshiList());
        addHasFanganList(list, kaifangEntity.getWaitiaoList());
        addHasFanganList(list, kaifangEntity.getGongfaList());
        addHasFanganList(list, kaifangEntity.getYundongList());
        return list;
    }

    /**
     * Each category is a list of subgroups. A null category or a null subgroup is skipped, and
     * each entry with its select flag set is appended to zongList in place.
     */
    private void addHasFanganList(List<FanganEntity> zongList, List<List<FanganEntity>> list) {
        if (list != null) {
            for (List<FanganEntity> fanganList : list) {
                if (fanganList != null) {
                    for (FanganEntity fanganEntity : fanganList) {
                        if (fanganEntity.isSelect()) {
                            zongList.add(fanganEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins names with "、" and then drops the trailing separator. For example, names A and B build
     * "A、B、", which is trimmed to "A、B". An empty list gives "".
     */
    private String getHasFanganNames(List<FanganEntity> list) {
        String names = "";
        for (FanganEntity fanganEntity : list) {
            names = names + fanganEntity.getBackName() + "、";
        }
        if (names.endsWith("、")) {
            names = names.substring(0, names.length() - 1);
        }
        return names;
    }

    /**
     * The container is cleared first so that each call fully replaces the previous tab's rows. On
     * tab 0 it then holds only grouped rows, which resetSelectForZhineng depends on.
     */
    private void showAllFangan() {
        LinearLayout containerFanganType = this.findViewById(R.id.ll_kaifang_fangan_root_contaienr);
        containerFanganType.removeAllViews();
        if (fanganTab == 0) {
            //最好的
            showFanganListZhineng(kaifangEntity.zhinengFangans, 0, containerFanganType);
            //力量的
            showFanganListZhineng(kaifangEntity.zhinengFangans, 1, containerFanganType);
            //喜好的
            showFanganListZhineng(kaifangEntity.zhinengFangans, 2, containerFanganType);
        } else {
            // This uses the entity's orderType. For "2", the subgroups of all four categories are
            // listed flat with no category headers; otherwise each category is wrapped by the
            // three-argument overload.
            if ("2".equals(kaifangEntity.getOrderType())) {
                //直接显示所有
                showFanganList(kaifangEntity.getYaoshiList(), containerFanganType);
                showFanganList(kaifangEntity.getWaitiaoList(), containerFanganType);
                showFanganList(kaifangEntity.getGongfaList(), containerFanganType);
                showFanganList(kaifangEntity.getYundongList(), containerFanganType);
            } else {
                //分类型显示
                showFanganList(kaifangEntity.getYaoshiList(), containerFanganType, "药食");
                showFanganList(kaifangEntity.getWaitiaoList(), containerFanganType, "外调");
                showFanganList(kaifangEntity.getGongfaList(), containerFanganType, "功法");
                showFanganList(kaifangEntity.getYundongList(), containerFanganType, "运动");
            }
        }
    }

    /**
     * A category with exactly one subgroup is shown without a header; one with several gets a
     * collapsible parent titled typeName. A null or empty category adds nothing.
     */
    private void showFanganList(List<List<FanganEntity>> list, LinearLayout containerFanganType, String typeName) {
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                showFanganList(list, containerFanganType);
            } else {
                View parentView = inflater.inflate(R.layout.layout_kaifang_fangan_parent, null);
                containerFanganType.addView(parentView);
                TextView tv_kaifang_fangan_type_name = parentView.findViewById(R.id.tv_kaifang_fangan_type_name);
                final LinearLayout ll_kaifang_fangan_list_contaienr = parentView.findViewById(R.id.ll_kaifang_fangan_list_contaienr);
                View ll_kaifang_fangan_type_click = parentView.findViewById(R.id.ll_kaifang_fangan_type_click);
                final ImageView arrowView = (ImageView) parentView.findViewById(R.id.iv_jiantou);

                tv_kaifang_fangan_type_name.setText(typeName);

                ll_kaifang_fangan_type_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the child list's visibility and sets the arrow image to match
                        // the new state.
                        if (ll_kaifang_fangan_list_contaienr.getVisibility() == View.VISIBLE) {
                            ll_kaifang_fangan_list_contaienr.setVisibility(View.GONE);
                            arrowView.setImageResource(R.drawable.jiantou_yellow_bottom);
                        } else {
                            ll_kaifang_fangan_list_contaienr.setVisibility(View.VISIBLE);
                            arrowView.setImageResource(R.drawable.jiantou_yellow_top);
                        }
                    }
                });
                showFanganList(list, ll_kaifang_fangan_list_contaienr);
            }
        }
    }

    /**
     * Every non-empty subgroup becomes a collapsible block titled with its first entry's type
     * name. Its entries are individually selectable, because cannotSelect is false.
     */
    private void showFanganList(List<List<FanganEntity>> list, LinearLayout containerFanganType) {
        if (list != null && list.size() > 0) {
            for (final List<FanganEntity> fanganList : list) {
                if (fanganList != null && fanganList.size() > 0) {
                    View itemView = inflater.inflate(R.layout.layout_kaifang_fangan_list, null);
                    TextView tv_kaifang_fangan_type_name = itemView.findViewById(R.id.tv_kaifang_fangan_type_name);
                    final LinearLayout ll_kaifang_fangan_item_contaienr = itemView.findViewById(R.id.ll_kaifang_fangan_item_contaienr);
                    View ll_kaifang_fangan_type_click = itemView.findViewById(R.id.ll_kaifang_fangan_type_click);
                    final ImageView arrowView = (ImageView) itemView.findViewById(R.id.iv_jiantou);
                    tv_kaifang_fangan_type_name.setText(fanganList.get(0).getFanganTypeName());

                    showFangan(fanganList, ll_kaifang_fangan_item_contaienr, false);

                    ll_kaifang_fangan_type_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ll_kaifang_fangan_item_contaienr.getVisibility() == View.VISIBLE) {
                                ll_kaifang_fangan_item_contaienr.setVisibility(View.GONE);
                                arrowView.setImageResource(R.drawable.jiantou_yellow_bottom);
                            } else {
                                ll_kaifang_fangan_item_contaienr.setVisibility(View.VISIBLE);
                                arrowView.setImageResource(R.drawable.jiantou_yellow_top);
                            }
                        }
                    });
                    containerFanganType.addView(itemView);
                }
            }
        }
    }

    /**
     * which selects the list: 0 is best, 1 is power, and any other value falls through to like. An
     * empty or null list returns without adding a row, so the container may hold fewer than three
     * children.
     */
    private void showFanganListZhineng(final ZhinengFangans zhinengFangans, final int which, final LinearLayout containerFanganType) {
        final List<FanganEntity> fanganList;
        if (which == 0) {
            fanganList = zhinengFangans.getBestList();
        } else if (which == 1) {
            fanganList = zhinengFangans.getPowerList();
        } else {
            fanganList = zhinengFangans.getLikeList();
        }
        if (fanganList == null || fanganList.size() <= 0) {
            return;
        }
        View itemView = inflater.inflate(R.layout.layout_kaifang_fangan_list_zhineng, null);
        TextView tv_kaifang_fangan_type_name = itemView.findViewById(R.id.tv_kaifang_fangan_type_name);
        final LinearLayout ll_kaifang_fangan_item_contaienr = itemView.findViewById(R.id.ll_kaifang_fangan_item_contaienr);
        View ll_kaifang_fangan_type_click = itemView.findViewById(R.id.ll_kaifang_fangan_type_click);
        final ImageView iv_select = itemView.findViewById(R.id.iv_select);
        tv_kaifang_fangan_type_name.setText(fanganList.get(0).getFanganTypeName());

        // Entries in these groups cannot be ticked one by one; selection happens for the whole
        // group through iv_select.
        showFangan(fanganList, ll_kaifang_fangan_item_contaienr, true);
        showSelectForZhineng(zhinengFangans, which, iv_select);

        ll_kaifang_fangan_type_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This acts like a radio group that also allows none: tapping the selected group
                // clears it, and tapping another group first clears all flags and icons, then sets
                // its own flag. For example, with best selected, tapping power clears best and
                // then sets power.
                if (which == 0) {
                    if (zhinengFangans.isBestSelect()) {
                        zhinengFangans.setBestSelect(false);
                    } else {
                        resetSelectForZhineng(zhinengFangans, containerFanganType);
                        zhinengFangans.setBestSelect(true);
                    }
                } else if (which == 1) {
                    if (zhinengFangans.isPowerSelect()) {
                        zhinengFangans.setPowerSelect(false);
                    } else {
                        resetSelectForZhineng(zhinengFangans, containerFanganType);
                        zhinengFangans.setPowerSelect(true);
                    }
                } else {
                    if (zhinengFangans.isLikeSelect()) {
                        zhinengFangans.setLikeSelect(false);
                    } else {
                        resetSelectForZhineng(zhinengFangans, containerFanganType);
                        zhinengFangans.setLikeSelect(true);
                    }
                }
                // Only this row's icon is refreshed here; the icons of the other groups were
                // already reset to unselected when needed.
                showSelectForZhineng(zhinengFangans, which, iv_select);
            }
        });
        containerFanganType.addView(itemView);
    }

    private void showSelectForZhineng(ZhinengFangans zhinengFangans, int which, ImageView iv_select) {
        if (which == 0) {
            if (zhinengFangans.isBestSelect()) {
                iv_select.setImageResource(R.drawable.icon_select_yes_yellow);
            } else {
                iv_select.setImageResource(R.drawable.icon_select_no_white);
            }
        } else if (which == 1) {
            if (zhinengFangans.isPowerSelect()) {
                iv_select.setImageResource(R.drawable.icon_select_yes_yellow);
            } else {
                iv_select.setImageResource(R.drawable.icon_select_no_white);
            }
        } else {
            if (zhinengFangans.isLikeSelect()) {
                iv_select.setImageResource(R.drawable.icon_select_yes_yellow);
            } else {
                iv_select.setImageResource(R.drawable.icon_select_no_white);
            }
        }
    }

    /**
     * Clears all three flags and resets iv_select in every child of the container. This relies on
     * each child being a grouped row that has that view, which is the case on tab 0.
     */
    private void resetSelectForZhineng(ZhinengFangans zhinengFangans, LinearLayout containerFanganType) {
        zhinengFangans.setBestSelect(false);
        zhinengFangans.setPowerSelect(false);
        zhinengFangans.setLikeSelect(false);
        // Iterates over the container's current children, so any groups skipped as empty are
        // simply not present.
        for (int i = 0; i < containerFanganType.getChildCount(); i++) {
            View item = containerFanganType.getChildAt(i);
            ImageView iv_select = item.findViewById(R.id.iv_select);
            iv_select.setImageResource(R.drawable.icon_select_no_white);
        }
    }

    /**
     * Adds one row per entry to the given container. Status 1 shows one badge text, status 2 shows
     * another, and any other value hides the badge.
     */
    private void showFangan(List<FanganEntity> list, LinearLayout ll_kaifang_fangan_item_contaienr, final boolean cannotSelect) {
        for (final FanganEntity fanganEntity : list) {
            View itemView = inflater.inflate(R.layout.layout_kaifang_fangan_item, null);
            View ll_kaifang_fangan_select = itemView.findViewById(R.id.ll_kaifang_fangan_select);
            TextView tv_kaifang_fagnan_name = itemView.findViewById(R.id.tv_kaifang_fagnan_name);
            TextView tv_kaifang_fagnan_status = itemView.findViewById(R.id.tv_kaifang_fagnan_status);
            final ImageView iv_kaifang_fangan_select = itemView.findViewById(R.id.iv_kaifang_fangan_select);
            final LinearLayout ll_kaifang_fangan_product_list_container = itemView.findViewById(R.id.ll_kaifang_fangan_product_list_container);
            TextView tv_fangan_detail_query = itemView.findViewById(R.id.tv_fangan_detail_query);
            final TextView tv_kaifang_fangan_dec = itemView.findViewById(R.id.tv_kaifang_fangan_dec);
            final TextView tv_fangan_zhankai = itemView.findViewById(R.id.tv_fangan_zhankai);

            tv_kaifang_fagnan_name.setText(fanganEntity.getBackName());
            if (fanganEntity.getFanganStatus() == 1) {
                tv_kaifang_fagnan_status.setVisibility(View.VISIBLE);
                tv_kaifang_fagnan_status.setText("推荐过");
            } else if (fanganEntity.getFanganStatus() == 2) {
                tv_kaifang_fagnan_status.setVisibility(View.VISIBLE);
                tv_kaifang_fagnan_status.setText("在执行");
            } else {
                tv_kaifang_fagnan_status.setVisibility(View.GONE);
                tv_kaifang_fagnan_status.setText("");
            }
            // When cannotSelect is true, the select icon keeps whatever the layout defines, and
            // the click handler below ignores taps.
            if (!cannotSelect) {
                if (fanganEntity.isSelect()) {
                    iv_kaifang_fangan_select.setImageResource(R.drawable.icon_select_yes_yellow);
                } else {
                    iv_kaifang_fangan_select.setImageResource(R.drawable.icon_select_no_white);
                }
            }

            ll_kaifang_fangan_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!cannotSelect) {
                        if (fanganEntity.isSelect()) {
                            fanganEntity.setSelect(false);
                            iv_kaifang_fangan_select.setImageResource(R.drawable.icon_select_no_white);
                        } else {
                            fanganEntity.setSelect(true);
                            iv_kaifang_fangan_select.setImageResource(R.drawable.icon_select_yes_yellow);
                        }
                    }
                }
            });
            // Opens a web page for this entry, built from testSn and the entry's id.
            tv_fangan_detail_query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = MyUrlConfig.getFanganDetailURL(testSn, fanganEntity.getFanganId());
                    ActivityHelper.openWebActivity(mContext, "方案详情", url);
                }
            });

            final List<ProductEntity> productList = fanganEntity.getProductList();
            String fanganDec = fanganEntity.getFanganDec();
            // A null description is treated as "" so that the length check below cannot fail.
            if (fanganDec == null) {
                fanganDec = "";
            }
            // A row becomes collapsible when it has more than one product or a description longer
            // than 70 characters. For example, 2 products and a 30-character description start
            // collapsed, showing only the first product and the full description.
            if ((productList != null && productList.size() > 1) || fanganDec.length() > 70) {
                showFanganDec(tv_kaifang_fangan_dec, fanganDec, false);
                showProduct(ll_kaifang_fangan_product_list_container, productList, false);

                tv_fangan_zhankai.setVisibility(View.VISIBLE);
                tv_fangan_zhankai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle is driven by the button's current text: "展开" expands
                        // everything and switches the text to "收起"; any other text collapses and
                        // switches back.
                        if ("展开".equals(tv_fangan_zhankai.getText().toString())) {
                            tv_fangan_zhankai.setText("收起");
                            // The raw getter may return null here, which showFanganDec treats as
                            // empty.
                            showFanganDec(tv_kaifang_fangan_dec, fanganEntity.getFanganDec(), true);
                            showProduct(ll_kaifang_fangan_product_list_container, productList, true);
                        } else {
                            tv_fangan_zhankai.setText("展开");
                            showFanganDec(tv_kaifang_fangan_dec, fanganEntity.getFanganDec(), false);
                            showProduct(ll_kaifang_fangan_product_list_container, productList, false);
                        }
                    }
                });
            } else {
                showFanganDec(tv_kaifang_fangan_dec, fanganDec, true);
                showProduct(ll_kaifang_fangan_product_list_container, productList, true);
                // INVISIBLE, unlike GONE, keeps the button's space in the row layout.
                tv_fangan_zhankai.setVisibility(View.INVISIBLE);
            }

            ll_kaifang_fangan_item_contaienr.addView(itemView);
        }
    }

    private void showProduct(LinearLayout linearLayout, List<ProductEntity> productList, boolean zhankai) {
        // Clearing first lets repeated expand and collapse calls replace the product rows instead
        // of stacking them.
        linearLayout.removeAllViews();
        if (productList == null || productList.size() == 0) {//没产品不显示
        } else {
            if (zhankai) {
                UIProductHelper.createProductList(linearLayout, productList);
            } else {
                List<ProductEntity> newProductList = new ArrayList<>();
                // In collapsed mode only the first product is rendered; the size check above
                // guarantees that it exists.
                newProductList.add(productList.get(0));
                UIProductHelper.createProductList(linearLayout, newProductList);
            }
        }
    }

    private void showFanganDec(TextView tv_kaifang_fangan_dec, String fanganDec, boolean zhankai) {
        // Null, empty, and the literal text "null" all show the placeholder.
        if (TextUtils.isEmpty(fanganDec) || "null".equals(fanganDec)) {
            tv_kaifang_fangan_dec.setText("暂无");
        } else {
            if (zhankai) {
                tv_kaifang_fangan_dec.setText(fanganDec);
            } else {
                // The cut at 70 matches the threshold in showFangan. For example, a 100-character
                // description shows its first 70 characters until expanded.
                if (fanganDec.length() > 70) {
                    tv_kaifang_fangan_dec.setText(fanganDec.substring(0, 70));
                } else {
                    tv_kaifang_fangan_dec.setText(fanganDec);
                }
            }
        }
    }

    private void saveKaifangData(List<FanganEntity> hasFanganList) {
        showLoadingDialogAgain();
        // The loading dialog is dismissed in the callback for both success and failure.
        ZhenduanPresenter.saveKaifangData(lifecycleTransformer, testSn, orderSource, orderId, hasFanganList, new ZhenduanPresenter.SaveKaifangDataCallback() {
            @Override
            public void onResult(boolean success, String error) {
                dismissLoadingDialog();
                if (success) {
                    MessageTip.show(mContext, null, "提交成功");
                    // The screen closes 1000 ms after the success tip appears, posted to the main
                    // thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);

                } else {
                    // On failure, the presenter's error text is shown and the screen stays open
                    // with its selections intact.
                    MessageTip.show(mContext, null, error);
                }
            }
        });
    }
}
