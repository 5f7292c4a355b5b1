/*
 * Binds one coupon group row. updateUI casts the item to YouhuiquanGroupEntity, fills the coupon
 * list through UIYouhuiquanHelper, and picks the time label and visible buttons from the status
 * code (1 draft, 2 in progress, anything else ended). The delete, edit and publish/end buttons
 * each confirm through a DialogHelper dialog, and only a callback value of 2 goes on to
 * deleteYouhuiquan, fabu or finish. Those three share one pattern: show the host activity's
 * loading dialog, call YouhuiquanPresenter with the group id, dismiss the dialog, then refresh the
 * list or report the failure. mContext must be a BaseActivity, and a YouhuiquanListActivity for
 * refreshing.
 */
package com.telvolio.master.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.uihelper.UIYouhuiquanHelper;
import com.telvolio.master.model.entity.YouhuiquanGroupEntity;
import com.telvolio.master.presenter.YouhuiquanPresenter;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.activity.YouhuiquanListActivity;
import com.telvolio.master.view.dialog.CommonDialog;

import java.util.List;

//优惠券list
public class YouhuiquanGroupViewHolder extends BaseViewHolder {

    private TextView tv_create_time;
    private LinearLayout ll_container;
    private View rl_delete;
    private TextView tv_fabu;
    private TextView tv_bianji;
    /**
     * Item of the most recent bind. The listeners and the three operations read its id when they
     * run, not at bind time, so they act on whatever group this holder shows by then.
     */
    private YouhuiquanGroupEntity groupEntity;
    private LayoutInflater inflater;

