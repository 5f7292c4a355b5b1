/*
 * Home screen fragment that refreshes the renzheng status on every resume, then loads home data
 * according to MyApplication.getCurrentJuese(): HomeDianzhuHelper for juese 1 and
 * HomeHehuorenHelper for juese 2. Both helpers share the one CommonRecyclerViewHelper built in
 * initView, so initView has to run before initData. Before the data loads, the dianpu status may
 * open a dialog: type -1 shows ShiyongDialog, whose callback opens the kaidian activity, and type
 * -2 shows the expired notice.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.HomeDianzhuHelper;
import com.telvolio.master.helper.HomeHehuorenHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.dialog.ShiyongDialog;

public class HomeFragment extends CacheViewFragment{
    public MainActivity2 activity;
    /**
     * Created in initView with no adapter, data list or listeners; both role helpers render into
     * it.
     */
    public CommonRecyclerViewHelper recyclerViewHelper;
    public HomeDianzhuHelper homeDianzhuHelper;
    public HomeHehuorenHelper homeHehuorenHelper;
    /**
     * Reset to false on every status result and set to true only for juese 1 when neither dianpu
     * dialog was chosen.
     */
    public boolean canShowGuide;

    public HomeFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity2) getActivity();
        Bundle arguments = getArguments();
    }

    @Override
    protected void initView() {
        recyclerViewHelper = new CommonRecyclerViewHelper(this,rootView,null,null,null,null);
    }

    @Override
    protected void initData() {
        // Both helpers take the recyclerViewHelper reference as it stands now, so initView must
        // already have set it.
        homeDianzhuHelper = new HomeDianzhuHelper(this, this.recyclerViewHelper);
        homeHehuorenHelper = new HomeHehuorenHelper(this, this.recyclerViewHelper);
    }

    @Override
    public void onResume() {
        super.onResume();
        TitleLayoutHelper.setWhiteStyle(this,"");
        // Runs the full refresh on each resume, so coming back to this screen reloads all home
        // data.
        onJueseChange();
    }

    public void onJueseChange() {
        showLoadingDialog();
        // The loading dialog opens before the request; all branching on dianpu type and juese
        // happens only inside the callback, once the status request answers.
        UserPresenter.getRenzhengStatue(((MainActivity2) activity).lifecycleTransformer, new UserPresenter.RenzhengStatueCallback() {
            @Override
            public void onResult() {
                canShowGuide=false;
                // A null dianpuStatueEntity skips both dialogs and falls through to the juese
                // check.
                if(MyApplication.dianpuStatueEntity!=null && MyApplication.dianpuStatueEntity.getDianpuType()== -1) {
                    ShiyongDialog dialog = new ShiyongDialog(activity,false);
                    dialog.showDialog(false, new ShiyongDialog.MyDialogInterface() {
                        @Override
                        public void dialogCallBack(int value) {
                            //注册新店铺
                            ActivityHelper.openKaidianActivity(activity);
                        }
                    });
                }else if(MyApplication.dianpuStatueEntity!=null && MyApplication.dianpuStatueEntity.getDianpuType()== -2) {
                    DialogHelper.toKaidianForGuoqi(activity,"您的正式版已过期，如需使用\n请前往续费");
                }else if(MyApplication.getCurrentJuese()==1){
                    canShowGuide = true;
                }
                // Checked apart from the chain above, so role data still loads even when a dialog
                // was shown; juese 0 loads nothing here.
                if(MyApplication.getCurrentJuese()==1){
                    homeDianzhuHelper.getDianzhuData();
                    homeDianzhuHelper.getDianpuJingyingData();
                    homeDianzhuHelper.getDianpuYingxiaoData();
                    homeDianzhuHelper.getHuanzheNewList();
                    homeDianzhuHelper.getGuanhuaiData();
                    homeDianzhuHelper.getNewOrdersUsers();
                }else if(MyApplication.getCurrentJuese()==2){
                    homeHehuorenHelper.getHehuorenData(MyApplication.dianpuStatueEntity,MyApplication.renzhengStatueEntity);
                    homeHehuorenHelper.getXiajiDianpuList(homeHehuorenHelper.hehuorenListTab);
                    homeHehuorenHelper.getDaishenheDianzhuList();
                }
            }
        });
    }

    /**
     * Each of these three checks is true only while the activity's mCurrentTab is 0 and the
     * current juese equals 0, 1 or 2 respectively.
     */
    public boolean isKangguanshi(){
        return activity.mCurrentTab==0 && MyApplication.getCurrentJuese()==0;
    }

    public boolean isDianzhu(){
        return activity.mCurrentTab==0 && MyApplication.getCurrentJuese()==1;
    }

    public boolean isHehuoren(){
        return activity.mCurrentTab==0 && MyApplication.getCurrentJuese()==2;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

}
