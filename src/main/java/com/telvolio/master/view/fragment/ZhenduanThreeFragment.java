/*
 * Renders the third step of a diagnosis flow hosted by ZhenduanActivity. It shows the joined
 * inquiry record, two photos that open a viewer when tapped, and four option grids, all built from
 * the activity's zhenduanEntity. On the next press, next reads the selections back from the same
 * option lists through the activity's helper methods and writes them into the shared
 * zhenduanSubmitEntity. It then submits that entity through ZhenduanPresenter, and only a
 * successful result moves the activity on to its fourth step. The taise group can be hidden with
 * showOrHideTaise, and while it is hidden it is skipped during validation.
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
import com.telvolio.master.presenter.ZhenduanPresenter;
import com.telvolio.master.view.activity.ZhenduanActivity;
import com.telvolio.master.view.adapter.ZhenduanSelectMainAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZhenduanThreeFragment extends CacheViewFragment {

    /**
     * Host activity, cast once in onCreate. Every section reads zhenduanEntity from it, and next
     * writes into its zhenduanSubmitEntity, so the fragment only works when attached to a
     * ZhenduanActivity.
     */
    private ZhenduanActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is any other activity type.
        activity = (ZhenduanActivity) getActivity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_zhenduan_three;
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
        // Each show method fills one section from activity.zhenduanEntity. The selections users
        // make in these grids are read back later by next, through activity.getSelectedEntity,
        // from the same option lists.
        showXunwenJilu();
        showshebuGuancha();
        showShexingJubu();
        showSheseJubu();
        showTaizhi();
        showTaise();
    }

    @Override
    public void onClick(View view) {

    }

    private void showXunwenJilu() {
        View view = rootView.findViewById(R.id.layout_zhenduan_jilu_title);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("询问记录");

        // Joins the entries with a full-width comma and puts none after the last one, so ["a",
        // "b"] becomes "a，b". A null entity, a null list, an empty list, or a list whose only
        // entry is empty leaves the string empty, and the placeholder text is shown instead.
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

    private void showshebuGuancha() {
        View view = rootView.findViewById(R.id.layout_zhenduan_shebu_guancha_title);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("舌部观察");

        if(activity.zhenduanEntity != null) {
            ImageView ivPic = rootView.findViewById(R.id.iv_jilu_sheshang_pic);
            // The thumbnail suffix is added only for loading, so the viewer opens the original
            // URL that the click listener captures.
            final String sheshangImg = activity.zhenduanEntity.getSheshangImg();
            GlideUtil.loadNetImage(activity, ivPic, sheshangImg + "?resize=100_100", true, R.drawable.solid_00ffffff);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHelper.openImageShowActivity(activity, sheshangImg, false);
                }
            });

            // The ivPic variable is reused for the second photo. Each listener captured its own
            // final URL, so reassigning ivPic does not change what the first click opens.
            ivPic = rootView.findViewById(R.id.iv_jilu_shexia_pic);
            final String shexiaImg = activity.zhenduanEntity.getShexiaImg();
            GlideUtil.loadNetImage(activity, ivPic, shexiaImg + "?resize=100_100", true, R.drawable.solid_00ffffff);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHelper.openImageShowActivity(activity, shexiaImg, false);
                }
            });
        }
    }

    private void showShexingJubu() {
        View view = rootView.findViewById(R.id.layout_zhenduan_shexing_jubu_select);
        TextView title = view.findViewById(R.id.layout_zhenduan_select_title).findViewById(R.id.tv_title);
        title.setText("舌型与局部");

        List<ZhenduanOptionEntity> shexingList = activity.zhenduanEntity.getShexingList();
        List<ZhenduanOptionEntity> shexingJubuList = activity.zhenduanEntity.getShexingJubuList();

        GridView gvMain = view.findViewById(R.id.gridView_zhenduan_select_main);
        GridView gvSub = view.findViewById(R.id.gridView_zhenduan_select_sub);
        View lineTop = view.findViewById(R.id.view_zhenduan_line);

        // This five-argument adapter form also receives the sub grid, its divider line and the
        // sub-option list. The two-argument form used in showTaizhi and showTaise has no sub grid.
        ZhenduanSelectMainAdapter adapter = new ZhenduanSelectMainAdapter(activity, shexingList, lineTop, gvSub, shexingJubuList);
        gvMain.setAdapter(adapter);
    }

    private void showSheseJubu() {
        View view = rootView.findViewById(R.id.layout_zhenduan_shese_jubu_select);
        TextView title = view.findViewById(R.id.layout_zhenduan_select_title).findViewById(R.id.tv_title);
        title.setText("舌色与局部");

        List<ZhenduanOptionEntity> sheseList = activity.zhenduanEntity.getSheseList();
        List<ZhenduanOptionEntity> sheseJubuList = activity.zhenduanEntity.getSheseJubuList();
        GridView gvMain = view.findViewById(R.id.gridView_zhenduan_select_main);
        GridView gvSub = view.findViewById(R.id.gridView_zhenduan_select_sub);
        View lineTop = view.findViewById(R.id.view_zhenduan_line);
        ZhenduanSelectMainAdapter adapter = new ZhenduanSelectMainAdapter(activity, sheseList, lineTop, gvSub, sheseJubuList);
        gvMain.setAdapter(adapter);
    }

    private void showTaizhi() {
        View view = rootView.findViewById(R.id.layout_zhenduan_taizhi_select);
        TextView title = view.findViewById(R.id.layout_zhenduan_select_title).findViewById(R.id.tv_title);
        title.setText("苔质");

        List<ZhenduanOptionEntity> taizhi = activity.zhenduanEntity.getTaizhiList();
        GridView gvMain = view.findViewById(R.id.gridView_zhenduan_select_main);
        // Single-grid form: this group has no sub-options, so next reads only one selected value
        // from it.
        ZhenduanSelectMainAdapter adapter = new ZhenduanSelectMainAdapter(activity, taizhi);
        gvMain.setAdapter(adapter);
    }

    private void showTaise() {
        View view = rootView.findViewById(R.id.layout_zhenduan_taise_select);
        TextView title = view.findViewById(R.id.layout_zhenduan_select_title).findViewById(R.id.tv_title);
        title.setText("苔色");

        List<ZhenduanOptionEntity> taise = activity.zhenduanEntity.getTaiseList();
        GridView gvMain = view.findViewById(R.id.gridView_zhenduan_select_main);
        ZhenduanSelectMainAdapter adapter = new ZhenduanSelectMainAdapter(activity, taise);
        gvMain.setAdapter(adapter);
    }

    /**
     * Checks the groups in a fixed order and stops at the first one with no selection, showing a
     * tip for it. Values already written for earlier groups stay on zhenduanSubmitEntity until a
     * later press overwrites them. With a null zhenduanEntity it returns without any message.
     */
    private void next() {
        if(activity.zhenduanEntity == null) {
            return;
        }
        ZhenduanOptionEntity shexing = activity.getSelectedEntity(activity.zhenduanEntity.getShexingList());
        if(shexing == null) {
            MessageTip.show(activity, null, "请选择舌型");
            return;
        }
        activity.zhenduanSubmitEntity.shexing = shexing.getVal();

        List<ZhenduanOptionEntity> shexingJubuList =  activity.zhenduanEntity.getShexingJubuList();
        // Sub-option ids are taken from the list that activity.getNewList derives from the chosen
        // main option and the full sub-list, not from the full list directly.
        shexingJubuList = activity.getNewList(shexing, shexingJubuList);
        // A fresh list is created on each press, so ids from an earlier attempt are replaced
        // rather than appended to.
        activity.zhenduanSubmitEntity.shexingjb = new ArrayList<>();
        activity.zhenduanSubmitEntity.shexingjb.addAll(activity.getSelectedIdList(shexingJubuList));

        ZhenduanOptionEntity shese = activity.getSelectedEntity(activity.zhenduanEntity.getSheseList());
        if(shese == null) {
            MessageTip.show(activity, null, "请选择舌色");
            return;
        }
        activity.zhenduanSubmitEntity.shese = shese.getVal();

        List<ZhenduanOptionEntity> sheseJubuList =  activity.zhenduanEntity.getSheseJubuList();
        sheseJubuList = activity.getNewList(shese, sheseJubuList);
        activity.zhenduanSubmitEntity.shesejb = new ArrayList<>();
        activity.zhenduanSubmitEntity.shesejb.addAll(activity.getSelectedIdList(sheseJubuList));

        ZhenduanOptionEntity taizhi = activity.getSelectedEntity(activity.zhenduanEntity.getTaizhiList());
        if(taizhi == null) {
            MessageTip.show(activity, null, "请选择苔质");
            return;
        }
        activity.zhenduanSubmitEntity.taizhi = taizhi.getVal();

        // The taise group is required only while its layout is VISIBLE. While it is hidden,
        // zhenduanSubmitEntity.taise keeps whatever value it already had.
        if(taiseIsShow()) {
            ZhenduanOptionEntity taise = activity.getSelectedEntity(activity.zhenduanEntity.getTaiseList());
            if(taise == null) {
                MessageTip.show(activity, null, "请选择苔色");
                return;
            }
            activity.zhenduanSubmitEntity.taise = String.valueOf(taise.getVal());
        }

        submitZhenduanData();
    }

    /**
     * The loading dialog is dismissed in the callback for both outcomes. A failure shows a tip and
     * leaves the user on this step with their selections intact, so next can be pressed again.
     */
    private void submitZhenduanData() {
        activity.showLoadingDialogAgain();
        ZhenduanPresenter.submitZhenduanData(((ZhenduanActivity) activity).lifecycleTransformer, activity.zhenduanSubmitEntity, new ZhenduanPresenter.SubmitZhenduanCallback() {
            @Override
            public void onResult(boolean success) {
                activity.dismissLoadingDialog();
                if(success) {
                    activity.showFourFragment();
                }else{
                    MessageTip.show(activity, null, "提交失败");
                }
            }
        });
    }

    /**
     * Switches the taise section between VISIBLE and GONE. GONE also frees the section's space in
     * the layout, and next skips this group while it is hidden.
     */
    public void showOrHideTaise(boolean hide) {
        View view = rootView.findViewById(R.id.layout_zhenduan_taise_select);
        if(hide) {
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the view's visibility on every call instead of caching a flag, so the result follows
     * the last showOrHideTaise call or any other change to that view. INVISIBLE also counts as not
     * shown.
     */
    public boolean taiseIsShow() {
        View view = rootView.findViewById(R.id.layout_zhenduan_taise_select);
        return view.getVisibility() == View.VISIBLE;
    }

}
