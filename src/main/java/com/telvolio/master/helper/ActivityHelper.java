/*
 * Builds and starts the app's screens from one place, so callers never assemble Intents or
 * remember extra keys themselves. Most methods create an explicit Intent, copy their arguments
 * into extras under fixed keys, and either start it or start it for a result with a fixed request
 * code that the caller's onActivityResult must match. Many launches are gated: some need a
 * positive shop id from UserSharedPreferences and otherwise fall back to toKaidian, and others
 * hand the launch to UIRenzhengHelper or UIDianpuHelper as a ToOtherCallback, so the screen opens
 * only if that helper calls toOther. The ZhenduanActivity and payment paths convert several entity
 * types into one shared argument list before launching.
 */
package com.telvolio.master.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.global.OrderConstant;
import com.telvolio.master.helper.uihelper.UIDianpuHelper;
import com.telvolio.master.helper.uihelper.UIRenzhengHelper;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.DianpuFuwuEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.HuanzheItemEntity;
import com.telvolio.master.model.entity.JiaoyiItemEntity;
import com.telvolio.master.model.entity.KaoheTypeEntity;
import com.telvolio.master.model.entity.LocationEntity;
import com.telvolio.master.model.entity.OrderDaigoumaiEntity;
import com.telvolio.master.model.entity.OrderGenjinEntity;
import com.telvolio.master.model.entity.OrderYishengEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.model.entity.YouhuiquanContentEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.PermissionUtil;
import com.telvolio.master.view.activity.AddressSelectActivity;
import com.telvolio.master.view.activity.AddressSelectActivity2;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.activity.CheckUpdateActivity;
import com.telvolio.master.view.activity.DianpuFuwuAddActivity;
import com.telvolio.master.view.activity.DianpuInfoModifyActivity;
import com.telvolio.master.view.activity.DianpuShareActivity;
import com.telvolio.master.view.activity.DianpuShenqingActivity;
import com.telvolio.master.view.activity.DianpuZhanshiActivity;
import com.telvolio.master.view.activity.DianpuinfoSaveSuccessActivity;
import com.telvolio.master.view.activity.DingzhiFanganActivity;
import com.telvolio.master.view.activity.DingzhiReportActivity;
import com.telvolio.master.view.activity.FeedbackActivity;
import com.telvolio.master.view.activity.GuanhuaiListActivity;
import com.telvolio.master.view.activity.HaibaoDetailActivity;
import com.telvolio.master.view.activity.HaibaoListActivity;
import com.telvolio.master.view.activity.HaibaoWebActivity;
import com.telvolio.master.view.activity.HaibaoYouhuiquanActivity;
import com.telvolio.master.view.activity.HezuoPinpaiListActivity;
import com.telvolio.master.view.activity.HuanzheCaijiActivity;
import com.telvolio.master.view.activity.HuanzheCaijiSuccessActivity;
import com.telvolio.master.view.activity.HuanzheCaijiSuccessActivity2;
import com.telvolio.master.view.activity.HuanzheListActivity;
import com.telvolio.master.view.activity.HuanzheListActivity2;
import com.telvolio.master.view.activity.HuodongYouhuiquanActivity;
import com.telvolio.master.view.activity.HuodongYouhuiquanListActivity;
import com.telvolio.master.view.activity.ImageCropActivity;
import com.telvolio.master.view.activity.ImageDetectActivity;
import com.telvolio.master.view.activity.ImageShowActivity;
import com.telvolio.master.view.activity.JiaoyiDetailActivity;
import com.telvolio.master.view.activity.JiaoyiListActivity;
import com.telvolio.master.view.activity.JichuKaoheActivity;
import com.telvolio.master.view.activity.JichuKaoheDetailActivity;
import com.telvolio.master.view.activity.JichuKaoheResultActivity;
import com.telvolio.master.view.activity.JichuzhishiListActivity;
import com.telvolio.master.view.activity.JichuzhishiListActivity2;
import com.telvolio.master.view.activity.JieqiFanganActivity;
import com.telvolio.master.view.activity.JieqiReportActivity;
import com.telvolio.master.view.activity.KaifangActivity;
import com.telvolio.master.view.activity.KangguanshiConfigActivity;
import com.telvolio.master.view.activity.KangguanshiModifyActivity;
import com.telvolio.master.view.activity.LoginActivity;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.activity.MessageListActivity;
import com.telvolio.master.view.activity.MingshiDetailActivity;
import com.telvolio.master.view.activity.MingshiLessonListActivity;
import com.telvolio.master.view.activity.MoreServiceActivity;
import com.telvolio.master.view.activity.MyQianbaoActivity;
import com.telvolio.master.view.activity.MyServiceActivity;
import com.telvolio.master.view.activity.OrderConfirmProductActivity;
import com.telvolio.master.view.activity.OrderConfirmServiceActivity;
import com.telvolio.master.view.activity.OrderDaifukuanProductActivity;
import com.telvolio.master.view.activity.OrderDaifukuanServiceXiaochengxuActivity;
import com.telvolio.master.view.activity.OrderDaifukuanServiceZhifubaoActivity;
import com.telvolio.master.view.activity.OrderDetailDianpuProductActivity;
import com.telvolio.master.view.activity.OrderDetailDianpuServiceActivity;
import com.telvolio.master.view.activity.OrderDetailDianpuServiceActivity2;
import com.telvolio.master.view.activity.OrderDetailServiceActivity;
import com.telvolio.master.view.activity.OrderListDianpuProductActivity;
import com.telvolio.master.view.activity.OrderListDianpuServiceActivity;
import com.telvolio.master.view.activity.OrderListOtherActivity;
import com.telvolio.master.view.activity.OrderListProductActivity;
import com.telvolio.master.view.activity.OrderPayFailedServiceActivity;
import com.telvolio.master.view.activity.OrderYiwanchengActivity;
import com.telvolio.master.view.activity.QianzaiKehuDetailActivity;
import com.telvolio.master.view.activity.QianzaikehuListActivity;
import com.telvolio.master.view.activity.TiaoliFanganActivity;
import com.telvolio.master.view.activity.TiaoliReportActivity;
import com.telvolio.master.view.activity.TijianReportActivity;
import com.telvolio.master.view.activity.TixianHelpActivity;
import com.telvolio.master.view.activity.TixianShenqingActivity;
import com.telvolio.master.view.activity.WebActivity;
import com.telvolio.master.view.activity.WentiSelectActivity;
import com.telvolio.master.view.activity.XiajiDianpuAddActivity;
import com.telvolio.master.view.activity.XiajiDianpuAddSuccessActivity;
import com.telvolio.master.view.activity.XiajiDianpuDetailActivity;
import com.telvolio.master.view.activity.XiajiDianpuListActivity;
import com.telvolio.master.view.activity.XiajidianpuSearchListActivity;
import com.telvolio.master.view.activity.YaoqingKaidianActivity;
import com.telvolio.master.view.activity.YaoqingWebActivity;
import com.telvolio.master.view.activity.YinhangkaAddActivity;
import com.telvolio.master.view.activity.YinhangkaDetailActivity;
import com.telvolio.master.view.activity.YouhuiquanAddActivity;
import com.telvolio.master.view.activity.YouhuiquanAddManjianActivity;
import com.telvolio.master.view.activity.YouhuiquanAddMianfeiActivity;
import com.telvolio.master.view.activity.YouhuiquanAddXianxiaActivity;
import com.telvolio.master.view.activity.YouhuiquanAddZhekouActivity;
import com.telvolio.master.view.activity.YouhuiquanListActivity;
import com.telvolio.master.view.activity.ZhaomuShareActivity;
import com.telvolio.master.view.activity.ZhenduanActivity;
import com.telvolio.master.view.activity.ZhengjianInfoActivity;
import com.telvolio.master.view.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds no fields, and every member is static, so calls carry no state between them except what
 * they read from UserSharedPreferences and MyApplication at the moment they run.
 */
