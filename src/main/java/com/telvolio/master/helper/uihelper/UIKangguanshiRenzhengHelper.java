/*
 * Shows a single row for activity.kangguanshiInfoEntity in the same title and container that
 * UIKangguanshiPingtaiHelper uses, replacing whatever rows were there. The row uses the same item
 * layout but hides the select icon and shows the modify area, and a tap opens the modify screen
 * through ActivityHelper. A null entity leaves the container empty under the new title.
 */
package com.telvolio.master.helper.uihelper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.KangguanshiInfoEntity2;
import com.telvolio.master.view.activity.KangguanshiConfigActivity;

public class UIKangguanshiRenzhengHelper {
    private KangguanshiConfigActivity activity;

    private TextView tv_pingtai_title;
    private LinearLayout ll_pingtai_container;

    public UIKangguanshiRenzhengHelper(KangguanshiConfigActivity activity) {
        this.activity = activity;

        tv_pingtai_title = (TextView) activity.findViewById(R.id.tv_pingtai_title);
        ll_pingtai_container = (LinearLayout) activity.findViewById(R.id.ll_pingtai_container);
    }

    public void showUI(){
        tv_pingtai_title.setText("认证康管师");

        ll_pingtai_container.removeAllViews();

        KangguanshiInfoEntity2 kangguanshiInfoEntity = activity.kangguanshiInfoEntity;
        if(kangguanshiInfoEntity != null){
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.layout_kangguanshi_info_item,null);
            ll_pingtai_container.addView(view);
            showTuijianItem(view,kangguanshiInfoEntity);
        }
    }

    /**
     * Fills the same view ids as the list rows, but from KangguanshiInfoEntity2 fields: memo as
     * the description, photo as the avatar, realname as the name and slogan1 in tv_touxian.
     */
    private void showTuijianItem(View view, KangguanshiInfoEntity2 entity) {
        if(view == null || entity == null) return;

        TextView tv_gognzuoshi_tip = (TextView) view.findViewById(R.id.tv_gognzuoshi_tip);
        TextView tv_kangguanshi_dec = (TextView) view.findViewById(R.id.tv_kangguanshi_dec);
        ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_touxian = (TextView) view.findViewById(R.id.tv_touxian);

        ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
        View ll_modify = view.findViewById(R.id.ll_modify);

        // This row carries no selection state, so nothing here reads or writes isSelect.
        iv_select.setVisibility(View.GONE);
        ll_modify.setVisibility(View.VISIBLE);

        tv_gognzuoshi_tip.setText(entity.getSpecial_type_desc());
        tv_kangguanshi_dec.setText(entity.getMemo());

        GlideUtil.loadNetImage(activity,iv_head,entity.getPhoto(),false,R.drawable.solid_00ffffff);

        tv_name.setText(entity.getRealname());
        tv_touxian.setText(entity.getSlogan1());

        // The whole row is the tap target, and each tap opens the modify activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openKangguanshiModifyActivity(activity);
            }
        });
    }
}
