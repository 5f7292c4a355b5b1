/*
 * Shows three tab labels, each carrying a count from a JiliTopEntity, and tracks the selected one
 * in curTab. updateUI writes the labels, restyles the tabs through updateTab and attaches the
 * click listeners. A tap on an unselected tab sets curTab, restyles, then asks the HomeFragment
 * held as fragment 0 of the hosting MainActivity2 to reload its list for that tab. curTab lives on
 * the holder and updateUI never resets it, so a reused holder keeps the tab chosen on its last
 * bind.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.JiliTopEntity;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.fragment.HomeFragment;

import java.util.List;

public class HomeJiliTopViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_more;
    private TextView tv_tab_1;
    private TextView tv_tab_2;
    private TextView tv_tab_3;
    /**
     * Selected tab, 1 to 3, matching tv_tab_1 to tv_tab_3; a new holder starts at 1.
     */
    private int curTab=1;//1试用，2收费，3，过期

    private int blackTextColor;
    private int grayTextColor;


    private JiliTopEntity jiliTopEntity;

    public HomeJiliTopViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_more = (TextView) itemView.findViewById(R.id.tv_more);
        tv_tab_1 = (TextView) itemView.findViewById(R.id.tv_tab_1);
        tv_tab_2 = (TextView) itemView.findViewById(R.id.tv_tab_2);
        tv_tab_3 = (TextView) itemView.findViewById(R.id.tv_tab_3);

        // Both colours are resolved once here; updateTab gives blackTextColor to the selected tab
        // and grayTextColor to the other two.
        blackTextColor=mContext.getResources().getColor(R.color.gray_text_333333);
        grayTextColor=mContext.getResources().getColor(R.color.gray_text_c4c4c4);
    }

    @Override
    public void updateUI(List<CommonEntity> entities, int position) {
        jiliTopEntity = (JiliTopEntity) entities.get(position);
        // Each label is its text plus the count in brackets, so a getShiyongCount() of 5 shows as
        // 试用版(5).
        tv_tab_1.setText("试用版("+jiliTopEntity.getShiyongCount()+")");
        tv_tab_2.setText("收费版("+jiliTopEntity.getShoufeiCount()+")");
        tv_tab_3.setText("已过期("+jiliTopEntity.getGuoqiCount()+")");

        // Restyling on bind brings the views in line with curTab, which may have been set on an
        // earlier bind of this holder.
        updateTab();

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.openXiajiDianpuListActivity(mContext);
            }
        });

        tv_tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab already selected returns early, so it neither restyles nor
                // starts a second reload.
                if(curTab==1){
                    return;
                }
                curTab=1;
                updateTab();
                getXiajiDianpuList();
            }
        });
        tv_tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(curTab==2){
                    return;
                }
                curTab=2;
                updateTab();
                getXiajiDianpuList();
            }
        });
        tv_tab_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(curTab==3){
                    return;
                }
                curTab=3;
                updateTab();
                getXiajiDianpuList();
            }
        });

    }

    /**
     * Gives exactly one tab the highlighted background and dark text and the other two plain
     * backgrounds and gray text. Any curTab other than 1 or 2 falls into the last branch and
     * selects tab 3.
     */
    private void updateTab(){
        if(curTab==1){
            tv_tab_1.setBackgroundResource(R.drawable.solid_f6c643_corners_tl50bl50);
            tv_tab_1.setTextColor(blackTextColor);
            tv_tab_2.setBackgroundResource(R.drawable.solid_f2f2f2);
            tv_tab_2.setTextColor(grayTextColor);
            tv_tab_3.setBackgroundResource(R.drawable.solid_f2f2f2_corners_tr50br50);
            tv_tab_3.setTextColor(grayTextColor);
        }else if(curTab==2){
            tv_tab_1.setBackgroundResource(R.drawable.solid_f2f2f2_corners_tl50bl50);
            tv_tab_1.setTextColor(grayTextColor);
            tv_tab_2.setBackgroundResource(R.drawable.solid_f6c643);
            tv_tab_2.setTextColor(blackTextColor);
            tv_tab_3.setBackgroundResource(R.drawable.solid_f2f2f2_corners_tr50br50);
            tv_tab_3.setTextColor(grayTextColor);
        }else {
            tv_tab_1.setBackgroundResource(R.drawable.solid_f2f2f2_corners_tl50bl50);
            tv_tab_1.setTextColor(grayTextColor);
            tv_tab_2.setBackgroundResource(R.drawable.solid_f2f2f2);
            tv_tab_2.setTextColor(grayTextColor);
            tv_tab_3.setBackgroundResource(R.drawable.solid_f6c643_corners_tr50br50);
            tv_tab_3.setTextColor(blackTextColor);
        }
    }

    /**
     * Requires mContext to be a MainActivity2 whose fragment 0 is a HomeFragment, or a cast throws
     * ClassCastException. curTab must already hold the new tab, since its value is what gets
     * passed on.
     */
    private void getXiajiDianpuList(){
        HomeFragment fragment = (HomeFragment) ((MainActivity2) mContext).getFragment(0);
        fragment.homeHehuorenHelper.getXiajiDianpuList(curTab);
    }
}
