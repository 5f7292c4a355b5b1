/*
 * Binds the header row with two tabs and a more link, driven by the current tab stored in a
 * GuanhuaiTopEntity. updateUI stores the entity, restyles the tabs from getCurTab and attaches
 * three listeners. A tab click is forwarded to HomeFragment's homeDianzhuHelper through
 * MainActivity2.getFragment(0), and this holder never changes curTab itself. As a result, the
 * highlight only changes when updateUI runs again with the entity's new value. The more link opens
 * one of two list screens depending on the tab stored when it is clicked.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.GuanhuaiTopEntity;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.fragment.HomeFragment;

import java.util.List;

/**
 * 老用户关怀 顶部
 */
public class HomeGuanhuaiTopViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_more, tv_tab_1, tv_tab_2;
    /**
     * Kept as a field because updateTabStyle and the more-link listener read it after updateUI
     * returns. It always refers to the entity from the latest bind.
     */
    private GuanhuaiTopEntity guanhuaiTopEntity;

    public HomeGuanhuaiTopViewHolder(View view) {
        super(view);

        item_parent = view.findViewById(R.id.item_parent);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_tab_1 = (TextView) view.findViewById(R.id.tv_tab_1);
        tv_tab_2 = (TextView) view.findViewById(R.id.tv_tab_2);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        guanhuaiTopEntity = (GuanhuaiTopEntity) list.get(position);

        updateTabStyle();

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab 0 opens the guanhuai list; any other value, including 1, opens the
                // Qianzaikehu list.
                if (0 == guanhuaiTopEntity.getCurTab()) {
                    ActivityHelper.openGuanhuaiListActivity(mContext);
                } else {
                    ActivityHelper.openQianzaikehuListActivity(mContext);
                }
            }
        });

        tv_tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGuanhuaiTabClick(0);
            }
        });

        tv_tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGuanhuaiTabClick(1);
            }
        });
    }

    /**
     * The selected tab gets the f6c643 background and 333333 text, and the other tab gets f2f2f2
     * and c4c4c4. Tab 1 uses left-rounded drawables and tab 2 right-rounded ones, so together they
     * form one pill.
     */
    private void updateTabStyle() {
        if (0 == guanhuaiTopEntity.getCurTab()) {
            tv_tab_1.setBackgroundResource(R.drawable.solid_f6c643_corners_tl50bl50);
            tv_tab_1.setTextColor(mContext.getResources().getColor(R.color.gray_text_333333));
            tv_tab_2.setBackgroundResource(R.drawable.solid_f2f2f2_corners_tr50br50);
            tv_tab_2.setTextColor(mContext.getResources().getColor(R.color.gray_text_c4c4c4));
        } else {
            tv_tab_1.setBackgroundResource(R.drawable.solid_f2f2f2_corners_tl50bl50);
            tv_tab_1.setTextColor(mContext.getResources().getColor(R.color.gray_text_c4c4c4));
            tv_tab_2.setBackgroundResource(R.drawable.solid_f6c643_corners_tr50br50);
            tv_tab_2.setTextColor(mContext.getResources().getColor(R.color.gray_text_333333));
        }
    }

    /**
     * tab is 0 for the first tab and 1 for the second, matching the values getCurTab is compared
     * with.
     */
    private void onGuanhuaiTabClick(int tab) {
        // Requires the host context to be MainActivity2 and fragment 0 to be a HomeFragment;
        // otherwise the casts throw ClassCastException.
        HomeFragment homeFragment = (HomeFragment)(((MainActivity2)mContext).getFragment(0));
        homeFragment.homeDianzhuHelper.onGuanhuaiTabClick(tab);
    }
}
