/*
 * Fills in the report screens of an Android activity. It writes doctor, constitution and plan data
 * into views that already exist in the activity's layout, and inflates plan headers, plan rows and
 * product rows into LinearLayout containers. It also attaches click handlers that open plan
 * activities, show TipDialog popups, or expand and collapse sections. The methods are static and
 * keep no state of their own. The one piece of shared state is the caller's moreMap:
 * showFanganDetailUI passes it through createFanganDetail to showClickShowDetail, which uses it to
 * remember whether each long text block is truncated. Because every method touches views, calls
 * belong on the UI thread, after the activity's content view holding these ids has been set.
 */
package com.telvolio.master.helper.uihelper;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.DoctorEntity;
import com.telvolio.master.model.entity.FanganEntity2;
import com.telvolio.master.model.entity.ProductEntity2;
import com.telvolio.master.model.entity.ProductEntity3;
import com.telvolio.master.model.entity.TijianReportTizhiEntity;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.dialog.TipDialog;

import java.util.HashMap;
import java.util.List;

public class UIReportHelper {

    //顶部
    public static void showReportTopUI(final Activity activity, final DoctorEntity doctorEntity, String tizhiTypeName, String zhengxingName) {
        // Returns silently when either the activity or the doctor is missing, so the header keeps
        // whatever it showed before. The two name strings are written exactly as passed.
        if (activity == null || doctorEntity == null) {
            return;
        }
        ImageView iv_head = activity.findViewById(R.id.iv_tijian_report_top_head);
        TextView tv_title = activity.findViewById(R.id.tv_tijian_report_top_title);
        TextView tv_tizhi_name = activity.findViewById(R.id.tv_tijian_report_top_tizhi_name);
        TextView tv_zhengxing_name = activity.findViewById(R.id.tv_tijian_report_top_zhengxing_name);

        UIPublicHelper.showDoctorHead(iv_head, doctorEntity.getAvatar());
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The title reads as "report customized for you by <real name>", built by string
        // concatenation of the doctor's real name.
        tv_title.setText("报告由" + doctorEntity.getRealname() + "为您定制");
        tv_tizhi_name.setText(tizhiTypeName);
        tv_zhengxing_name.setText(zhengxingName);
    }

