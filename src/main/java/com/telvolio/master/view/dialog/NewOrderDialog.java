/*
 * Announces a new shop order. showDialog stores the order and callback, shows the window, then
 * fills a fixed title, one or two product images, the buyer's avatar and nickname, the first
 * product name, the total and the earnings. All view lookups happen once in the constructor, and
 * the fields are reused from one show to the next. The action button hands the stored order to the
 * callback once, clears the callback and dismisses; the close control only dismisses.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.OrderNewEntity;

import java.util.List;

public class NewOrderDialog extends BaseDialog {
    private TextView tv_title;
    private View rl_close;
    /**
     * Holds the order last passed to showDialog, so the action button can return it to the
     * callback.
     */
    private OrderNewEntity orderNewEntity;
    private MyDialogInterface myDialogInterface;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_new_order, null);
    }

    @Override
    protected void onDialogDismiss() {

    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    public NewOrderDialog(Context context) {
        super(context, true);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        rl_close = mView.findViewById(R.id.rl_close);
        iv_img_center = (ImageView) mView.findViewById(R.id.iv_img_center);
        iv_img_right = (ImageView) mView.findViewById(R.id.iv_img_right);
        iv_img_left = (ImageView) mView.findViewById(R.id.iv_img_left);
        iv_img_bottom = (ImageView) mView.findViewById(R.id.iv_img_bottom);
        tv_title2 = (TextView) mView.findViewById(R.id.tv_title2);
        tv_nickname = (TextView) mView.findViewById(R.id.tv_nickname);
        tv_total_money = (TextView) mView.findViewById(R.id.tv_total_money);
        tv_shouyi = (TextView) mView.findViewById(R.id.tv_shouyi);
        tv_click = (TextView) mView.findViewById(R.id.tv_click);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is cleared after one call, so it fires at most once per showDialog.
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(orderNewEntity);
                    myDialogInterface = null;
                }
                dismissDialog();
            }
        });
    }


    public void showDialog(OrderNewEntity orderNewEntity, MyDialogInterface myDialogInterface) {
        if (dialog != null && !dialog.isShowing()) {
            // Data is stored only while the dialog is hidden. A call during display is ignored, so
            // an order that arrives while another is shown is not displayed.
            this.orderNewEntity = orderNewEntity;
            this.myDialogInterface = myDialogInterface;
            dialog.show();
            tv_title.setText("您的店铺产生了一笔新订单");
            showImg(orderNewEntity.getImg());
            GlideUtil.loadNetImage(context, iv_img_bottom, orderNewEntity.getUser_img(), false, R.drawable.solid_00ffffff);
            // Only the first entry of the name list is shown, so getName() must return a non-empty
            // list.
            tv_title2.setText(orderNewEntity.getName().get(0));
            tv_nickname.setText(orderNewEntity.getUser_nick_name());
            tv_total_money.setText("￥" + orderNewEntity.getTotal_money());
            tv_shouyi.setText("收益：" + orderNewEntity.getShouyi());
        }
    }

    private ImageView iv_img_center;
    private ImageView iv_img_right;
    private ImageView iv_img_left;
    private ImageView iv_img_bottom;
    private TextView tv_title2;
    private TextView tv_nickname;
    private TextView tv_total_money;
    private TextView tv_shouyi;
    private TextView tv_click;

    /**
     * Chooses the image layout by count. One URL shows only the center view; two or more hide the
     * center view and fill left and right with the first two URLs, and any extra URLs are not
     * shown. For example, [a, b, c] shows a on the left and b on the right. Visibility is reset
     * every time because the same views are reused.
     */
    private void showImg(List<String> list) {
        if (list.size() == 1) {
            iv_img_center.setVisibility(View.VISIBLE);
            iv_img_left.setVisibility(View.GONE);
            iv_img_right.setVisibility(View.GONE);
            GlideUtil.loadNetImage(context, iv_img_center, list.get(0), false, R.drawable.solid_00ffffff);
        } else {
            iv_img_center.setVisibility(View.GONE);
            iv_img_left.setVisibility(View.VISIBLE);
            iv_img_right.setVisibility(View.VISIBLE);
            GlideUtil.loadNetImage(context, iv_img_left, list.get(0), false, R.drawable.solid_00ffffff);
            GlideUtil.loadNetImage(context, iv_img_right, list.get(1), false, R.drawable.solid_00ffffff);
        }
    }

    public interface MyDialogInterface {
        void dialogCallBack(OrderNewEntity orderNewEntity);
    }
}
