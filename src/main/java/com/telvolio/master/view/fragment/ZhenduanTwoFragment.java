/*
 * Renders the second step of the diagnosis flow hosted by ZhenduanActivity: the joined inquiry
 * record, one photo that opens a viewer when tapped, and three option groups built from the
 * activity's zhenduanEntity. On the next press it checks each group in turn and writes the chosen
 * values into the activity's shared zhenduanSubmitEntity. It then asks the activity to show the
 * third step. Nothing is sent from here; the third step submits this same entity together with its
 * own values.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.ZhenduanOptionEntity;
import com.telvolio.master.view.activity.ZhenduanActivity;
import com.telvolio.master.view.adapter.ZhenduanSelectMainAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZhenduanTwoFragment extends CacheViewFragment {

    private ZhenduanActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast once here, and every section and next go through it. Attaching the
        // fragment to any other activity type throws ClassCastException.
        activity = (ZhenduanActivity) getActivity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_zhenduan_two;
    }

    @Override
    protected void initView() {
        TextView tvNext = rootView.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    protected void initData() {
        showXunwenJilu();
        showMianseGuancha();
        showGuangzeJubuTezheng();
        showChunse();
    }

    @Override
    public void onClick(View view) {
    }

    private void showXunwenJilu() {
        View view = rootView.findViewById(R.id.layout_zhenduan_jilu_title);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("询问记录");

        // Same join as in the third step: entries are separated by a full-width comma, with none
        // after the last, so ["a", "b", "c"] gives "a，b，c". A null entity, a null list or an empty
        // list ends up showing the placeholder.
        String wendec = "";
        if(activity.zhenduanEntity != null) {
            List<String> wenList = activity.zhenduanEntity.getWenList();
            if (wenList != null) {
                for (int i = 0; i < wenList.size(); i++) {
                    if (i == wenList.size() - 1) {
                        wendec = wendec + wenList.get(i);
                    } else {
                        wendec = wendec + wenList.get(i) + "，";
                    }
                }
            }
        }
        TextView jiluDec = rootView.findViewById(R.id.tv_zhenduan_jilu_dec);
        if (TextUtils.isEmpty(wendec)) {
            jiluDec.setText("暂无");
        } else {
            jiluDec.setText(wendec);
        }
    }

    private void showMianseGuancha() {
        View view = rootView.findViewById(R.id.layout_zhenduan_mianse_guancha_title);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("面色观察");

        if(activity.zhenduanEntity != null) {
            ImageView ivPic = rootView.findViewById(R.id.iv_jilu_mianbu_pic);
            // The viewer opened on click gets the original, unresized URL.
            final String mianImg = activity.zhenduanEntity.getMianImg();
            GlideUtil.loadNetImage(activity, ivPic, mianImg + "?resize=100_100", true, R.drawable.solid_00ffffff);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHelper.openImageShowActivity(activity, mianImg, false);
                }
            });
        }

        // The mianse grid sits directly under rootView, not inside a titled select layout like the
        // other groups, so it has no sub grid.
        List<ZhenduanOptionEntity> mianseList = activity.zhenduanEntity.getMianseList();
        GridView gvMain = rootView.findViewById(R.id.gridView_mianse_select);
        ZhenduanSelectMainAdapter adapter = new ZhenduanSelectMainAdapter(activity, mianseList);
        gvMain.setAdapter(adapter);
    }

    private void showGuangzeJubuTezheng() {
        View view = rootView.findViewById(R.id.layout_zhenduan_guangze_jubu_select);
        TextView title = view.findViewById(R.id.layout_zhenduan_select_title).findViewById(R.id.tv_title);
        title.setText("光泽与局部特征");

        List<ZhenduanOptionEntity> guangzeList = activity.zhenduanEntity.getMianguangzeList();
        List<ZhenduanOptionEntity> jubuList = activity.zhenduanEntity.getMianjubuList();

        GridView gvMain = view.findViewById(R.id.gridView_zhenduan_select_main);
        GridView gvSub = view.findViewById(R.id.gridView_zhenduan_select_sub);
        View lineTop = view.findViewById(R.id.view_zhenduan_line);

        // Pairs the guangze main grid with the jubu sub grid and its divider. next later takes
        // jubu ids from the list that getNewList derives from the chosen guangze option.
        ZhenduanSelectMainAdapter adapter = new ZhenduanSelectMainAdapter(activity, guangzeList, lineTop, gvSub, jubuList);
        gvMain.setAdapter(adapter);
    }

    private void showChunse() {
        View view = rootView.findViewById(R.id.layout_zhenduan_chunse_select);
        TextView title = view.findViewById(R.id.layout_zhenduan_select_title).findViewById(R.id.tv_title);
        title.setText("选择唇色");

        List<ZhenduanOptionEntity> chunseList = activity.zhenduanEntity.getChunseList();
        GridView gvMain = view.findViewById(R.id.gridView_zhenduan_select_main);
        ZhenduanSelectMainAdapter adapter = new ZhenduanSelectMainAdapter(activity, chunseList);
        gvMain.setAdapter(adapter);
    }

    /**
     * Checks mianse, guangze and chunse in that order and stops at the first group with no
     * selection, showing a tip for it. Values written before that point stay on
     * zhenduanSubmitEntity until a later press overwrites them. A null zhenduanEntity returns
     * without any message.
     */
    private void next() {
        if(activity.zhenduanEntity == null) {
            return;
        }
        ZhenduanOptionEntity mianse = activity.getSelectedEntity(activity.zhenduanEntity.getMianseList());
        if(mianse == null) {
            MessageTip.show(activity, null, "请选择面色");
            return;
        }
        activity.zhenduanSubmitEntity.mianse = mianse.getVal();

        ZhenduanOptionEntity guangze = activity.getSelectedEntity(activity.zhenduanEntity.getMianguangzeList());
        if(guangze == null) {
            MessageTip.show(activity, null, "请选择面部光泽");
            return;
        }
        activity.zhenduanSubmitEntity.miangz = guangze.getVal();

        List<ZhenduanOptionEntity> jubuList =  activity.zhenduanEntity.getMianjubuList();
        jubuList = activity.getNewList(guangze, jubuList);
        // A new list is created on each press, so jubu ids from an earlier attempt do not pile up.
        activity.zhenduanSubmitEntity.mianjb = new ArrayList<>();
        activity.zhenduanSubmitEntity.mianjb.addAll(activity.getSelectedIdList(jubuList));

        ZhenduanOptionEntity chunse = activity.getSelectedEntity(activity.zhenduanEntity.getChunseList());
        if(chunse == null) {
            MessageTip.show(activity, null, "请选择唇色");
            return;
        }
        activity.zhenduanSubmitEntity.chunse = chunse.getVal();
        // Reached only when all three groups have a selection. The third step then reads and
        // submits this same zhenduanSubmitEntity.
        activity.showThreeFragment();
    }

}
