/*
 * Builds and manages up to three editable text rows inside a container on
 * DianpuInfoModifyActivity, driven by a DianpuInfoEntity's string list and its integer switch
 * value. showDianpuTongzhi must run first: it caches the views, fills rows from the entity, then
 * wires the switch, add and cover click handlers. The switch value lives on the entity itself, and
 * each toggle, add or delete re-runs showOrHideCover and showOrHideTongzhiEmpty so that the cover
 * and the empty label match the current row count and switch. getNewTongzhiList reads the rows
 * back as trimmed strings in display order.
 */
package com.telvolio.master.helper.uihelper;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.entity.DianpuInfoEntity;
import com.telvolio.master.view.activity.DianpuInfoModifyActivity;

import java.util.ArrayList;
import java.util.List;

public class UIDianpuTongzhiHelper {
    private DianpuInfoModifyActivity activity;
    private LayoutInflater inflater;

    public UIDianpuTongzhiHelper(DianpuInfoModifyActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * These view fields stay null until showDianpuTongzhi assigns them, so every other method here
     * needs that call to have happened first.
     */
    private LinearLayout ll_dianpu_tongzhi_container;
    /**
     * This is the same object the click listeners capture, so updateSwitch writing to it is what
     * later clicks and the caller see.
     */
    private DianpuInfoEntity dianpuInfoEntity;
    private ImageView iv_dianpu_tongzhi_switch;
    private TextView tv_dianpu_tongzhi_add;
    private TextView tv_dianpu_tongzhi_empty;
    private View view_dianpu_tongzhi_cover;

    public void showDianpuTongzhi(final DianpuInfoEntity dianpuInfoEntity){
        this.dianpuInfoEntity = dianpuInfoEntity;
        iv_dianpu_tongzhi_switch = (ImageView) activity.findViewById(R.id.iv_dianpu_tongzhi_switch);
        tv_dianpu_tongzhi_add = (TextView) activity.findViewById(R.id.tv_dianpu_tongzhi_add);
        ll_dianpu_tongzhi_container = (LinearLayout) activity.findViewById(R.id.ll_dianpu_tongzhi_container);
        view_dianpu_tongzhi_cover = activity.findViewById(R.id.view_dianpu_tongzhi_cover);
        tv_dianpu_tongzhi_empty = (TextView) activity.findViewById(R.id.tv_dianpu_tongzhi_empty);

        //通知赋数值
        ll_dianpu_tongzhi_container.removeAllViews();
        // The container was just cleared, so a repeated call rebuilds the rows instead of
        // appending. A null or empty list leaves zero rows, and the loop has no cap: a list of
        // five strings gives five rows.
        List<String> dianpuTongzhiList = dianpuInfoEntity.getDianpuTongzhiList();
        if(dianpuTongzhiList != null && dianpuTongzhiList.size() > 0){
            for(int i = 0 ; i < dianpuTongzhiList.size(); i++){
                String content = dianpuTongzhiList.get(i);
                addTongzhiItem(inflater,content);
            }

        }
        // Passes the stored value back through updateSwitch only to set the switch image and
        // add-button color. It must run before the two visibility calls, because both read the
        // switch value.
        updateSwitch(dianpuInfoEntity.getDianpuTongzhiSwitch());
        showOrHideCover();
        showOrHideTongzhiEmpty();

        //打开关闭开关
        iv_dianpu_tongzhi_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 becomes 1 and any other value becomes 0, so a stored 2 turns into 0 on the
                // first tap.
                if(dianpuInfoEntity.getDianpuTongzhiSwitch() == 0){
                    updateSwitch(1);
                }else{
                    updateSwitch(0);
                }

                showOrHideCover();
                showOrHideTongzhiEmpty();
            }
        });

        //添加通知
        tv_dianpu_tongzhi_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the switch at 0 the add tap does nothing at all: no toast and no row.
                if(dianpuInfoEntity.getDianpuTongzhiSwitch() == 0){
                    return;
                }

                // Counts the rows now in the container, loaded ones included. With three rows the
                // toast is shown and nothing is added.
                if(ll_dianpu_tongzhi_container.getChildCount() >= 3){
                    HandleToast.show(activity,"最多只能添加3条");
                    return;
                }
                addTongzhiItem(inflater,"");
                showOrHideCover();
                showOrHideTongzhiEmpty();
                // Posted to the main looper so the scroll runs after this click handler returns
                // and the new row has been added. It moves the activity's sv_container down by 46
                // dp.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        activity.sv_container.scrollBy(0, PixelsUtil.dip2px(activity,46));
                    }
                });
            }
        });

        //防止误点
        view_dianpu_tongzhi_cover.setOnClickListener(new View.OnClickListener() {
            // The empty listener makes the cover consume taps, so while it is visible the rows
            // beneath it cannot be edited or deleted.
            @Override
            public void onClick(View v) {

            }
        });
    }

    //添加通知的item
    private void addTongzhiItem(LayoutInflater inflater, String content){
        // Inflated with no parent and then added, so the EditText's size is set in code below
        // rather than taken from the layout.
        final View dianpuTongzhiItem = inflater.inflate(R.layout.layout_dianpu_tongzhi_item,null);
        ll_dianpu_tongzhi_container.addView(dianpuTongzhiItem);

        final EditText et_dianpu_tongzhi = (EditText) dianpuTongzhiItem.findViewById(R.id.et_dianpu_tongzhi);
        TextView tv_dianpu_tongzhi_delete = (TextView) dianpuTongzhiItem.findViewById(R.id.tv_dianpu_tongzhi_delete);

        // Width is screen width minus 20 dp and height is 40 dp. On a 1080 px screen at density 3
        // that gives 1080 − 60 = 1020 px by 120 px.
        int et_dianpu_tongzhi_width = PixelsUtil.getWidthPixels(activity) - PixelsUtil.dip2px(activity,20);
        int et_dianpu_tongzhi_height = PixelsUtil.dip2px(activity,40);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(et_dianpu_tongzhi_width,et_dianpu_tongzhi_height);
        et_dianpu_tongzhi.setLayoutParams(layoutParams);

        et_dianpu_tongzhi.setText(content);

        tv_dianpu_tongzhi_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the row this listener was created for, captured as
                // dianpuTongzhiItem, and then refreshes the cover and empty label for the new
                // count.
                ll_dianpu_tongzhi_container.removeView(dianpuTongzhiItem);
                showOrHideCover();
                showOrHideTongzhiEmpty();
            }
        });
    }

    //设置button开关
    private void updateSwitch(int value){
        // Stored on the entity first, so the listeners and the two visibility methods read the new
        // value. Only 0 picks the closed image and gray add text; any other value counts as open.
        dianpuInfoEntity.setDianpuTongzhiSwitch(value);
        if(value == 0){
            iv_dianpu_tongzhi_switch.setImageResource(R.drawable.switch_close);
            tv_dianpu_tongzhi_add.setTextColor(activity.getResources().getColor(R.color.gray_text_7f7f7f));
        }else{
            iv_dianpu_tongzhi_switch.setImageResource(R.drawable.switch_open);
            tv_dianpu_tongzhi_add.setTextColor(activity.getResources().getColor(R.color.yellow_text_f6c643));
        }
    }

    //显示或隐藏tv_dianpu_tongzhi_empty
    private void showOrHideTongzhiEmpty(){
        // The label shows only when there are zero rows. Its background is 99f8f6f7 when the
        // switch is 0 and white otherwise.
        if(ll_dianpu_tongzhi_container.getChildCount() == 0){
            tv_dianpu_tongzhi_empty.setVisibility(View.VISIBLE);
            if(dianpuInfoEntity.getDianpuTongzhiSwitch() == 0){
                tv_dianpu_tongzhi_empty.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_99f8f6f7));
            }else{
                tv_dianpu_tongzhi_empty.setBackgroundColor(Color.WHITE);
            }
        }else{
            tv_dianpu_tongzhi_empty.setVisibility(View.GONE);
        }
    }

    //显示或隐藏所有items的遮罩view
    private void showOrHideCover(){
        // The cover is visible only when there is at least one row and the switch is 0; in every
        // other case it is GONE.
        if(ll_dianpu_tongzhi_container.getChildCount() == 0){
            view_dianpu_tongzhi_cover.setVisibility(View.GONE);
        }else{
            if(dianpuInfoEntity.getDianpuTongzhiSwitch() == 0){
                view_dianpu_tongzhi_cover.setVisibility(View.VISIBLE);
                // The container's height is known only after layout, so a one-shot pre-draw
                // listener sizes the cover to the screen width by the container's measured height.
                // It removes itself first so that it runs once, and returning false cancels this
                // frame so the next one is drawn with the new size.
                ll_dianpu_tongzhi_container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ll_dianpu_tongzhi_container.getViewTreeObserver().removeOnPreDrawListener(this);
                        int width = PixelsUtil.getWidthPixels(activity);
                        int height = ll_dianpu_tongzhi_container.getMeasuredHeight();
                        view_dianpu_tongzhi_cover.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
                        return false;
                    }
                });
            }else{
                view_dianpu_tongzhi_cover.setVisibility(View.GONE);
            }
        }
    }

    //获取所有内容
    public List<String> getNewTongzhiList(){
        // Order follows the container's children. A blank row yields "" after trim, so the list
        // always has as many entries as there are rows.
        List<String> tongzhiList = new ArrayList<>();
        for(int i = 0 ; i < ll_dianpu_tongzhi_container.getChildCount(); i++){
            EditText et_dianpu_tongzhi = (EditText) ll_dianpu_tongzhi_container.getChildAt(i).findViewById(R.id.et_dianpu_tongzhi);
            tongzhiList.add(et_dianpu_tongzhi.getText().toString().trim());
        }
        return tongzhiList;
    }
}
