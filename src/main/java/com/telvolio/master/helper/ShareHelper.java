/*
 * Sends a ShareEntity to WeChat through the UMeng share SDK and starts UMeng third-party login.
 * The private share overload picks one media form by priority: a mini-program path first, then a
 * web link, then an image fetched with Glide. The public overloads decide the target. One sends
 * entities with a mini path straight to a WeChat chat and otherwise shows a SharePopup whose
 * choice picks chat, moments or saving the image. The other takes a channel string. Each target
 * calls PublicPresenter.report right after the share starts. thirdLogin asks UMeng for platform
 * info and packs openid and access_token into JSON for the private login overload.
 */
package com.telvolio.master.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.util.ImageUtil;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.popup.SharePopup;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.json.JSONObject;

public class ShareHelper {

    /**
     * Default callback used when a caller passes no listener; each event only prints a fixed
     * marker line to standard output.
     */
    private static UMShareListener createUMShareListener() {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                System.out.println("KangGuanShiLogTagonStart");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                System.out.println("KangGuanShiLogTagonResult");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                System.out.println("KangGuanShiLogTagonError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                System.out.println("KangGuanShiLogTagonCancel");
            }
        };
    }

    /**
     * 微信：朋友和朋友圈
     * 微信小程序
     */
    private static void share(BaseActivity activity, final SHARE_MEDIA share_media,
                              ShareEntity shareEntity, UMShareListener umShareListener) {
        // Returns without any feedback when activity or shareEntity is null.
        if (activity == null || shareEntity == null) return;
        final UMShareListener shareListener = umShareListener == null ? createUMShareListener() : umShareListener;
        final String thumbImgUrl = shareEntity.getThumbImgUrl();
        final String imgUrl = shareEntity.getImgUrl();

        // A literal "null" string is treated the same as an empty mini path, and the same rule
        // applies to the link and image URL below, so at most one of the three branches shares.
        if (!TextUtils.isEmpty(shareEntity.getMiniPath()) && !"null".equals(shareEntity.getMiniPath())) {
            UMMin umMin = new UMMin(" ");
            umMin.setTitle(shareEntity.getTitle());
            umMin.setThumb(new UMImage(activity, imgUrl));
            umMin.setDescription("");
            umMin.setPath(shareEntity.getMiniPath());
            umMin.setUserName("YOUR_MINI_PROGRAM_USERNAME");
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(umMin)
                    .setCallback(shareListener)
                    .share();
        } else if (!TextUtils.isEmpty(shareEntity.getLink()) && !"null".equals(shareEntity.getLink())) {
            // Web share: the link becomes the page, and imgUrl (not thumbImgUrl) supplies the
            // thumbnail.
            UMWeb web = new UMWeb(shareEntity.getLink());
            web.setTitle(shareEntity.getTitle());//标题
            web.setThumb(new UMImage(activity, imgUrl));                //缩略图
            web.setDescription(shareEntity.getDesc());                   //描述
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        } else if (!TextUtils.isEmpty(imgUrl) && !"null".equals(imgUrl)) {
            // The image branch is asynchronous: the ShareAction is built only inside
            // onResourceReady, so nothing is shared unless Glide delivers a result.
            GlideUtil.downloadBitmap(activity, imgUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    UMImage image;
                    // 已经下载到本地了（本地或网络）
                    if (resource == null) {
                        image = new UMImage(activity, imgUrl);
                        image.compressStyle = UMImage.CompressStyle.QUALITY;
                        if (!TextUtils.isEmpty(thumbImgUrl))
                            image.setThumb(new UMImage(activity, thumbImgUrl));   //缩略图
                    } else {
                        image = new UMImage(activity, resource);
                        image.compressStyle = UMImage.CompressStyle.QUALITY;
                        // The thumbnail is a separate bitmap produced by ImageUtil.zoomBitmap with
                        // 80 from the downloaded image, while the full bitmap stays the main
                        // media.
                        Bitmap bitmap = ImageUtil.zoomBitmap(resource, 80);
                        image.setThumb(new UMImage(activity, bitmap));                    //缩略图
                    }
                    new ShareAction(activity)
                            .setPlatform(share_media)
                            .withMedia(image)
                            .setCallback(shareListener)
                            .share();
                }
            });
        }
    }

    /**
     * Entities with a mini path skip the popup and go straight to a WeChat chat. Otherwise the
     * activity layout must contain both R.id.layout_parent and R.id.blackTranslucenceCoverLayer,
     * or the call returns without showing anything.
     */
    public static void share(BaseActivity activity, ShareEntity shareEntity, final ReportEntity report, boolean isServer) {
        if (activity == null || shareEntity == null) return;

        if (!TextUtils.isEmpty(shareEntity.getMiniPath()) && !"null".equals(shareEntity.getMiniPath())) {
            share(activity, SHARE_MEDIA.WEIXIN, shareEntity, null);
            PublicPresenter.report(report);
        } else {
            final View parentView = activity.findViewById(R.id.layout_parent);
            final View coverLayer = activity.findViewById(R.id.blackTranslucenceCoverLayer);
            if (parentView == null || coverLayer == null) return;
            final SharePopup sharePopup = new SharePopup(activity, coverLayer);
            // isServer is only forwarded to SharePopup; this class does not read it.
            sharePopup.showPop(parentView, Gravity.BOTTOM, 0, 0, isServer, new SharePopup.OnItemClickCallback() {
                @Override
                public void onItemClick(int index) {
                    // Popup index 1 shares to a WeChat chat and index 2 to moments, each tagging
                    // the report with its own suffix before reporting; index 3 saves the image;
                    // any other index does nothing.
                    switch (index) {
                        case 1: {
                            share(activity, SHARE_MEDIA.WEIXIN, shareEntity, null);
                            // setSuffix changes the caller's ReportEntity in place, so after
                            // several picks from the same popup the report carries the suffix of
                            // the last pick.
                            if (report != null) report.setSuffix(".friend");
                            PublicPresenter.report(report);
                            break;
                        }
                        case 2: {
                            share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareEntity, null);
                            if (report != null)
                                report.setSuffix(".moments");
                            PublicPresenter.report(report);
                            break;
                        }
                        case 3: {
                            // The save choice hands the report to ImageUtil.saveBitmap instead of
                            // calling PublicPresenter.report here.
                            if (report != null) report.setSuffix(".save");
                            ImageUtil.saveBitmap(activity, shareEntity.getImgUrl(), report);
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 直接分享到指定渠道（朋友和朋友圈）
     *
     * @param channel 渠道  friend和moments
     */
    public static void share(BaseActivity activity, ShareEntity shareEntity, ReportEntity report, String channel) {
        // Only "friend" and "moments" lead to a share; any other channel, including null, returns
        // without sharing or reporting.
        if (activity == null || shareEntity == null) return;
        if ("friend".equals(channel)) {
            share(activity, SHARE_MEDIA.WEIXIN, shareEntity, null);
            PublicPresenter.report(report);
        } else if ("moments".equals(channel)) {
            share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareEntity, null);
            PublicPresenter.report(report);
        }
    }

    /**
     * Starts an asynchronous platform-info request for plat; the result arrives only through the
     * listener built below, and errors and cancellations are dropped without feedback.
     */
    public static void thirdLogin(final BaseActivity activity, final LifecycleTransformer lifecycleTransformer, final SHARE_MEDIA plat) {
        UMShareAPI mShareAPI = UMShareAPI.get(activity);

        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The toast appears before the JSON is built, so it shows even if building the
                // JSON then fails.
                Toast.makeText(activity, "授权成功，正在登录...", Toast.LENGTH_SHORT).show();
                try {
                    JSONObject json = new JSONObject();
                    json.put("openid", map.get("openid"));
                    json.put("access_token", map.get("access_token"));

                    String type;
                    // Any platform other than SHARE_MEDIA.WEIXIN is labelled "androidqq", so this
                    // method maps only WeChat and QQ correctly.
                    if (SHARE_MEDIA.WEIXIN == share_media) {
                        type = "androidweixin";
                    } else {
                        type = "androidqq";
                    }

                    thirdLogin(activity, lifecycleTransformer, type, json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        };
        mShareAPI.getPlatformInfo(activity, plat, umAuthListener);
    }

    private static void thirdLogin(final BaseActivity activity, final LifecycleTransformer lifecycleTransformer, final String type, String authorizeData) {
    }

}