public class ActivityHelper {

    /**
     * This is the one launcher whose request code is chosen by the caller. Every other
     * result-returning method uses a hard-coded code, so this one can be told apart from them in
     * onActivityResult.
     */
    public static void photoByCustomer(Activity activity, int imageDetectType, int requestCode) {
        Intent intent = new Intent(activity, ImageDetectActivity.class);
        intent.putExtra("imageDetectType", imageDetectType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies only the action and data URI of the incoming intent and not its extras, so a deep
     * link keeps its target but loses any extra values. A null data argument gives a plain launch
     * of the main screen.
     */
    public static void openMainActivity(Context context, Intent data) {
        Intent intent = new Intent(context, MainActivity2.class);
        if(data != null){
            intent.setAction(data.getAction());
            intent.setData(data.getData());
        }
        context.startActivity(intent);
    }

    /**
     * The tab index is written first and the bundle is merged after it, so a bundle that also
     * contains the key "mCurrentTab" overrides the tab argument. A null bundle leaves only the tab
     * extra.
     */
    public static void openMainActivity(Context context, int mCurrentTab, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity2.class);
        intent.putExtra("mCurrentTab", mCurrentTab);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The launch is requested first and then the stored user entity and the web-view cookies are
     * cleared, both within this one call. Callers therefore need no extra logout step before or
     * after it.
     */
    public static void openLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
        UserSharedPreferences.getInstance().clearUserEntity();
        X5WebViewHelper.removeAllCookie();
    }

    /**
     * The system picker returns the chosen image's URI in the result data under request code 104.
     * The caller has to handle that code.
     */
    public static void selectByAlbum(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 104);
    }

