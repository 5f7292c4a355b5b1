package com.telvolio.master.helper.uihelper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.view.widget.LimitInputTextWatcher;

import java.lang.reflect.Field;

/**
 * 界面常用逻辑帮助类
 */
public class UIPublicHelper {

    /**
     * 显示竖向文字
     *
     * @param textview
     * @param text
     */
    public static void showVerticalText(final TextView textview, String text) {
        // A missing view or empty text leaves the view's current text untouched.
        if (textview == null){
            return;
        }

        if (TextUtils.isEmpty(text)){
            return;
        }

        // Each character is followed by a newline, so "abc" becomes "a\nb\nc" and the text reads
        // top to bottom.
        StringBuilder sb = new StringBuilder();
        char[] two = text.toCharArray();
        for (int i = 0; i < two.length; i++) {
            sb.append(two[i]);
            sb.append("\n");
        }
        // The text is non-empty here, so there is always a trailing newline to drop.
        sb.deleteCharAt(sb.length()-1);
        textview.setText(sb.toString());
    }

    /**
     * 显示未读数量
     *
     * @param textview
     * @param unreadCount
     */
    public static void showUnreadCount(final TextView textview, int unreadCount) {
        if (textview == null){
            return;
        }

        // Zero and negative counts both hide the badge.
        if(unreadCount <= 0){
            textview.setVisibility(View.GONE);
        }else{
            textview.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+", so the badge never needs more than three characters.
            if(unreadCount <= 99){
                String unreadCountStr = String.valueOf(unreadCount);
                textview.setText(unreadCountStr);
            }else{
                textview.setText("99+");
            }
        }
    }

    /**
     * 设置圆角的背景色
     */
    public static void setRoundCornerBg(View view, int color, float[] corners) {
        // The view must already have a GradientDrawable background; a null view or any other
        // background type throws here.
        GradientDrawable bgDrawable = (GradientDrawable) view.getBackground();
        bgDrawable.setColor(color);
        //设置圆角
        if (corners != null && corners.length == 8) {
            bgDrawable.setCornerRadii(corners);
        }
    }

    /**
     * 重新设置ListView的高度
     */
    public static void resetListViewHeight(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int itemCount = listAdapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            // Passing a null convertView makes the adapter build a fresh item view for measuring.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) is an unspecified measure spec, so each item reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // Dividers sit only between items. Three 40px items with a 2px divider give 120 + 2 * 2 =
        // 124.
        totalHeight += listView.getDividerHeight() * (itemCount - 1);
        listView.getLayoutParams().height = totalHeight;
    }

    /**
     * 重新TabItem的宽度
     */
    public static void resetTabItemWidth(final TabLayout tabLayout, final int itemGap) {
        // This is posted so it runs after the first layout pass, when the tab views and their text
        // widths exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The TabLayout's first child is the strip that holds one view per tab.
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        tabView.setPadding(0, 0, 0, 0);

                        //获取mTextView对应变量
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);

