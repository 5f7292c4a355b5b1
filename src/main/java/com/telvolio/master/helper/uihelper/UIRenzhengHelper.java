/*
 * Static helpers that show a store or recruitment status banner and gate navigation on those
 * states. showDianpuStatue shows the banner with one fixed apply action. showZhaomuStatue picks
 * the banner's visibility, text and button action from auth status codes 1 to 4, and treats any
 * other value as not yet applied. The two toOtherActivity overloads decide whether to run the
 * caller's callback: one checks a stored store id, the other checks the auth status. Instead of
 * running the callback, they may show a dialog or lead to the recruitment web page.
 */
package com.telvolio.master.helper.uihelper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.view.dialog.CommonDialog;

/**
 * 界面帮助类
 */
public class UIRenzhengHelper {

    /**
     * 显示店铺认证状态
     */
    public static void showDianpuStatue(final View rl_renzheng,DianpuStatueEntity dianpuStatueEntity){
        // Null inputs leave the banner as it was. The entity's contents are never read, only
        // whether it is present.
        if (rl_renzheng == null || dianpuStatueEntity == null){
            return;
        }

        TextView tv_renzheng_todo = rl_renzheng.findViewById(R.id.tv_renzheng_todo);
        TextView tv_renzheng_title = rl_renzheng.findViewById(R.id.tv_renzheng_title);
        rl_renzheng.setVisibility(View.VISIBLE);
        tv_renzheng_todo.setText("申请开店");
        tv_renzheng_title.setText("立即申请，轻松开店");
        tv_renzheng_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.dianpuShenqingOrXufei(rl_renzheng.getContext());
            }
        });
    }

    /**
     * 显示招募认证状态
     */
    public static void showZhaomuStatue(final View rl_renzheng, final RenzhengStatueEntity renzhengStatue){
        if(rl_renzheng == null || renzhengStatue == null){
            return;
        }

        final TextView tv_renzheng_todo = rl_renzheng.findViewById(R.id.tv_renzheng_todo);
        TextView tv_renzheng_title = rl_renzheng.findViewById(R.id.tv_renzheng_title);
        // The status is copied into a final int, so the click listener below acts on the status at
        // bind time, not on later changes to the entity.
        final int authStatue = renzhengStatue.getAuthStatue();
        if(authStatue == 1){ //审核中
            rl_renzheng.setVisibility(View.VISIBLE);
            tv_renzheng_todo.setVisibility(View.GONE);
            tv_renzheng_title.setText("审核中\n您的信息正在审核中，请耐心等待。");
        }else if(authStatue == 2){ //审核失败
            rl_renzheng.setVisibility(View.VISIBLE);
            tv_renzheng_todo.setVisibility(View.VISIBLE);
            tv_renzheng_todo.setText("重新报名");
            tv_renzheng_title.setText("审核失败\n" + renzhengStatue.getMemo());
        } else if(authStatue == 3){ //审核成功不用显示
            // Status 3 hides the whole banner and does not change the button's text or visibility.
            rl_renzheng.setVisibility(View.GONE);
        } else if(authStatue == 4){ //考核审核成功
            rl_renzheng.setVisibility(View.VISIBLE);
            tv_renzheng_todo.setVisibility(View.VISIBLE);
            tv_renzheng_todo.setText("立即考核");
            tv_renzheng_title.setText("审核成功\n您已成为见习康管师，快来考核吧！");
        }else{ //未申请
            rl_renzheng.setVisibility(View.VISIBLE);
            tv_renzheng_todo.setVisibility(View.VISIBLE);
            tv_renzheng_todo.setText("立即申请");
            tv_renzheng_title.setText("未申请\n康管师火热招募中，快来报名吧！");
        }

        // The listener is set for every status. For status 1 the button is hidden and the click
        // returns at once. Status 2 and the fallback both open the recruitment URL with an empty
        // title.
        tv_renzheng_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(authStatue == 1){
                    return;
                }else if(authStatue == 2){
                    String baomingUrl = MyUrlConfig.getZhaomuBaomingUrl();
                    ActivityHelper.openWebActivity(rl_renzheng.getContext(),"",baomingUrl);
                }else if(authStatue == 3){

                }else if(authStatue == 4){ //考核审核成功
                    ActivityHelper.openJichuKaoheActivity(rl_renzheng.getContext());
                }else{
                    String baomingUrl = MyUrlConfig.getZhaomuBaomingUrl();
                    ActivityHelper.openWebActivity(rl_renzheng.getContext(),"",baomingUrl);
                }
            }
        });
    }

    /**
     * 跳转认证(无认证数据)
     */
    public static void toOtherActivity(Context context,ActivityHelper.ToOtherCallback callback){
        // A stored store id above 0 counts as having a store. An id of 0 or below goes to the
        // apply flow, and the callback is skipped.
        if(UserSharedPreferences.getInstance().getDianpuId() > 0){ //有店铺信息就可以跳转
            if(callback != null){
                callback.toOther();
            }
        }else{ //没有店铺信息申请开店
            ActivityHelper.dianpuShenqingOrXufei(context);
        }
    }

    /**
     * 跳转认证(有认证状态)
     */
    public static void toOtherActivity(final Context context, final RenzhengStatueEntity renzhengStatue,String msg, final ActivityHelper.ToOtherCallback callback){
        // A null context or status does nothing, and the callback is not run.
        if(context == null || renzhengStatue == null){
            return;
        }

        // Statuses 1 and 2 are checked before authPass, so they always get a dialog even if
        // authPass would accept them. The callback runs only when authPass returns true.
        int authStatue = renzhengStatue.getAuthStatue();
        if(authStatue == 1){ //审核中
            //弹窗正在审核中
            DialogHelper.renzhengShenhezhong(context);
        }else if(authStatue == 2){ //审核失败
            DialogHelper.againRenzheng(context, "资质认证未通过\n" + renzhengStatue.getMemo(), new CommonDialog.MyDialogCallback() {
                @Override
                public void onCallBack(int status) {
                    // Only dialog status 2 opens the recruitment page; any other status does
                    // nothing here.
                    if (status == 2){
                        String baomingUrl = MyUrlConfig.getZhaomuBaomingUrl();
                        ActivityHelper.openWebActivity(context,"",baomingUrl);
                    }
                }
            });
        } else if(renzhengStatue.authPass()){ //审核通过
            if(callback != null){
                callback.toOther();
            }
        }else{ //未申请
            DialogHelper.toRenzheng(context, new CommonDialog.MyDialogCallback() {
                @Override
                public void onCallBack(int status) {
                    if (status == 2){
                        String baomingUrl = MyUrlConfig.getZhaomuBaomingUrl();
                        ActivityHelper.openWebActivity(context,"",baomingUrl);
                    }
                }
            });
        }
    }
}
