/*
 * Binds the shop header item of the home list: a shop identity block, a statistics panel with
 * three tabs, and a row list of marketing works that can be shared or opened. updateUI takes the
 * entity at the given position and stores its statistics and marketing list in fields. It then
 * renders each section and sets the click listeners. Tab clicks only change jingyingDataTab and
 * redraw the statistics from the stored entity. Sharing casts mContext to MainActivity2, shows its
 * loading dialog, asks DianpuPresenter for share data and passes the result to ShareHelper.
 */
package com.telvolio.master.view.viewholder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.model.entity.DianpuJingyingCountEntity;
import com.telvolio.master.model.entity.DianpuJingyingEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.DianpuYingxiaoEntity;
import com.telvolio.master.model.entity.HomeDianpuTopEntity;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

/**
 * 首页店铺的头布局
 */
public class HomeDianpuTopViewHolder extends BaseViewHolder {

    /**
     * Set on every updateUI call. The tab listeners read dianpuJingyingEntity later, so a tab
     * click always shows the statistics of the item bound most recently.
     */
    private HomeDianpuTopEntity homeDianpuTopEntity;
    private DianpuJingyingEntity dianpuJingyingEntity;
    private List<DianpuYingxiaoEntity> yingxiaoList;

    //0-昨日  1-近七天   2-近三十天
    private int jingyingDataTab = 0;

    private View item_parent;
    private ImageView iv_dianpu_head;
    private TextView tv_dianpu_name;
    private ImageView iv_dianpu_icon;
    private TextView tv_dianpu_shengyu_time;
    private TextView tv_dianpu_kaitong;

    private TextView tv_dianpu_data_zuori;
    private TextView tv_dianpu_data_jinqitian;
    private TextView tv_dianpu_data_jinsanshitian;
    private TextView tv_dianpu_data_detail;
    private TextView tv_dianpu_data_newuser;
    private TextView tv_dianpu_data_ordercount;
    private TextView tv_dianpu_data_salecount;
    private TextView tv_dianpu_data_shouyi;

    private TextView tv_yingxiao_more;
    private LinearLayout ll_yingxiao_container;


    /**
     * jingyingDataBg is a drawable resource id for the selected tab's background.
     * jingyingDataColor is a resolved color int used for the text of the unselected tabs; the
     * selected tab gets white text.
     */
    private int jingyingDataBg;
    private int jingyingDataColor;
    private LayoutInflater inflater;

    /**
     * Converted from dp to pixels once in the constructor and used in pairs as the shop icon's
     * width and height: 80x20, 53x20 or 94x29, depending on the shop type.
     */
    private int dp_80;
    private int dp_20;
    private int dp_94;
    private int dp_29;
    private int dp_53;


