/*
 * Purchase confirmation dialog listing the products of every cart plan plus any recommended
 * products, with their total price. showDialog stores the callback and fills the lists through
 * refreshList, which can also be called again to rebuild them while the dialog is open. The left
 * button reports type 1 and the right type 2, at most once per showing, and both dismiss.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.BuyProductHelper;
import com.telvolio.master.model.entity.CartFanganEntity;
import com.telvolio.master.model.entity.ProductEntity;

import java.util.List;

public class BuyConfirmDialog extends BaseDialog {
    private MyDialogCallback callBack;

    // #############################################################################################
    public interface MyDialogCallback {
        void onCallBack(int type);
    }

    // #############################################################################################
    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_buy_confirm, null);
    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    @Override
    protected void onDialogDismiss() {
    }

    // #############################################################################################
    public BuyConfirmDialog(Context context, boolean cancelable) {
        super(context, cancelable);

        TextView tv_left = (TextView) mView.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) mView.findViewById(R.id.tv_right);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack(1);
                    // Cleared after one call so the other button or a repeated tap cannot report
                    // again.
                    callBack = null;
                }

                dismissDialog();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack(2);
                    callBack = null;
                }

                dismissDialog();
            }
        });
    }

    public void showDialog(BuyProductHelper buyProductHelper, List<CartFanganEntity> fanganEntities, List<ProductEntity> recommendEntities, String totalPrice, MyDialogCallback callBack) {
        if (dialog != null && !dialog.isShowing()) {
            this.callBack = callBack;
            dialog.show();

            refreshList(buyProductHelper, fanganEntities, recommendEntities, totalPrice);
        }
    }

    public void refreshList(BuyProductHelper buyProductHelper, List<CartFanganEntity> fanganEntities, List<ProductEntity> recommendEntities, String totalPrice) {
        LinearLayout ll_product_container = (LinearLayout) mView.findViewById(R.id.ll_product_container);
        TextView tv_tuijian = (TextView) mView.findViewById(R.id.tv_tuijian);
        LinearLayout ll_tuijian_container = (LinearLayout) mView.findViewById(R.id.ll_tuijian_container);
        TextView tv_total_price = (TextView) mView.findViewById(R.id.tv_total_price);
        // Emptied first so repeated refreshList calls replace the rows instead of appending to
        // them.
        ll_product_container.removeAllViews();
        ll_tuijian_container.removeAllViews();

        // index runs across all plans rather than restarting per plan: plans with 2 and 3 products
        // give indices 0 to 4, while recommended products get their own indices from 0.
        int index = 0;
        for (CartFanganEntity fanganEntity : fanganEntities) {
            List<ProductEntity> productEntities = fanganEntity.getItem();
            for (int i = 0; i < productEntities.size(); i++, index++) {
                ProductEntity productEntity = productEntities.get(i);

                // The row views come from buyProductHelper.addProduct2, always with true as the
                // second argument.
                ll_product_container.addView(buyProductHelper.addProduct2(productEntity, true, index));
            }
        }
        // tv_tuijian is hidden when recommendEntities is empty; its container was already emptied
        // above, so no old rows remain.
        if (recommendEntities.size() == 0) {
            tv_tuijian.setVisibility(View.GONE);
        } else {
            tv_tuijian.setVisibility(View.VISIBLE);
            for (int i = 0; i < recommendEntities.size(); i++) {
                ProductEntity productEntity = recommendEntities.get(i);

                ll_tuijian_container.addView(buyProductHelper.addProduct2(productEntity, true, i));
            }
        }

        // totalPrice is shown as given after the yuan sign; no formatting is applied here.
        tv_total_price.setText("￥" + totalPrice);

        // When both lists are empty the dialog closes itself, including when a refresh while
        // showing has removed the last product.
        if (fanganEntities.size() == 0 && recommendEntities.size() == 0) {
            dismissDialog();
        }
    }
}
