/*
 * Lists subordinate stores in three tabs (trial, paid and expired) on top of
 * CommonListBaseActivity's paged list. initView binds the tab views and the back and search
 * controls, and initData selects tab 1. Switching tabs stores the new tab with updateTab before
 * loadList(true) reloads. getList requests the current page for hehuorenListTab; its count
 * callback refreshes the three tab labels and fills an empty list with placeholder rows.
 * showDuanxinPopup and showDianhuaPopup are public entry points that open the SMS and call popups
 * over rl_parent.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.model.entity.XiajiDianpuCountEntity;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.popup.DuanxinPopup;
import com.telvolio.master.view.popup.PhonePopup;

/**
 * 下级合伙人列表
 */
public class XiajiDianpuListActivity extends CommonListBaseActivity {

    /**
     * Selected tab: 1 trial, 2 paid, 3 expired. It is sent to the presenter as the list type,
     * starts at 1 and changes only through updateTab.
     */
    private int hehuorenListTab = 1;

    private View ll_left, rl_search, rl_tab_1, rl_tab_2, rl_tab_3;
    private TextView tv_tab_1, tv_tab_2, tv_tab_3;
    private View view_tab_1, view_tab_2, view_tab_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaji_dianpu_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        ll_left = findViewById(R.id.ll_left);
        rl_search = findViewById(R.id.rl_search);
        rl_tab_1 = findViewById(R.id.rl_tab_1);
        tv_tab_1 = (TextView) findViewById(R.id.tv_tab_1);
        view_tab_1 = findViewById(R.id.view_tab_1);
        rl_tab_2 = findViewById(R.id.rl_tab_2);
        tv_tab_2 = (TextView) findViewById(R.id.tv_tab_2);
        view_tab_2 = findViewById(R.id.view_tab_2);
        rl_tab_3 = findViewById(R.id.rl_tab_3);
        tv_tab_3 = (TextView) findViewById(R.id.tv_tab_3);
        view_tab_3 = findViewById(R.id.view_tab_3);
        ll_left.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        rl_tab_1.setOnClickListener(this);
        rl_tab_2.setOnClickListener(this);
        rl_tab_3.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        TitleLayoutHelper.setWhiteStyle(mContext, "");
        // Highlights tab 1 so the tab colours match the field's starting value.
        updateTab(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;

            case R.id.rl_search:
                // Search opens the screen launched by ActivityHelper.openJiliSearchListActivity
                // and leaves this list as it is.
                ActivityHelper.openJiliSearchListActivity(mContext);
                break;

            case R.id.rl_tab_1:
                // Tapping the tab that is already selected does nothing, so no repeat request is
                // made. updateTab must run before loadList(true) because getList reads
                // hehuorenListTab.
                if (hehuorenListTab != 1) {
                    updateTab(1);
                    loadList(true);
                }
                break;

            case R.id.rl_tab_2:
                if (hehuorenListTab != 2) {
                    updateTab(2);
                    loadList(true);
                }
                break;

            case R.id.rl_tab_3:
                if (hehuorenListTab != 3) {
                    updateTab(3);
                    loadList(true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void getList(PublicPresenter.CommonListCallback callback) {
        // The keyword here is always empty. Page and page size come from recyclerViewHelper, and
        // the list callback goes straight to the presenter, while the count callback is handled
        // below.
        HomePresenter.getXiajiDianpuList(lifecycleTransformer, recyclerViewHelper.page, recyclerViewHelper.pageCount, "", hehuorenListTab, callback, new HomePresenter.XiajidianpuCountCallback() {
            @Override
            public void onResult(XiajiDianpuCountEntity count) {
                // Each count result rewrites all three labels, e.g. counts 3, 5 and 0 give 试用版(3),
                // 收费版(5) and 已过期(0).
                tv_tab_1.setText("试用版(" + count.getShiyongCount() + ")");
                tv_tab_2.setText("收费版(" + count.getZhengshiCount() + ")");
                tv_tab_3.setText("已过期(" + count.getGuoqiCount() + ")");

                // Placeholders are added only when the list is empty at the moment the counts
                // arrive. The expired tab gets a single row of view type -61. The other tabs get a
                // -47 row, a JsonHelper sample entity (trial sample on tab 1, paid sample on tab
                // 2), then -40 and -60 rows. The adapter is refreshed only in this case.
                if (recyclerViewHelper.list.size() == 0) {// 列表为空时添加占位条目
                    if (hehuorenListTab == 3) {
                        CommonEntity bottomEntity = new CommonEntity();
                        bottomEntity.setViewType(-61);
                        recyclerViewHelper.list.add(bottomEntity);
                    } else {
                        CommonEntity emptyEntity = new CommonEntity();
                        emptyEntity.setViewType(-47);
                        recyclerViewHelper.list.add(emptyEntity);

                        if (hehuorenListTab == 1) {
                            recyclerViewHelper.list.add(JsonHelper.createXiajiDianpuShiyongShili());
                        } else {
                            recyclerViewHelper.list.add(JsonHelper.createXiajiDianpuZhengshiShili());
                        }

                        CommonEntity bottomEntity = new CommonEntity();
                        bottomEntity.setViewType(-40);
                        recyclerViewHelper.list.add(bottomEntity);

                        CommonEntity bottomEntity2 = new CommonEntity();
                        bottomEntity2.setViewType(-60);
                        recyclerViewHelper.list.add(bottomEntity2);
                    }
                    recyclerViewHelper.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Stores fxType, colours its tab yellow and shows its underline, and greys the other two tabs
     * and hides their underlines. Any value other than 1 or 2 selects tab 3.
     */
    private void updateTab(int fxType) {
        hehuorenListTab = fxType;

        if (fxType == 1) {
            tv_tab_1.setTextColor(getResources().getColor(R.color.yellow_text_f6c643));
            view_tab_1.setVisibility(View.VISIBLE);
            tv_tab_2.setTextColor(getResources().getColor(R.color.gray_text_7f7f7f));
            view_tab_2.setVisibility(View.GONE);
            tv_tab_3.setTextColor(getResources().getColor(R.color.gray_text_7f7f7f));
            view_tab_3.setVisibility(View.GONE);
        } else if (fxType == 2) {
            tv_tab_1.setTextColor(getResources().getColor(R.color.gray_text_7f7f7f));
            view_tab_1.setVisibility(View.GONE);
            tv_tab_2.setTextColor(getResources().getColor(R.color.yellow_text_f6c643));
            view_tab_2.setVisibility(View.VISIBLE);
            tv_tab_3.setTextColor(getResources().getColor(R.color.gray_text_7f7f7f));
            view_tab_3.setVisibility(View.GONE);
        } else {
            tv_tab_1.setTextColor(getResources().getColor(R.color.gray_text_7f7f7f));
            view_tab_1.setVisibility(View.GONE);
            tv_tab_2.setTextColor(getResources().getColor(R.color.gray_text_7f7f7f));
            view_tab_2.setVisibility(View.GONE);
            tv_tab_3.setTextColor(getResources().getColor(R.color.yellow_text_f6c643));
            view_tab_3.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 点击发短信接口
     *
     * @param duanxinSendEntity
     */
    public void showDuanxinPopup(DuanxinSendEntity duanxinSendEntity) {
        // A new DuanxinPopup is created per call and shown at the bottom of rl_parent with
        // blackTranslucenceCoverLayer; no result callback is passed.
        DuanxinPopup popup = new DuanxinPopup(mContext, blackTranslucenceCoverLayer);
        popup.showPop(rl_parent, Gravity.BOTTOM, 0, 0, duanxinSendEntity, null);
    }

    /**
     * 点击拨打电话接口
     *
     * @param duanxinSendEntity
     */
    public void showDianhuaPopup(DuanxinSendEntity duanxinSendEntity) {
        // The phone is dialled only when the popup item is tapped. If isQianzai is set,
        // guanhuaiKehu is also called with the phone and "tel", and with null for its first and
        // last arguments.
        String phone = duanxinSendEntity.phone;
        PhonePopup popup = new PhonePopup(mContext, blackTranslucenceCoverLayer);
        popup.showPop(rl_parent, Gravity.BOTTOM, 0, 0, phone, new PhonePopup.OnItemClickCallback() {
            @Override
            public void onItemClick() {
                ActivityHelper.callPhone(mContext, phone);

                if (duanxinSendEntity.isQianzai) {
                    HuanzhePresenter.guanhuaiKehu(null, phone, "tel", null);
                }
            }
        });
    }

}
