/*
 * Lists the coupon promotion campaigns and lets the user open each one. initData shows a loading
 * dialog and fetches the campaigns through HomePresenter. The callback sets the header by the
 * expired flag and inflates one row per campaign into ll_container. A row click goes to
 * huodongOnclick, which routes by the campaign's status. The rules image opens the rules page in a
 * web activity.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.HuodongYouhuiquanEntity;
import com.telvolio.master.presenter.HomePresenter;

import java.util.List;

public class HuodongYouhuiquanActivity extends BaseActivity {

    private LinearLayout ll_container;
    private TextView tv_huodong_dec;
    private ImageView iv_huodong_youhuiquan_guize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_youhuiquan);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ll_container = (LinearLayout) getView(R.id.ll_container);
        tv_huodong_dec = (TextView) getView(R.id.tv_huodong_dec);
        iv_huodong_youhuiquan_guize = (ImageView) getView(R.id.iv_huodong_youhuiquan_guize);
        // The rules image reports its clicks to this activity's onClick, which matches on its id.
        iv_huodong_youhuiquan_guize.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "活动详情页");
        showLoadingDialog();
        HomePresenter.getHuodongYouhuiquanList(lifecycleTransformer, new HomePresenter.HuodongYouhuiquanListCallback() {
            @Override
            public void onResult(boolean expired, List<HuodongYouhuiquanEntity> list) {
                dismissLoadingDialog();
                // expired only changes the header text. The campaign rows are still built and stay
                // clickable.
                if (expired) {
                    tv_huodong_dec.setText("活动已结束");
                } else {
                    tv_huodong_dec.setText("活动详情");
                }

                LayoutInflater inflater = LayoutInflater.from(HuodongYouhuiquanActivity.this.mContext);
                // Rows are appended to ll_container without clearing it first. That is only
                // correct because initData runs once, from onCreate.
                for (final HuodongYouhuiquanEntity entity : list) {
                    View view = inflater.inflate(R.layout.layout_huodong_youhuiquan_item, null);
                    ll_container.addView(view);

                    TextView tv_statue = (TextView) view.findViewById(R.id.tv_statue);
                    TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                    TextView tv_dec = (TextView) view.findViewById(R.id.tv_dec);

                    // 活动日期
                    String startDate = entity.getStartDate().replace("-", "/");
                    String endDate = entity.getEndDate().replace("-", "/");
                    tv_date.setText(entity.getName() + "\n" + startDate + "-" + endDate);

                    // 优惠券数据
                    int total = entity.getTotal();
                    int count = entity.getUsed();
                    tv_dec.setText("赠送" + total + "张“免费节气养生服务”优惠券；剩余" + (total - count) + "张，已领取" + count + "张。");

                    // 活动状态
                    tv_statue.setText(entity.getHuodongStatueDec());

                    // entity is final so the click listener can capture the campaign that belongs
                    // to its own row.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            huodongOnclick(entity);
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_huodong_youhuiquan_guize:
                String guizeUrl = MyUrlConfig.getHuodongYouhuiquanGuizeUrl();
                ActivityHelper.openWebActivity(mContext, "活动规则", guizeUrl);
                break;
        }

    }

    /**
     * Status 1 opens the order list for the campaign. Status 2 opens the share poster, passing the
     * campaign id twice together with the "partner.coupon.share" key. Any other status does
     * nothing.
     */
    private void huodongOnclick(HuodongYouhuiquanEntity entity) {
        int statue = entity.getHuodongStatue();
        switch (statue) {
            case 1:
                ActivityHelper.openHuodongYouhuiquanListActivity(mContext, entity.getId());
                break;
            case 2:
                ActivityHelper.openHaibaoYouhuiquanActivity(mContext, entity.getId(), "partner.coupon.share", entity.getId());
                break;
        }
    }
}
