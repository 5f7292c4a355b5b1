/*
 * Binds the home header from a BannerEntity: a rotating banner of BannerItemEntity images, a shop
 * or user head with a tag icon, a certification block, a message tip row and a trial tip row.
 * updateUI copies the entity's parts into fields and then calls showIconTag, showMessageTip and
 * showShiyongTip, which read those fields, so they must run after the fields are set. Each section
 * branches first on isKangguanshi, then on MyApplication.getCurrentJuese or a status entity. The
 * holder is itself the banner's click listener and maps a tapped index back into bannerList.
 */
package com.telvolio.master.view.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.RedirectHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.helper.uihelper.UIRenzhengHelper;
import com.telvolio.master.model.entity.BannerEntity;
import com.telvolio.master.model.entity.BannerItemEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.model.entity.UserEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.view.banner.BannerLoaderHome;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class HomeBannerViewHolder extends BaseViewHolder implements OnBannerListener {

    private View item_parent;
    private Banner banner;

    /**
     * Kept as a field so OnBannerClick can map a banner index to its item; replaced on every bind.
     */
    private List<BannerItemEntity> bannerList;
    private RenzhengStatueEntity renzhengStatueEntity;
    private DianpuStatueEntity dianpuStatueEntity;
    private BannerEntity bannerEntity;
    private ImageView iv_dianpu_head;
    private TextView tv_dianpu_title;
    private ImageView iv_dianpu_tag;

    private View ll_message_tip;
    private TextView tv_message_text;

    private View rl_renzheng;
    private View ll_shiyong_tip;
    private TextView tv_shiyong_text;
    private TextView tv_shiyong_shengji;

    public HomeBannerViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        banner = (Banner) itemView.findViewById(R.id.banner);

        iv_dianpu_head = (ImageView) itemView.findViewById(R.id.iv_dianpu_head);
        tv_dianpu_title = (TextView) itemView.findViewById(R.id.tv_dianpu_title);
        iv_dianpu_tag = (ImageView) itemView.findViewById(R.id.iv_dianpu_tag);

        ll_message_tip = itemView.findViewById(R.id.ll_message_tip);
        tv_message_text = (TextView) itemView.findViewById(R.id.tv_message_text);

        rl_renzheng = itemView.findViewById(R.id.rl_renzheng);

        ll_shiyong_tip = itemView.findViewById(R.id.ll_shiyong_tip);
        tv_shiyong_text = (TextView) itemView.findViewById(R.id.tv_shiyong_text);
        tv_shiyong_shengji = (TextView) itemView.findViewById(R.id.tv_shiyong_shengji);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        bannerEntity = (BannerEntity) list.get(position);
        bannerList = bannerEntity.getBannerList();
        renzhengStatueEntity = bannerEntity.getRenzhengStatueEntity();
        dianpuStatueEntity = bannerEntity.getDianpuStatueEntity();

        // A null or empty list hides the banner. Otherwise the images, the BannerLoaderHome loader
        // and this holder as listener are set before start runs.
        if (bannerList==null||bannerList.size()==0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(bannerList).setImageLoader(new BannerLoaderHome()).setOnBannerListener(this).start();
        }

        // In the isKangguanshi case the name and head come from the user stored in
        // UserSharedPreferences, not from the entity; otherwise the entity's shop title and image
        // are used.
        if (bannerEntity.isKangguanshi()) {
            UserEntity userEntity = UserSharedPreferences.getInstance().getUserEntity();
            tv_dianpu_title.setText(userEntity.getName());
            UIPublicHelper.showUserHead(mContext, iv_dianpu_head, userEntity.getHeadUrl());
        } else {
            String dianpuName = bannerEntity.getDianpuTitle();
            // A null or empty title is written as "" so a recycled holder does not keep the
            // previous shop name.
            if (TextUtils.isEmpty(dianpuName)) {
                tv_dianpu_title.setText("");
            } else {
                tv_dianpu_title.setText(dianpuName);
            }
            GlideUtil.loadNetImage(mContext, iv_dianpu_head, bannerEntity.getDianpuImg(), false, R.drawable.solid_00ffffff);
        }

        showIconTag();

        // UIRenzhengHelper fills the certification block only for isKangguanshi; in every other
        // case the block is hidden.
        if (bannerEntity.isKangguanshi()) {
            UIRenzhengHelper.showZhaomuStatue(rl_renzheng, renzhengStatueEntity);
        } else {
            rl_renzheng.setVisibility(View.GONE);
        }

        showMessageTip();

        showShiyongTip();
    }

    private void showIconTag() {
        if (bannerEntity.isKangguanshi()) {
            // Starts at -1 so a missing status entity matches none of the values checked below.
            int authStatue = -1;
            if (renzhengStatueEntity != null) {
                authStatue = renzhengStatueEntity.getAuthStatue();
            }

            // A null status shows solid_00ffffff, status 3 and status 4 each get their own icon,
            // and any other status gets the default icon; for example, authStatue 3 shows
            // icon_kangguanshi_zhengshi.
            if (renzhengStatueEntity == null) {
                iv_dianpu_tag.setImageResource(R.drawable.solid_00ffffff);
            } else {
                if (authStatue == 3) {
                    iv_dianpu_tag.setImageResource(R.drawable.icon_kangguanshi_zhengshi);
                } else if (authStatue == 4) {
                    iv_dianpu_tag.setImageResource(R.drawable.icon_kangguanshi_jianxi);
                } else {
                    iv_dianpu_tag.setImageResource(R.drawable.icon_kangguanshi_default);
                }
            }
        } else {
            // Outside isKangguanshi, juese 1 shows icon_dianzhu and any other juese shows
            // icon_hehuoren2.
            if (MyApplication.getCurrentJuese() == 1) {
                iv_dianpu_tag.setImageResource(R.drawable.icon_dianzhu);
            } else {
                iv_dianpu_tag.setImageResource(R.drawable.icon_hehuoren2);
            }
        }
    }

    private void showMessageTip() {
        if (bannerEntity.isKangguanshi()) {
            int authStatue = -1;
            if (renzhengStatueEntity != null) {
                authStatue = renzhengStatueEntity.getAuthStatue();
            }

            // A stored dianpu id above 0 hides the tip before any status is checked. Otherwise the
            // tip shows only when authStatue is 1 or 4 and zhaomuStatue is 0; for example, id 0,
            // status 4 and zhaomuStatue 0 show the invite text.
            if (UserSharedPreferences.getInstance().getDianpuId()>0) {
                ll_message_tip.setVisibility(View.GONE);
            } else if (authStatue == 1||authStatue == 4) {
                // renzhengStatueEntity cannot be null here, because authStatue can only be 1 or 4
                // when it was read from that entity.
                if (renzhengStatueEntity.getZhaomuStatue() == 0) {
                    ll_message_tip.setVisibility(View.VISIBLE);
                    tv_message_text.setText("邀请好友报名加入康管师，领取个人工作室开店权限");
                    ll_message_tip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityHelper.openZhaomuShareActivity(mContext);
                        }
                    });
                } else {
                    ll_message_tip.setVisibility(View.GONE);
                }
            } else {
                ll_message_tip.setVisibility(View.GONE);
            }
        } else {
            // Outside isKangguanshi the row shows the entity's message title; a null or empty
            // title hides the row and clears its text.
            final String messageTitle = bannerEntity.getMessageTitle();
            if (TextUtils.isEmpty(messageTitle)) {
                ll_message_tip.setVisibility(View.GONE);
                tv_message_text.setText("");
            } else {
                ll_message_tip.setVisibility(View.VISIBLE);
                tv_message_text.setText(messageTitle);

                ll_message_tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at tap time against static MyApplication state: a matching
                        // active huodong message opens the coupon screen. Otherwise juese 2 opens
                        // XiajiDianpuList, juese 1 opens GuanhuaiList, and any other juese does
                        // nothing.
                        if (MyApplication.CurHuodongShow && messageTitle.equals(MyApplication.CurHuodongMessage)) {
                            ActivityHelper.openHuodongYouhuiquanActivity(mContext);
                        } else {
                            if (MyApplication.getCurrentJuese() == 2) {
                                ActivityHelper.openXiajiDianpuListActivity(mContext);
                            } else if (MyApplication.getCurrentJuese() == 1) {
                                ActivityHelper.openGuanhuaiListActivity(mContext);
                            }
                        }
                    }
                });
            }
        }
    }

    private void showShiyongTip() {
        if (bannerEntity.isKangguanshi()) {
            ll_shiyong_tip.setVisibility(View.GONE);
        } else if (MyApplication.getCurrentJuese() == 1) {
            // Type and time stay 0 when dianpuStatueEntity is null, which falls into the hidden
            // branch below.
            int type = 0;
            int time = 0;
            if (dianpuStatueEntity != null) {
                type = dianpuStatueEntity.getDianpuType();
                time = dianpuStatueEntity.getDianpuTime();
            }

            // Type 1 shows the days left, colored through Html.fromHtml; for example, time 5
            // renders the 5 in #f6c643. Type -1 shows the ended text. In both cases the upgrade
            // button opens the Kaidian screen.
            if (type == 1) {
                ll_shiyong_tip.setVisibility(View.VISIBLE);
                String times = "<font color='#f6c643'>" + time + "</font>";
                String dec = "试用时间仅剩 " + times + " 天";
                tv_shiyong_text.setText(Html.fromHtml(dec));
                tv_shiyong_shengji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.openKaidianActivity(mContext);
                    }
                });
            } else if (type == -1) {
                ll_shiyong_tip.setVisibility(View.VISIBLE);
                String dec = "试用时间结束";
                tv_shiyong_text.setText(dec);
                tv_shiyong_shengji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.openKaidianActivity(mContext);
                    }
                });
            } else {
                ll_shiyong_tip.setVisibility(View.GONE);
            }
        } else {
            // The trial row is shown only outside isKangguanshi and only for juese 1.
            ll_shiyong_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // The banner position is used directly as an index into bannerList, so it relies on the
        // same order that was passed to setImages.
        if (bannerList != null && bannerList.size() > 0) {
            BannerItemEntity bannerItemEntity = bannerList.get(position);
            // RedirectHelper needs an Activity, so mContext must be one here.
            RedirectHelper.customerRedirect((Activity) mContext, bannerItemEntity);
        }
    }
}
