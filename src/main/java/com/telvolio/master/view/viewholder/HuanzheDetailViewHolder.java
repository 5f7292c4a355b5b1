/*
 * Fills a detail card from a HuanzheDetailEntity: a head image, a name, a phone number formatted
 * by UIPublicHelper, and labeled rows that fall back to a fixed placeholder text when a value is
 * empty. The report row and its divider are shown only when the entity carries a test serial.
 * Tapping that row opens the report activity with the serial and the entity's id.
 */
package com.telvolio.master.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.HuanzheDetailEntity;

import java.util.List;

/**
 * 用户详情
 */
public class HuanzheDetailViewHolder extends BaseViewHolder {

    /**
     * The report row and its divider line are always shown or hidden together.
     */
    private View line_jiankang_pingcebaogao;
    private View ll_jiankang_pingcebaogao;
    private ImageView iv_head_show;
    private TextView tv_name_show, tv_phone_show, tv_gender_show, tv_age_show,
            tv_height_show, tv_weight_show, tv_manxingbing_show, tv_guominshi_show;

    private View item_parent;

    public HuanzheDetailViewHolder(View itemView) {
        super(itemView);

        item_parent = itemView.findViewById(R.id.item_parent);
        iv_head_show = itemView.findViewById(R.id.iv_head_show);
        tv_name_show = itemView.findViewById(R.id.tv_name_show);
        tv_phone_show = itemView.findViewById(R.id.tv_phone_show);
        tv_gender_show = itemView.findViewById(R.id.tv_gender_show);
        tv_age_show = itemView.findViewById(R.id.tv_age_show);
        tv_height_show = itemView.findViewById(R.id.tv_height_show);
        tv_weight_show = itemView.findViewById(R.id.tv_weight_show);
        tv_manxingbing_show = itemView.findViewById(R.id.tv_manxingbing_show);
        tv_guominshi_show = itemView.findViewById(R.id.tv_guominshi_show);

        line_jiankang_pingcebaogao = itemView.findViewById(R.id.line_jiankang_pingcebaogao);
        ll_jiankang_pingcebaogao = itemView.findViewById(R.id.ll_jiankang_pingcebaogao);
    }

    @Override
    public void updateUI(List<CommonEntity> data, int position) {
        // Declared final so the report click listener can capture it and read getHuanzheId at tap
        // time.
        final HuanzheDetailEntity detailEntity = (HuanzheDetailEntity) data.get(position);

        UIPublicHelper.showUserHead(mContext, iv_head_show, detailEntity.getHuanzheHead());

        tv_name_show.setText(detailEntity.getHuanzheName());

        tv_phone_show.setText(UIPublicHelper.getPhone(detailEntity.getHuanzhePhone()));

        String gender = detailEntity.getHuanzheGender();
        // An empty value or "0" selects the first fixed label, and any other value, such as "1",
        // selects the second.
        if (TextUtils.isEmpty(gender) || "0".equals(gender)) {
            tv_gender_show.setText("性        别     女");
        } else {
            tv_gender_show.setText("性        别     男");
        }

        String age = detailEntity.getHuanzheAge();
        // An empty age shows the placeholder; any other value is appended unchanged after the
        // label.
        if (TextUtils.isEmpty(age)) {
            tv_age_show.setText("年        龄     暂无");
        } else {
            tv_age_show.setText("年        龄     " + age);
        }


        String height = detailEntity.getHuanzheHeight();
        if (TextUtils.isEmpty(height)) {
            tv_height_show.setText("身        高     暂无");
        } else {
            // Appends a unit, so a height of "170" shows the label followed by "170CM".
            tv_height_show.setText("身        高     " + height + "CM");
        }

        String weight = detailEntity.getHuanzheWeight();
        if (TextUtils.isEmpty(weight)) {
            tv_weight_show.setText("体        重     暂无");
        } else {
            // Same rule with a different unit: a weight of "60" shows the label followed by
            // "60KG".
            tv_weight_show.setText("体        重     " + weight + "KG");
        }


        String manxingbingNames = detailEntity.getManxingbingNames();
        // The names string is shown exactly as the entity returns it; only an empty or null value
        // is replaced.
        if (TextUtils.isEmpty(manxingbingNames)) {
            tv_manxingbing_show.setText("暂无");
        } else {
            tv_manxingbing_show.setText(manxingbingNames);
        }

        String guominshiNames = detailEntity.getGuominshiNames();
        if (TextUtils.isEmpty(guominshiNames)) {
            tv_guominshi_show.setText("暂无");
        } else {
            tv_guominshi_show.setText(guominshiNames);
        }


        final String testSn = detailEntity.getTestSn();
        // The literal text "null" is treated like an empty value, so a serial that arrives as that
        // string still hides the row.
        if (TextUtils.isEmpty(testSn) || "null".equals(testSn)) {
            line_jiankang_pingcebaogao.setVisibility(View.GONE);
            ll_jiankang_pingcebaogao.setVisibility(View.GONE);
        } else {
            line_jiankang_pingcebaogao.setVisibility(View.VISIBLE);
            ll_jiankang_pingcebaogao.setVisibility(View.VISIBLE);
            // The listener is set only in the visible branch and captures the final testSn of this
            // bind.
            ll_jiankang_pingcebaogao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHelper.openTijianReportActivity(mContext, testSn, detailEntity.getHuanzheId());
                }
            });
        }
    }

}
