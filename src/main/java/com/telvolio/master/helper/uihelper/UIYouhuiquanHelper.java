/*
 * Static helpers that fill coupon card views and the fields of the add screen from a
 * YouhuiquanContentEntity, and write user edits back into that same entity. The show and update
 * methods for the card decide visibility, text and colour from use_type, is_valid and isShowGray.
 * The two showYouhuiquanList methods inflate one card per entity into a container; the second also
 * makes is_valid a 0/1 selection toggle and keeps a footer total in step through
 * updateTotalCountPrice. The editor methods (showYouxiaoqi, showMianzhi, showManjian, showXianxia
 * and others) find included views by id in the activity, attach listeners that change the entity,
 * and then redraw the preview card through showYouhuiquanItem(Context, entity). That preview
 * lookup and the casts to BaseActivity, YouhuiquanAddActivity and YouhuiquanAddBaseActivity mean
 * these methods only work inside activities that have those types and layouts.
 */
package com.telvolio.master.helper.uihelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.SoftKeyboardUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.model.entity.YouhuiquanContentEntity;
import com.telvolio.master.model.entity.YouhuiquanCountEntity;
import com.telvolio.master.model.entity.YouhuiquanGroupEntity;
import com.telvolio.master.model.entity.YouhuiquanManjianEntity;
import com.telvolio.master.util.DateUtil;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.activity.YouhuiquanAddActivity;
import com.telvolio.master.view.activity.YouhuiquanAddBaseActivity;
import com.telvolio.master.view.adapter.SingleTypeSingleSelectAdapter;
import com.telvolio.master.view.adapter.YouhuiquanCountSelectAdapter;
import com.telvolio.master.view.dialog.SelectDayDialog;
import com.telvolio.master.view.popup.SingleTypeSingleSelectPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields; every method works only on the views and entities passed in, or on views found
 * by id in the given activity.
 */
public class UIYouhuiquanHelper {

    /**
     * use_type 1 hides the prefix and shows the fixed text 免费. Any other use_type shows
     * discount_amount as plain digits with the prefix visible; for example, 20 is shown as "20".
     */
    public static void showPrice(TextView prefix,TextView tv_price,YouhuiquanContentEntity entity){
        if (entity.getUse_type()==1){
            prefix.setVisibility(View.GONE);
            tv_price.setText("免费");
        }else {
            prefix.setVisibility(View.VISIBLE);
            tv_price.setText(String.valueOf(entity.getDiscount_amount()));
        }
    }

    /**
     * The label is shown only when use_type is 3 and condition_amount is above 0. For example, 100
     * gives "满100使用". A zero or negative amount, or any other use_type, hides it.
     */
    public static void showManjian(TextView tv_dec, YouhuiquanContentEntity entity) {
        if (entity.getUse_type()==3){
            int conditionAmount = 0;
            // If the getter throws, conditionAmount stays 0, so the label is hidden instead of the
            // exception reaching the caller.
            try {
                conditionAmount = entity.getCondition_amount();
            }catch ( Exception e){}
            if (conditionAmount>0){
                tv_dec.setVisibility(View.VISIBLE);
                tv_dec.setText("满"+conditionAmount+"使用");
            }else {
                tv_dec.setVisibility(View.GONE);
            }
        }else {
            tv_dec.setVisibility(View.GONE);
        }
    }
    /**
     * Only use_type 1 shows the fixed per-person limit text; every other type hides the view.
     */
    public static void showXianzhi(TextView tv_xianzhi, int use_type) {
        if (use_type==1){
            tv_xianzhi.setVisibility(View.VISIBLE);
            tv_xianzhi.setText("每人限领1张");
        }else {
            tv_xianzhi.setVisibility(View.GONE);
        }
    }

