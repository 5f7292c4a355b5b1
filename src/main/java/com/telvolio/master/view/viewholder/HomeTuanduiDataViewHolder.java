/*
 * Binds one TuanduiDataEntity row that has four clickable tabs, each backed by one of the entity's
 * four TuanduiDataItemEntity values. updateUI caches the four item entities, renders the current
 * tab and installs the click listeners. Each click changes only tuanduiDataTab and re-renders from
 * the cached entities; no data is reloaded. showTuanduiData turns the tab index into an indicator
 * line and an entity, and showCount writes that entity's four numbers into the same four
 * TextViews.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.TuanduiDataEntity;
import com.telvolio.master.model.entity.TuanduiDataItemEntity;

import java.util.List;

/**
 * 首页-团队数据
 */
public class HomeTuanduiDataViewHolder extends BaseViewHolder {

    private View item_parent;

    /**
     * Each click container is paired with the indicator line that follows it; showTuanduiData
     * makes only the selected tab's line VISIBLE and sets the other three to GONE.
     */
    private View ll_jintian_click, view_line_1, ll_zuotian_click, view_line_2,
            ll_jinqitian_click, view_line_3, ll_jinsanshitian_click, view_line_4;

    /**
     * These four TextViews are shared by all tabs; showCount fills them from getTotal,
     * getNew_partner, getSale and getShouyi in that order.
     */
    private TextView tv_zongdianpushu;

    private TextView tv_xinzengdianpu;

    private TextView tv_zongxiaoshoue;

    private TextView tv_yujishouyi;

    /**
     * Refreshed on every updateUI, so the click listeners, which call showTuanduiData later,
     * always render the entities of the most recent bind.
     */
    private TuanduiDataEntity tuanduiDataEntity;
    private TuanduiDataItemEntity jintianEntity, zuotianEntity, yizhouEntity, yiyueEntity;


    /**
     * The selected tab index, 0 to 3. Any value other than 0, 1 or 2 renders like 3. updateUI
     * never resets it, so a recycled holder keeps the tab that was last picked.
     */
    private int tuanduiDataTab = 0;


    public HomeTuanduiDataViewHolder(View itemView) {
        super(itemView);

        item_parent = itemView.findViewById(R.id.item_parent);
        ll_jintian_click = itemView.findViewById(R.id.ll_jintian_click);
        view_line_1 = itemView.findViewById(R.id.view_line_1);

        ll_zuotian_click = itemView.findViewById(R.id.ll_zuotian_click);
        view_line_2 = itemView.findViewById(R.id.view_line_2);

        ll_jinqitian_click = itemView.findViewById(R.id.ll_jinqitian_click);
        view_line_3 = itemView.findViewById(R.id.view_line_3);

        ll_jinsanshitian_click = itemView.findViewById(R.id.ll_jinsanshitian_click);
        view_line_4 = itemView.findViewById(R.id.view_line_4);

        tv_zongdianpushu = itemView.findViewById(R.id.tv_zongdianpushu);
        tv_xinzengdianpu = itemView.findViewById(R.id.tv_xinzengdianpu);
        tv_zongxiaoshoue = itemView.findViewById(R.id.tv_zongxiaoshoue);
        tv_yujishouyi = itemView.findViewById(R.id.tv_yujishouyi);
    }

    @Override
    public void updateUI(List<CommonEntity> data, int position) {
        // The cast assumes the adapter binds this holder only to TuanduiDataEntity items; any
        // other CommonEntity throws ClassCastException here.
        tuanduiDataEntity = (TuanduiDataEntity) data.get(position);

        jintianEntity = tuanduiDataEntity.getJintianEntity();
        zuotianEntity = tuanduiDataEntity.getZuotianEntity();
        yizhouEntity = tuanduiDataEntity.getYizhouEntity();
        yiyueEntity = tuanduiDataEntity.getYiyueEntity();

        // Renders with the tab index kept from earlier binds or clicks, before any listener is
        // attached.
        showTuanduiData();


        // Listeners are replaced on every bind. Each one only stores its tab index and re-renders,
        // for example a tap on ll_zuotian_click sets 1 and shows zuotianEntity.
        ll_jintian_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuanduiDataTab = 0;
                showTuanduiData();
            }
        });

        ll_zuotian_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuanduiDataTab = 1;
                showTuanduiData();
            }
        });

        ll_jinqitian_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuanduiDataTab = 2;
                showTuanduiData();
            }
        });

        ll_jinsanshitian_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuanduiDataTab = 3;
                showTuanduiData();
            }
        });
    }


    private void showTuanduiData() {
        if (tuanduiDataTab == 0) {
            view_line_1.setVisibility(View.VISIBLE);
            view_line_2.setVisibility(View.GONE);
            view_line_3.setVisibility(View.GONE);
            view_line_4.setVisibility(View.GONE);


            showCount(jintianEntity);

        } else if (tuanduiDataTab == 1) {
            view_line_1.setVisibility(View.GONE);
            view_line_2.setVisibility(View.VISIBLE);
            view_line_3.setVisibility(View.GONE);
            view_line_4.setVisibility(View.GONE);


            showCount(zuotianEntity);
        } else if (tuanduiDataTab == 2) {
            view_line_1.setVisibility(View.GONE);
            view_line_2.setVisibility(View.GONE);
            view_line_3.setVisibility(View.VISIBLE);
            view_line_4.setVisibility(View.GONE);


            showCount(yizhouEntity);

        } else {
            view_line_1.setVisibility(View.GONE);
            view_line_2.setVisibility(View.GONE);
            view_line_3.setVisibility(View.GONE);
            view_line_4.setVisibility(View.VISIBLE);


            showCount(yiyueEntity);
        }
    }



    /**
     * A null entity shows "0" in all four fields, so a missing period never leaves stale numbers
     * from another tab. Otherwise each getter is converted with String.valueOf.
     */
    private void showCount(TuanduiDataItemEntity entity) {
        if (entity == null) {
            tv_zongdianpushu.setText("0");
            tv_xinzengdianpu.setText("0");
            tv_zongxiaoshoue.setText("0");
            tv_yujishouyi.setText("0");
        } else {
            tv_zongdianpushu.setText(String.valueOf(entity.getTotal()));
            tv_xinzengdianpu.setText(String.valueOf(entity.getNew_partner()));
            tv_zongxiaoshoue.setText(String.valueOf(entity.getSale()));
            tv_yujishouyi.setText(String.valueOf(entity.getShouyi()));
        }
    }

}
