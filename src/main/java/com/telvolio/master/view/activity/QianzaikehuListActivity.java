/*
 * Lists potential customers on top of CommonListActivity, which calls getList to load each page.
 * initData adds an "添加" title action only when a shop id above zero is stored. That action offers
 * manual entry or the contact list through SelectAddTypeDialog. Pages come from HomePresenter
 * using the page and pageCount kept by recyclerViewHelper.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.dialog.SelectAddTypeDialog;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class QianzaikehuListActivity extends CommonListActivity {

    @Override
    protected void initData() {
        // The base class's initData runs before the title and the add action are set up here.
        super.initData();
        TitleLayoutHelper.setYellowStyle(mContext, "潜在用户管理");

        // 有店铺时才显示添加入口
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            TitleLayoutHelper.setTitleLayoutRight(mContext, 0, "添加", Color.BLACK);
            TextView tv_right = getView(R.id.tv_right);
            tv_right.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // If the shop status has not loaded, the click is ignored, because the
                    // manual-add path passes this entity on.
                    if (MyApplication.dianpuStatueEntity == null) {
                        return;
                    }
                    new SelectAddTypeDialog(mContext).showDialog(new SelectAddTypeDialog.MyDialogInterface() {
                        @Override
                        public void dialogCallBack(int type) {
                            // Type 0 opens the manual add form with the shop status; any other
                            // type opens the contact list.
                            if (type == 0) {
                                AddHuanzheActivity.open(mContext, MyApplication.dianpuStatueEntity);
                            } else {
                                ContactListActivity.open(mContext);
                            }
                        }
                    });
                }
            });
        }

        // Called with a null callback, so the request is made but no result is handled here.
        UserPresenter.getRenzhengStatue(lifecycleTransformer, null);
    }

    @Override
    protected void getList(PublicPresenter.CommonListCallback callback) {
        // Paging state lives in recyclerViewHelper, so this method only forwards its current page
        // and pageCount with the base class's callback.
        HomePresenter.getQianzaiKehuList(lifecycleTransformer, recyclerViewHelper.page, recyclerViewHelper.pageCount, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 204 from a returning add screen shows "添加成功！". This method does not reload
        // the list itself.
        if (resultCode == 204) {
            MessageTip.show(mContext, null, "添加成功！");
        }
    }
}
