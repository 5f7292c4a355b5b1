/*
 * Announces newly joined users. showDialog stores the list and callback, shows the window, then
 * fills one or two avatars, one or two nicknames and a count line with the count in color. The
 * action button reports a user id to the callback once, then clears it and dismisses; the close
 * control only dismisses. The views are looked up in field initializers, not in the constructor
 * body.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.UserNewEntity;

import java.util.List;

public class NewUserDialog extends BaseDialog {
    private View rl_close;
    private List<UserNewEntity> userNewList;
    private MyDialogInterface myDialogInterface;


    public NewUserDialog(Context context) {
        super(context, true);
        rl_close = mView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // The id sent depends on the list size: a single user gives that user's id, and any other
        // size sends -1. For example, three users yield -1.
        tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialogInterface != null) {
                    if (userNewList.size() == 1) {
                        myDialogInterface.dialogCallBack(userNewList.get(0).getId());
                    } else {
                        myDialogInterface.dialogCallBack(-1);
                    }
                    myDialogInterface = null;
                }
                dismissDialog();
            }
        });
    }

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_new_user, null);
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

    public void showDialog(List<UserNewEntity> userNewList, MyDialogInterface myDialogInterface) {
        if (dialog != null && !dialog.isShowing()) {
            this.userNewList = userNewList;
            this.myDialogInterface = myDialogInterface;
            dialog.show();
            showImg();
            showName();
            // Html.fromHtml renders the font tag, so the count appears in color. For example, two
            // users produce markup with 2 inside the font element.
            String size = "<font color='#f6c643'>" + userNewList.size() + "</font>";
            tv_dec.setText(Html.fromHtml("您有 " + size + " 位新用户加入"));
            tv_dec2.setText("快去看看吧");
        }
    }

    /**
     * Java runs these initializers after the super constructor returns and before the constructor
     * body. So mView must already be inflated by then, and tv_click is assigned before the
     * constructor sets its listener.
     */
    private ImageView iv_img_center = (ImageView) mView.findViewById(R.id.iv_img_center);
    private ImageView iv_img_right = (ImageView) mView.findViewById(R.id.iv_img_right);
    private ImageView iv_img_left = (ImageView) mView.findViewById(R.id.iv_img_left);
    private TextView tv_content = (TextView) mView.findViewById(R.id.tv_content);
    private TextView tv_dec = (TextView) mView.findViewById(R.id.tv_dec);
    private TextView tv_dec2 = (TextView) mView.findViewById(R.id.tv_dec2);
    private TextView tv_click = (TextView) mView.findViewById(R.id.tv_click);

    /**
     * One user fills the center view. Two or more fill left and right with the first two photos,
     * and visibility is reset because the views are reused.
     */
    private void showImg() {
        if (userNewList.size() == 1) {
            iv_img_center.setVisibility(View.VISIBLE);
            iv_img_left.setVisibility(View.GONE);
            iv_img_right.setVisibility(View.GONE);
            GlideUtil.loadNetImage(context, iv_img_center, userNewList.get(0).getPhoto(), false, R.drawable.solid_00ffffff);
        } else {
            iv_img_center.setVisibility(View.GONE);
            iv_img_left.setVisibility(View.VISIBLE);
            iv_img_right.setVisibility(View.VISIBLE);
            GlideUtil.loadNetImage(context, iv_img_left, userNewList.get(0).getPhoto(), false, R.drawable.solid_00ffffff);
            GlideUtil.loadNetImage(context, iv_img_right, userNewList.get(1).getPhoto(), false, R.drawable.solid_00ffffff);
        }
    }

    /**
     * One user shows that nickname alone. Two or more join the first two names with an enumeration
     * comma, so A and B become A、B, and any later names are dropped.
     */
    private void showName() {
        String name;
        if (userNewList.size() == 1) {
            name = userNewList.get(0).getNick_name();
        } else {
            name = userNewList.get(0).getNick_name() + "、";
            name = name + userNewList.get(1).getNick_name();
        }
        tv_content.setText(name);
    }

    public interface MyDialogInterface {
        void dialogCallBack(int userId);
    }
}