                        //获取字段对应数值
                        TextView mTextView = (TextView) textViewField.get(tabView);
                        int width = mTextView.getWidth();
                        // A width of 0 means the label is not laid out yet, so its natural width
                        // is measured instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab is as wide as its label, and the spacing comes from margins.
                        // Two adjacent tabs are 2 * itemGap apart.
                        params.width = width;
                        params.leftMargin = itemGap;
                        params.rightMargin = itemGap;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示用户头像
     *
     * @param imageView
     * @param url
     */
    public static void showUserHead(Context context, ImageView imageView, String url) {
        // The literal string "null" counts as no URL and shows the default head.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            imageView.setImageResource(R.drawable.default_head_tuzi);
        }else{
            GlideUtil.loadNetImage(context, imageView, url, true, R.drawable.default_head_tuzi);
        }
    }

    /**
     * 获取手机号
     */
    public static String getPhone(String phone) {
        String phoneNew = "";
        // Only 11-character input is masked: "13812345678" becomes "138****5678". Any other length
        // returns "".
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            phoneNew = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phoneNew;
    }

    /**
     * 获取银行卡
     */
    public static String getYinhangka(String yinhangka) {
        String yinhangkaNew = "";
        if (!TextUtils.isEmpty(yinhangka) && !"null".equals(yinhangka)) {
            int yinhangkaLength = yinhangka.length();
            // Input must have at least 8 characters or substring throws. A 19-digit card
            // "6222021234567890123" becomes "6222 0212 ******** 123".
            yinhangkaNew = yinhangka.substring(0, 4) + " " + yinhangka.substring(4, 8) + " ";
            for (int i = 8; i < yinhangkaLength - 3; i++) {
                yinhangkaNew += "*";
            }
            yinhangkaNew += " " + yinhangka.substring(yinhangkaLength - 3);
        }
        return yinhangkaNew;
    }

    /**
     * 获取银行卡后五位
     */
    public static String getYinhangkaLastFive(String yinhangka) {
        String yinhangkaNew = "";
        if (!TextUtils.isEmpty(yinhangka) && !"null".equals(yinhangka)) {
            // Input must have at least 5 characters or substring throws.
            yinhangkaNew = yinhangka.substring(yinhangka.length() - 5);
        }
        return yinhangkaNew;
    }

    /**
     * 获取姓名
     */
    public static String getName(String name) {
        String nameNew = "";
        if (!TextUtils.isEmpty(name) && !"null".equals(name)) {
            int nameLength = name.length();
            // The first character is kept and the rest masked: "abc" becomes "a**".
            nameNew = name.substring(0, 1);
            for (int i = 1; i < nameLength; i++) {
                nameNew += "*";
            }
        }
        return nameNew;
    }

    /**
     * 获取格式化金额
     */
    public static String getMoney(double money) {
        // The value is rounded to two decimals using the default locale, so the decimal separator
        // follows the device locale.
        return String.format("%.2f", money);
    }

    /**
     * 显示店铺名
     */
    public static void showDianpuName(TextView textview,String dianpuname){
        // A store id above 0 means the user has a store of their own.
        if(UserSharedPreferences.getInstance().getDianpuId() > 0){
            textview.setText(dianpuname + "经营数据");
        }else{
            textview.setText(DianpuStatueEntity.getDianpuYanshiName() + "铺经营数据");
        }
    }

    /**
     * 显示教练头像
     */
    public static void showDoctorHead(ImageView iv_doctor_head,String url){
        if(TextUtils.isEmpty(url) || "null".equals(url)){
            iv_doctor_head.setImageResource(R.drawable.default_head_tuzi);
        }else{
            GlideUtil.loadNetImage(iv_doctor_head.getContext(),iv_doctor_head,url,true,R.drawable.solid_00ffffff);
        }
    }

    /**
     * 显示教练性别
     */
    public static void showSex(TextView textview,int sex){
        // 0 means female and 1 means male; every other value shows as unknown.
        if(sex == 0){
            textview.setText("女");
        }else if(sex == 1){
            textview.setText("男");
        }else{
            textview.setText("未知");
        }
    }

    /**
     * 显示教练地址
     */
    public static void showAddress(TextView textview,String province,String city,String county){
        textview.setText(province + "  " + city + "  " + county);
    }

    /**
     * 限制不能换行
     */
    public static void limitNotLineBreak(EditText editText){
        if(editText != null){
            // This pattern matches newline characters.
            editText.addTextChangedListener(new LimitInputTextWatcher(editText,"[\n]"));
        }
    }

    /**
     * 限制只能字母和汉字
     */
    public static void limitLetterAndChinese(EditText editText){
        if(editText != null){
            // This pattern matches any character that is not an ASCII letter or in the range
            // U+4E00 to U+9FA5.
            editText.addTextChangedListener(new LimitInputTextWatcher(editText,"[^a-zA-Z\u4E00-\u9FA5]"));
        }
    }

}