    /**
     * Looks up every view once, so the bind methods reuse the same references. mContext is read
     * only after super(itemView) has returned.
     */
    public HomeDianpuTopViewHolder(View itemView) {
        super(itemView);

        item_parent = itemView.findViewById(R.id.item_parent);
        iv_dianpu_head = itemView.findViewById(R.id.iv_dianpu_head);
        tv_dianpu_name = itemView.findViewById(R.id.tv_dianpu_name);
        iv_dianpu_icon = itemView.findViewById(R.id.iv_dianpu_icon);
        tv_dianpu_shengyu_time = itemView.findViewById(R.id.tv_dianpu_shengyu_time);
        tv_dianpu_kaitong = itemView.findViewById(R.id.tv_dianpu_kaitong);

        tv_dianpu_data_zuori = itemView.findViewById(R.id.tv_dianpu_data_zuori);
        tv_dianpu_data_jinqitian = itemView.findViewById(R.id.tv_dianpu_data_jinqitian);
        tv_dianpu_data_jinsanshitian = itemView.findViewById(R.id.tv_dianpu_data_jinsanshitian);
        tv_dianpu_data_detail = itemView.findViewById(R.id.tv_dianpu_data_detail);
        tv_dianpu_data_newuser = itemView.findViewById(R.id.tv_dianpu_data_newuser);
        tv_dianpu_data_ordercount = itemView.findViewById(R.id.tv_dianpu_data_ordercount);
        tv_dianpu_data_salecount = itemView.findViewById(R.id.tv_dianpu_data_salecount);
        tv_dianpu_data_shouyi = itemView.findViewById(R.id.tv_dianpu_data_shouyi);

        tv_yingxiao_more = itemView.findViewById(R.id.tv_yingxiao_more);
        ll_yingxiao_container = itemView.findViewById(R.id.ll_yingxiao_container);


        jingyingDataBg = R.drawable.icon_dianpu_jingying_data_click_bg;
        jingyingDataColor = mContext.getResources().getColor(R.color.yellow_text_fc8f02);
        inflater = LayoutInflater.from(mContext);
        dp_80 = PixelsUtil.dip2px(mContext, 80);
        dp_20 = PixelsUtil.dip2px(mContext, 20);
        dp_94 = PixelsUtil.dip2px(mContext, 94);
        dp_29 = PixelsUtil.dip2px(mContext, 29);
        dp_53 = PixelsUtil.dip2px(mContext, 53);

    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        // The cast expects the entry at position to be a HomeDianpuTopEntity; any other entry type
        // throws ClassCastException here.
        homeDianpuTopEntity = (HomeDianpuTopEntity) list.get(position);
        dianpuJingyingEntity = homeDianpuTopEntity.getDianpuJingyingEntity();
        yingxiaoList = homeDianpuTopEntity.getYingxiaoList();

        //显示店铺信息
        showDianpuInfo();

        //显示经营数据
        showJingyingData();

        // Listeners are replaced on every bind. jingyingDataTab is a field that updateUI never
        // resets, so a reused holder keeps the tab chosen before.
        tv_dianpu_data_zuori.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                jingyingDataTab = 0;
                showJingyingData();
            }
        });

        tv_dianpu_data_jinqitian.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                jingyingDataTab = 1;
                showJingyingData();
            }
        });

        tv_dianpu_data_jinsanshitian.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                jingyingDataTab = 2;
                showJingyingData();
            }
        });

        tv_dianpu_data_detail.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A positive shop id opens MainActivity with the value 2 and a bundle whose
                // currentItem is 1. A shop id of zero or less sends the user to the shop opening
                // flow instead.
                int dianpuId = UserSharedPreferences.getInstance().getDianpuId();
                if(dianpuId>0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentItem", 1);
                    ActivityHelper.openMainActivity(mContext, 2, bundle);
                }else{
                    ActivityHelper.toKaidian(mContext);
                }
            }
        });

        //显示营销作品的数据
        showYingxiaoData();

        tv_yingxiao_more.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ActivityHelper.openYingxiaoListActivity(mContext);
            }
        });
    }

    /**
     * 显示店铺信息
     */
    private void showDianpuInfo() {
        // Reads the application-wide static shop state, not the bound entity. When that state is
        // null, the image, the name and the remaining-time text are cleared, and the icon and the
        // open button are hidden.
        DianpuStatueEntity dianpuStatueEntity = MyApplication.dianpuStatueEntity;
        if (dianpuStatueEntity == null) {
            iv_dianpu_head.setImageResource(R.drawable.solid_00ffffff);
            tv_dianpu_name.setText("");
            iv_dianpu_icon.setVisibility(View.GONE);
            tv_dianpu_shengyu_time.setText("");
            tv_dianpu_kaitong.setVisibility(View.GONE);
        } else {
            GlideUtil.loadNetImage(mContext, iv_dianpu_head
                    , dianpuStatueEntity.getDianpuHead(), false, R.drawable.solid_00ffffff);
            // One branch per type value. Type 0 shows the name from the static
            // getDianpuYanshiName. Types 0, 1 and -1 show the open button. Type 2 shows no
            // remaining-time text. Any other value shows "正式仅剩0天", and both type 2 and those
            // values hide the button.
            int dianpuType = dianpuStatueEntity.getDianpuType();
            if (dianpuType == 0) {
                tv_dianpu_name.setText(DianpuStatueEntity.getDianpuYanshiName());
            } else {
                tv_dianpu_name.setText(dianpuStatueEntity.getDianpuName());
            }

            iv_dianpu_icon.setVisibility(View.VISIBLE);
            if (dianpuType == 0) {
                iv_dianpu_icon.setImageResource(R.drawable.icon_dianzhu_yanshi);
                // Each branch replaces the icon's layout params with new LinearLayout params of
                // the chosen size, which drops any margins or weight the icon had before.
                iv_dianpu_icon.setLayoutParams(new LinearLayout.LayoutParams(dp_80, dp_20));
                tv_dianpu_shengyu_time.setText("");
                tv_dianpu_kaitong.setVisibility(View.VISIBLE);
                tv_dianpu_kaitong.setText("立即开通");
            } else if (dianpuType == 1) {
                iv_dianpu_icon.setImageResource(R.drawable.icon_dianzhu_shiyong);
                iv_dianpu_icon.setLayoutParams(new LinearLayout.LayoutParams(dp_53, dp_20));
                // The day count is joined into the text as it is; for example, a getDianpuTime()
                // of 3 gives "试用仅剩3天".
                tv_dianpu_shengyu_time.setText("试用仅剩"+dianpuStatueEntity.getDianpuTime()+"天");
                tv_dianpu_kaitong.setVisibility(View.VISIBLE);
                tv_dianpu_kaitong.setText("立即开通");
            } else if (dianpuType == -1) {
                iv_dianpu_icon.setImageResource(R.drawable.icon_dianzhu_shiyong);
                iv_dianpu_icon.setLayoutParams(new LinearLayout.LayoutParams(dp_53, dp_20));
                tv_dianpu_shengyu_time.setText("试用仅剩0天");
                tv_dianpu_kaitong.setVisibility(View.VISIBLE);
                tv_dianpu_kaitong.setText("立即开通");
            } else if (dianpuType == 2) {
                iv_dianpu_icon.setImageResource(R.drawable.icon_kangguanshi_jiating);
                iv_dianpu_icon.setLayoutParams(new LinearLayout.LayoutParams(dp_94, dp_29));
                tv_dianpu_shengyu_time.setText("");
                tv_dianpu_kaitong.setVisibility(View.GONE);
            } else {
                iv_dianpu_icon.setImageResource(R.drawable.icon_kangguanshi_jiating);
                iv_dianpu_icon.setLayoutParams(new LinearLayout.LayoutParams(dp_94, dp_29));
                tv_dianpu_shengyu_time.setText("正式仅剩0天");
                tv_dianpu_kaitong.setVisibility(View.GONE);
            }

            // The listener is attached for every non-null type, even when the button is hidden.
            tv_dianpu_kaitong.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    ActivityHelper.dianpuShenqingOrXufei(mContext);
                }
            });
        }
    }


    /**
     * 显示经营数据
     */
    private void showJingyingData() {
        // Stays null when no statistics entity was bound, or when getCount returns nothing for the
        // current tab; in both cases the four value fields are cleared.
        DianpuJingyingCountEntity countEntity = null;
        if (dianpuJingyingEntity != null) {
            countEntity = dianpuJingyingEntity.getCount(jingyingDataTab);
        }

        if (countEntity == null) {
            tv_dianpu_data_newuser.setText("");
            tv_dianpu_data_ordercount.setText("");
            tv_dianpu_data_salecount.setText("");
            tv_dianpu_data_shouyi.setText("");
        } else {
            tv_dianpu_data_newuser.setText(countEntity.getNew_user_count());
            tv_dianpu_data_ordercount.setText(countEntity.getOrder_count());
            tv_dianpu_data_salecount.setText(countEntity.getXiaoshoue());
            tv_dianpu_data_shouyi.setText(countEntity.getReal_income());
        }

        // Only tabs 0 and 1 are checked explicitly. Any other value of jingyingDataTab gets the
        // third tab's styling.
        if (jingyingDataTab == 0) {
            tv_dianpu_data_zuori.setBackgroundResource(jingyingDataBg);
            tv_dianpu_data_zuori.setTextColor(Color.WHITE);
            // A resource id of 0 removes the background, so only the selected tab shows the
            // highlight drawable.
            tv_dianpu_data_jinqitian.setBackgroundResource(0);
            tv_dianpu_data_jinqitian.setTextColor(jingyingDataColor);
            tv_dianpu_data_jinsanshitian.setBackgroundResource(0);
            tv_dianpu_data_jinsanshitian.setTextColor(jingyingDataColor);
        } else if (jingyingDataTab == 1) {
            tv_dianpu_data_zuori.setBackgroundResource(0);
            tv_dianpu_data_zuori.setTextColor(jingyingDataColor);
            tv_dianpu_data_jinqitian.setBackgroundResource(jingyingDataBg);
            tv_dianpu_data_jinqitian.setTextColor(Color.WHITE);
            tv_dianpu_data_jinsanshitian.setBackgroundResource(0);
            tv_dianpu_data_jinsanshitian.setTextColor(jingyingDataColor);
        } else {
            tv_dianpu_data_zuori.setBackgroundResource(0);
            tv_dianpu_data_zuori.setTextColor(jingyingDataColor);
            tv_dianpu_data_jinqitian.setBackgroundResource(0);
            tv_dianpu_data_jinqitian.setTextColor(jingyingDataColor);
            tv_dianpu_data_jinsanshitian.setBackgroundResource(jingyingDataBg);
            tv_dianpu_data_jinsanshitian.setTextColor(Color.WHITE);
        }
    }

    private void showYingxiaoData() {
        // A null or empty list removes every row and stops; the method does nothing more.
        if (yingxiaoList == null || yingxiaoList.size() == 0) {
            ll_yingxiao_container.removeAllViews();
            return;
        }

        int size = yingxiaoList.size();
        int childCount = ll_yingxiao_container.getChildCount();
        // Reuses the existing child rows and only adds or removes the difference. With 5 items and
        // 3 children, 2 rows are inflated. With 2 items and 3 children, index 2 is removed.
        if (size > childCount) {
            for (int i = 0; i < size - childCount; i++) {
                // Inflating with a null root means the layout params from the item's XML root are
                // not applied; addView then gives the row default params.
                View view = inflater.inflate(R.layout.item_home_dianzhu_top_new_yingxiao,null);
                ll_yingxiao_container.addView(view);
            }
        } else if (size < childCount) {
            // Removes from the last index down, so the indexes still to be removed stay valid
            // after each removal.
            for (int i = childCount-1; i >= size; i--) {
                ll_yingxiao_container.removeViewAt(i);
            }
        }

        // After the count matches, each child at index i is rebound to the list entry at index i.
        for (int i = 0; i < size; i++) {
            View view = ll_yingxiao_container.getChildAt(i);
            showYingxiaoItem(view,yingxiaoList.get(i));
        }
    }

    /**
     * Finds the row's views again on every bind and sets each part from the type string. "daily"
     * shows the cover, the recommend tag and the expert block. "poster" shows a different cover
     * and the description. Any other type hides these parts and clears the cover.
     */
    private void showYingxiaoItem(View view,DianpuYingxiaoEntity yingxiaoEntity){
        TextView tv_yingxiao_title = view.findViewById(R.id.tv_yingxiao_title);
        ImageView iv_yingxiao_bg = view.findViewById(R.id.iv_yingxiao_bg);
        ImageView iv_yingxiao_cover = view.findViewById(R.id.iv_yingxiao_cover);
        TextView tv_yingxiao_tuijian = view.findViewById(R.id.tv_yingxiao_tuijian);
        TextView tv_yingxiao_dec = view.findViewById(R.id.tv_yingxiao_dec);
        LinearLayout ll_yingxiao_zhuanjia = view.findViewById(R.id.ll_yingxiao_zhuanjia);
        ImageView iv_yingxiao_head = view.findViewById(R.id.iv_yingxiao_head);
        TextView tv_yingxiao_name = view.findViewById(R.id.tv_yingxiao_name);
        ImageView iv_yingxiao_send = view.findViewById(R.id.iv_yingxiao_send);

        tv_yingxiao_title.setText(yingxiaoEntity.getTitle());

        GlideUtil.loadNetImage(mContext, iv_yingxiao_bg, yingxiaoEntity.getApp_img_url(),
                false, R.drawable.solid_00ffffff);

        // A null type makes every constant.equals check false, so a null type falls into all the
        // else branches.
        String type = yingxiaoEntity.getType();

        //封面
        if("daily".equals(type)){
            iv_yingxiao_cover.setImageResource(R.drawable.icon_zhuanjia_cover);
        }else if("poster".equals(type)){
            iv_yingxiao_cover.setImageResource(R.drawable.icon_jieqi_cover);
        }else{
            // A resource id of 0 clears any cover left from an earlier bind of this reused row.
            iv_yingxiao_cover.setImageResource(0);
        }

        //推荐标签
        if("daily".equals(type)){
            tv_yingxiao_tuijian.setVisibility(View.VISIBLE);
        }else{
            tv_yingxiao_tuijian.setVisibility(View.GONE);
        }

        //描述
        if("poster".equals(type)){
            tv_yingxiao_dec.setVisibility(View.VISIBLE);
            tv_yingxiao_dec.setText(yingxiaoEntity.getSolarterm_text());
        }else{
            tv_yingxiao_dec.setVisibility(View.GONE);
        }

        //专家信息
        if("daily".equals(type)){
            ll_yingxiao_zhuanjia.setVisibility(View.VISIBLE);
            GlideUtil.loadNetImage(mContext, iv_yingxiao_head, yingxiaoEntity.getAvatar_url(),
                    false, R.drawable.solid_00ffffff);
            tv_yingxiao_name.setText(yingxiaoEntity.getDoctot_name());
        }else{
            ll_yingxiao_zhuanjia.setVisibility(View.GONE);
        }

        //分享
        iv_yingxiao_send.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                int dianpuId = UserSharedPreferences.getInstance().getDianpuId();
                if(dianpuId>0) {
                    if("weekcare".equals(yingxiaoEntity.getType())){
                        getWeekcareShare();
                    }else{
                        createDianpuHaibao(yingxiaoEntity);
                    }
                }else{
                    ActivityHelper.toKaidian(mContext);
                }
            }
        });

        //整条item点击
        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Opening the detail needs no shop id; it passes the entity's id and type as they
                // are.
                int id = yingxiaoEntity.getId();
                String type = yingxiaoEntity.getType();

                ActivityHelper.openYingxiaoDetailActivity(mContext,id,type);
            }
        });
    }

    /**
     * Requests a shareable poster for the work and shares it. The loading dialog is shown before
     * the request and dismissed first thing in the callback, so it closes even when nothing is
     * shared.
     */
    private void createDianpuHaibao(DianpuYingxiaoEntity yingxiaoEntity){
        int work_id = yingxiaoEntity.getId();
        String type = yingxiaoEntity.getType();
        // Throws ClassCastException unless the holder's context is a MainActivity2. Its
        // lifecycleTransformer is passed to the request.
        MainActivity2 activity = (MainActivity2) mContext;
        activity.showLoadingDialogAgain();

        DianpuPresenter.createDianpuHaibao(activity.lifecycleTransformer, work_id, type, new DianpuPresenter.DianpuHaibaoCallback() {
            @Override
            public void onResult(String response,String reportResponse) {
                activity.dismissLoadingDialog();
                // An empty or null response ends the flow silently; no share sheet is opened.
                if(!TextUtils.isEmpty(response)) {
                    // The share entity is built from the response with a null second argument. The
                    // report entity is built from reportResponse with the flag true. The last
                    // share argument is true.
                    ShareEntity shareEntity = JsonHelper.createShareEntity(response, null);
                    ReportEntity reportEntity = JsonHelper.createReportEntity(reportResponse, true);
                    ShareHelper.share(activity,shareEntity,reportEntity,true);
                }
            }
        });
    }

    /**
     * Same dialog-then-request pattern as createDianpuHaibao, but the presenter returns a ready
     * ShareEntity, and the call does not take the work's id or type.
     */
    private void getWeekcareShare(){
        MainActivity2 activity = (MainActivity2) mContext;
        activity.showLoadingDialogAgain();

        DianpuPresenter.getWeekcareShare(activity.lifecycleTransformer, new DianpuPresenter.MiniproShareCallback() {
            @Override
            public void onResult(ShareEntity shareEntity, String reportResponse) {
                activity.dismissLoadingDialog();

                if(shareEntity!=null) {
                    // ".friend" is appended to the report response before parsing, and "friend" is
                    // passed as the share mode, so this path targets that one share channel.
                    ReportEntity reportEntity = JsonHelper.createReportEntity(reportResponse+".friend");
                    ShareHelper.share(activity,shareEntity,reportEntity,"friend");
                }
            }
        });
    }
}
