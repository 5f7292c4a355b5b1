package com.telvolio.master.helper;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.telvolio.master.model.entity.FileUploadEntity;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.widget.X5WebView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.json.JSONObject;

import java.io.File;

/**
 * Connects a page in the web view to native code: registers jsInterface (a
 * BaseJavaScriptInterface, JavaScript name "android") on the web view and lets the page pick a
 * picture and upload it. The host activity forwards onRequestPermissionsResult and
 * onActivityResult here.
 */
public class WebViewSelectPicHelper {

    public SelectPicJavaScriptInterface jsInterface;

    private BaseActivity activity;
    private LifecycleTransformer lifecycleTransformer;
    private CommonSelectPicHelper selectPicHelper;

    public WebViewSelectPicHelper(BaseActivity activity, X5WebViewHelper x5WebViewHelper, LifecycleTransformer lifecycleTransformer) {
        this.activity = activity;
        this.lifecycleTransformer = lifecycleTransformer;
        selectPicHelper = new CommonSelectPicHelper(activity);
        jsInterface = new SelectPicJavaScriptInterface(activity, x5WebViewHelper.mWebView, lifecycleTransformer);
        x5WebViewHelper.mWebView.addJavascriptInterface(jsInterface, "android");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        selectPicHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        selectPicHelper.onActivityResult(requestCode, resultCode, data);
    }

    public class SelectPicJavaScriptInterface extends BaseJavaScriptInterface {

        public SelectPicJavaScriptInterface(BaseActivity activity, X5WebView mWebView, LifecycleTransformer lifecycleTransformer) {
            super(activity, mWebView, lifecycleTransformer);
        }

        /**
         * The page asks for a picture (camera or album): it is uploaded under the form field
         * uploadKey to uploadUrl, and the server's answer goes to the page's function callback.
         */
        @JavascriptInterface
        public void selectPic(final String uploadUrl, final String uploadKey, final String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    selectPicHelper.checkPermissions(false, new CommonSelectPicHelper.OnPicCallback() {
                        @Override
                        public void onResult(String path) {
                            FileUploadEntity entity = new FileUploadEntity();
                            entity.setLocalFile(new File(path));
                            entity.setFileUploadUrl(uploadUrl);
                            entity.setFileUploadKey(uploadKey);
                            activity.showLoadingDialogAgain();
                            PublicPresenter.uploadFile(lifecycleTransformer, entity, new PublicPresenter.UploadFileCallback() {
                                @Override
                                public void onResult(JSONObject jsonObject) {
                                    activity.dismissLoadingDialog();
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:" + callback + "(" + jsonObject + ")");
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
