/*
 * Shows the user's shop cards in a swipeable pager and shares the card that is selected. initData
 * shows a loading dialog and fetches the list through the presenter. The callback stores the list
 * and calls showUI, which inflates one card view per entry and installs a pager adapter. A
 * page-change listener keeps curItem in step with the pager, and the share click uses curItem to
 * pick which entry's share data to send. The list and curItem are the only state the fetch, the
 * pager and the click handler share.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.DianpuZhanshiEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.view.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
    店铺展示
 */
public class DianpuZhanshiActivity extends BaseActivity {

    private ViewPager viewpager;
    private View ll_weixin_share;

    /**
     * Index of the selected page, 0 until the first onPageSelected call; only the share click
     * reads it.
     */
    private int curItem;//当前Item
    /**
     * Null until the fetch returns; showUI and onClick both check for null before using it.
     */
    private List<DianpuZhanshiEntity> dianpuZhanshiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_zhanshi);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        viewpager = findViewById(R.id.viewpager);
        ll_weixin_share = findViewById(R.id.ll_weixin_share);
        // Clicks reach the onClick override below, which calls super first and then checks the
        // view id.
        ll_weixin_share.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "店铺展示");

        showLoadingDialog();
        DianpuPresenter.getDianpuZhanshiList(lifecycleTransformer,
                new DianpuPresenter.DianpuZhanshiListCallback() {
                    @Override
                    public void onResult(List<DianpuZhanshiEntity> dianpuZhanshiList) {
                        // The dialog is dismissed before the list is stored, so it also closes
                        // when the result is null; in that case showUI builds nothing.
                        dismissLoadingDialog();
                        DianpuZhanshiActivity.this.dianpuZhanshiList = dianpuZhanshiList;
                        showUI();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_weixin_share) {
            // A tap before the list arrives, or on an empty list (size 0, so 0 < 0 fails), does
            // nothing. Otherwise the entry at the current page is shared.
            if (dianpuZhanshiList != null && curItem < dianpuZhanshiList.size()) {
                ShareEntity shareEntity = dianpuZhanshiList.get(curItem).getShareEntity();
                ShareHelper.share(mContext, shareEntity, null, false);
            }
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showUI() {
        // With a null list no adapter is set, so the pager stays empty.
        if (dianpuZhanshiList != null) {
            final List<View> viewList = new ArrayList<View>();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Each entry gets its own inflated view, added in list order, so page index n matches
            // list index n. That match is what makes curItem valid for the share lookup.
            for (DianpuZhanshiEntity bean : dianpuZhanshiList) {
                View itemLayout = inflater.inflate(R.layout.item_dianpu_zhanshi, null);
                viewList.add(itemLayout);
                ImageView iv_dianpu_bg = itemLayout.findViewById(R.id.iv_dianpu_bg);
                ImageView iv_dianpu_head = itemLayout.findViewById(R.id.iv_dianpu_head);
                TextView tv_dianpu_title = itemLayout.findViewById(R.id.tv_dianpu_title);
                ImageView iv_dianpu_erweima = itemLayout.findViewById(R.id.iv_dianpu_erweima);
                TextView tv_dianpu_erweima_tip = itemLayout.findViewById(R.id.tv_dianpu_erweima_tip);

                GlideUtil.loadNetImage(mContext, iv_dianpu_bg, bean.getBanner(), false, R.drawable.solid_00ffffff);
                GlideUtil.loadNetImage(mContext, iv_dianpu_head, bean.getLogo(), false, R.drawable.solid_00ffffff);
                GlideUtil.loadNetImage(mContext, iv_dianpu_erweima, bean.getQrcode(), false, R.drawable.solid_00ffffff);
                tv_dianpu_title.setText(bean.getPartner_name());

                tv_dianpu_erweima_tip.setText("扫描或分享二维码\n进入该店铺");
            }

            MyPagerAdapter viewPagerAdapter = new MyPagerAdapter(viewList);
            viewpager.setAdapter(viewPagerAdapter);
            // Keeps two pages on each side of the current one alive, so neighbouring cards are
            // already built when they come into view.
            viewpager.setOffscreenPageLimit(2);
            // A negative margin of -20 dp (for example -40 px at a density of 2.0) makes
            // neighbouring pages overlap rather than leaving a gap.
            int pageMargin = PixelsUtil.dip2px(mContext, -20);
            viewpager.setPageMargin(pageMargin);

            // Only onPageSelected does work here; it records the selected index for the share
            // button.
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    curItem = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

}
