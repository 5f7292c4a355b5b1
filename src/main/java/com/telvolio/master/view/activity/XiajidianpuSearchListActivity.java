/*
 * Searches subordinate stores by keyword and keeps a recent-search history in
 * SettingSharedPreferences. initView wires back, the search field and the search button; initData
 * sets loadDataMode before calling super.initData, then shows the saved history. A search from the
 * button or from a history chip hides the history and calls loadList(true). getList then sends the
 * field's trimmed text, and the keyword moves to the front of the stored history.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.model.sharedpreferences.SettingSharedPreferences;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.popup.DuanxinPopup;
import com.telvolio.master.view.popup.PhonePopup;

/**
 * 下级店铺搜索列表
 */
public class XiajidianpuSearchListActivity extends CommonListBaseActivity {

    private View ll_left;
    private EditText et_search;
    private TextView tv_search;
    private LinearLayout ll_search_history_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiajidianpu_search_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

        ll_left = findViewById(R.id.ll_left);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        // Focus starts in the search field; clicking the field later redisplays the history,
        // rebuilt from storage.
        et_search.requestFocus();
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideHistory(true);
            }
        });
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = et_search.getText().toString().trim();
                // A blank keyword does nothing. Otherwise the history is hidden before the list
                // loads, and the keyword is saved after loadList is called.
                if (!TextUtils.isEmpty(keyword)) {
                    showOrHideHistory(false);
                    loadList(true);
                    saveSearchHistory(keyword);
                }
            }
        });
        ll_search_history_container = (LinearLayout) findViewById(R.id.ll_search_history_container);
    }

    @Override
    protected void initData() {
        // Set before super.initData() so the base initialisation already sees mode 2.
        loadDataMode = 2;
        super.initData();
        TitleLayoutHelper.setWhiteStyle(mContext, "");
        showOrHideHistory(true);
    }

    @Override
    protected void getList (PublicPresenter.CommonListCallback callback){
        String keyword = et_search.getText().toString().trim();
        // Tab type 0 and a null count callback are sent, so no tab counts or placeholder rows are
        // handled here. The keyword is read from the field each time a page is requested.
        HomePresenter.getXiajiDianpuList(lifecycleTransformer, recyclerViewHelper.page, recyclerViewHelper.pageCount, keyword, 0, callback, null);
    }

    /**
     * 显示或者隐藏搜索历史
     *
     * @param show
     */
    private void showOrHideHistory(boolean show) {
        // The container is emptied before being refilled, so repeated clicks on the field do not
        // duplicate chips.
        if (show) {
            ll_search_history_container.setVisibility(View.VISIBLE);
            // 显示
            ll_search_history_container.removeAllViews();
            String dianpuSearchHistory = SettingSharedPreferences.getInstance().getDianpuSearchHistory();
            if (!TextUtils.isEmpty(dianpuSearchHistory)) {
                // History is one comma-joined string, with the most recent keyword first.
                String[] histories = dianpuSearchHistory.split(",");

                LinearLayout disPlayLinearLayout = new LinearLayout(mContext);
                disPlayLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ll_search_history_container.addView(disPlayLinearLayout);

                LayoutInflater inflater = LayoutInflater.from(mContext);
                // 显示历史搜索内容
                int sum = 0;
                for (String history : histories) {
                    sum = sum + history.length();
                    if (sum > 10) {// 一行
                        disPlayLinearLayout = new LinearLayout(mContext);
                        disPlayLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        ll_search_history_container.addView(disPlayLinearLayout);
                        sum = history.length();
                    }
                    addHistoryItem(inflater, disPlayLinearLayout, history);
                }
            }
        } else {
            ll_search_history_container.setVisibility(View.GONE);
            ll_search_history_container.removeAllViews();
        }
    }

    private void addHistoryItem(LayoutInflater inflater, LinearLayout disPlayLinearLayout, String history) {
        View convertView = inflater.inflate(R.layout.item_search_history, null);
        // 设置名字
        TextView tv_history = (TextView) convertView.findViewById(R.id.tv_history);
        tv_history.setText(history);
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a chip fills the field and moves the cursor to its end, so getList reads
                // the chip text. It then runs the same hide, load and save steps as the search
                // button.
                et_search.setText(history);
                et_search.setSelection(history.length());
                showOrHideHistory(false);
                loadList(true);
                saveSearchHistory(history);
            }
        });
        disPlayLinearLayout.addView(convertView);
    }


    /**
     * 保存搜索历史
     *
     * @param keyword
     */
    private void saveSearchHistory(String keyword) {
        // Rebuilds the stored string with the keyword first and at most nine earlier entries after
        // it, ten in all; any earlier copy of the keyword is dropped. E.g. stored a,b,c with
        // keyword b gives b,a,c, and empty storage gives just the keyword.
        String dianpuSearchHistory = SettingSharedPreferences.getInstance().getDianpuSearchHistory();
        if (!TextUtils.isEmpty(dianpuSearchHistory)) {
            String[] histories = dianpuSearchHistory.split(",");

            String temp = "";
            int count = 0;
            for (String history : histories) {// 将历史搜索词拼装起来，最多10条
                if (!history.equals(keyword)) {
                    temp = temp + history + ",";
                    count++;
                    if (count >= 9) {// 最后一个不要
                        break;
                    }
                }
            }

            String final_keyword;
            if (!TextUtils.isEmpty(temp)) {
                // temp ends with a comma, which substring removes before the join.
                final_keyword = keyword + "," + temp.substring(0, temp.length() - 1);
            } else {
                final_keyword = keyword;
            }

            SettingSharedPreferences.getInstance().setDianpuSearchHistory(final_keyword);
        } else {
            SettingSharedPreferences.getInstance().setDianpuSearchHistory(keyword);
        }
    }

    /**
     * 点击发短信接口
     *
     * @param duanxinSendEntity
     */
    public void showDuanxinPopup(DuanxinSendEntity duanxinSendEntity) {
        // A fresh DuanxinPopup is made per call and shown at the bottom of rl_parent without a
        // result callback.
        DuanxinPopup popup = new DuanxinPopup(mContext, blackTranslucenceCoverLayer);
        popup.showPop(rl_parent, Gravity.BOTTOM, 0, 0, duanxinSendEntity, null);
    }

    /**
     * 点击拨打电话接口
     *
     * @param duanxinSendEntity
     */
    public void showDianhuaPopup(DuanxinSendEntity duanxinSendEntity) {
        // The call is placed only when the popup item is tapped; guanhuaiKehu is reported with
        // "tel" only when isQianzai is true.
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
