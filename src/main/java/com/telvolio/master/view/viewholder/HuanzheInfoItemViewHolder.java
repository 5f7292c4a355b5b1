/*
 * Binds one summary row: head image, name, a gender icon, age, two optional tags, a badge, a
 * two-line description of registration and the latest service, an optional status tip, and a
 * status text that UIHuanzheHelper sets. Optional parts are set to GONE when their data is empty,
 * so rows without them collapse. Tapping the row opens HuanzheGuanliActivity for the entity's id.
 */
package com.telvolio.master.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIHuanzheHelper;
import com.telvolio.master.model.entity.HuanzheNewEntity;
import com.telvolio.master.view.activity.HuanzheGuanliActivity;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

public class HuanzheInfoItemViewHolder extends BaseViewHolder {
    private View item_parent;

    private ImageView iv_head;

    private TextView tv_new;

    private TextView tv_name;

    private ImageView iv_gender;

    private TextView tv_age;

    private TextView tv_guomin;
    private TextView tv_manxingbing;

    private TextView tv_dec;

    private TextView tv_statue_tip;
    private TextView tv_statue;

    public HuanzheInfoItemViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        tv_new = (TextView) itemView.findViewById(R.id.tv_new);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_gender = (ImageView) itemView.findViewById(R.id.iv_gender);
        tv_age = (TextView) itemView.findViewById(R.id.tv_age);
        tv_guomin = (TextView) itemView.findViewById(R.id.tv_guomin);
        tv_manxingbing = (TextView) itemView.findViewById(R.id.tv_manxingbing);
        tv_dec = (TextView) itemView.findViewById(R.id.tv_dec);
        tv_statue_tip = (TextView) itemView.findViewById(R.id.tv_statue_tip);
        tv_statue = (TextView) itemView.findViewById(R.id.tv_statue);
    }

    @Override
    public void updateUI(List<CommonEntity> commonEntityList, int position) {
        // Declared final so the click listener captures this bind's entity.
        final HuanzheNewEntity newEntity = (HuanzheNewEntity) commonEntityList.get(position);
        GlideUtil.loadNetImage(mContext, iv_head, newEntity.getPhoto(), true, R.drawable.icon_head_default);

        tv_name.setText(newEntity.getNick_name());
        // Sex values 0 and 1 pick the two icons; any other value hides the icon entirely.
        if (newEntity.getSex() == 0) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.drawable.icon_gril);
        } else if (newEntity.getSex() == 1) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.drawable.icon_boy);
        } else {
            iv_gender.setVisibility(View.GONE);
        }
        // An age of zero or below shows empty text rather than a number.
        if (newEntity.getAge() > 0) {
            tv_age.setText(newEntity.getAge() + "岁");
        } else {
            tv_age.setText("");
        }

        // Each tag is hidden when its string is null or empty, and shown with the text as it is
        // otherwise.
        String chronic_disease = newEntity.getChronic_disease();
        if (TextUtils.isEmpty(chronic_disease)) {
            tv_manxingbing.setVisibility(View.GONE);
        } else {
            tv_manxingbing.setVisibility(View.VISIBLE);
            tv_manxingbing.setText(chronic_disease);
        }

        String allergy = newEntity.getAllergy();
        if (TextUtils.isEmpty(allergy)) {
            tv_guomin.setVisibility(View.GONE);
        } else {
            tv_guomin.setVisibility(View.VISIBLE);
            tv_guomin.setText(allergy);
        }

        // The badge shows for any non-zero is_new value, not only 1.
        if (newEntity.getIs_new() == 0) {
            tv_new.setVisibility(View.GONE);
        } else {
            tv_new.setVisibility(View.VISIBLE);
        }

        // Example: with a service name set, the text is the registration line, a newline, then the
        // label, the service name and the record time in full-width parentheses; a null or empty
        // name ends the second line with a fixed fallback instead, and the record time is not
        // shown.
        String text = "注册时间：" + newEntity.getReg_time();

        if (TextUtils.isEmpty(newEntity.getService_name())) {
            text += "\n最近服务：无";
        } else {
            text += "\n" + "最近服务：" + newEntity.getService_name() + "（" + newEntity.getRecord_time() + "）";
        }
        tv_dec.setText(text);

        String status_desc = newEntity.getStatus_desc();
        // The tip is hidden when status_desc is null or empty.
        if (TextUtils.isEmpty(status_desc)) {
            tv_statue_tip.setVisibility(View.GONE);
        } else {
            tv_statue_tip.setVisibility(View.VISIBLE);
            tv_statue_tip.setText(status_desc);
        }

        int status_status_flag = newEntity.getStatus_status_flag();
        // This is the same helper the service-record list uses, here fed from status_status_flag.
        UIHuanzheHelper.showServiceStatue(tv_statue, status_status_flag);
        item_parent.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                HuanzheGuanliActivity.open(mContext, newEntity.getId());
            }
        });
    }
}