    /**
     * The faded colour is used only when the caller asks for gray and is_valid is 2. The group
     * list always passes false, so titles there always stay dark.
     */
    public static void showTitle(TextView tv_title, YouhuiquanContentEntity entity,boolean isShowGray) {
        tv_title.setText(entity.getCoupon_name());
        if (isShowGray && entity.getIs_valid() ==2){
            tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.gray_text_bebebe));
        }else {
            tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.gray_text_333333));
        }
    }
    /**
     * Only 1 and 2 have their own label and colour. Any other value, including 0 and negatives,
     * falls through to 已结束 with the gray background.
     */
    public static void showStatus(TextView tv_statue, int status, Resources res) {
        if (status==1){
            tv_statue.setText("待发布");
            tv_statue.setBackgroundColor(res.getColor(R.color.yellow_bg_eaca89));
        }else if (status==2){
            tv_statue.setText("活动中");
            tv_statue.setBackgroundColor(res.getColor(R.color.blue_bg_a4c5dd));
        }else {
            tv_statue.setText("已结束");
            tv_statue.setBackgroundColor(res.getColor(R.color.gray_bg_b4b4b4));
        }
    }

    /**
     * use_type 1 hides tv_count and shows remaining over total. For example, remain 3 and total 10
     * give "3张/10张". Other types show limit_num in tv_count, with white-on-gray colouring only for
     * a grayed, invalid (is_valid 2) item.
     */
    public static void showCount(TextView tv_count, TextView tv_shengyu_count, YouhuiquanContentEntity entity,boolean isShowGray) {

        if (entity.getUse_type() == 1){
            tv_count.setVisibility(View.GONE);
            tv_shengyu_count.setVisibility(View.VISIBLE);
            tv_shengyu_count.setText(entity.getRemain_num()+"张/"+entity.getTotal_num() +"张");
        }else {
            tv_count.setVisibility(View.VISIBLE);
            tv_shengyu_count.setVisibility(View.GONE);
            tv_count.setText(entity.getLimit_num()+"张");//优惠券数量
            Resources resources = tv_count.getContext().getResources();
            if (isShowGray && entity.getIs_valid() ==2){
                tv_count.setTextColor(Color.WHITE);
                tv_count.setBackgroundColor(resources.getColor(R.color.gray_bg_d3d3d3));
            }else {
                tv_count.setTextColor(resources.getColor(R.color.brown_text_b8896d));
                tv_count.setBackgroundColor(resources.getColor(R.color.brown_bg_fff4e5));
            }
        }
    }

    public static void showYouxiaoqi(TextView tv_youxiaoqi, YouhuiquanContentEntity entity, boolean isShowGray) {
        // String concatenation turns a null start or end time into the literal text "null"; no
        // formatting or checking is done here.
        tv_youxiaoqi.setText("有效期："+entity.getStart_time()+"至"+entity.getEnd_time());
        if (isShowGray && entity.getIs_valid() ==2){
            tv_youxiaoqi.setTextColor(tv_youxiaoqi.getContext().getResources().getColor(R.color.gray_text_bebebe));
        }else {
            tv_youxiaoqi.setTextColor(tv_youxiaoqi.getContext().getResources().getColor(R.color.gray_text_727272));
        }
    }

    /**
     * Maps the three selection states: 0 unselected (white), 1 selected (red), and any other value
     * (2 in practice) the gray icon that cannot be toggled.
     */
    public static void updateSelect(ImageView iv_select,int isSelect) {
        if (isSelect==0){
            iv_select.setImageResource(R.drawable.icon_select_no_white);
        }else if (isSelect==1){
            iv_select.setImageResource(R.drawable.icon_select_yes_red);
        }else {
            iv_select.setImageResource(R.drawable.icon_select_no_gray);
        }
    }

    /**
     * The gray background needs both isShowGray and is_valid 2. Any other combination gets the red
     * background.
     */
    public static void updateLeftBg(LinearLayout ll_left_bg,int is_valid,boolean isShowGray){
        if (isShowGray && is_valid==2){
            ll_left_bg.setBackgroundResource(R.drawable.icon_youhuiquan_left_gray);
        }else {
            ll_left_bg.setBackgroundResource(R.drawable.icon_youhuiquan_left_red);
        }
    }

    public static void showYouhuiquanList(LinearLayout layout_youhuiquan_containter,YouhuiquanGroupEntity groupEntity, LayoutInflater inflater) {
        // Clearing first means calling this again replaces the cards instead of adding duplicates.
        // A null list leaves the container empty.
        layout_youhuiquan_containter.removeAllViews();
        List<YouhuiquanContentEntity> contentList = groupEntity.getList();
        if (contentList!=null){
            for (YouhuiquanContentEntity entity:contentList){
                // The item is inflated with a null root, so the root layout params in the XML are
                // not applied. addView then gives the item the container's default params.
                View itemView = inflater.inflate(R.layout.item_youhuiquan_group_content,null);
                layout_youhuiquan_containter.addView(itemView);

                showYouhuiquanItem(itemView, entity, groupEntity,layout_youhuiquan_containter.getContext().getResources());
            }
        }
    }
    /**
     * Card renderer for the group list. Gray is always off, the status label comes from the group
     * rather than the entity, and the count is shown as "X" plus limit_num (for example "X5")
     * instead of going through showCount.
     */
    public static void showYouhuiquanItem(View itemView, YouhuiquanContentEntity entity, YouhuiquanGroupEntity groupEntity, Resources resources) {
        LinearLayout ll_left_bg = (LinearLayout) itemView.findViewById(R.id.ll_left_bg);
        TextView tv_price_prefix = (TextView) itemView.findViewById(R.id.tv_price_prefix);
        TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        TextView tv_manjian = (TextView) itemView.findViewById(R.id.tv_manjian);
        TextView tv_xianzhi = (TextView) itemView.findViewById(R.id.tv_xianzhi);

        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        TextView tv_statue = (TextView) itemView.findViewById(R.id.tv_statue);
        TextView tv_youxiaoqi = (TextView) itemView.findViewById(R.id.tv_youxiaoqi);
        TextView tv_dec = (TextView) itemView.findViewById(R.id.tv_dec);
        TextView tv_count = (TextView) itemView.findViewById(R.id.tv_count);

        updateLeftBg(ll_left_bg,entity.getIs_valid(),false);
        showPrice(tv_price_prefix,tv_price,entity);
        showManjian(tv_manjian,entity);
        showXianzhi(tv_xianzhi,entity.getUse_type());

        showTitle(tv_title,entity,false);
        showStatus(tv_statue,groupEntity.getStatus(),resources);
        showYouxiaoqi(tv_youxiaoqi,entity,false);
        tv_dec.setText(entity.getExplain());
        tv_count.setText("X"+entity.getLimit_num());
    }


    public static void showYouhuiquanList(LinearLayout layout_youhuiquan_containter, List<YouhuiquanContentEntity> youhuiquanList) {
        // The container's context must be a YouhuiquanAddActivity, or this cast throws
        // ClassCastException. The activity is also used as the BaseActivity for the footer totals.
        YouhuiquanAddActivity activity = (YouhuiquanAddActivity)layout_youhuiquan_containter.getContext();
        LayoutInflater inflater = LayoutInflater.from(activity);
        layout_youhuiquan_containter.removeAllViews();
        if (youhuiquanList!=null){
            for (YouhuiquanContentEntity entity:youhuiquanList){
                View itemView = inflater.inflate(R.layout.item_youhuiquan_add_content,null);
                layout_youhuiquan_containter.addView(itemView);

                // Gray is enabled here, so an entity with is_valid 2 is drawn faded and cannot be
                // selected.
                showYouhuiquanItem(itemView, entity, true);

                ImageView iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
                updateSelect(iv_select, entity.getIs_valid());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles only between 0 and 1. A value of 2 is left unchanged, so a
                        // grayed card keeps its gray icon and stays out of the totals. Each click
                        // then redraws the icon and recalculates the footer over the whole list.
                        if (entity.getIs_valid()==0){
                            entity.setIs_valid(1);
                        }else if (entity.getIs_valid()==1){
                            entity.setIs_valid(0);
                        }
                        updateSelect(iv_select, entity.getIs_valid());

                        updateTotalCountPrice(activity,youhuiquanList);
                    }
                });
                itemView.findViewById(R.id.rl_modify).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity.getIs_valid()!=2){//置灰不可以修改
                            // The modify screen receives this same entity object, not a copy made
                            // here.
                            ActivityHelper.openYouhuiquanModifyActivity(activity,entity);
                        }
                    }
                });
            }
            // Runs once after all cards are built, so the footer matches the initial selection
            // before any click. It sits inside the null check, so a null list leaves the footer
            // text unchanged.
            updateTotalCountPrice(activity,youhuiquanList);
        }
    }

    /**
     * Redraws the preview card, which must be an included view with id item_youhuiquan_add_content
     * in a BaseActivity. Gray is off. Every editor listener below calls this after it changes the
     * entity.
     */
    public static void showYouhuiquanItem(Context context, YouhuiquanContentEntity entity) {
        View itemView = ((BaseActivity)context).findViewById(R.id.item_youhuiquan_add_content);
        showYouhuiquanItem(itemView,entity, false);
    }
    /**
     * Shared card renderer. Unlike the group variant, it uses showCount (remaining or limit count)
     * and shows no status label. Gray styling applies to the background, title, count and validity
     * text.
     */
    public static void showYouhuiquanItem(View itemView, YouhuiquanContentEntity entity, boolean isShowGray) {
        LinearLayout ll_left_bg = (LinearLayout) itemView.findViewById(R.id.ll_left_bg);
        TextView tv_price_prefix = (TextView) itemView.findViewById(R.id.tv_price_prefix);
        TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        TextView tv_manjian = (TextView) itemView.findViewById(R.id.tv_manjian);
        TextView tv_xianzhi = (TextView) itemView.findViewById(R.id.tv_xianzhi);
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        TextView tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        TextView tv_shengyu_count = (TextView) itemView.findViewById(R.id.tv_shengyu_count);
        TextView tv_youxiaoqi = (TextView) itemView.findViewById(R.id.tv_youxiaoqi);
        TextView tv_dec = (TextView) itemView.findViewById(R.id.tv_dec);

        updateLeftBg(ll_left_bg,entity.getIs_valid(),isShowGray);
        showPrice(tv_price_prefix,tv_price,entity);
        showManjian(tv_manjian,entity);
        showXianzhi(tv_xianzhi,entity.getUse_type());
        showTitle(tv_title,entity,isShowGray);
        showCount(tv_count,tv_shengyu_count,entity,isShowGray);
        showYouxiaoqi(tv_youxiaoqi,entity,isShowGray);
        tv_dec.setText(entity.getExplain());
    }

    /**
     * Counts only entities with is_valid 1. count adds limit_num, and price adds discount_amount
     * times limit_num. For example, selected items (limit 2, discount 10) and (limit 3, discount
     * 5) give "合计: 5张" and ￥35.
     */
    public static void updateTotalCountPrice(BaseActivity activity, List<YouhuiquanContentEntity> youhuiquanList) {
        TextView tv_total_count = (TextView)activity.findViewById(R.id.tv_total_count);
        TextView tv_total_price = (TextView)activity.findViewById(R.id.tv_total_price);

        int count = 0;
        int price = 0;
        if (youhuiquanList!=null){
            for (YouhuiquanContentEntity entity:youhuiquanList){
                if (entity.getIs_valid() == 1){//已选中
                    int num = entity.getLimit_num();//优惠券数量
                    count = count + num;
                    // A throw while computing the price skips only that item's price; its count
                    // has already been added above.
                    try {
                        price += entity.getDiscount_amount() * num;
                    }catch (Exception e){}
                }
            }
        }
        tv_total_count.setText("合计: "+count+"张");
        // Html.fromHtml is used so that only the amount is drawn in the inline red font colour.
        tv_total_price.setText(Html.fromHtml("面值: <font color='#e31436'>￥"+price+"</font>"));
    }

    /**
     * Fills the validity row of the add screen and makes the start and end rows open a day picker.
     * A chosen day is written to both the label and the entity, and then the preview card is
     * redrawn.
     */
    public static void showYouxiaoqi(BaseActivity activity, YouhuiquanContentEntity contentEntity) {
        View mianzhiView = activity.findViewById(R.id.item_youhuiquan_add_youxiaoqi);

        TextView tv_tag_name = (TextView) mianzhiView.findViewById(R.id.tv_tag_name);

        View ll_start_time =  mianzhiView.findViewById(R.id.ll_start_time);
        TextView tv_start_time =  (TextView)mianzhiView.findViewById(R.id.tv_start_time);
        View ll_end_time =  mianzhiView.findViewById(R.id.ll_end_time);
        TextView tv_end_time =  (TextView)mianzhiView.findViewById(R.id.tv_end_time);

        tv_tag_name.setText("有效期");
        tv_start_time.setText(contentEntity.getStart_time());
        tv_end_time.setText(contentEntity.getEnd_time());

        ll_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String start_time = contentEntity.getStart_time();
                    // The fixed substrings (0 to 4 for the year and 5 to 7 for the month) expect
                    // start_time shaped like yyyy-MM-dd. A null, short or non-numeric value throws
                    // and is caught below, so no dialog opens.
                    int selectYear = Integer.valueOf(start_time.substring(0, 4));
                    int selectMonth = Integer.valueOf(start_time.substring(5, 7));
                    // The third dialog argument is whatever DateUtil.getCurrentDate("") returns,
                    // parsed as an int. A non-numeric result throws before the dialog is built.
                    int selectDay = Integer.valueOf(DateUtil.getCurrentDate(""));
                    new SelectDayDialog(mianzhiView.getContext()).showDialog(selectYear, selectMonth,selectDay, new SelectDayDialog.MyDialogCallback() {
                        @Override
                        public void onCallBack(String chooseDay) {
                            tv_start_time.setText(chooseDay);
                            contentEntity.setStart_time(chooseDay);
                            UIYouhuiquanHelper.showYouhuiquanItem(mianzhiView.getContext(),contentEntity);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        ll_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The picker opens on the end time's year and month. The third argument comes
                    // from start_time with dashes removed, so yyyy-MM-dd becomes the eight-digit
                    // number yyyyMMdd.
                    String start_time = contentEntity.getStart_time();
                    String end_time = contentEntity.getEnd_time();
                    int selectYear = Integer.valueOf(end_time.substring(0, 4));
                    int selectMonth = Integer.valueOf(end_time.substring(5, 7));
                    int selectDay = Integer.valueOf(start_time.replaceAll("-",""));
                    new SelectDayDialog(mianzhiView.getContext()).showDialog(selectYear, selectMonth,selectDay, new SelectDayDialog.MyDialogCallback() {
                        @Override
                        public void onCallBack(String chooseDay) {
                            tv_end_time.setText(chooseDay);
                            contentEntity.setEnd_time(chooseDay);
                            UIYouhuiquanHelper.showYouhuiquanItem(mianzhiView.getContext(),contentEntity);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the label and gives the grid an adapter over this entity only when countList has items.
     * With a null or empty list, the grid is left with whatever adapter it already had.
     */
    public static void showMeirenLingqu(BaseActivity activity, YouhuiquanContentEntity entity) {
        View mianzhiView = activity.findViewById(R.id.item_youhuiquan_add_count);
        TextView tv_tag_name = (TextView) mianzhiView.findViewById(R.id.tv_tag_name);
        GridView gridView = (GridView) mianzhiView.findViewById(R.id.gridView);

        tv_tag_name.setText("每人领取");
        List<YouhuiquanCountEntity> countList = entity.getCountList();
        if (countList!=null && countList.size()>0){
            YouhuiquanCountSelectAdapter adapter = new YouhuiquanCountSelectAdapter(mianzhiView.getContext(),entity);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Read-only display of remaining and total numbers; nothing here listens for edits.
     */
    public static void showShuliang(BaseActivity activity, YouhuiquanContentEntity entity) {
        View mianzhiView = activity.findViewById(R.id.item_youhuiquan_add_shuliang);
        TextView tv_tag_name = (TextView) mianzhiView.findViewById(R.id.tv_tag_name);
        TextView tv_shengyu_shuliang = (TextView) mianzhiView.findViewById(R.id.tv_shengyu_shuliang);
        TextView tv_total_shuliang = (TextView) mianzhiView.findViewById(R.id.tv_total_shuliang);

        tv_tag_name.setText("数量");
        tv_shengyu_shuliang.setText("剩余     "+entity.getRemain_num()+"     张");
        tv_total_shuliang.setText("总共     "+entity.getTotal_num()+"     张");
    }

    public static void showMianzhi(BaseActivity activity, YouhuiquanContentEntity contentEntity) {
        View mianzhiView = activity.findViewById(R.id.item_youhuiquan_add_mianzhi);

        TextView tv_tag_name = (TextView) mianzhiView.findViewById(R.id.tv_tag_name);
        TextView tv_tag_tip = (TextView) mianzhiView.findViewById(R.id.tv_tag_tip);
        EditText et_price = (EditText) mianzhiView.findViewById(R.id.et_price);
        TextView tv_shouyi = (TextView) mianzhiView.findViewById(R.id.tv_shouyi);

            tv_tag_name.setText("面值");
            tv_tag_tip.setText("店主从收益中让利到用户");
            // Fills the field before the watcher is attached, so this initial setText does not run
            // the clamping or the preview refresh.
            updateMianzhi(et_price,tv_shouyi,contentEntity,true);
            et_price.setHint("1-"+contentEntity.getMaxZhekou());

            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String price = et_price.getText().toString().trim();
                    if (TextUtils.isEmpty(price)) {
                        contentEntity.setDiscount_amount(0);
                    } else{
                        int priceInt = Integer.valueOf(price);
                        int maxZhekou = contentEntity.getMaxZhekou();
                        if (priceInt<1){
                            contentEntity.setDiscount_amount(1);
                            // Calling setText inside onTextChanged fires this watcher again with
                            // the corrected text, which then passes the middle branch.
                            // setSelection keeps the cursor at the end of the new digits.
                            et_price.setText("1");
                            et_price.setSelection(1);
                            MessageTip.show(activity,null,"最小值为1");
                        }else if (priceInt>maxZhekou){
                            contentEntity.setDiscount_amount(maxZhekou);
                            et_price.setText(String.valueOf(maxZhekou));
                            et_price.setSelection(String.valueOf(maxZhekou).length());
                            MessageTip.show(activity,null,"最大值为"+maxZhekou);
                        }else {
                            contentEntity.setDiscount_amount(priceInt);
                        }
                    }
                    // isNotify is false here because writing the field text again from inside its
                    // own watcher would trigger it once more. Only the earnings label is
                    // refreshed.
                    updateMianzhi(et_price,tv_shouyi,contentEntity,false);
                    UIYouhuiquanHelper.showYouhuiquanItem(activity,contentEntity);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

    }

    /**
     * With isNotify true, the field text is overwritten from discount_amount; with false, it is
     * left alone. In both cases the earnings text from getShouyiForZhekou is drawn in red through
     * HTML.
     */
    private static void updateMianzhi(EditText et_price,TextView tv_shouyi,
                                        YouhuiquanContentEntity entity,boolean isNotify){

        if (isNotify) {
            et_price.setText(String.valueOf(entity.getDiscount_amount()));
        }
        String dec =  "<font color='#ff5a59'>￥" + entity.getShouyiForZhekou() + "</font>";
        tv_shouyi.setText(Html.fromHtml("(店主收益"+dec+")"));
    }

    public static void showManjian(BaseActivity activity, YouhuiquanContentEntity contentEntity) {
        View manjianView = activity.findViewById(R.id.item_youhuiquan_add_manjian);

        TextView tv_tag_name = (TextView) manjianView.findViewById(R.id.tv_tag_name);
        View ll_man_price = manjianView.findViewById(R.id.ll_man_price);
        TextView tv_man_price = (TextView) manjianView.findViewById(R.id.tv_man_price);
        EditText et_price = (EditText) manjianView.findViewById(R.id.et_price);
        TextView tv_shouyi = (TextView) manjianView.findViewById(R.id.tv_shouyi);

        tv_tag_name.setText("满减设置");
        // This first fill happens before the watcher at the end is attached, so setting et_price
        // here does not trigger validation.
        updateManjian(tv_man_price,et_price,tv_shouyi,contentEntity,true);
        ll_man_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the popup choices from each man value of manjianList as text. The
                // selection handler parses that text back into condition_amount.
                List<CommonSelectEntity> datas = new ArrayList<CommonSelectEntity>();
                List<YouhuiquanManjianEntity> manjianList = contentEntity.getManjianList();
                for (YouhuiquanManjianEntity entity:manjianList) {
                    CommonSelectEntity commonEntity = new CommonSelectEntity();
                    commonEntity.setName(String.valueOf(entity.getMan()));
                    datas.add(commonEntity);
                }

                // The activity must be a YouhuiquanAddBaseActivity, because the popup needs its
                // cover layer and parent layout.
                final YouhuiquanAddBaseActivity baseActivity = (YouhuiquanAddBaseActivity) activity;
                final SingleTypeSingleSelectPopup popup = new SingleTypeSingleSelectPopup(activity,baseActivity.blackTranslucenceCoverLayer);
                popup.showPop(baseActivity.layout_parent, Gravity.BOTTOM,0,0,datas,new SingleTypeSingleSelectAdapter.OnItemClickCallback() {
                    @Override
                    public void onItemClick(CommonSelectEntity data) {
                        popup.dismissPop();

                        contentEntity.setCondition_amount(Integer.valueOf(data.getName()));
                        // A new threshold resets the discount to half of getMaxJian, using integer
                        // division (15 gives 7). The hint is also updated to the new maximum.
                        contentEntity.setDiscount_amount(contentEntity.getMaxJian()/2);
                        et_price.setHint("1-"+contentEntity.getMaxJian());
                        // The watcher is attached by now, so this setText runs onTextChanged,
                        // which checks the reset discount against maxJian again.
                        updateManjian(tv_man_price,et_price,tv_shouyi,contentEntity,true);
                        UIYouhuiquanHelper.showYouhuiquanItem(activity,contentEntity);
                    }
                });
                // Hides the keyboard after the popup is shown, so that an open keyboard does not
                // sit over the bottom popup.
                SoftKeyboardUtil.hideKeyboard(activity);
            }
        });

        et_price.setHint("1-"+contentEntity.getMaxJian());

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = et_price.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    contentEntity.setDiscount_amount(0);
                }else{
                    int priceInt = Integer.valueOf(price);
                    int maxJian = contentEntity.getMaxJian();
                    if (priceInt<1){
                        contentEntity.setDiscount_amount(1);
                        et_price.setText("1");
                        et_price.setSelection(1);
                        MessageTip.show(activity,null,"最小值为1");
                    }else if (priceInt>maxJian){
                        contentEntity.setDiscount_amount(maxJian);
                        et_price.setText(String.valueOf(maxJian));
                        et_price.setSelection(String.valueOf(maxJian).length());
                        MessageTip.show(activity,null,"最大值为"+maxJian);
                    }else {
                        contentEntity.setDiscount_amount(priceInt);
                    }
                }
                updateManjian(tv_man_price,et_price,tv_shouyi,contentEntity,false);
                UIYouhuiquanHelper.showYouhuiquanItem(activity,contentEntity);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Always redraws the threshold text. Only with isNotify true is the discount written into the
     * field. The earnings figure comes from getShouyiForManjian.
     */
    private static void updateManjian(TextView tv_man_price,EditText et_price,TextView tv_shouyi,
                                      YouhuiquanContentEntity entity,boolean isNotify){
        tv_man_price.setText(String.valueOf(entity.getCondition_amount()));
        if (isNotify) {
            et_price.setText(String.valueOf(entity.getDiscount_amount()));
        }
        String dec =  "<font color='#ff5a59'>￥" + entity.getShouyiForManjian() + "</font>";
        tv_shouyi.setText(Html.fromHtml("(店主收益"+dec+")"));
    }

    /**
     * Fills name, price and description before any watcher is attached, so the initial values are
     * not written back and do not refresh the preview.
     */
    public static void showXianxia(BaseActivity activity, YouhuiquanContentEntity contentEntity) {
        View mianzhiView = activity.findViewById(R.id.item_youhuiquan_add_xianxia);

        EditText et_name = (EditText) mianzhiView.findViewById(R.id.et_name);
        EditText et_price = (EditText) mianzhiView.findViewById(R.id.et_price);
        EditText et_dec = (EditText) mianzhiView.findViewById(R.id.et_dec);

        et_name.setText(contentEntity.getCoupon_name());
        et_price.setText(String.valueOf(contentEntity.getDiscount_amount()));
        et_dec.setText(contentEntity.getExplain());


        // The input limits are applied before the watcher, so they are in place from the first
        // keystroke.
        UIPublicHelper.limitLetterAndChinese(et_name);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is stored on every change, so leading and trailing spaces never
                // reach the entity or the preview title.
                contentEntity.setCoupon_name(et_name.getText().toString().trim());
                UIYouhuiquanHelper.showYouhuiquanItem(activity,contentEntity);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        UIPublicHelper.limitNotLineBreak(et_dec);
        et_dec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern as the name field: trimmed text goes into explain, then the preview
                // description is redrawn.
                contentEntity.setExplain(et_dec.getText().toString().trim());
                UIYouhuiquanHelper.showYouhuiquanItem(activity,contentEntity);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The hint shows the same 9999 upper bound used in the watcher below; changing one without
        // the other would make the hint wrong.
        et_price.setHint("1-"+9999);

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = et_price.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    contentEntity.setDiscount_amount(0);
                }else{
                    int priceInt = Integer.valueOf(price);
                    int maxJian = 9999;
                    if (priceInt<1){
                        contentEntity.setDiscount_amount(1);
                        et_price.setText("1");
                        et_price.setSelection(1);
                        MessageTip.show(activity,null,"最小值为1");
                    }else if (priceInt>maxJian){
                        contentEntity.setDiscount_amount(maxJian);
                        et_price.setText(String.valueOf(maxJian));
                        et_price.setSelection(String.valueOf(maxJian).length());
                        MessageTip.show(activity,null,"最大值为"+maxJian);
                    }else {
                        contentEntity.setDiscount_amount(priceInt);
                    }
                }
                UIYouhuiquanHelper.showYouhuiquanItem(activity,contentEntity);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
