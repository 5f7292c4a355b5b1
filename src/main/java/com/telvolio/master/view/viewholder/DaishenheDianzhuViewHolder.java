/*
 * Shows one pending DaishenheDianzhuEntity and lets the user approve or reject it. updateUI stores
 * the entity in a field and sets the title and spacing visibility from the first and last flags. A
 * row tap inside MainActivity2 opens SelectCheckDialog, whose answer goes to check. check shows
 * loading on the home fragment, sends the phone and choice through
 * HomePresenter.checkKaidianShenqing, then dismisses loading, shows a toast and, on success, calls
 * onJueseChange.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.entity.DaishenheDianzhuEntity;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.dialog.SelectCheckDialog;
import com.telvolio.master.view.fragment.HomeFragment;

import java.util.List;

public class DaishenheDianzhuViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_daishenhe_title;
    private TextView tv_dianzhu_dec;
    private View view_bottom_spacing;

    /**
     * Replaced on every bind and read only when the dialog answers, so check takes the phone from
     * whichever entity was bound last.
     */
    private DaishenheDianzhuEntity daishenheDianzhuEntity;
    /**
     * Created on the first tap and reused for later taps on this holder.
     */
    private SelectCheckDialog selectCheckDialog;

    public DaishenheDianzhuViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_daishenhe_title = (TextView) itemView.findViewById(R.id.tv_daishenhe_title);
        tv_dianzhu_dec = (TextView) itemView.findViewById(R.id.tv_dianzhu_dec);
        view_bottom_spacing = itemView.findViewById(R.id.view_bottom_spacing);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        daishenheDianzhuEntity = (DaishenheDianzhuEntity) list.get(position);
        // Only an entry flagged first shows the section title, and only one flagged last shows the
        // bottom spacing, so consecutive entries render as one block.
        if (daishenheDianzhuEntity.isFirstEle()) {
            tv_daishenhe_title.setVisibility(View.VISIBLE);
        } else {
            tv_daishenhe_title.setVisibility(View.GONE);
        }

        if (daishenheDianzhuEntity.isEndEle()) {
            view_bottom_spacing.setVisibility(View.VISIBLE);
        } else {
            view_bottom_spacing.setVisibility(View.GONE);
        }

        // Phone and time sit on separate lines; string concatenation turns a null value into the
        // text "null".
        String dec = "手机号  " + daishenheDianzhuEntity.getPhone() + "\n时间  " + daishenheDianzhuEntity.getTime();
        tv_dianzhu_dec.setText(dec);

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps from any other host are ignored, because check casts mContext to
                // MainActivity2.
                if (mContext instanceof MainActivity2) {
                    showCheckSelect();
                }
            }
        });

        // Setting even an empty listener makes the title clickable, so a tap on it is consumed
        // here and does nothing.
        tv_daishenhe_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void showCheckSelect() {
        if (selectCheckDialog == null) {
            selectCheckDialog = new SelectCheckDialog(mContext);
        }

        selectCheckDialog.showDialog(new SelectCheckDialog.MyDialogInterface() {
            @Override
            public void dialogCallBack(int flag) {
                // Dialog flag 0 maps to select 1; any other flag maps to select 2.
                if (flag == 0) {
                    check(1);
                } else {
                    check(2);
                }

            }
        });
    }

    private void check(int select) {
        String phone = daishenheDianzhuEntity.getPhone();
        MainActivity2 activity2 = (MainActivity2) mContext;
        // The fragment at index 0 must be a HomeFragment. Its loading dialog is shown before the
        // request and dismissed in the callback whatever the outcome.
        final HomeFragment homeFragment = (HomeFragment) activity2.getFragment(0);
        homeFragment.showLoadingDialogAgain();
        HomePresenter.checkKaidianShenqing(activity2.lifecycleTransformer, select, phone, new HomePresenter.ShenheKaidianShenqingCallback() {
            @Override
            public void onResult(boolean result) {
                homeFragment.dismissLoadingDialog();
                if (result) {
                    HandleToast.show(mContext, "审核成功！");
                    homeFragment.onJueseChange();
                } else {
                    HandleToast.show(mContext, "审核失败！");
                }
            }
        });
    }
}
