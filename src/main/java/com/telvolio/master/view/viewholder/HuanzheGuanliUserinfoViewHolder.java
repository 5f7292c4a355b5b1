/*
 * Binds a single detail card: the name, a call button, the registration time, a collapsible
 * section with sex, age, height and weight, and two tag lists that manxingbingOrGuominshi builds.
 * The expand control flips isOpen, and zhankaiOrShouqi applies that flag to the section's
 * visibility and the arrow icon; updateUI also applies it on every bind so the views match the
 * flag. Missing values show as "-", and the tag lists wrap into horizontal rows by character
 * count.
 */
package com.telvolio.master.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.HuanzheDetailEntity;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

public class HuanzheGuanliUserinfoViewHolder extends BaseViewHolder {
    private View item_parent;
    private ImageView iv_head;
    private TextView tv_name;
    private View rl_callphone;
    private TextView tv_regtime;
    private View rl_zhankai;
    private ImageView iv_zhankai;
    private View ll_usermore;
    private TextView tv_sex, tv_age, tv_height, tv_weight;
    private LinearLayout ll_guominshi_container, ll_manxingbing_container;

    private HuanzheDetailEntity detailEntity;
    /**
     * Starts false, so the section is collapsed until the arrow is tapped; it belongs to the
     * holder, not to the entity, so its value carries over when the holder is bound to another
     * entity.
     */
    private boolean isOpen;

    public HuanzheGuanliUserinfoViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        rl_callphone = itemView.findViewById(R.id.rl_callphone);
        tv_regtime = (TextView) itemView.findViewById(R.id.tv_regtime);
        rl_zhankai = itemView.findViewById(R.id.rl_zhankai);
        iv_zhankai = (ImageView) itemView.findViewById(R.id.iv_zhankai);
        ll_usermore = itemView.findViewById(R.id.ll_usermore);
        tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
        tv_age = (TextView) itemView.findViewById(R.id.tv_age);
        tv_height = (TextView) itemView.findViewById(R.id.tv_height);
        tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
        ll_guominshi_container = (LinearLayout) itemView.findViewById(R.id.ll_guominshi_container);
        ll_manxingbing_container = (LinearLayout) itemView.findViewById(R.id.ll_manxingbing_container);
    }

    @Override
    public void updateUI(List<CommonEntity> commonEntityList, int position) {
        detailEntity = (HuanzheDetailEntity) commonEntityList.get(position);
        tv_name.setText(detailEntity.getHuanzheName());
        rl_callphone.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The phone number is read from detailEntity when tapped, so it comes from the
                // entity bound most recently.
                ActivityHelper.callPhone(mContext, detailEntity.getHuanzhePhone());
            }
        });
        tv_regtime.setText("注册时间：" + detailEntity.getRegTime());
        // The current flag is applied before the toggle is wired, so the section and arrow agree
        // with isOpen right after binding.
        zhankaiOrShouqi();
        rl_zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, then the same method redraws the section and the
                // arrow from it.
                isOpen = !isOpen;
                zhankaiOrShouqi();
            }
        });
        String huanzheGender = detailEntity.getHuanzheGender();
        // Only the strings "0" and "1" map to the two fixed labels; null, empty or any other value
        // shows "-", and calling equals on the literal keeps a null gender from throwing.
        if ("0".equals(huanzheGender)) {
            tv_sex.setText("女");
        } else if ("1".equals(huanzheGender)) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("-");
        }
        String huanzheHead = detailEntity.getHuanzheHead();
        // A null or empty URL sets the default head directly and skips GlideUtil.
        if (TextUtils.isEmpty(huanzheHead)) {
            iv_head.setImageResource(R.drawable.icon_head_default);
        } else {
            GlideUtil.loadNetImage(mContext, iv_head, huanzheHead, true, R.drawable.icon_head_default);
        }
        String huanzheAge = detailEntity.getHuanzheAge();
        if (TextUtils.isEmpty(huanzheAge)) {
            tv_age.setText("-");
        } else {
            tv_age.setText(huanzheAge + "岁");
        }

        String huanzheHeight = detailEntity.getHuanzheHeight();
        // Height and weight treat "0" the same as empty, but age checks only for empty; for
        // example "170" becomes "170CM" and "0" becomes "-".
        if (TextUtils.isEmpty(huanzheHeight) || "0".equals(huanzheHeight)) {
            tv_height.setText("-");
        } else {
            tv_height.setText(huanzheHeight + "CM");
        }

        String huanzheWeight = detailEntity.getHuanzheWeight();
        if (TextUtils.isEmpty(huanzheWeight) || "0".equals(huanzheWeight)) {
            tv_weight.setText("-");
        } else {
            tv_weight.setText(huanzheWeight + "KG");
        }
        // One helper fills both containers; each call clears and rebuilds only its own container.
        manxingbingOrGuominshi(ll_guominshi_container, detailEntity.getGuominshiList());
        manxingbingOrGuominshi(ll_manxingbing_container, detailEntity.getManxingbingList());
    }

    private void zhankaiOrShouqi() {
        if (isOpen) {
            ll_usermore.setVisibility(View.VISIBLE);
            iv_zhankai.setImageResource(R.drawable.jiantou_yellow_top);
        } else {
            ll_usermore.setVisibility(View.GONE);
            iv_zhankai.setImageResource(R.drawable.jiantou_yellow_bottom);
        }
    }

    /**
     * The container is cleared first because the holder is reused, and the old tags would
     * otherwise pile up.
     */
    private void manxingbingOrGuominshi(LinearLayout ll_container, List<String> manxingbingList) {
        final Context context = ll_container.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ll_container.removeAllViews();

        // A null or empty list gets a single placeholder view showing " -" instead of any rows.
        if (manxingbingList == null || manxingbingList.size() == 0) {
            // Inflating with a null parent means the layout root's XML layout params are not
            // applied, so the container uses default params for the view.
            View view = layoutInflater.inflate(R.layout.layout_manxingbing_guominshi_empty, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_dec);
            tv_name.setText(" -");

            ll_container.addView(view);
            return;
        }

        // The first row is added before the loop so the first item always has a row to join.
        LinearLayout llRow = new LinearLayout(context);
        llRow.setOrientation(LinearLayout.HORIZONTAL);
        ll_container.addView(llRow);
        int contentWidth = 0;
        for (int i = 0; i < manxingbingList.size(); i++) {
            String serviceName = manxingbingList.get(i);
            int len = serviceName.length();
            contentWidth += len;
            // start a new row once the accumulated text length exceeds 12 characters
            if (contentWidth > 12) {
                // Worked example: items of length 5, 4 and 6 push the counter to 5, then 9, then
                // 15; 15 is over 12, so a new row opens and the counter resets to 6, leaving the
                // first two items together and the third on the next row. The counter counts
                // characters, not pixels.
                contentWidth = serviceName.length();

                llRow = new LinearLayout(context);
                llRow.setOrientation(LinearLayout.HORIZONTAL);
                ll_container.addView(llRow);
            }
            View view = layoutInflater.inflate(R.layout.layout_manxingbing_guominshi, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(serviceName);
            llRow.addView(view);
        }
    }
}