    /**
     * This overload starts the picker from a support Fragment, so the 104 result is delivered to
     * that fragment's onActivityResult rather than only to its host activity.
     */
    public static void selectByAlbum(Fragment fragment) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 104);
    }

    /**
     * 拍照获取图片，SDK>=24时通过FileProvider生成uri。
     */
    public static void photoByCarema(Activity activity, File cameraSaveFile) {
        // The method only checks the CAMERA permission and never requests it. When the permission
        // is missing, it shows a toast and returns, so no result with code 105 ever arrives and
        // the caller must request the permission beforehand.
        if(!PermissionUtil.checkPermission(activity, Manifest.permission.CAMERA)){
            HandleToast.show(activity, R.string.camera_permission_denied);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Sends an extra key "orientation" with value 0 to whatever camera app handles the capture
        // intent. Camera apps are free to ignore it.
        intent.putExtra("orientation", 0);
        if (Build.VERSION.SDK_INT >= 24) { //SDK>=24时,通过FileProvider生成uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".fileProvider", cameraSaveFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below API 24 a plain file URI is still accepted, so no provider is involved on older
            // devices.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraSaveFile));
        }
        // With EXTRA_OUTPUT set, the camera writes the picture into cameraSaveFile. The caller, on
        // result code 105, should read that file and not expect the image inside the returned
        // intent.
        activity.startActivityForResult(intent, 105);
    }

    /**
     * Starts cropping with request code 106 and passes only the path. The reqWidth and reqHeight
     * extras are absent, so the crop screen uses whatever it does when they are missing.
     */
    public static void openImageCropActivity(Activity activity, String path){
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, 106);
    }

    /**
     * Same as the one-argument crop launch, also under request code 106, but it also sends a
     * requested output width and height. Both overloads share the code, so onActivityResult cannot
     * tell them apart by code alone.
     */
    public static void openImageCropActivity(Activity activity, String path, int reqWidth, int reqHeight){
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("reqWidth", reqWidth);
        intent.putExtra("reqHeight", reqHeight);
        activity.startActivityForResult(intent, 106);
    }

    /**
     * The title and URL are copied unchanged. An empty title is passed by the marketing-list
     * launchers below.
     */
    public static void openWebActivity(Context context, String title, String url){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The argument names and the extra keys do not line up. id is stored as "data", orderNo as
     * "orderId" and orderNo2 as "orderNo". The toZhifuActivity overloads depend on this mapping.
     * For example, the cart payment path passes "" for orderNo and the real order number as
     * orderNo2, so "orderNo" carries it and "orderId" is empty.
     */
    public static void openWebActivity(Context context, String title, String url, String from,
                                       String id, String orderNo, String orderNo2,
                                       CaijiResultEntity caijiResultEntity){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("from", from);
        intent.putExtra("data", id);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("orderNo", orderNo2);
        intent.putExtra("caijiResultEntity", caijiResultEntity);
        context.startActivity(intent);
    }

    /**
     * The list is stored as a Serializable extra, so every HuanzheItemEntity in it must be
     * serializable at runtime or starting the screen fails when the extras are written.
     */
    public static void openHuanzheListActivity(Context context, String title
            , ArrayList<HuanzheItemEntity> huanzheList){
        Intent intent = new Intent(context, HuanzheListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("huanzheList", huanzheList);
        context.startActivity(intent);
    }

    /**
     * Uses request code 100. The address, shop-profile and coupon launchers here use 100 as well,
     * so a caller that opens more than one of them has to tell the results apart another way.
     */
    public static void openHuanzheListActivity2(Activity activity){
        Intent intent = new Intent(activity, HuanzheListActivity2.class);
        activity.startActivityForResult(intent, 100);
    }

    public static void openCheckUpdateActivity(Context context) {
        context.startActivity(new Intent(context, CheckUpdateActivity.class));
    }

    /**
     * The certification-state entity and a null third argument go to UIRenzhengHelper.
     * ZhengjianInfoActivity is started only from inside the callback, that is, only when the
     * helper decides to call toOther.
     */
    public static void openZhengjianInfoActivity(final Context context,
                                                 RenzhengStatueEntity renzhengStatueEntity) {
        UIRenzhengHelper.toOtherActivity(context, renzhengStatueEntity, null, new ToOtherCallback() {
            @Override
            public void toOther() {
                Intent intent = new Intent(context, ZhengjianInfoActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Wraps the ungated overload below in the certification callback. Code that has already passed
     * the check can call the one-argument version directly.
     */
    public static void openMyServiceActivity(final Context context, RenzhengStatueEntity renzhengStatueEntity) {
        UIRenzhengHelper.toOtherActivity(context, renzhengStatueEntity, null, new ToOtherCallback() {
            @Override
            public void toOther() {
                openMyServiceActivity(context);
            }
        });

    }

    public static void openMyServiceActivity(Context context) {
        context.startActivity(new Intent(context, MyServiceActivity.class));
    }

    /**
     * A stored shop id of zero or below means there is no shop. In that case the user gets the
     * shop-opening dialog instead of the web screen, and the URL is discarded.
     */
    public static void openYaoqingWebActivity(Context context, String url) {
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, YaoqingWebActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    /**
     * The path argument is stored under the key "redirectId". As with the other shop-gated
     * launchers, it is dropped when no positive shop id is stored.
     */
    public static void openHaibaoWebActivity(Context context, String url, String path) {
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, HaibaoWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("redirectId", path);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    public static void openMessageListActivity(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    public static void openHezuoPinpaiListActivity(Context context) {
        context.startActivity(new Intent(context, HezuoPinpaiListActivity.class));
    }

    public static void openMyQianbaoActivity(Context context){
        context.startActivity(new Intent(context, MyQianbaoActivity.class));
    }

    public static void openYinhangkaAddActivity(Context context, String from) {
        Intent intent = new Intent(context, YinhangkaAddActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void openYinhangkaDetailActivity(Context context){
        context.startActivity(new Intent(context, YinhangkaDetailActivity.class));
    }

    public static void openTixianShenqingActivity(Context context) {
        context.startActivity(new Intent(context, TixianShenqingActivity.class));
    }

    public static void openTixianHelpActivity(Context context) {
        context.startActivity(new Intent(context, TixianHelpActivity.class));
    }

    public static void openJiaoyiListActivity(Context context, int currentItem) {
        Intent intent = new Intent(context, JiaoyiListActivity.class);
        intent.putExtra("currentItem", currentItem);
        context.startActivity(intent);
    }

    public static void openJiaoyiDetailActivity(Context context, String jiaoyiNumber) {
        Intent intent = new Intent(context, JiaoyiDetailActivity.class);
        intent.putExtra("jiaoyiNumber", jiaoyiNumber);
        context.startActivity(intent);
    }

    public static void openFeedbackActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    /**
     * The tab index and order type are captured as final so the callback can forward them
     * unchanged to the ungated overload once certification allows it.
     */
    public static void openOrderListOtherActivity(final Context context, final int currentItem,
                                                  final String orderType, RenzhengStatueEntity renzhengStatueEntity){
        UIRenzhengHelper.toOtherActivity(context, renzhengStatueEntity, null, new ToOtherCallback() {
            @Override
            public void toOther() {
                openOrderListOtherActivity(context, currentItem, orderType);
            }
        });
    }

    /**
     * This ungated overload sends the tab index and order type under "currentItem" and
     * "orderType".
     */
    public static void openOrderListOtherActivity(Context context, int currentItem, String orderType) {
        Intent intent = new Intent(context, OrderListOtherActivity.class);
        intent.putExtra("currentItem", currentItem);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    /**
     * The shop-id check is made each time the method is called, so a shop id stored after login
     * takes effect on the next call without any other refresh.
     */
    public static void openOrderListDianpuServiceActivity(Context context){
        if(UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, OrderListDianpuServiceActivity.class);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    /**
     * Applies the same shop-id gate as the service order list. With no positive id it opens the
     * shop-opening dialog.
     */
    public static void openOrderListDianpuProductActivity(Context context){
        if(UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, OrderListDianpuProductActivity.class);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    /**
     * The order id is stored under the key "testSn", not "orderId", so the receiving screen reads
     * it by that key. toGenjinDetail calls this method with a test serial rather than an order id.
     */
    public static void openOrderDetailServiceActivity(Context context, String orderId){
        if(UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, OrderDetailServiceActivity.class);
            intent.putExtra("testSn", orderId);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    /**
     * Like the detail launcher above, this sends its argument under "testSn". The variant below
     * uses "orderId", so callers must choose the method that matches the key the target screen
     * expects.
     */
    public static void openOrderDetailDianpuServiceActivity(Context context, String orderId){
        if(UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, OrderDetailDianpuServiceActivity.class);
            intent.putExtra("testSn", orderId);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    /**
     * Differs from openOrderDetailDianpuServiceActivity only in the target class and in putting
     * the id under "orderId".
     */
    public static void openOrderDetailDianpuServiceActivity2(Context context, String orderId){
        if(UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, OrderDetailDianpuServiceActivity2.class);
            intent.putExtra("orderId", orderId);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    /**
     * Gated on the stored shop id. It passes the id under "orderId".
     */
    public static void openOrderDetailDianpuProductActivity(Context context, String orderId){
        if(UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, OrderDetailDianpuProductActivity.class);
            intent.putExtra("orderId", orderId);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    /**
     * needResize is forwarded as a boolean extra. This helper applies no resizing itself.
     */
    public static void openImageShowActivity(Context context, String imgUrl, boolean needResize){
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("needResize", needResize);
        context.startActivity(intent);
    }

    /**
     * Derives the order type from the collection type and the order source from that type, both
     * through OrderConstant. This is the only entry point that forwards a non-empty testSnNew. The
     * flag is 0. The entity must be non-null, since its getters are called directly.
     */
    public static void openZhenduanActivity(Context context, int caijiType,CaijiResultEntity
            caijiResultEntity) {
        String testSn = caijiResultEntity.getTestSn();
        String testSnNew = caijiResultEntity.getTestrSnNew();
        String orderId = caijiResultEntity.getDoctor_order_id();
        String orderType = OrderConstant.getOrderType(caijiType);
        String orderSource = OrderConstant.getOrderSource(orderType);
        openZhenduanActivity(context, testSn, testSnNew, orderId, orderType, orderSource, 0);
    }

    /**
     * A doctor-order entity already carries its own order type, so only the source is derived.
     * testSnNew is sent empty and the flag is 0.
     */
    public static void openZhenduanActivity(Context context, OrderYishengEntity entity){
        String testSn = entity.getTestSn();
        String orderId = entity.getOrderId();
        String orderType = entity.getOrderType();
        String orderSource = OrderConstant.getOrderSource(orderType);
        openZhenduanActivity(context, testSn, "", orderId, orderType, orderSource, 0);
    }

    /**
     * The parameter order is (orderId, testSn), but the shared method takes testSn first, so the
     * two are swapped in the forwarding call. The order type comes from caijiType. This path sends
     * flag 1.
     */
    public static void openZhenduanActivity(Context context, String orderId, String testSn, int caijiType){
        String orderType = OrderConstant.getOrderType(caijiType);
        String orderSource = OrderConstant.getOrderSource(orderType);
        openZhenduanActivity(context, testSn, "", orderId, orderType, orderSource, 1);
    }

    /**
     * Follows the same derivation as the doctor-order path but sends flag 1. The flag is the only
     * extra that separates the two groups of callers.
     */
    public static void openZhenduanActivity(Context context, OrderDaigoumaiEntity entity) {
        String testSn = entity.getTestSn();
        String orderId = entity.getOrderId();
        String orderType = entity.getOrderType();
        String orderSource = OrderConstant.getOrderSource(orderType);
        openZhenduanActivity(context, testSn, "", orderId, orderType, orderSource, 1);
    }

    /**
     * Reads getTest_sn2 and getOrderId2, not getTest_sn and getOrderId. It therefore sends
     * different identifiers than toGenjinDetail stores in its own result entity. Flag 1.
     */
    public static void openZhenduanActivity(Context context, OrderGenjinEntity entity) {
        String testSn = entity.getTest_sn2();
        String orderId = entity.getOrderId2();
        String orderType = entity.getOrderType();
        String orderSource = OrderConstant.getOrderSource(orderType);
        openZhenduanActivity(context, testSn, "", orderId, orderType, orderSource, 1);
    }

    /**
     * Trade items carry a service type rather than an order type, so getOrderType2 maps it first,
     * and the source is then derived as usual. Flag 0.
     */
    public static void openZhenduanActivity(Context context, JiaoyiItemEntity entity) {
        String testSn = entity.getTestSn();
        String orderId = entity.getOrderId();
        String orderType = OrderConstant.getOrderType2(entity.getServiceType());
        String orderSource = OrderConstant.getOrderSource(orderType);
        openZhenduanActivity(context, testSn, "", orderId, orderType, orderSource, 0);
    }

    /**
     * Every ZhenduanActivity launch ends here, so the set of extra keys the screen reads is
     * defined only in this method. "orderFlag" is 0 or 1 depending on which overload was used.
     */
    public static void openZhenduanActivity(Context context, String testSn, String testSnNew, String orderId, String orderType,
                                            String orderSource, int flag) {
        Intent intent = new Intent(context, ZhenduanActivity.class);
        intent.putExtra("testSn", testSn);
        intent.putExtra("testSnNew", testSnNew);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderSource", orderSource);
        intent.putExtra("orderFlag", flag);
        context.startActivity(intent);
    }

    /**
     * Unpacks the doctor-order entity the same way the matching ZhenduanActivity overload does,
     * deriving only the order source, and forwards the values to the four-string overload.
     */
    public static void openKaifangActivity(Context context, OrderYishengEntity entity){
        String testSn = entity.getTestSn();
        String orderId = entity.getOrderId();
        String orderType = entity.getOrderType();
        String orderSource = OrderConstant.getOrderSource(orderType);
        openKaifangActivity(context, testSn, orderId, orderType, orderSource);
    }

    /**
     * This launch needs no shop id or certification gate. Callers that need those checks must make
     * them before calling.
     */
    public static void openKaifangActivity(Context context, String testSn, String orderId, String orderType,
                                           String orderSource) {
        Intent intent = new Intent(context, KaifangActivity.class);
        intent.putExtra("testSn", testSn);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderSource", orderSource);
        context.startActivity(intent);
    }

    /**
     * Only this entry point checks the shop id. It then forwards a null phone, so the collection
     * screen starts without a preset number.
     */
    public static void openHuanzheCaijiActivity(Context context, int caijiType){
        if(UserSharedPreferences.getInstance().getDianpuId() > 0) {
            openHuanzheCaijiActivity3(context, caijiType, null);
        }else{
            toKaidian(context);
        }
    }

    /**
     * Ungated. It can preset the phone number under "caijiPhone", and null means none.
     */
    public static void openHuanzheCaijiActivity3(Context context, int caijiType, String phone){
        Intent intent = new Intent(context, HuanzheCaijiActivity.class);
        intent.putExtra("caijiType", caijiType);
        intent.putExtra("caijiPhone", phone);
        context.startActivity(intent);
    }

    /**
     * toGenjinDetail fills exactly one of testSns and orderId and passes "" for the other, so the
     * confirm screen can tell which case it is in by which extra is empty.
     */
    public static void openOrderConfirmServiceActivity(Context context, CaijiResultEntity
            caijiResultEntity, String testSns, String orderId){
        Intent intent = new Intent(context, OrderConfirmServiceActivity.class);
        intent.putExtra("caijiResultEntity", caijiResultEntity);
        intent.putExtra("testSns", testSns);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * The cart ids are passed as one string, unchanged.
     */
    public static void openOrderConfirmProducdtActivity(Context context, String cartIds){
        Intent intent = new Intent(context, OrderConfirmProductActivity.class);
        intent.putExtra("cartIds", cartIds);
        context.startActivity(intent);
    }

    /**
     * Forwards the collection result entity as a single extra.
     */
    public static void openHuanzheCaijiSuccessActivity(Context context, CaijiResultEntity entity){
        Intent intent = new Intent(context, HuanzheCaijiSuccessActivity.class);
        intent.putExtra("caijiResultEntity", entity);
        context.startActivity(intent);
    }

    /**
     * Passes the same extra as the first success screen, but to a different target class.
     */
    public static void openHuanzheCaijiSuccessActivity2(Context context, CaijiResultEntity entity){
        Intent intent = new Intent(context, HuanzheCaijiSuccessActivity2.class);
        intent.putExtra("caijiResultEntity", entity);
        context.startActivity(intent);
    }

    /**
     * Uses request code 107, which no other launcher here uses.
     */
    public static void openWentiSelectActivity(Activity activity){
        Intent intent = new Intent(activity, WentiSelectActivity.class);
        activity.startActivityForResult(intent, 107);
    }

    /**
     * The shop id is read before the gate and captured. The screen therefore receives the id that
     * was stored when this method ran, even if the stored value changes before UIDianpuHelper
     * calls back.
     */
    public static void openDianpuInfoModifyActivity(final Context context, DianpuStatueEntity statueEntity){
        final int dianpuId = UserSharedPreferences.getInstance().getDianpuId();
        UIDianpuHelper.toOtherActivity(context, statueEntity, new ToOtherCallback() {
            @Override
            public void toOther() {
                openDianpuInfoModifyActivity(context, dianpuId);
            }
        });
    }

    /**
     * This ungated overload takes the shop id explicitly.
     */
    public static void openDianpuInfoModifyActivity(Context context, int dianpuId){
        Intent intent = new Intent(context, DianpuInfoModifyActivity.class);
        intent.putExtra("dianpuId", dianpuId);
        context.startActivity(intent);
    }

    /**
     * The dialog's own code decides what the result values mean, and only 2 leads to any action.
     * The certification state is read from MyApplication when the callback fires, not when the
     * dialog is shown. A null state, a failed certification, or a user who is neither student nor
     * doctor all end at the web opening page; only a certified student or doctor gets
     * DianpuShenqingActivity.
     */
    public static void toKaidian(final Context mContext) {
        DialogHelper.toKaidian(mContext, "您还没有开通店铺", new CommonDialog.MyDialogCallback() {
            @Override
            public void onCallBack(int result) {
                if (result == 2) {
                    RenzhengStatueEntity renzhengStatueEntity = MyApplication.renzhengStatueEntity;
                    if(renzhengStatueEntity != null && renzhengStatueEntity.authPass() &&
                            renzhengStatueEntity.isStudentOrDoctor()){
                        DianpuShenqingActivity.open(mContext);
                    }else{
                        openKaidianActivity(mContext);
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless both app-wide status entities are loaded. A shop type of -1, 0 or 1
     * combined with a certified student or doctor opens DianpuShenqingActivity, and every other
     * combination opens the web page. For example, type 2 opens the web page whatever the
     * certification state.
     */
    public static void dianpuShenqingOrXufei(Context context){
        DianpuStatueEntity dianpuStatueEntity = MyApplication.dianpuStatueEntity;
        RenzhengStatueEntity renzhengStatueEntity = MyApplication.renzhengStatueEntity;
        if (dianpuStatueEntity != null && renzhengStatueEntity != null) {
            int dianpuStatue = dianpuStatueEntity.getDianpuType();
            if (dianpuStatue == 0 || dianpuStatue == 1 || dianpuStatue == -1) {
                if (renzhengStatueEntity.authPass() && renzhengStatueEntity.isStudentOrDoctor()) {
                    DianpuShenqingActivity.open(context);
                } else {
                    ActivityHelper.openKaidianActivity(context);
                }
            } else {
                ActivityHelper.openKaidianActivity(context);
            }
        }
    }

    /**
     * Uses the same URL that openYaoqingHuobanActivity loads, only with a different title.
     */
    public static void openKaidianActivity(Context context){
        ActivityHelper.openWebActivity(context, "申请开店", MyUrlConfig.getYaoqingHuobanUrl());
    }

    /**
     * Result code 100.
     */
    public static void openAddressSelectActivity(Activity activity){
        activity.startActivityForResult(new Intent(activity, AddressSelectActivity.class), 100);
    }

    /**
     * Passes the current selection and location as extras, and the result comes back under code
     * 100.
     */
    public static void openAddressSelectActivity2(Activity activity, AddressSelectEntity addressSelectEntity,
                                                  LocationEntity locationEntity){
        Intent intent = new Intent(activity, AddressSelectActivity2.class);
        intent.putExtra("addressSelectEntity", addressSelectEntity);
        intent.putExtra("locationEntity", locationEntity);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Uses the two-argument UIRenzhengHelper overload, which takes no status entity, so the helper
     * decides based on whatever state it reads itself.
     */
    public static void openOrderListProductActivity(final Context context){
        UIRenzhengHelper.toOtherActivity(context, new ToOtherCallback() {
            @Override
            public void toOther() {
                Intent intent = new Intent(context, OrderListProductActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Ungated, and passes only the order id.
     */
    public static void openOrderYiwanchengActivity(Context context, String orderId){
        Intent intent = new Intent(context, OrderYiwanchengActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Ungated. It sends the order id under "orderId", the same key as the completed-order screen.
     */
    public static void openOrderDaifukuanProductActivity(Context context, String orderId){
        Intent intent = new Intent(context, OrderDaifukuanProductActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * The payment-pending screens share one extra layout: the result entity, "orderId" and
     * "payId". toGenjinDetail sends payId 3 here.
     */
    public static void openOrderDaifukuanServiceXiaochengxuActivity(Context context,
                                                                    CaijiResultEntity caijiResultEntity,
                                                                    String orderId,
                                                                    int payId){
        Intent intent = new Intent(context, OrderDaifukuanServiceXiaochengxuActivity.class);
        intent.putExtra("caijiResultEntity", caijiResultEntity);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payId", payId);
        context.startActivity(intent);
    }

    /**
     * Takes the same three extras as the variant above. toGenjinDetail chooses this one when payId
     * is 2.
     */
    public static void openOrderDaifukuanServiceZhifubaoActivity(Context context,
                                                                    CaijiResultEntity caijiResultEntity,
                                                                    String orderId,
                                                                    int payId){
        Intent intent = new Intent(context, OrderDaifukuanServiceZhifubaoActivity.class);
        intent.putExtra("caijiResultEntity", caijiResultEntity);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payId", payId);
        context.startActivity(intent);
    }

    /**
     * Receives the same three extras as the pending-payment screens, so a caller can switch
     * between them without reshaping its data.
     */
    public static void openOrderPayFailedServiceActivity(Context context,
                                                                 CaijiResultEntity caijiResultEntity,
                                                                 String orderId,
                                                                 int payId){
        Intent intent = new Intent(context, OrderPayFailedServiceActivity.class);
        intent.putExtra("caijiResultEntity", caijiResultEntity);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payId", payId);
        context.startActivity(intent);
    }

    /**
     * Builds a form-style string in which order_id, order_goods and coupon_id are fixed at 0 and
     * pay_id at 2. The values are joined as they are, with no encoding. For example, cart "12",
     * order number "A1" and address "5" give
     * "token=<uid>&order_id=0&order_goods=0&cart=12&order_no=A1&coupon_id=0&shipping_address_id=5&pay_id=2&gateway=wap".
     * Through openWebActivity this travels as "data", with "orderId" empty and "orderNo" set.
     */
    public static void toZhifuActivity(Context context, String from, String cart, String orderNo,
                                       String addressId,  CaijiResultEntity caijiResultEntity) {
        String token = UserSharedPreferences.getInstance().getUid();
        String data = "token=" + token + "&order_id=0&order_goods=0&cart=" + cart
                + "&order_no=" + orderNo + "&coupon_id=0&shipping_address_id=" + addressId
                + "&pay_id=2&gateway=wap";
        String url = MyUrlConfig.BASE_URL_6 + "api/order";
        openWebActivity(context, "立即支付", url, from, data, "", orderNo, caijiResultEntity);
    }

    /**
     * The order id goes both into the query string and into the "orderId" extra, and "orderNo" is
     * left empty. That is the mirror image of the cart overload above.
     */
    public static void toZhifuActivity(Context context, String from, String orderId,
                                       CaijiResultEntity caijiResultEntity){
        String token = UserSharedPreferences.getInstance().getUid();
        String data = "token=" + token + "&order_id=" + orderId + "&pay_id=2&gateway=wap";
        String url = MyUrlConfig.BASE_URL_6 + "api/order";
        openWebActivity(context, "立即支付", url, from, data, orderId, "", caijiResultEntity);
    }

    /**
     * The four report launchers differ only in the target class. Each sends "testSn" and
     * "huanzheId".
     */
    public static void openTijianReportActivity(Context context, String testSn, int huanzheId){
        Intent intent = new Intent(context, TijianReportActivity.class);
        intent.putExtra("testSn", testSn);
        intent.putExtra("huanzheId", huanzheId);
        context.startActivity(intent);
    }

    /**
     * Sends the same two extras as the other report screens.
     */
    public static void openTiaoliReportActivity(Context context, String testSn, int huanzheId){
        Intent intent = new Intent(context, TiaoliReportActivity.class);
        intent.putExtra("testSn", testSn);
        intent.putExtra("huanzheId", huanzheId);
        context.startActivity(intent);
    }

    /**
     * Sends the same two extras as the other report screens.
     */
    public static void openDingzhiReportActivity(Context context, String testSn, int huanzheId){
        Intent intent = new Intent(context, DingzhiReportActivity.class);
        intent.putExtra("testSn", testSn);
        intent.putExtra("huanzheId", huanzheId);
        context.startActivity(intent);
    }

    /**
     * Sends the same two extras as the other report screens.
     */
    public static void openJieqiReportActivity(Context context, String testSn, int huanzheId){
        Intent intent = new Intent(context, JieqiReportActivity.class);
        intent.putExtra("testSn", testSn);
        intent.putExtra("huanzheId", huanzheId);
        context.startActivity(intent);
    }

    /**
     * The plan launchers add "fanganId" to the report extras. The three differ only in the target
     * class.
     */
    public static void openTiaoliFanganActivity(Context context, String testSn, int fanganId, int huanzheId){
        Intent intent = new Intent(context, TiaoliFanganActivity.class);
        intent.putExtra("testSn", testSn);
        intent.putExtra("fanganId", fanganId);
        intent.putExtra("huanzheId", huanzheId);
        context.startActivity(intent);
    }

    /**
     * Takes the same three extras as the other plan screens.
     */
    public static void openDingzhiFanganActivity(Context context, String testSn, int fanganId, int huanzheId){
        Intent intent = new Intent(context, DingzhiFanganActivity.class);
        intent.putExtra("testSn", testSn);
        intent.putExtra("fanganId", fanganId);
        intent.putExtra("huanzheId", huanzheId);
        context.startActivity(intent);
    }

    /**
     * Takes the same three extras as the other plan screens.
     */
    public static void openJieqiFanganActivity(Context context, String testSn, int fanganId, int huanzheId){
        Intent intent = new Intent(context, JieqiFanganActivity.class);
        intent.putExtra("testSn", testSn);
        intent.putExtra("fanganId", fanganId);
        intent.putExtra("huanzheId", huanzheId);
        context.startActivity(intent);
    }

    /**
     * Gated on the stored shop id. currentItem selects the starting tab.
     */
    public static void openHaibaoListActivity(Context context, int currentItem){
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, HaibaoListActivity.class);
            intent.putExtra("currentItem", currentItem);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    /**
     * Gated on the stored shop id. The share path is passed under "reportSharePath".
     */
    public static void openHaibaoDetailActivity(Context context, int haibaoId, String reportSharePath){
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, HaibaoDetailActivity.class);
            intent.putExtra("haibaoId", haibaoId);
            intent.putExtra("reportSharePath", reportSharePath);
            context.startActivity(intent);
        }else{
            toKaidian(context);
        }
    }

    /**
     * The list is a web page whose URL comes from MyUrlConfig. It opens with an empty title.
     */
    public static void openYingxiaoListActivity(Context context){
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            String url = MyUrlConfig.getYingxiaoListUrl();
            ActivityHelper.openWebActivity(context, "", url);
        }else{
            toKaidian(context);
        }
    }

    /**
     * The exact string "weekcare" selects a fixed URL and ignores id. Any other value, null
     * included since equals then returns false, builds the URL from id and weekCare together.
     */
    public static void openYingxiaoDetailActivity(Context context, int id, String weekCare){
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            String url;
            if("weekcare".equals(weekCare)){
                url = MyUrlConfig.getWeekcareDetailUrl();
            }else{
                url = MyUrlConfig.getYingxiaoDetailUrl(id, weekCare);
            }
            ActivityHelper.openWebActivity(context, "", url);
        }else{
            toKaidian(context);
        }
    }

    /**
     * Gated on the stored shop id.
     */
    public static void openMoreServiceActivity(Context context){
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            context.startActivity(new Intent(context, MoreServiceActivity.class));
        }else{
            toKaidian(context);
        }
    }

    /**
     * Ungated. The other shop's id goes under "dianpuId".
     */
    public static void openXiajiDianpuDetailActivity(Context context, int dianpuId) {
        Intent intent = new Intent(context, XiajiDianpuDetailActivity.class);
        intent.putExtra("dianpuId", dianpuId);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras.
     */
    public static void openXiajiDianpuAddActivity(Context context){
        Intent intent = new Intent(context, XiajiDianpuAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * Requires the certification gate. The invite URL is resolved only inside the callback, so it
     * reflects the configuration at that moment.
     */
    public static void openYaoqingHuobanActivity(final Context context){
        UIRenzhengHelper.toOtherActivity(context, new ToOtherCallback() {
            @Override
            public void toOther() {
                String url = MyUrlConfig.getYaoqingHuobanUrl();
                ActivityHelper.openWebActivity(context, "邀请伙伴", url);
            }
        });
    }

    /**
     * Starts with no extras.
     */
    public static void openGuanhuaiListActivity(Context context){
        Intent intent = new Intent(context, GuanhuaiListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras.
     */
    public static void openYaoqingKaidianActivity(Context context){
        Intent intent = new Intent(context, YaoqingKaidianActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras.
     */
    public static void openQianzaikehuListActivity(Context context){
        Intent intent = new Intent(context, QianzaikehuListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras.
     */
    public static void openXiajiDianpuListActivity(Context context){
        Intent intent = new Intent(context, XiajiDianpuListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens XiajidianpuSearchListActivity with no extras.
     */
    public static void openJiliSearchListActivity(Context context){
        Intent intent = new Intent(context, XiajidianpuSearchListActivity.class);
        context.startActivity(intent);
    }

    /**
     * ACTION_CALL dials at once, without a confirmation screen, which is why CALL_PHONE must
     * already be granted. The permission is only checked here, never requested. The number is
     * appended to "tel:" as it is, so a null argument produces the URI "tel:null".
     */
    public static void callPhone(Context context, String phoneNum) {
        if(!PermissionUtil.checkPermission(context, Manifest.permission.CALL_PHONE)){
            HandleToast.show(context, R.string.phone_permission_denied);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Builds a fresh result entity holding only the collection type, test serial and new serial,
     * then chooses the screen from show_type. Under "order_detail", only payId 2 or 3 opens
     * anything. An unmatched or null show_type does nothing. "repay3" ignores the built entity and
     * uses the entity's own second serial and order id.
     */
    public static void toGenjinDetail(Context context, OrderGenjinEntity entity) {
        CaijiResultEntity caijiResultEntity = new CaijiResultEntity();
        caijiResultEntity.setCaijiType(OrderConstant.getCaijiType(entity.getOrderType()));
        caijiResultEntity.setTestSn(entity.getTest_sn());
        caijiResultEntity.setTestrSnNew(entity.getTest_sn_new());
        String show_type = entity.getShow_type();
        if ("order_detail".equals(show_type)){ //订单详情类
            int payId = entity.getPayId();
            if(payId == 2){
                openOrderDaifukuanServiceZhifubaoActivity(context, caijiResultEntity,
                        entity.getOrderId(), entity.getPayId());
            }else if(payId == 3){
                openOrderDaifukuanServiceXiaochengxuActivity(context, caijiResultEntity,
                        entity.getOrderId(), entity.getPayId());
            }
        }else if ("repay1".equals(show_type)) {
            openOrderConfirmServiceActivity(context, caijiResultEntity, entity.getTest_sn2(), "");
        }else if ("repay2".equals(show_type)) {
            openOrderConfirmServiceActivity(context, caijiResultEntity, "", entity.getOrderId());
        } else if ("repay3".equals(show_type)) {
            openZhenduanActivity(context, entity);
        }else if ("info_detail".equals(show_type)) {
            // The test serial is passed as the order id, and that launcher stores it under
            // "testSn". This branch is also subject to the shop-id gate inside that method.
            openOrderDetailServiceActivity(context, entity.getTest_sn2());
        }
    }

    /**
     * Starts with no extras.
     */
    public static void openHuodongYouhuiquanActivity(Context context){
        Intent intent = new Intent(context, HuodongYouhuiquanActivity.class);
        context.startActivity(intent);
    }

    /**
     * The campaign id goes under "id".
     */
    public static void openHuodongYouhuiquanListActivity(Context context, int id){
        Intent intent = new Intent(context, HuodongYouhuiquanListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Each argument lands under a different key name: sourceId as "haibaoId", redirectId as
     * "reportSharePath" and customerId as "sourceId". The keys match those of
     * openHaibaoDetailActivity, so the receiving screen reads them by those names.
     */
    public static void openHaibaoYouhuiquanActivity(Context context, int sourceId,
                                                    String redirectId, int customerId){
        Intent intent = new Intent(context, HaibaoYouhuiquanActivity.class);
        intent.putExtra("haibaoId", sourceId);
        intent.putExtra("reportSharePath", redirectId);
        intent.putExtra("sourceId", customerId);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras.
     */
    public static void openXiajiDianpuAddSuccessActivity(Context context){
        Intent intent = new Intent(context, XiajiDianpuAddSuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * The phone number is the only key the detail screen receives.
     */
    public static void openQianzaiKehuDetailActivity(Context context, String phone){
        Intent intent = new Intent(context, QianzaiKehuDetailActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Request code 108. The id count is forwarded so the add screen can number a new entry. A null
     * entity is stored as a null extra.
     */
    public static void openDianpuFuwuAddActivity(Activity activity, DianpuFuwuEntity
            dianpuFuwuEntity, int dianpuFuwuIdCount){
        Intent intent = new Intent(activity, DianpuFuwuAddActivity.class);
        intent.putExtra("dianpuFuwuEntity", dianpuFuwuEntity);
        intent.putExtra("dianpuFuwuIdCount", dianpuFuwuIdCount);
        activity.startActivityForResult(intent, 108);
    }

    /**
     * Starts with no extras.
     */
    public static void openJichuzhishiListActivity(Context context){
        Intent intent = new Intent(context, JichuzhishiListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The info id goes under the generic key "id", next to the title.
     */
    public static void openJichuzhishiListActivity2(Context context, int infoId, String title){
        Intent intent = new Intent(context, JichuzhishiListActivity2.class);
        intent.putExtra("id", infoId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras.
     */
    public static void openMingshiLessonListActivity(Context context){
        Intent intent = new Intent(context, MingshiLessonListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The id goes under "id".
     */
    public static void openMingshiDetailActivity(Context context, int id){
        Intent intent = new Intent(context, MingshiDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras.
     */
    public static void openZhaomuShareActivity(Context context){
        Intent intent = new Intent(context, ZhaomuShareActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras.
     */
    public static void openJichuKaoheActivity(Context context){
        Intent intent = new Intent(context, JichuKaoheActivity.class);
        context.startActivity(intent);
    }

    /**
     * The detail and result screens both receive the assessment-type entity under
     * "kaoheTypeEntity".
     */
    public static void openJichuKaoheDetailActivity(Context context, KaoheTypeEntity entity){
        Intent intent = new Intent(context, JichuKaoheDetailActivity.class);
        intent.putExtra("kaoheTypeEntity", entity);
        context.startActivity(intent);
    }

    /**
     * Receives the same single extra as the detail screen.
     */
    public static void openJichuKaoheResultActivity(Context context, KaoheTypeEntity entity){
        Intent intent = new Intent(context, JichuKaoheResultActivity.class);
        intent.putExtra("kaoheTypeEntity", entity);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras.
     */
    public static void openDianpuZhanshiActivity(Context context){
        Intent intent = new Intent(context, DianpuZhanshiActivity.class);
        context.startActivity(intent);
    }

    /**
     * The shop id goes under "dianpuId".
     */
    public static void openDianpuShareActivity(Context context, int dianpuId){
        Intent intent = new Intent(context, DianpuShareActivity.class);
        intent.putExtra("dianpuId", dianpuId);
        context.startActivity(intent);
    }

    /**
     * The app-wide shop status is read at call time and handed to UIDianpuHelper. If it has not
     * been loaded yet, the helper receives null.
     */
    public static void openYouhuiquanListActivity(final Context context){
        UIDianpuHelper.toOtherActivity(context, MyApplication.dianpuStatueEntity,
                new ToOtherCallback() {
                    @Override
                    public void toOther() {
                        Intent intent = new Intent(context, YouhuiquanListActivity.class);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * Uses the same shop-status gate as the coupon list.
     */
    public static void openKangguanshiConfigActivity(final Context context){
        UIDianpuHelper.toOtherActivity(context, MyApplication.dianpuStatueEntity,
                new ToOtherCallback() {
                    @Override
                    public void toOther() {
                        Intent intent = new Intent(context, KangguanshiConfigActivity.class);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * Result code 100.
     */
    public static void openKangguanshiModifyActivity(Activity activity){
        Intent intent = new Intent(activity, KangguanshiModifyActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    //添加优惠券
    public static void openYouhuiquanAddActivity(BaseActivity activity, int id, int type){
        // The type is sent under the key "falg", so the receiving screen must read exactly that
        // key. The result comes back with code 100.
        Intent intent = new Intent(activity, YouhuiquanAddActivity.class);
        intent.putExtra("partner_coupon_comb_id", id);
        intent.putExtra("falg", type);
        activity.startActivityForResult(intent, 100);
    }

    //修改优惠券
    public static void openYouhuiquanModifyActivity(BaseActivity activity, YouhuiquanContentEntity
            entity){
        // Routes by use_type: 1, 2, 3 and 4 each open their own edit screen with the base id. Any
        // other value opens nothing and gives the caller no signal.
        int partner_coupon_comb_coupon_base_id = entity.getPartner_coupon_comb_coupon_base_id();
        int use_type = entity.getUse_type();
        if(use_type == 1){
            openYouhuiquanAddMianfeiActivity(activity, partner_coupon_comb_coupon_base_id);
        }else if(use_type == 2){
            openYouhuiquanAddZhekouActivity(activity, partner_coupon_comb_coupon_base_id);
        }else if(use_type == 3){
            openYouhuiquanAddManjianActivity(activity, partner_coupon_comb_coupon_base_id);
        }else if(use_type == 4){
            openYouhuiquanAddXianxiaActivity(activity, partner_coupon_comb_coupon_base_id);
        }
    }

    /**
     * All four coupon editors send the base id under the same key and reply with code 100.
     */
    public static void openYouhuiquanAddMianfeiActivity(BaseActivity activity,
                                                        int partner_coupon_comb_coupon_base_id){
        Intent intent = new Intent(activity, YouhuiquanAddMianfeiActivity.class);
        intent.putExtra("partner_coupon_comb_coupon_base_id", partner_coupon_comb_coupon_base_id);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Takes the same extra and request code as the other coupon editors.
     */
    public static void openYouhuiquanAddZhekouActivity(BaseActivity activity, int
            partner_coupon_comb_coupon_base_id){
        Intent intent = new Intent(activity, YouhuiquanAddZhekouActivity.class);
        intent.putExtra("partner_coupon_comb_coupon_base_id", partner_coupon_comb_coupon_base_id);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Takes the same extra and request code as the other coupon editors.
     */
    public static void openYouhuiquanAddManjianActivity(BaseActivity activity, int
            partner_coupon_comb_coupon_base_id){
        Intent intent = new Intent(activity, YouhuiquanAddManjianActivity.class);
        intent.putExtra("partner_coupon_comb_coupon_base_id", partner_coupon_comb_coupon_base_id);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Takes the same extra and request code as the other coupon editors.
     */
    public static void openYouhuiquanAddXianxiaActivity(BaseActivity activity, int
            partner_coupon_comb_coupon_base_id){
        Intent intent = new Intent(activity, YouhuiquanAddXianxiaActivity.class);
        intent.putExtra("partner_coupon_comb_coupon_base_id", partner_coupon_comb_coupon_base_id);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Starts with no extras.
     */
    public static void openDianpuinfoSaveSuccessActivity(Context context){
        Intent intent = new Intent(context, DianpuinfoSaveSuccessActivity.class);
        context.startActivity(intent);
    }

    //系统通讯录
    public static void openSystemTongxunlu(Activity activity){
        // The MIME type is that of contact phone-number rows, so the picker lists phone numbers,
        // and the result under code 109 holds a content URI for the chosen row.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        activity.startActivityForResult(intent, 109);
    }


    /**
     * A single-method callback the gate helpers call to continue an allowed launch. Every
     * implementation in this class starts exactly one screen, so whether toOther is called decides
     * whether navigation happens.
     */
    public interface ToOtherCallback {
        void toOther();
    }
}