    public YouhuiquanGroupViewHolder(View itemView) {
        super(itemView);
        tv_create_time = itemView.findViewById(R.id.tv_create_time);
        ll_container = itemView.findViewById(R.id.ll_container);

        rl_delete = itemView.findViewById(R.id.rl_delete);

        tv_fabu = itemView.findViewById(R.id.tv_fabu);
        tv_bianji = itemView.findViewById(R.id.tv_bianji);

        // Created once per holder and handed to UIYouhuiquanHelper on every bind to inflate the
        // coupon rows.
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public void updateUI(List<CommonEntity> data, int position) {
        // Throws ClassCastException if the adapter puts any other CommonEntity type at this
        // position.
        groupEntity = (YouhuiquanGroupEntity) data.get(position);

        //显示优惠券的列表
        UIYouhuiquanHelper.showYouhuiquanList(ll_container, groupEntity, inflater);

        // Captured as a final local, so the publish listener branches on the status seen at this
        // bind.
        final int status = groupEntity.getStatus();

        //草稿
        if (status == 1) {
            tv_create_time.setText("创建时间：" + groupEntity.getCreate_time());

            // Each branch sets the visibility of all three buttons, because a recycled holder
            // keeps whatever the previous row set.
            rl_delete.setVisibility(View.VISIBLE);
            tv_bianji.setVisibility(View.VISIBLE);

            tv_fabu.setVisibility(View.VISIBLE);
            tv_fabu.setText("发布");
        }
        //进行中
        else if (status == 2) {
            // An in-progress group can only be ended manually, so delete and edit are hidden and
            // the main button is relabelled.
            tv_create_time.setText("发布时间：" + groupEntity.getPublish_time());

            rl_delete.setVisibility(View.GONE);
            tv_bianji.setVisibility(View.GONE);

            tv_fabu.setVisibility(View.VISIBLE);
            tv_fabu.setText("手动结束");
        }
        //已结束
        else {
            // Any status other than 1 or 2 falls here and hides all three buttons.
            tv_create_time.setText("结束时间：" + groupEntity.getCreate_time());

            rl_delete.setVisibility(View.GONE);
            tv_bianji.setVisibility(View.GONE);

            tv_fabu.setVisibility(View.GONE);
        }

        //删除
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.deleteYouhuiquan(mContext, new CommonDialog.MyDialogCallback() {
                    @Override
                    public void onCallBack(int which) {
                        // Only choice 2 from the confirmation dialog proceeds; any other value
                        // does nothing here.
                        if (which == 2) {
                            deleteYouhuiquan();
                        }
                    }
                });
            }
        });

        //编辑
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = groupEntity.getPartner_coupon_comb_id();
                // Passes 1 as the last argument, the same call fabu makes after a failed publish;
                // the cast requires the host context to be a BaseActivity.
                ActivityHelper.openYouhuiquanAddActivity((BaseActivity) mContext, id, 1);
            }
        });

        //发布
        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //草稿
                if (status == 1) {
                    // For an ended group the button is hidden, so neither branch is expected to
                    // run.
                    DialogHelper.fabuYouhuiquan(mContext, new CommonDialog.MyDialogCallback() {
                        @Override
                        public void onCallBack(int which) {
                            if (which == 2) {
                                fabu();
                            }
                        }
                    });
                }
                //发布中的：手动结束
                else if (status == 2) {
                    DialogHelper.finishYouhuiquan(mContext, new CommonDialog.MyDialogCallback() {
                        @Override
                        public void onCallBack(int which) {
                            if (which == 2) {
                                finish();
                            }
                        }
                    });
                }
            }
        });

    }


    //删除优惠券组
    private void deleteYouhuiquan() {
        final int id = groupEntity.getPartner_coupon_comb_id();
        final BaseActivity activity = (BaseActivity) mContext;

        activity.showLoadingDialogAgain();
        YouhuiquanPresenter.deleteYouhuiquan(activity.lifecycleTransformer, id, new YouhuiquanPresenter.YouhuiquanOperationCallback() {
            @Override
            public void onResult(boolean success, String message) {
                // The loading dialog is dismissed first, whether the call succeeded or failed.
                activity.dismissLoadingDialog();
                // On success the host reloads the whole list instead of this row being changed in
                // place.
                if (success) {
                    //刷新数据
                    ((YouhuiquanListActivity) mContext).refreshData();
                } else {
                    MessageTip.show(activity, null, message);
                }
            }
        });

    }


    //发布优惠券组
    private void fabu() {
        final int id = groupEntity.getPartner_coupon_comb_id();
        final BaseActivity activity = (BaseActivity) mContext;

        activity.showLoadingDialogAgain();
        // Uses the same presenter call as saving, with false and an empty string as its second and
        // fourth arguments.
        YouhuiquanPresenter.saveOrFabuYouhuiquan(activity.lifecycleTransformer, false, id, "", new YouhuiquanPresenter.YouhuiquanOperationCallback() {
            @Override
            public void onResult(boolean success, String message) {
                activity.dismissLoadingDialog();
                if (success) {
                    //刷新数据
                    ((YouhuiquanListActivity) mContext).refreshData();
                } else {
                    // A failed publish shows the returned message and offers the edit screen for
                    // this group.
                    DialogHelper.youhuiquanNotUsed(activity, message, new CommonDialog.MyDialogCallback() {
                        @Override
                        public void onCallBack(int which) {
                            if (which == 2) {
                                // Re-read when the dialog answers, so it reflects the holder's
                                // item at that moment.
                                int id = groupEntity.getPartner_coupon_comb_id();
                                //修改优惠券
                                ActivityHelper.openYouhuiquanAddActivity((BaseActivity) mContext, id, 1);
                            }
                        }
                    });
                }
            }
        });
    }


    //手动结束
    private void finish() {
        final int id = groupEntity.getPartner_coupon_comb_id();
        final BaseActivity activity = (BaseActivity) mContext;
        activity.showLoadingDialogAgain();
        // Same flow as deleting: the list refreshes on success, and a failure shows the message
        // through MessageTip.
        YouhuiquanPresenter.finishYouhuiquan(activity.lifecycleTransformer, id, new YouhuiquanPresenter.YouhuiquanOperationCallback() {
            @Override
            public void onResult(boolean success, String message) {
                activity.dismissLoadingDialog();
                if (success) {
                    //刷新数据
                    ((YouhuiquanListActivity) mContext).refreshData();
                } else {
                    MessageTip.show(activity, null, message);
                }
            }
        });
    }
}
