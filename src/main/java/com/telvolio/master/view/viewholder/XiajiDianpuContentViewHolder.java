/*
 * Binds one sub-shop entry: opening date, logo, name, four counts, and a set of state-dependent
 * views chosen by getCooperation_state (1, -1, 2, or anything else). The entity is kept in the
 * contentEntity field so that click handlers and private helpers read the row's current data. Taps
 * are routed by context type: yonghuClick sends share, SMS or call to whichever of three host
 * activities holds the list. deleteXiajidianpu confirms, calls DianpuPresenter.deleteDianpu and on
 * success reloads through getXiajiDianpuList. Entries for which isShili is true ignore every tap
 * handled here.
 */
package com.telvolio.master.view.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.model.entity.XiajiDianpuContentEntity;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.activity.CommonListBaseActivity;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.activity.XiajiDianpuListActivity;
import com.telvolio.master.view.activity.XiajidianpuSearchListActivity;
import com.telvolio.master.view.dialog.CommonDialog;
import com.telvolio.master.view.fragment.HomeFragment;

import java.util.List;

/**
 * 下级店铺列表
 */
public class XiajiDianpuContentViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_zhuce_time;//开店时间
    private TextView tv_youxiao_time;//有效期
    private ImageView iv_yonghu_head;//头像
    private View rl_dianhua_click;//打电话
    private View rl_duanxin_click;//发短信
    private View rl_weixin_click;//微信分享
    private TextView tv_yonghu_name;
    private TextView tv_version_tag;//版本的标志（试用版/收费版）
    private TextView tv_zongxiaoshoue;//总销售额
    private TextView tv_yonghushu;//用户数
    private TextView tv_service_order_count;//服务订单数量
    private TextView tv_product_order_count;//产品订单数量


    private ImageView iv_statue_tag;//示例和已过期的图标
    private ImageView iv_opration_click;//根据状态编辑、进入详情或删除

    /**
     * Overwritten by every updateUI. The listeners read this field when tapped instead of
     * capturing a local, so they act on the entity bound most recently to this holder.
     */
    private XiajiDianpuContentEntity contentEntity;//临时保存数据

    public XiajiDianpuContentViewHolder(View view) {
        super(view);
        item_parent = view.findViewById(R.id.item_parent);
        tv_zhuce_time = (TextView) view.findViewById(R.id.tv_zhuce_time);
        tv_youxiao_time = (TextView) view.findViewById(R.id.tv_youxiao_time);
        iv_yonghu_head = (ImageView) view.findViewById(R.id.iv_yonghu_head);
        rl_dianhua_click = view.findViewById(R.id.rl_dianhua_click);
        rl_duanxin_click = view.findViewById(R.id.rl_duanxin_click);
        rl_weixin_click = view.findViewById(R.id.rl_weixin_click);
        tv_yonghu_name = (TextView) view.findViewById(R.id.tv_yonghu_name);
        tv_version_tag = (TextView) view.findViewById(R.id.tv_version_tag);
        tv_zongxiaoshoue = (TextView) view.findViewById(R.id.tv_zongxiaoshoue);
        tv_yonghushu = (TextView) view.findViewById(R.id.tv_yonghushu);
        tv_service_order_count = (TextView) view.findViewById(R.id.tv_service_order_count);
        tv_product_order_count = (TextView) view.findViewById(R.id.tv_product_order_count);
        iv_statue_tag = (ImageView) view.findViewById(R.id.iv_statue_tag);
        iv_opration_click = (ImageView) view.findViewById(R.id.iv_opration_click);

    }

    @Override
    public void updateUI(List<CommonEntity> dataList, int position) {

        // The list element must be a XiajiDianpuContentEntity; any other CommonEntity subtype
        // makes this cast throw ClassCastException.
        contentEntity = (XiajiDianpuContentEntity) dataList.get(position);

        //开店时间
        tv_zhuce_time.setText("开店时间：" + contentEntity.getCreate_time_show());

        //店铺头像
        GlideUtil.loadNetImage(mContext, iv_yonghu_head, contentEntity.getLogo(), false, R.drawable.solid_00ffffff);
        //用户名
        tv_yonghu_name.setText(contentEntity.getPartner_name());

        //总销售额、用户数、服务订单数量、产品订单数量
        tv_zongxiaoshoue.setText(String.valueOf(contentEntity.getSale_count()));//总销售额
        tv_yonghushu.setText(String.valueOf(contentEntity.getUser_count()));//用户数
        tv_service_order_count.setText(String.valueOf(contentEntity.getOrder_count()));//服务订单数量
        tv_product_order_count.setText(String.valueOf(contentEntity.getGoods_count()));//产品订单数量


        //根据不同的状态显示不同的界面
        int type = contentEntity.getCooperation_state();
        // Every branch sets the version tag, the expiry text, the status icon's visibility and the
        // action icon. A recycled row would otherwise keep the previous shop's state.
        if (type == 1) {//试用版
            tv_version_tag.setText("试用版");
            // Only the number is wrapped in the font tag, so Html.fromHtml colours just the count;
            // e.g. 5 gives "剩余5天到期" with "5" in the accent colour.
            String day = String.valueOf(contentEntity.getPartner_left_days());
            day = "<font color='#f6c643'>" + day + "</font>";
            tv_youxiao_time.setText(Html.fromHtml("剩余" + day + "天到期"));
            if (contentEntity.isShili()) {
                iv_statue_tag.setVisibility(View.VISIBLE);
                iv_statue_tag.setImageResource(R.drawable.icon_shili);
            } else {
                iv_statue_tag.setVisibility(View.GONE);
            }
            iv_opration_click.setImageResource(R.drawable.icon_bianji);
        } else if (type == -1) {//试用版，已过期
            tv_version_tag.setText("试用版");
            // The expiry line is cleared explicitly, so text from a previously bound active shop
            // doesn't remain.
            tv_youxiao_time.setText("");
            // Expired states show the expired icon whatever isShili returns.
            iv_statue_tag.setVisibility(View.VISIBLE);
            iv_statue_tag.setImageResource(R.drawable.icon_yiguoqi);
            iv_opration_click.setImageResource(R.drawable.delete_yellow3);
        } else if (type == 2) {//收费版
            tv_version_tag.setText("收费版");
            // The end time string is shown as returned, wrapped in the same colour tag as the day
            // count.
            String date = contentEntity.getCooperation_end_time();
            date = "<font color='#f6c643'>" + date + "</font>";
            tv_youxiao_time.setText(Html.fromHtml("有效期截至：" + date));
            if (contentEntity.isShili()) {
                iv_statue_tag.setVisibility(View.VISIBLE);
                iv_statue_tag.setImageResource(R.drawable.icon_shili);
            } else {
                iv_statue_tag.setVisibility(View.GONE);
            }
            iv_opration_click.setImageResource(R.drawable.icon_xiangqing);
        } else {//收费版，已过期
            tv_version_tag.setText("收费版");
            tv_youxiao_time.setText("");
            iv_statue_tag.setVisibility(View.VISIBLE);
            iv_statue_tag.setImageResource(R.drawable.icon_yiguoqi);
            iv_opration_click.setImageResource(R.drawable.delete_yellow3);
        }

        //整个条目点击，（示例除外）进入下级店铺详情
        item_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail helper checks isShili and the id itself, so this listener needs no
                // checks of its own.
                openXiajiDianpuDetailActivity();
            }
        });
        //微信图标点击
        rl_weixin_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int selects the action in yonghuClick: 1 opens sharing, 2 the SMS popup, and
                // 3 or any other value the phone popup.
                yonghuClick(contentEntity, 1);
            }
        });
        //短信图标点击
        rl_duanxin_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            yonghuClick(contentEntity, 2);
            }
        });
        //电话图标点击
        rl_dianhua_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                yonghuClick(contentEntity, 3);
            }
        });

        //试用版编辑，收费版进入详情，已过期删除
        iv_opration_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at tap time, and the branches below match the icon
                // chosen above. An edit icon edits, a details icon opens details, and an expired
                // icon deletes.
                if (contentEntity.isShili()) return;
                int type = contentEntity.getCooperation_state();
                if (type == 1) {
                    // getId is a String, and Integer.valueOf throws if it is null or not numeric.
                    ActivityHelper.openDianpuInfoModifyActivity(mContext, Integer.valueOf(contentEntity.getId()));
                } else if (type == -1) {
                    //删除
                    deleteXiajidianpu();
                } else if (type == 2) {
                    //进入详情
                    openXiajiDianpuDetailActivity();
                } else {
                    // Unknown states are handled like -1 and offer deletion, consistent with the
                    // expired icon shown for them.
                    deleteXiajidianpu();
                }
            }
        });

    }


    //点击打电话、发短信、微信分享执行的操作
    private void yonghuClick(XiajiDianpuContentEntity entity, int type) {

        // Entries flagged by isShili get no share, SMS or call action.
        if (entity.isShili()) return;

        // One DuanxinSendEntity serves both SMS and call. Its type is fixed to 1, isQianzai to
        // false, and the phone comes from getMobel.
        DuanxinSendEntity duanxinEntity = new DuanxinSendEntity();
        duanxinEntity.phone = entity.getMobel();
        duanxinEntity.type = 1;
        duanxinEntity.regId = entity.getReg_id();
        duanxinEntity.isQianzai = false;

        //根据所在页面（首页、下级店铺列表、下级店铺搜索）分别处理
        if (mContext instanceof MainActivity2) {
            // Each host activity has its own showDuanxinPopup and showDianhuaPopup, so the context
            // is cast to its concrete class, while sharing always goes through ActivityHelper. A
            // context matching none of the three hosts makes the tap do nothing.
            MainActivity2 mainActivity2 = (MainActivity2) mContext;
            if (type == 1) {
                ActivityHelper.openDianpuShareActivity(mContext, Integer.valueOf(entity.getId()));
            } else if (type == 2) {
                mainActivity2.showDuanxinPopup(duanxinEntity);
            } else {
                mainActivity2.showDianhuaPopup(duanxinEntity);
            }
        } else if (mContext instanceof XiajiDianpuListActivity) {
            XiajiDianpuListActivity xiajiDianpuListActivity = (XiajiDianpuListActivity) mContext;
            if (type == 1) {
                ActivityHelper.openDianpuShareActivity(mContext, Integer.valueOf(entity.getId()));
            } else if (type == 2) {
                xiajiDianpuListActivity.showDuanxinPopup(duanxinEntity);
            } else {
                xiajiDianpuListActivity.showDianhuaPopup(duanxinEntity);
            }
        } else if (mContext instanceof XiajidianpuSearchListActivity) {
            XiajidianpuSearchListActivity xiajidianpuSearchListActivity = (XiajidianpuSearchListActivity) mContext;
            if (type == 1) {
                ActivityHelper.openDianpuShareActivity(mContext, Integer.valueOf(entity.getId()));
            } else if (type == 2) {
                xiajidianpuSearchListActivity.showDuanxinPopup(duanxinEntity);
            } else {
                xiajidianpuSearchListActivity.showDianhuaPopup(duanxinEntity);
            }
        }


    }

    private void deleteXiajidianpu() {
        // Only a callback with select == 2 starts the deletion; any other value does nothing here.
        DialogHelper.deleteXiajidianpu(mContext, new CommonDialog.MyDialogCallback() {
            @Override
            public void onCallBack(int select) {
                if (select == 2) {
                    // The context is cast to BaseActivity for its loading dialog and for the
                    // lifecycleTransformer handed to the presenter.
                    final BaseActivity activity = (BaseActivity) mContext;
                    activity.showLoadingDialogAgain();
                    // The shop id is read from contentEntity at confirmation time, after the
                    // dialog closes.
                    DianpuPresenter.deleteDianpu(activity.lifecycleTransformer, Integer.valueOf(contentEntity.getId()), new DianpuPresenter.DeleteDianpuCallback() {
                        @Override
                        public void onResult(boolean isSuccess, String msg) {
                            // The loading dialog is dismissed first, so it closes on failure as
                            // well as success.
                            activity.dismissLoadingDialog();
                            if (isSuccess) {
                                HandleToast.show(activity, "删除成功");
                                // On success the whole list is reloaded rather than this row being
                                // removed, so the adapter gets fresh data and positions.
                                getXiajiDianpuList();
                            } else {
                                HandleToast.show(activity, msg);
                            }
                        }
                    });
                }
            }
        });
    }

    private void openXiajiDianpuDetailActivity() {
        // After the isShili check, an empty id or the literal text "null" skips navigation, and
        // any other id goes to Integer.valueOf.
        if (contentEntity.isShili()) return;
        String id = contentEntity.getId();
        if (!TextUtils.isEmpty(id) && !"null".equals(id)) {
            int shopId = Integer.valueOf(id);
            ActivityHelper.openXiajiDianpuDetailActivity(mContext, shopId);
        }
    }


    //获取下级店铺列表
    private void getXiajiDianpuList() {
        // On the home tab (MainActivity2, fragment 0 a HomeFragment) the refresh goes through that
        // fragment's helper; the team list and search screens reload their own list.
        if (mContext instanceof MainActivity2) {
            MainActivity2 mainActivity2 = (MainActivity2) mContext;
            // The cast throws ClassCastException if getFragment(0) returns anything but a
            // HomeFragment.
            HomeFragment homeFragment = (HomeFragment) mainActivity2.getFragment(0);
            homeFragment.homeHehuorenHelper.getXiajiDianpuList(3);
        } else {
            ((CommonListBaseActivity) mContext).loadList(true);
        }
    }


}