    /**
     * 设置方案组列表
     */
    public static void showFanganListUI(final Activity activity, List<FanganEntity2> fanganList, final int fanganType, final int huanzhe_item_id, final String test_sn) {
        // Rebuilds the plan list from scratch. A null or empty list returns before removeAllViews,
        // so rows from an earlier call stay on screen.
        if (activity == null || fanganList == null || fanganList.size() == 0) {
            return;
        }
        LinearLayout ll_fangan_container = activity.findViewById(R.id.ll_fangan_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Clearing first keeps a repeated call from appending a second copy of every plan.
        ll_fangan_container.removeAllViews();
        // Each plan adds, in order, a title row, a summary row, one row per product and a 10dp
        // gray spacer. With two plans of three products each, the container ends up with 2 × (1 +
        // 1 + 3 + 1) = 12 children.
        for (int j = 0; j < fanganList.size(); j++) {
            final FanganEntity2 entity = fanganList.get(j);
            //方案组头部
            View fanganHead = inflater.inflate(R.layout.layout_report_title, null);
            TextView tv_title = fanganHead.findViewById(R.id.tv_title);
            tv_title.setText(entity.getDoc_type_name()+"方定制");
            ll_fangan_container.addView(fanganHead);
            //方案item
            View fanganItem= inflater.inflate(R.layout.layout_report_fangan_item, null);
            TextView tv_dec1 = fanganItem.findViewById(R.id.tv_dec1);
            TextView tv_dec2 = fanganItem.findViewById(R.id.tv_dec2);
            tv_dec1.setText("方案："+entity.getName());
            tv_dec2.setText(entity.getNewString1());
            // Tapping the summary row or any of its product rows leads to the same place: the plan
            // screen chosen by fanganType, opened for this plan's id.
            fanganItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFanganActivity(activity,fanganType,entity.getId(),huanzhe_item_id,test_sn);
                }
            });
            ll_fangan_container.addView(fanganItem);
            //商品列表
            List<ProductEntity2> goodsList = entity.getGoods();
            if (goodsList != null && goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    View v_item = UIProductHelper.createProductItem(activity, inflater, goodsList.get(i));
                    v_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openFanganActivity(activity,fanganType,entity.getId(),huanzhe_item_id,test_sn);
                        }
                    });
                    ll_fangan_container.addView(v_item);
                }
            }
            //添加项间灰边
            View v_blank = new View(activity);
            v_blank.setBackgroundColor(activity.getResources().getColor(R.color.gray_bg_F9F8F7));
            // 10dp is converted to pixels for the current screen density and used as the spacer
            // height. The spacer's width matches the container.
            int dec_px = PixelsUtil.dip2px(activity, 10);
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dec_px);
            v_blank.setLayoutParams(vParams);
            ll_fangan_container.addView(v_blank);
        }
    }

    /**
     * Dispatches on fanganType: 1 opens the tiaoli plan screen, 2 the dingzhi screen and 3 the
     * jieqi screen, each given the test number, plan id and patient item id. Any other value opens
     * nothing.
     */
    public static void openFanganActivity(Activity activity, int fanganType, int fanganId, int huanzheItemId, String testSn) {
        if(fanganType==1){
            ActivityHelper.openTiaoliFanganActivity(activity,testSn,fanganId,huanzheItemId);
        }else if(fanganType==2){
            ActivityHelper.openDingzhiFanganActivity(activity,testSn,fanganId,huanzheItemId);
        }else if(fanganType==3){
            ActivityHelper.openJieqiFanganActivity(activity,testSn,fanganId,huanzheItemId);
        }
    }

    /**
     * 设置方案详情
     */
    public static void showFanganDetailUI(final Activity activity, List<FanganEntity2> fanganList,
                                          final DoctorEntity doctor,
                                          final HashMap<Integer, Boolean> moreMap) {
        // Shows only the first plan in fanganList, and later entries are not read. A null activity
        // or an empty list leaves both containers untouched.
        if (activity == null) {
            return;
        }
        if(fanganList==null||fanganList.size()<=0){
            return;
        }
        final FanganEntity2 entity = fanganList.get(0);

        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout ll_fangan_container = activity.findViewById(R.id.ll_fangan_container);
        LinearLayout ll_product_container = activity.findViewById(R.id.ll_product_container);

        // Only the plan container is cleared here. The product container is cleared further down,
        // and only when the plan has products, so with no products its earlier content and
        // visibility stay as they were.
        ll_fangan_container.removeAllViews();

        //方案详情
        View fanganDetail = createFanganDetail(activity, inflater, entity,doctor,moreMap);
        ll_fangan_container.addView(fanganDetail);
        //商品列表
        List<ProductEntity2> goodsList = entity.getGoods();
        if (goodsList != null && goodsList.size() > 0) {
            ll_product_container.setVisibility(View.VISIBLE);
            ll_product_container.removeAllViews();
            for (int i = 0; i < goodsList.size(); i++) {
                View v_item = UIProductHelper.createProductItem(activity, inflater, goodsList.get(i));
                v_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                ll_product_container.addView(v_item);
            }
        }

    }

    /**
     * Inflates and fills one plan detail card. The doctor must be non-null because its avatar and
     * name are read without a check, and entity.getImg() must also be non-null because its suffix
     * is tested.
     */
    private static View createFanganDetail(final Activity activity, LayoutInflater inflater,
                                           final FanganEntity2 entity,
                                           final DoctorEntity doctor,
                                           final HashMap<Integer, Boolean> moreMap) {
        //方案详情
        View fanganDetail = inflater.inflate(R.layout.layout_report_fangan_detail, null);
        TextView tv_fangan_title = fanganDetail.findViewById(R.id.tv_fangan_title);
        ImageView iv_fangan_bg = fanganDetail.findViewById(R.id.iv_fangan_bg);
        TextView tv_fangan_dec = fanganDetail.findViewById(R.id.tv_fangan_dec);
        TextView tv_fangan_zhuyi = fanganDetail.findViewById(R.id.tv_fangan_zhuyi);
        //方案标题
        tv_fangan_title.setText(entity.getDoc_type_name() + "养生方案");
        //方案背景
        if (entity.getImg().toLowerCase().endsWith(".gif")) {
            GlideUtil.loadNetGif(activity, iv_fangan_bg, entity.getImg(),false, R.drawable.solid_00ffffff);
        } else {
            GlideUtil.loadNetImage(activity, iv_fangan_bg, entity.getImg(),false, R.drawable.solid_00ffffff);
        }
        // Html.fromHtml renders any tags in the description. When the description is null, the
        // view keeps the text defined in its layout.
        if (entity.getNewString2() != null) {
            tv_fangan_dec.setText(Html.fromHtml(entity.getNewString2()));
        }
        //方案解读
        View layout_dec1 = fanganDetail.findViewById(R.id.layout_fangan_dec1);
        // The interpretation block is made visible for every plan type, and the doctor's avatar
        // and name are then filled into that same block.
        layout_dec1.setVisibility(View.VISIBLE);
        showClickShowDetail(layout_dec1, entity.getSynopsis(), "方案解读", moreMap);
        //解读人
        ImageView iv_head = layout_dec1.findViewById(R.id.iv_head);
        UIPublicHelper.showDoctorHead(iv_head,doctor.getAvatar());
        TextView tv_name = layout_dec1.findViewById(R.id.tv_name);
        tv_name.setText(doctor.getRealname());
        //按调理方案添加模块
        int doc_type =entity.getDoc_type();
        if (FanganEntity2.isGongFa(doc_type) || FanganEntity2.isWaiTiao(doc_type)) {// 功法、外调
            View layout_dec2 = fanganDetail.findViewById(R.id.layout_fangan_dec2);
            layout_dec2.setVisibility(View.VISIBLE);
            showClickShowDetail(layout_dec2, entity.getProgramme(), "实施细则", moreMap);
        } else if (FanganEntity2.isShiLiao(doc_type)) {// 食疗
        } else if (FanganEntity2.isYunDong(doc_type)) {// 运动
            View layout_dec2 = fanganDetail.findViewById(R.id.layout_fangan_dec2);
            layout_dec2.setVisibility(View.VISIBLE);
            showClickShowDetail(layout_dec2, entity.getEffect(), "功效作用", moreMap);

            View layout_dec3 = fanganDetail.findViewById(R.id.layout_fangan_dec3);
            layout_dec3.setVisibility(View.VISIBLE);
            showClickShowDetail(layout_dec3, entity.getNofit(), "不适宜人群", moreMap);

        }
        //注意事项
        tv_fangan_zhuyi.setText(entity.getTaboo());
        return fanganDetail;
    }

    /**
     * Shows at most 50 characters of totalDec, with an arrow toggle when the text is longer.
     * moreMap stores, per layout view id, true while truncated and false while expanded. The view
     * id keeps the detail blocks apart, and the caller's map keeps this state between taps.
     */
    private static void showClickShowDetail(View view, String totalDec, String title, HashMap<Integer, Boolean> moreMap) {
        final int maxWords = 50;
        // An empty string and the literal text "null" are both treated as no text. That falls into
        // the short branch and hides the toggle.
        if (TextUtils.isEmpty(totalDec) || "null".equals(totalDec)) {
            totalDec = "";
        }
        final String fullText = totalDec;
        final int layoutId = view.getId();
        TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tv_dec = view.findViewById(R.id.tv_dec);
        View rl_more = view.findViewById(R.id.rl_click);
        final ImageView iv_more = view.findViewById(R.id.iv_click);

        tv_title.setText(title);
        // The cutoff counts chars of the raw string, HTML tags included. A 50-char text shows
        // whole with no toggle; a 120-char text first shows chars 0 to 49.
        if (fullText.length() <= maxWords) {
            tv_dec.setText(Html.fromHtml(fullText));
            rl_more.setVisibility(View.GONE);
        } else {
            // The entry is stored before the listener exists, and the listener unboxes
            // moreMap.get(layoutId), so it relies on this put having happened.
            moreMap.put(layoutId, true);
            //超过字数则隐藏,设置查看更多
            tv_dec.setText(Html.fromHtml(fullText.substring(0, maxWords)));
            iv_more.setImageResource(R.drawable.jiantou_yellow_bottom);
            rl_more.setVisibility(View.VISIBLE);
            rl_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the stored flag and the view together. From true, it shows
                    // the full text, stores false and sets the up arrow; from false, it shows the
                    // first 50 chars again, stores true and sets the down arrow.
                    if (moreMap.get(layoutId)) {
                        //显示完整的、将按钮样式改为收起
                        moreMap.put(layoutId, false);
                        tv_dec.setText(Html.fromHtml(fullText));
                        iv_more.setImageResource(R.drawable.jiantou_yellow_top);
                    } else {
                        //显示部分、将按钮样式改为查看更多
                        moreMap.put(layoutId, true);
                        tv_dec.setText(Html.fromHtml(fullText.substring(0, maxWords)));
                        iv_more.setImageResource(R.drawable.jiantou_yellow_bottom);
                    }
                }
            });
        }
    }

    /**
     * Sets up the collapsible food-advice section: the header toggles the content, and the two
     * list labels open a TipDialog with whatCaneat or whatNoeat. Every view is looked up inside
     * this section's layout because the other advice sections reuse the same inner ids.
     */
    public static void showShiwuUI(final Activity activity, final String whatCaneat, final String whatNoeat, String good, String noGood) {
        View layout = activity.findViewById(R.id.layout_tijian_suggest_shiwu);
        View ll_open = layout.findViewById(R.id.ll_suggest_open);
        final ImageView iv_open = layout.findViewById(R.id.iv_suggest_open);
        final View rl_content = layout.findViewById(R.id.rl_suggest_content);
        TextView tv_good = layout.findViewById(R.id.tv_suggest_good);
        TextView tv_good_list = layout.findViewById(R.id.tv_suggest_good_list);
        TextView tv_no_good = layout.findViewById(R.id.tv_suggest_bad);
        TextView tv_no_good_list = layout.findViewById(R.id.tv_suggest_bad_list);

        tv_good_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TipDialog(activity).showDialog(whatCaneat);
            }
        });
        tv_no_good_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TipDialog(activity).showDialog(whatNoeat);
            }
        });

        // The toggle reads the content's current visibility instead of a stored flag. Visible
        // content becomes gone with the down arrow; otherwise it becomes visible with the up
        // arrow. The arrow is not set during setup, so it starts as defined in the layout.
        ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_content.getVisibility() == View.VISIBLE) {
                    rl_content.setVisibility(View.GONE);
                    iv_open.setImageResource(R.drawable.jiantou_yellow_bottom);
                } else {
                    rl_content.setVisibility(View.VISIBLE);
                    iv_open.setImageResource(R.drawable.jiantou_yellow_top);
                }
            }
        });
        tv_good.setText(good);
        tv_no_good.setText(noGood);
    }

    /**
     * Uses the same collapsible pattern as the food section, for a single description text in the
     * qingzhi layout.
     */
    public static void showQingzhiUI(Activity activity, String text) {
        View layout = activity.findViewById(R.id.layout_tijian_suggest_qingzhi);
        View ll_open = layout.findViewById(R.id.ll_suggest_open);
        final ImageView iv_open = layout.findViewById(R.id.iv_suggest_open);
        final View rl_content = layout.findViewById(R.id.rl_suggest_content);
        TextView tv_dec = layout.findViewById(R.id.tv_suggest_dec);

        ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_content.getVisibility() == View.VISIBLE) {
                    rl_content.setVisibility(View.GONE);
                    iv_open.setImageResource(R.drawable.jiantou_yellow_bottom);
                } else {
                    rl_content.setVisibility(View.VISIBLE);
                    iv_open.setImageResource(R.drawable.jiantou_yellow_top);
                }
            }
        });

        tv_dec.setText(text);
    }

    /**
     * Same as showQingzhiUI but bound to the tiaohu layout; only the outer layout id differs.
     */
    public static void showTiaohuUI(Activity activity, String text) {
        View layout = activity.findViewById(R.id.layout_tijian_suggest_tiaohu);
        View ll_open = layout.findViewById(R.id.ll_suggest_open);
        final ImageView iv_open = layout.findViewById(R.id.iv_suggest_open);
        final View rl_content = layout.findViewById(R.id.rl_suggest_content);
        TextView tv_dec = layout.findViewById(R.id.tv_suggest_dec);

        ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_content.getVisibility() == View.VISIBLE) {
                    rl_content.setVisibility(View.GONE);
                    iv_open.setImageResource(R.drawable.jiantou_yellow_bottom);
                } else {
                    rl_content.setVisibility(View.VISIBLE);
                    iv_open.setImageResource(R.drawable.jiantou_yellow_top);
                }
            }
        });

        tv_dec.setText(text);
    }

    /**
     * Collapsible exercise section with a good text and a bad text and no dialogs, using the same
     * visibility-based toggle.
     */
    public static void showYundong(Activity activity, String good, String noGood) {
        View layout = activity.findViewById(R.id.layout_tijian_suggest_yundong);
        View ll_open = layout.findViewById(R.id.ll_suggest_open);
        final ImageView iv_open = layout.findViewById(R.id.iv_suggest_open);
        final View rl_content = layout.findViewById(R.id.rl_suggest_content);
        TextView tv_good = layout.findViewById(R.id.tv_suggest_good);
        TextView tv_no_good = layout.findViewById(R.id.tv_suggest_bad);

        ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_content.getVisibility() == View.VISIBLE) {
                    rl_content.setVisibility(View.GONE);
                    iv_open.setImageResource(R.drawable.jiantou_yellow_bottom);
                } else {
                    rl_content.setVisibility(View.VISIBLE);
                    iv_open.setImageResource(R.drawable.jiantou_yellow_top);
                }
            }
        });
        tv_good.setText(good);
        tv_no_good.setText(noGood);
    }


    /**
     * Views are fetched through BaseActivity.getView. The generation time is written in every
     * case; with a null tizhiEntity nothing else is changed.
     */
    public static void showJieduUI(final BaseActivity activity, final TijianReportTizhiEntity tizhiEntity, String shijian) {
        TextView tv_tijian_shijian = (TextView) activity.getView(R.id.tv_tijian_shijian);
        TextView tv_which = (TextView) activity.getView(R.id.tv_tizhi_which);
        TextView tv_jiedu = (TextView) activity.getView(R.id.tv_tizhi_jiedu);
        View ll_tezheng = activity.getView(R.id.ll_tizhi_tezheng);
        TextView tv_tezheng_name = (TextView) activity.getView(R.id.tv_tizhi_tezheng_name);
        TextView tv_tezheng_todo = (TextView) activity.getView(R.id.tv_tizhi_tezheng_todo);

        tv_tijian_shijian.setText("报告生成时间：" + shijian);
        if (tizhiEntity != null) {
            tv_jiedu.setText(tizhiEntity.getJiedu());
            // Type 1 is shown as the balanced constitution and hides the feature link. Any other
            // type is shown as not balanced and exposes an underlined link that opens a dialog
            // with getPinghetezheng's text.
            if (tizhiEntity.getTizhi_type() == 1) {
                tv_which.setText("您的体质：平和体质");
                ll_tezheng.setVisibility(View.GONE);
            } else {
                tv_which.setText("您的体质：非平和体质");
                ll_tezheng.setVisibility(View.VISIBLE);
                ll_tezheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TipDialog(activity).showDialog(tizhiEntity.getPinghetezheng());
                    }
                });
                tv_tezheng_name.setText("查看平和体质特征");
                // Paint.setFlags replaces all paint flags at once, so antialiasing is switched
                // back on right after the underline flag is set.
                tv_tezheng_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_tezheng_name.getPaint().setAntiAlias(true);
                tv_tezheng_todo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示脏腑好的
     */
    public static void showTodoGoodUI(Activity activity, View whichView, int bodyType) {
        // Hides the whole block passed in as whichView.
        TextView tv_title = whichView.findViewById(R.id.tv_title);
        LinearLayout ll_container = whichView.findViewById(R.id.ll_container);
        TextView tv_warning = whichView.findViewById(R.id.tv_warning);
        TextView tv_todo = whichView.findViewById(R.id.tv_todo);

        whichView.setVisibility(View.GONE);
    }

    /**
     * Shows whichView with wording picked by bodyType. A value of 1 means symptoms already
     * present, with a "go treat" button label; any other value means disease tendencies, with a
     * "go keep healthy" label. The button is then hidden, so only the title, warning and tag rows
     * appear.
     */
    public static void showTodoBadUI(Activity activity, View whichView, int bodyType, List<String>  zangfuHealth) {
        TextView tv_title = whichView.findViewById(R.id.tv_title);
        LinearLayout ll_container = whichView.findViewById(R.id.ll_container);
        TextView tv_warning = whichView.findViewById(R.id.tv_warning);
        TextView tv_todo = whichView.findViewById(R.id.tv_todo);

        whichView.setVisibility(View.VISIBLE);
        if (bodyType == 1) {
            tv_title.setText("您当前体质已存在的症状");
            tv_warning.setText("这些问题是引起疾病的前兆，需要尽快调理哦。");
            tv_todo.setText("去调理");
        } else {
            tv_title.setText("您当前体质的患病倾向");
            tv_warning.setText("防患于未然，积极地进行养生调理，为自己的身体筑起堡垒！");
            tv_todo.setText("去养生");
        }

        ll_container.setVisibility(View.VISIBLE);
        tv_todo.setVisibility(View.GONE);
        tv_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // dp sizes are converted with the application context: 13dp side padding, 2dp top and 3dp
        // bottom padding, and a 10dp left and bottom margin that spaces tags within and between
        // rows.
        int lr_px = PixelsUtil.dip2px(MyApplication.INSTANCE,13);
        int margin_px = PixelsUtil.dip2px(MyApplication.INSTANCE,10);
        int tp_px = PixelsUtil.dip2px(MyApplication.INSTANCE,2);
        int bt_px = PixelsUtil.dip2px(MyApplication.INSTANCE,3);
        int textColor = activity.getResources().getColor(R.color.gray_text_666666);
        int textLength =0;

        // Tags are laid out in horizontal rows, starting from one empty row. zangfuHealth must be
        // non-null because its size is read directly.
        ll_container.removeAllViews();
        LinearLayout child = new LinearLayout(activity);
        child.setOrientation(LinearLayout.HORIZONTAL);
        ll_container.addView(child);
        for(int i= 0;i<zangfuHealth.size();i++) {
            String text = zangfuHealth.get(i);

            //累计超过11个字，换行
            textLength += text.length();
            if (textLength>11) {
                textLength = text.length();
                child = new LinearLayout(activity);
                child.setOrientation(LinearLayout.HORIZONTAL);
                ll_container.addView(child);
            }
            TextView tv = new TextView(activity);
            tv.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv.setTextColor(textColor);
            tv.setText(text);
            tv.setPadding(lr_px, tp_px, lr_px, bt_px);
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            vParams.setMargins(margin_px,0,0,margin_px);
            tv.setLayoutParams(vParams);
            child.addView(tv);
        }
    }

    /**
     * A null or empty list hides the recommendation section. Otherwise the section is shown, and
     * filling its container is handed to UIProductHelper.createProductList2.
     */
    public static void showTuijianUI(BaseActivity activity, List<ProductEntity3> tuijianList) {
        View layout_tuijian = activity.getView(R.id.layout_zhuanjia_tuijian);
        if(tuijianList==null||tuijianList.size()==0){
            layout_tuijian.setVisibility(View.GONE);
            return;
        }

        layout_tuijian.setVisibility(View.VISIBLE);
        LinearLayout ll_tuijian_container = layout_tuijian.findViewById(R.id.ll_tuijian_container);
        UIProductHelper.createProductList2(ll_tuijian_container, tuijianList);
    }
}
