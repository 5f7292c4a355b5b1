/*
 * Shows one patient's service stages as a swipeable row of cards above an embedded web page.
 * refreshData asks HuanzhePresenter for the stage list and stores it in statueList. createViewList
 * turns the list into one card per entry, chosen by status_flag. The pager's current page picks
 * the URL the web view loads. initView must run before initData, because refreshData uses the
 * pager and the web view helper that initView creates. refreshData also needs the inflater, which
 * initData sets first.
 */
package com.telvolio.master.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.BaseJavaScriptInterface;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.X5WebViewHelper;
import com.telvolio.master.model.entity.HuanzheServiceStatueEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.view.adapter.MyPagerAdapter;
import com.telvolio.master.view.widget.X5WebView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class HuanzheServiceDetailActivity extends BaseActivity {

    private LinearLayout parent_container;
    private ViewPager viewpager;
    private X5WebViewHelper x5WebViewHelper;
    private FrameLayout webview_container;

    /**
     * Last list returned by the presenter. It is null until the first result and is replaced on
     * every refresh, even by a null or empty list. The page listener and createViewList both read
     * it.
     */
    private List<HuanzheServiceStatueEntity> statueList;
    private int huanzheId;
    private String testSn;
    private LayoutInflater inflater;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void open(Context mContext, int huanzheId, String testSn) {
        Intent intent = new Intent(mContext, HuanzheServiceDetailActivity.class);
        intent.putExtra("huanzheId", huanzheId);
        intent.putExtra("testSn", testSn);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanzhe_service_detail);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        parent_container = (LinearLayout) findViewById(R.id.parent_container);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        // 左右各保留2页不被销毁
        viewpager.setOffscreenPageLimit(2);

        //设置间距
        viewpager.setPageMargin(PixelsUtil.dip2px(mContext, 10));

        // 切换页面时加载对应网页
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The guard covers selections made before the first result arrives. It also covers
                // a position that no longer exists after a refresh returned a shorter list.
                if (statueList != null && position >= 0 && position < statueList.size()) {
                    HuanzheServiceStatueEntity statueEntity = statueList.get(position);
                    // Disabled cards (status_flag -1) leave the web view on whatever page it last
                    // loaded.
                    if (statueEntity.getStatus_flag() != -1) {
                        String url = MyUrlConfig.getHuanzheServiceStateUrl(statueEntity);
                        x5WebViewHelper.mWebView.loadUrl(url);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 复制事件到viewpager上
        parent_container.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return viewpager.dispatchTouchEvent(event);
            }
        });

        // Width fills the container and height follows the page content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        x5WebViewHelper = new X5WebViewHelper(this, null, lifecycleTransformer);
        webview_container = (FrameLayout) findViewById(R.id.webview_container);
        webview_container.addView(x5WebViewHelper.mWebView, layoutParams);

        // The bridge is registered under the name "android" here, before refreshData makes the
        // first loadUrl call.
        MyJavaScriptInterface mjsi = new MyJavaScriptInterface(mContext, x5WebViewHelper.mWebView, lifecycleTransformer);
        x5WebViewHelper.mWebView.addJavascriptInterface(mjsi, "android");
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent. testSn is null if it was never supplied.
        huanzheId = getIntent().getIntExtra("huanzheId", 0);
        testSn = getIntent().getStringExtra("testSn");

        // 标题
        TitleLayoutHelper.setWhiteStyle(mContext, "");
        // The refresh icon on the right of the title bar comes back through onClick as
        // R.id.ll_right.
        TitleLayoutHelper.setTitleLayoutRight(mContext, 0, R.drawable.icon_refresh);
        // Must be set before refreshData, because createViewList inflates every card with it.
        inflater = LayoutInflater.from(this.mContext);

        refreshData();
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view held by the helper when the screen goes away.
        x5WebViewHelper.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_right) {
            refreshData();
        }
    }

    private void refreshData() {
        showLoadingDialogAgain();
        HuanzhePresenter.getServiceDetailForHuanzhe(lifecycleTransformer, huanzheId, testSn, new HuanzhePresenter.HuanzheServiceDetailCallback() {
            @Override
            public void onResult(List<HuanzheServiceStatueEntity> list, String qishu) {
                dismissLoadingDialog();
                // statueList is assigned before the empty check. On a null or empty result the
                // title is still updated, the pager adapter is left as it was, and later page
                // selections are ignored by the listener's guard.
                statueList = list;
                TitleLayoutHelper.setTitleLayoutCenter(mContext, qishu, Color.BLACK);
                if (list == null || list.size() <= 0) {
                    return;
                }
                // A fresh adapter on each refresh replaces every card from the previous result.
                MyPagerAdapter mPagerAdapter = new MyPagerAdapter(createViewList());
                viewpager.setAdapter(mPagerAdapter);

                // 显示第一个需要操作的
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFlag() == 0) {
                        index = i;
                        break;
                    }
                }
                viewpager.setCurrentItem(index);

                // 加载网页
                HuanzheServiceStatueEntity statueEntity = list.get(index);
                String url = MyUrlConfig.getHuanzheServiceStateUrl(statueEntity);
                x5WebViewHelper.mWebView.loadUrl(url);
            }
        });
    }

    /**
     * Builds cards in list order so that pager positions line up with statueList indices. Flags 1,
     * 2 and 3 share the same card. A flag outside -1..8 adds no view, which would shift every
     * later page against the index the page listener uses.
     */
    private List<View> createViewList() {
        List<View> viewList = new ArrayList<>();
        for (HuanzheServiceStatueEntity statueEntity : statueList) {
            switch (statueEntity.getStatus_flag()) {
                case -1://不可点击
                    viewList.add(createUnableView(statueEntity));
                    break;
                case 0://关怀
                    viewList.add(createGuanhuaiView(statueEntity));
                    break;
                case 1://诊断中
                case 2:
                case 3:
                    viewList.add(createZhenduanzhongView(statueEntity));
                    break;
                case 4://已生成方案
                    viewList.add(createYishengchengView(statueEntity));
                    break;
                case 5://待购买
                    viewList.add(createDaigoumaiView(statueEntity));
                    break;
                case 6://已购买
                    viewList.add(createYigoumaiView(statueEntity));
                    break;
                case 7://已完成
                    viewList.add(createYiwanchengView(statueEntity));
                    break;
                case 8://被驳回
                    viewList.add(createBeibohuiView(statueEntity));
                    break;
            }
        }
        return viewList;
    }

    /**
     * The plainest card: only the title and the background image.
     */
    private View createGuanhuaiView(HuanzheServiceStatueEntity statueEntity) {
        View view = inflater.inflate(R.layout.item_huanzhe_service_guanhuai, null);
        showTitle(view, statueEntity);
        showBg(view, statueEntity);
        return view;
    }

    /**
     * The head background is white for this card, unlike the card made by createYishengchengView.
     */
    private View createZhenduanzhongView(HuanzheServiceStatueEntity statueEntity) {
        View view = inflater.inflate(R.layout.item_huanzhe_service_zhenduanzhong, null);
        showTitle(view, statueEntity);
        showZhuanjia(view, statueEntity, true);
        showBg(view, statueEntity);
        return view;
    }

    /**
     * Adds the constitution and syndrome lines and the highest earnings to the shared title,
     * expert and background. The expert head background here is the f6c643 variant.
     */
    private View createYishengchengView(HuanzheServiceStatueEntity statueEntity) {
        View view = inflater.inflate(R.layout.item_huanzhe_service_yishengcheng, null);
        showTitle(view, statueEntity);
        showZhuanjia(view, statueEntity, false);
        showBg(view, statueEntity);

        showTizhiZhengxing(view, statueEntity);
        showMaxShouyi(view, statueEntity);
        return view;
    }

    /**
     * Shows the highest earnings and the number of plans, with a white head background.
     */
    private View createDaigoumaiView(HuanzheServiceStatueEntity statueEntity) {
        View view = inflater.inflate(R.layout.item_huanzhe_service_daigoumai, null);
        showTitle(view, statueEntity);
        showZhuanjia(view, statueEntity, true);
        showBg(view, statueEntity);

        showMaxShouyi(view, statueEntity);
        showFanganNum(view, statueEntity);
        return view;
    }

    /**
     * Shows the expected earnings and the product count, with the f6c643 head background.
     */
    private View createYigoumaiView(HuanzheServiceStatueEntity statueEntity) {
        View view = inflater.inflate(R.layout.item_huanzhe_service_yigoumai, null);
        showTitle(view, statueEntity);
        showZhuanjia(view, statueEntity, false);
        showBg(view, statueEntity);

        showYujiShouyi(view, statueEntity);
        showProductNum(view, statueEntity);
        return view;
    }

    private View createYiwanchengView(HuanzheServiceStatueEntity statueEntity) {
        View view = inflater.inflate(R.layout.item_huanzhe_service_yiwancheng, null);
        showTitle(view, statueEntity);
        showBg(view, statueEntity);
        return view;
    }

    /**
     * The rejected card has no background image. Instead it reports whether each tongue photo
     * passed.
     */
    private View createBeibohuiView(HuanzheServiceStatueEntity statueEntity) {
        View view = inflater.inflate(R.layout.item_huanzhe_service_beibohui, null);
        showTitle(view, statueEntity);
        showPictures(view, statueEntity);
        return view;
    }

    /**
     * 不可点击
     */
    private View createUnableView(HuanzheServiceStatueEntity statueEntity) {
        View view = inflater.inflate(R.layout.item_huanzhe_service_unable, null);
        showTitle(view, statueEntity);
        showBg(view, statueEntity);
        return view;
    }

    /**
     * 标题
     */
    private void showTitle(View view, HuanzheServiceStatueEntity statueEntity) {
        // Every card layout must contain these two ids, because showTitle is called for every
        // card.
        TextView tv_statue_title = (TextView) view.findViewById(R.id.tv_statue_title);
        ImageView iv_statue_completed = (ImageView) view.findViewById(R.id.iv_statue_completed);
        tv_statue_title.setText(statueEntity.getStatus());
        // Only flag 1 shows the completed mark. Any other value hides it.
        if (statueEntity.getFlag() == 1) {
            iv_statue_completed.setVisibility(View.VISIBLE);
        } else {
            iv_statue_completed.setVisibility(View.GONE);
        }
    }

    /**
     * 背景图
     */
    private void showBg(View view, HuanzheServiceStatueEntity statueEntity) {
        ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
        // A transparent drawable is used as the placeholder while the network image loads.
        GlideUtil.loadNetImage(mContext, iv_bg, statueEntity.getImg(), false, R.drawable.solid_00ffffff);
    }

    /**
     * 专家信息
     */
    private void showZhuanjia(View view, HuanzheServiceStatueEntity statueEntity, boolean white) {
        RelativeLayout rl_head = (RelativeLayout) view.findViewById(R.id.rl_head);
        ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        String photo = statueEntity.getPhoto();
        // The white flag only chooses between the white and the f6c643 rounded head backgrounds.
        if (white) {
            rl_head.setBackgroundResource(R.drawable.solid_white_corners_all50);
        } else {
            rl_head.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
        }
        // The literal text "null" is treated like an empty photo, so the default head image is
        // shown.
        if (TextUtils.isEmpty(photo) || "null".equals(photo)) {
            iv_head.setImageResource(R.drawable.icon_head_default);
        } else {
            GlideUtil.loadNetImage(mContext, iv_head, photo, false, R.drawable.solid_00ffffff);
        }
        tv_name.setText(statueEntity.getName());
    }

    /**
     * 体质证型
     */
    private void showTizhiZhengxing(View view, HuanzheServiceStatueEntity statueEntity) {
        TextView tv_tizhi = (TextView) view.findViewById(R.id.tv_tizhi);
        TextView tv_zhengxing = (TextView) view.findViewById(R.id.tv_zhengxing);
        tv_tizhi.setText("体质：" + statueEntity.getTizhi());
        tv_zhengxing.setText("证型：" + statueEntity.getZhengxing());
    }

    /**
     * 最高收益
     */
    private void showMaxShouyi(View view, HuanzheServiceStatueEntity statueEntity) {
        TextView tv_max_shouyi = (TextView) view.findViewById(R.id.tv_max_shouyi);
        // Writes to the same tv_max_shouyi view as showYujiShouyi. The two differ only in the
        // label prefix.
        tv_max_shouyi.setText("最高收益：￥" + statueEntity.getShouyi());
    }

    /**
     * 预计收益
     */
    private void showYujiShouyi(View view, HuanzheServiceStatueEntity statueEntity) {
        TextView tv_max_shouyi = (TextView) view.findViewById(R.id.tv_max_shouyi);
        tv_max_shouyi.setText("预计收益：￥" + statueEntity.getShouyi());
    }

    /**
     * 待购买-方案个数
     */
    private void showFanganNum(View view, HuanzheServiceStatueEntity statueEntity) {
        TextView tv_fangan_num = (TextView) view.findViewById(R.id.tv_fangan_num);
        // The count is shown as a bare number, for example 3 becomes "3".
        tv_fangan_num.setText(String.valueOf(statueEntity.getFangan_count()));
    }

    /**
     * 已购买-产品个数
     */
    private void showProductNum(View view, HuanzheServiceStatueEntity statueEntity) {
        TextView tv_product_num = (TextView) view.findViewById(R.id.tv_product_num);
        tv_product_num.setText(String.valueOf(statueEntity.getGoods_count()));
    }

    /**
     * 被驳回-舌照是否合格
     */
    private void showPictures(View view, HuanzheServiceStatueEntity statueEntity) {
        ImageView iv_statue1 = (ImageView) view.findViewById(R.id.iv_statue1);
        TextView tv_statue1 = (TextView) view.findViewById(R.id.tv_statue1);
        ImageView iv_statue2 = (ImageView) view.findViewById(R.id.iv_statue2);
        TextView tv_statue2 = (TextView) view.findViewById(R.id.tv_statue2);
        // A flag of 0 means the photo failed. Any other value is shown as passed, and the two
        // photos are judged independently.
        if (statueEntity.getSheshang_img_flag() == 0) {
            iv_statue1.setImageResource(R.drawable.icon_buhege);
            tv_statue1.setText("舌面照不合格");
        } else {
            iv_statue1.setImageResource(R.drawable.icon_select_yes_yellow);
            tv_statue1.setText("舌面照合格");
        }
        if (statueEntity.getShexia_img_flag() == 0) {
            iv_statue2.setImageResource(R.drawable.icon_buhege);
            tv_statue2.setText("舌下照不合格");
        } else {
            iv_statue2.setImageResource(R.drawable.icon_select_yes_yellow);
            tv_statue2.setText("舌下照合格");
        }
    }


    /**
     * Adds nothing to BaseJavaScriptInterface. It exists to be registered on the web view under
     * "android".
     */
    private class MyJavaScriptInterface extends BaseJavaScriptInterface {

        public MyJavaScriptInterface(BaseActivity mActivity, X5WebView mWebView, LifecycleTransformer lifecycleTransformer) {
            super(mActivity, mWebView, lifecycleTransformer);
        }
    }

}
