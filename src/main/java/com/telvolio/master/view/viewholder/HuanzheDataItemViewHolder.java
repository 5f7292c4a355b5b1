/*
 * Binds a HuanzheDataEntity row with five count tabs, eight state chips and a state panel that
 * expands and collapses. The selected tab and state live in the HuanzheFragment's curTab and
 * stateTab fields. On bind the holder reads these fields to restyle. On click it writes them
 * through refreshTabUI or refreshStateUI and then calls huanzheFragment.filter(). The three tab
 * lists are index-aligned, and the index is also the argument to dataEntity.getCount.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.HuanzheDataEntity;
import com.telvolio.master.view.fragment.HuanzheFragment;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HuanzheDataItemViewHolder extends BaseViewHolder {

    /**
     * Owns the selection state. Because curTab and stateTab are stored there rather than in the
     * holder, the highlight survives holder recycling and the fragment's filter() sees the new
     * value.
     */
    private HuanzheFragment huanzheFragment;

    private View item_parent;

    private HuanzheDataEntity dataEntity;

    /**
     * Resolved once in the constructor. selectedColor is used for the highlighted tab's texts and
     * unselectedColor for every other tab.
     */
    private int selectedColor, unselectedColor;
    /**
     * Index i in ll_click_list, tv_count_list and tv_count_tip_list belongs to the same tab, so
     * the constructor must add to all three lists in the same order.
     */
    private List<View> ll_click_list;
    /**
     * tv_state_list holds eight chips, and a chip's position in the list is the stateTab value it
     * selects.
     */
    private List<TextView> tv_count_list, tv_count_tip_list, tv_state_list;
    private View rl_click_state_zhankai;
    private ImageView iv_click_state_zhankai;
    private View ll_click_state_show;
    /**
     * Defaults to false, so the state panel starts collapsed. updateUI does not reset it, so a
     * rebind keeps the last expanded or collapsed state.
     */
    private boolean isOpen;


    public HuanzheDataItemViewHolder(View itemView, HuanzheFragment huanzheFragment) {
        super(itemView);

        this.huanzheFragment = huanzheFragment;

        ll_click_list = new ArrayList<>();
        tv_count_list = new ArrayList<>();
        tv_count_tip_list = new ArrayList<>();
        tv_state_list = new ArrayList<>();

        item_parent = itemView.findViewById(R.id.item_parent);


        ll_click_list.add(itemView.findViewById(R.id.ll_total_click));
        tv_count_list.add(itemView.findViewById(R.id.tv_total_count));
        tv_count_tip_list.add(itemView.findViewById(R.id.tv_total_count_tip));

        ll_click_list.add(itemView.findViewById(R.id.ll_zuori_click));
        tv_count_list.add(itemView.findViewById(R.id.tv_zuori_count));
        tv_count_tip_list.add(itemView.findViewById(R.id.tv_zuori_count_tip));

        ll_click_list.add(itemView.findViewById(R.id.ll_weiguanhuai_click));
        tv_count_list.add(itemView.findViewById(R.id.tv_weiguanhuai_count));
        tv_count_tip_list.add(itemView.findViewById(R.id.tv_weiguanhuai_count_tip));

        ll_click_list.add(itemView.findViewById(R.id.ll_yiguanhuai_click));
        tv_count_list.add(itemView.findViewById(R.id.tv_yiguanhuai_count));
        tv_count_tip_list.add(itemView.findViewById(R.id.tv_yiguanhuai_count_tip));

        ll_click_list.add(itemView.findViewById(R.id.ll_liushi_click));
        tv_count_list.add(itemView.findViewById(R.id.tv_liushi_count));
        tv_count_tip_list.add(itemView.findViewById(R.id.tv_liushi_count_tip));


        tv_state_list.add(itemView.findViewById(R.id.tv_click_state_all));
        tv_state_list.add(itemView.findViewById(R.id.tv_click_state_weizhenduan));
        tv_state_list.add(itemView.findViewById(R.id.tv_click_state_daigoumai));
        tv_state_list.add(itemView.findViewById(R.id.tv_click_state_chubaogao));
        tv_state_list.add(itemView.findViewById(R.id.tv_click_state_beibohui));
        tv_state_list.add(itemView.findViewById(R.id.tv_click_state_yigoufangan));
        tv_state_list.add(itemView.findViewById(R.id.tv_click_state_zhenduanzhong));
        tv_state_list.add(itemView.findViewById(R.id.tv_click_state_yiwancheng));

        rl_click_state_zhankai = itemView.findViewById(R.id.rl_click_state_zhankai);
        iv_click_state_zhankai = itemView.findViewById(R.id.iv_click_state_zhankai);
        ll_click_state_show = itemView.findViewById(R.id.ll_click_state_show);

        selectedColor = mContext.getResources().getColor(R.color.brown_text_875b22);
        unselectedColor = mContext.getResources().getColor(R.color.gray_text_333333);
    }

    @Override
    public void updateUI(List<CommonEntity> data, int position) {
        dataEntity = (HuanzheDataEntity) data.get(position);

        // Re-applies the fragment's current tab. refreshTabUI writes the same value back, so this
        // call only restyles.
        refreshTabUI(huanzheFragment.curTab);

        // The tab index is copied into a final local so each listener captures its own index and
        // not the loop variable. For example, the third container always selects tab 2.
        for (int i = 0; i < ll_click_list.size(); i++) {
            final int tab = i;

            // Count text comes from getCount with the same index as the tab, so tab 0 shows
            // getCount(0).
            tv_count_list.get(i).setText(String.valueOf(dataEntity.getCount(i)));

            //点击事件
            ll_click_list.get(i).setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Restyles first, because refreshTabUI stores curTab in the fragment, which
                    // filter() then reads.
                    refreshTabUI(tab);
                    //刷新数据
                    huanzheFragment.filter();
                }
            });
        }


        // Same pattern as the count tabs: restyle from the fragment's stateTab, then attach one
        // listener per chip.
        refreshStateUI(huanzheFragment.stateTab);

        for (int i = 0; i < tv_state_list.size(); i++) {
            final int tab = i;
            tv_state_list.get(i).setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    refreshStateUI(tab);
                    //刷新数据
                    huanzheFragment.filter();
                }
            });
        }

        // Applies the current isOpen before the listener is attached; each tap flips it and
        // re-applies.
        zhankaiOrshouqi();
        rl_click_state_zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                zhankaiOrshouqi();
            }
        });

    }


    /**
     * Writes curTab to the fragment, then highlights exactly one tab when curTab is between 0 and
     * 4; any other value leaves every tab unselected.
     */
    private void refreshTabUI(int curTab) {
        huanzheFragment.curTab = curTab;
        for (int i = 0; i < ll_click_list.size(); i++) {
            if (i == curTab) {
                ll_click_list.get(i).setBackgroundResource(R.drawable.icon_tab_selected);
                tv_count_list.get(i).setTextColor(selectedColor);
                tv_count_tip_list.get(i).setTextColor(selectedColor);
            } else {
                ll_click_list.get(i).setBackgroundResource(R.drawable.icon_tab_unselected);
                tv_count_list.get(i).setTextColor(unselectedColor);
                tv_count_tip_list.get(i).setTextColor(unselectedColor);
            }
        }
    }



    /**
     * Stores stateTab in the fragment and gives only the matching chip the selected background; a
     * value outside 0 to 7 leaves all eight chips unselected.
     */
    private void refreshStateUI(int stateTab) {
        huanzheFragment.stateTab = stateTab;
        for (int i = 0; i < tv_state_list.size(); i++) {
            if (i == stateTab) {
                tv_state_list.get(i).setBackgroundResource(R.drawable.solid_f7cf8d_corners_all10);
            } else {
                tv_state_list.get(i).setBackgroundResource(R.drawable.solid_eaeaea_corners_all10);
            }
        }
    }



    /**
     * The arrow image and the panel visibility both follow isOpen, so they cannot disagree.
     */
    private void zhankaiOrshouqi() {
        if (isOpen) {
            iv_click_state_zhankai.setImageResource(R.drawable.jiantou_yellow_top2);
            ll_click_state_show.setVisibility(View.VISIBLE);
        } else {
            iv_click_state_zhankai.setImageResource(R.drawable.jiantou_yellow_bottom2);
            ll_click_state_show.setVisibility(View.GONE);
        }
    }

}
