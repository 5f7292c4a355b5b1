/*
 * Static helpers for the shop screens: building an address string, laying shop tags out in rows
 * (selectable or display-only), and routing on a shop's type code. The tag methods wrap tags into
 * new horizontal rows based on a running character count, not on measured width. The two
 * toOtherActivity overloads choose between a dialog, a caller callback or ActivityHelper.toKaidian
 * depending on dianpuType.
 */
package com.telvolio.master.helper.uihelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.DianpuTagEntity;
import com.telvolio.master.model.entity.LocationEntity;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.dialog.ShiyongDialog;

import java.util.List;

public class UIDianpuHelper {

    /**
     * Levels nest: city is added only after a province, and area only after a city, so a missing
     * province drops both. With province A, city B, an empty area and address X, and hasSpace
     * true, the result is "A  B  X". With both arguments null it is "".
     */
    public static String getAddress(AddressSelectEntity addressSelectEntity, LocationEntity locationEntity, boolean hasSpace) {
        String s = "";

        if (addressSelectEntity != null) {
            String provinceName = addressSelectEntity.getProvinceName();
            if (!TextUtils.isEmpty(provinceName)) {
                s += provinceName;
                if (hasSpace)
                    s += "  ";

                String cityName = addressSelectEntity.getCityName();
                if (!TextUtils.isEmpty(cityName)) {
                    s += cityName;
                    if (hasSpace)
                        s += "  ";

                    String areaName = addressSelectEntity.getAreaName();
                    if (!TextUtils.isEmpty(areaName)) {
                        s += areaName;
                        if (hasSpace)
                            s += "  ";
                    }
                }
            }
        }

        if (locationEntity != null) {
            String address = locationEntity.getAddress();
            if (!TextUtils.isEmpty(address)) {
                s += address;
            }
        }

        return s;
    }

