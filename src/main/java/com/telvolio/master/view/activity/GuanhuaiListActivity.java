/*
 * Shows a paged list of user-care entries under a yellow title bar and opens a send popup for a
 * chosen entry. The base list activity supplies the paging state and result callback; this class
 * only chooses which request fills each page, and the popup is built only inside the callback
 * handed to the shop helper.
 */
package com.telvolio.master.view.activity;

import android.view.Gravity;

import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIDianpuHelper;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.popup.GuanhuaiPopup;

/**
 * 用户管理
 */
public class GuanhuaiListActivity extends CommonListActivity {
    @Override
    protected void initData() {
        super.initData();

        TitleLayoutHelper.setYellowStyle(mContext, "用户管理");

        // Requests the verification status with a null callback, so nothing on this screen reacts
        // to the result.
        UserPresenter.getRenzhengStatue(lifecycleTransformer, null);
    }

    @Override
    protected void getList(PublicPresenter.CommonListCallback callback) {
        // Page number and page size both come from the shared recycler helper, so each request
        // follows whatever page that helper has reached.
        HomePresenter.getGuanhuaiList(lifecycleTransformer, recyclerViewHelper.page, recyclerViewHelper.pageCount, callback);
    }

    public void showGuanhuaiPopup(final DuanxinSendEntity duanxinSendEntity) {
        UIDianpuHelper.toOtherActivity(mContext, MyApplication.dianpuStatueEntity, false, new ActivityHelper.ToOtherCallback() {
            @Override
            public void toOther() {
                // A new popup is created on every call, anchored to the root layout and using the
                // translucent cover layer.
                GuanhuaiPopup guanhuaiPopup = new GuanhuaiPopup(mContext, rl_parent, blackTranslucenceCoverLayer);
                guanhuaiPopup.showPop(rl_parent, Gravity.BOTTOM, 0, 0, duanxinSendEntity, null);
            }
        });
    }
}
