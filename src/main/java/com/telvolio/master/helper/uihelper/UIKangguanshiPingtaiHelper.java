/*
 * Fills a container on KangguanshiConfigActivity with one row per entry of activity.tuijianList
 * and keeps at most one entry selected. The selection is shared with the activity's customInfo.
 * The constructor caches the title and container. showUI rebuilds the rows, and a tap on an
 * unselected row moves the selection to it and refreshes every icon. UIKangguanshiRenzhengHelper
 * writes to the same title and container ids, so whichever showUI runs last decides what is shown.
 */
package com.telvolio.master.helper.uihelper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.KangguanshiInfoEntity;
import com.telvolio.master.view.activity.KangguanshiConfigActivity;

import java.util.List;

public class UIKangguanshiPingtaiHelper {
    private KangguanshiConfigActivity activity;

    private TextView tv_pingtai_title;
    private LinearLayout ll_pingtai_container;

    public UIKangguanshiPingtaiHelper(KangguanshiConfigActivity activity) {
        this.activity = activity;

        tv_pingtai_title = (TextView) activity.findViewById(R.id.tv_pingtai_title);
        ll_pingtai_container = (LinearLayout) activity.findViewById(R.id.ll_pingtai_container);
    }

    public void showUI(){
        tv_pingtai_title.setText("平台推荐");

        ll_pingtai_container.removeAllViews();
        List<KangguanshiInfoEntity> tuijianList = activity.tuijianList;
        // A null list leaves the container empty. A null entry still gets a row, but
        // showTuijianItem returns early and leaves that row unfilled, which keeps row i matched to
        // list index i.
        if(tuijianList != null){
            LayoutInflater inflater = LayoutInflater.from(activity);
            for(final KangguanshiInfoEntity entity : tuijianList){
                View view = inflater.inflate(R.layout.layout_kangguanshi_info_item,null);
                ll_pingtai_container.addView(view);
                showTuijianItem(view,entity);
            }
        }
    }

    private void showTuijianItem(View view, final KangguanshiInfoEntity entity) {
        if(view == null || entity == null) return;

        TextView tv_gognzuoshi_tip = (TextView) view.findViewById(R.id.tv_gognzuoshi_tip);
        TextView tv_kangguanshi_dec = (TextView) view.findViewById(R.id.tv_kangguanshi_dec);
        ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_touxian = (TextView) view.findViewById(R.id.tv_touxian);

        ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
        View ll_modify = view.findViewById(R.id.ll_modify);

        // These rows show the select icon and hide the modify area, the opposite of the rows built
        // by UIKangguanshiRenzhengHelper.
        iv_select.setVisibility(View.VISIBLE);
        ll_modify.setVisibility(View.GONE);

        tv_gognzuoshi_tip.setText(entity.getSpecial_type_desc());
        tv_kangguanshi_dec.setText(entity.getIntroduction());

        GlideUtil.loadNetImage(activity,iv_head,entity.getAvatar(),false,R.drawable.solid_00ffffff);

        tv_name.setText(entity.getName());
        tv_touxian.setText(entity.getSocial_position());

        updateSelect(iv_select,entity);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected does nothing. Otherwise every entry is
                // cleared before this one is set, so at most one list entry is selected.
                if(!entity.isSelect()){
                    for(KangguanshiInfoEntity item : activity.tuijianList){
                        if(item != null) item.setSelect(false);
                    }
                    entity.setSelect(true);
                    updateSelect();
                    // customInfo is deselected too, and the other helper redraws its icon, so the
                    // selection cannot sit in both places at once.
                    if(activity.customInfo != null){
                        activity.customInfo.setSelect(false);
                        activity.uiKangguanshiZizhuHelper.updateSelect();
                    }
                }
            }
        });
    }

    /**
     * Both a null entity and an unselected one show the gray icon.
     */
    private void updateSelect(ImageView iv_select,KangguanshiInfoEntity entity){
        if(entity != null && entity.isSelect()){
            iv_select.setImageResource(R.drawable.icon_select_yes_yellow);
        }else{
            iv_select.setImageResource(R.drawable.icon_select_no_gray);
        }
    }

    /**
     * Relies on child i matching tuijianList.get(i), which showUI sets up by adding one row per
     * entry in order. The list must not change size between showUI and this call.
     */
    public void updateSelect(){
        for(int i = 0; i < ll_pingtai_container.getChildCount();i++){
            ImageView iv_select = (ImageView) ll_pingtai_container.getChildAt(i).findViewById(R.id.iv_select);
            KangguanshiInfoEntity entity = activity.tuijianList.get(i);
            updateSelect(iv_select,entity);
        }
    }
}