    /**
     * Builds clickable tags and starts a new row when the running character total passes 11. For
     * tag lengths 4, 5 and 3, the totals run 4, 9, 12, so the third tag opens a new row whose
     * count restarts at 3. A first tag longer than 11 leaves the initial row empty.
     */
    public static void addDianpuTag(LinearLayout ll_ziliao_dianpu_tag, final List<DianpuTagEntity> dianpuTagEntityList) {
        if (ll_ziliao_dianpu_tag == null || dianpuTagEntityList == null || dianpuTagEntityList.size() == 0)
            return;

        final Context context = ll_ziliao_dianpu_tag.getContext();
        // Dimensions are converted from dp using the application context.
        int mainSpace = PixelsUtil.dip2px(MyApplication.INSTANCE, 15);
        int textLeft = PixelsUtil.dip2px(MyApplication.INSTANCE, 13);
        int textRight = PixelsUtil.dip2px(MyApplication.INSTANCE, 10);
        int textBottom = PixelsUtil.dip2px(MyApplication.INSTANCE, 6);
        final int textTop = PixelsUtil.dip2px(MyApplication.INSTANCE, 5);
        final int grayColor = ll_ziliao_dianpu_tag.getResources().getColor(R.color.gray_text_666666);
        final int yellowColor = ll_ziliao_dianpu_tag.getResources().getColor(R.color.gray_text_333333);

        ll_ziliao_dianpu_tag.removeAllViews();
        LinearLayout ll_dianpu_tag_base = new LinearLayout(context);
        ll_dianpu_tag_base.setOrientation(LinearLayout.HORIZONTAL);
        ll_ziliao_dianpu_tag.addView(ll_dianpu_tag_base);

        int length = 0;
        for (int i = 0; i < dianpuTagEntityList.size(); i++) {
            final DianpuTagEntity dianpuTagEntity = dianpuTagEntityList.get(i);
            final String dianpu_tag = dianpuTagEntity.getDianpuTag();

            length += dianpu_tag.length();
            if (length > 11) {
                length = dianpu_tag.length();

                ll_dianpu_tag_base = new LinearLayout(context);
                ll_dianpu_tag_base.setOrientation(LinearLayout.HORIZONTAL);
                ll_ziliao_dianpu_tag.addView(ll_dianpu_tag_base);
            }

            final TextView view_dianpu_tag = new TextView(context);
            ll_dianpu_tag_base.addView(view_dianpu_tag);

            view_dianpu_tag.setText(dianpu_tag);
            // The same horizontal padding goes on both sides. textRight is used only as the gap
            // between tags.
            view_dianpu_tag.setPadding(textLeft, textTop, textLeft, textBottom);
            if (dianpuTagEntity.isSelected()) {
                view_dianpu_tag.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
                view_dianpu_tag.setTextColor(yellowColor);
            } else {
                view_dianpu_tag.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
                view_dianpu_tag.setTextColor(grayColor);
            }

            view_dianpu_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking changes the entity in the caller's list directly, so the caller
                    // reads the selection back from that list.
                    if (dianpuTagEntity.isSelected()) {
                        //是选择了的，就改成没有选择
                        dianpuTagEntity.setSelected(false);
                        view_dianpu_tag.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
                        view_dianpu_tag.setTextColor(grayColor);
                    } else {
                        // Counts selections across the whole list at click time, so tags that
                        // start selected count toward the limit of 3.
                        int selects = 0;
                        for (DianpuTagEntity dianpuTagEntity : dianpuTagEntityList) {
                            if (dianpuTagEntity.isSelected())
                                selects++;
                        }
                        if (selects >= 3) {
                            // Casts the context to BaseActivity, so the container must live in
                            // such an activity.
                            MessageTip.show((BaseActivity) context, null, "最多选择3个");
                        } else {
                            dianpuTagEntity.setSelected(true);
                            view_dianpu_tag.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
                            view_dianpu_tag.setTextColor(yellowColor);
                        }
                    }
                }
            });

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, textRight, mainSpace);
            view_dianpu_tag.setLayoutParams(layoutParams);
        }
    }

    /**
     * Display-only version: rows wrap after 13 characters, and each tag is inflated from
     * layout_dianpu_tag with no click handling.
     */
    public static void showDianpuTag(LinearLayout ll_ziliao_dianpu_tag, final List<DianpuTagEntity> dianpuTagEntityList) {
        if (ll_ziliao_dianpu_tag == null || dianpuTagEntityList == null || dianpuTagEntityList.size() == 0)
            return;

        ll_ziliao_dianpu_tag.removeAllViews();
        final Context context = ll_ziliao_dianpu_tag.getContext();
        LinearLayout ll_dianpu_tag_base = new LinearLayout(context);
        ll_dianpu_tag_base.setOrientation(LinearLayout.HORIZONTAL);
        ll_ziliao_dianpu_tag.addView(ll_dianpu_tag_base);
        LayoutInflater inflater = LayoutInflater.from(context);

        int length = 0;
        for (int i = 0; i < dianpuTagEntityList.size(); i++) {
            final String dianpu_tag = dianpuTagEntityList.get(i).getDianpuTag();

            length += dianpu_tag.length();
            if (length > 13) {
                length = dianpu_tag.length();

                ll_dianpu_tag_base = new LinearLayout(context);
                ll_dianpu_tag_base.setOrientation(LinearLayout.HORIZONTAL);
                ll_ziliao_dianpu_tag.addView(ll_dianpu_tag_base);
            }

            View dianpuTagView = inflater.inflate(R.layout.layout_dianpu_tag, null);
            ll_dianpu_tag_base.addView(dianpuTagView);
            TextView tv_dianpu_tag = (TextView) dianpuTagView.findViewById(R.id.tv_dianpu_tag);

            tv_dianpu_tag.setText(dianpu_tag);
        }
    }

    /**
     * Type 1 shows ShiyongDialog with true and type -1 with false. Types 2 and -2 run the
     * callback, and any other value goes to toKaidian.
     */
    public static void toOtherActivity(final Context mContext,
                                       DianpuStatueEntity dianpuStatueEntity,
                                       final boolean back, ActivityHelper.ToOtherCallback toOtherCallback) {
        if (mContext == null || dianpuStatueEntity == null)
            return;

        ShiyongDialog.MyDialogInterface myDialogInterface = new ShiyongDialog.MyDialogInterface() {
            @Override
            public void dialogCallBack(int witch) {
                if (witch == 1)
                    ActivityHelper.openKaidianActivity(mContext);
                else {
                    if (back)
                        ((BaseActivity) mContext).finish();
                }
            }
        };

        int dianpu_type = dianpuStatueEntity.getDianpuType();
        if (dianpu_type == 1) {
            ShiyongDialog shiyongDialog = new ShiyongDialog(mContext, true);
            shiyongDialog.showDialog(true, myDialogInterface);
        } else if (dianpu_type == -1) {
            ShiyongDialog shiyongDialog = new ShiyongDialog(mContext, false);
            shiyongDialog.showDialog(false, myDialogInterface);
        } else if (dianpu_type == 2) {
            if (toOtherCallback != null)
                toOtherCallback.toOther();
        } else if (dianpu_type == -2) {
            if (toOtherCallback != null)
                toOtherCallback.toOther();
        } else
            ActivityHelper.toKaidian(mContext);
    }

    /**
     * Types 1 and 2 run the callback. Types -1 and -2 show the expired-trial and
     * expired-full-version prompts, and any other value goes to toKaidian.
     */
    public static void toOtherActivity(Context context, DianpuStatueEntity dianpuStatueEntity,
                                       ActivityHelper.ToOtherCallback toOtherCallback) {
        if (context == null || dianpuStatueEntity == null)
            return;

        int dianpu_type = dianpuStatueEntity.getDianpuType();
        if (dianpu_type == 1 || dianpu_type == 2) {
            if (toOtherCallback != null)
                toOtherCallback.toOther();
        } else if (dianpu_type == -1) {
            DialogHelper.toKaidianForGuoqi(context, "您的试用版已过期，如需使用\n请前往开通");
        } else if (dianpu_type == -2) {
            DialogHelper.toKaidianForGuoqi(context, "您的正式版已过期，如需使用\n请前往续费");
        } else
            ActivityHelper.toKaidian(context);
    }
}
