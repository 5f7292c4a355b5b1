/*
 * Collects three photos and one or more selected answers for each server-supplied question, then
 * submits them and, depending on the host activity's caijiType, a follow-up request before opening
 * the order confirmation screen. initData fetches the questions for the patient id held by
 * activity.tijianJibenInfoFragment and adds one row per question. Tapping an image view records
 * slot 1, 2 or 3 in imageDetectType, checks permissions and starts a capture. The public
 * uploadFile sends a picked path and stores the returned "local" value in the slot that
 * imageDetectType names when the response arrives. Submitting validates, asks for confirmation,
 * then chains submitTijianQuestionData(String), submitOtherData and onSubmitResult.
 */
package com.telvolio.master.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.uihelper.UIHuanzheHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.TijianQuestionAnswerEntity;
import com.telvolio.master.model.entity.TijianQuestionEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.util.PermissionUtil;
import com.telvolio.master.view.activity.HuanzheCaijiActivity;
import com.telvolio.master.view.adapter.TijianQuestionSelectAdapter;
import com.telvolio.master.view.dialog.PingceInfoConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TijianPingceInfoFragment extends CacheViewFragment {

    private HuanzheCaijiActivity activity;

    private LayoutInflater inflater;

    private ImageView iv_mianbu;
    private ImageView iv_sheshang;
    private ImageView iv_shexia;
    private LinearLayout ll_question_container;
    private TextView tv_submit;

    /**
     * Slot of the last tapped image, 1 to 3; uploadFile's callback reads it when the response
     * arrives, not when the upload starts.
     */
    private int imageDetectType;
    /**
     * Always three entries, index 0 to 2 for slots 1 to 3, holding "" until an upload for that
     * slot succeeds; submit requires all three non-empty and sends the whole list.
     */
    private List<String> imgUrlList;
    /**
     * Local file paths kept index for index with imgUrlList; only the confirm dialog uses them.
     */
    private List<String> imgPathList;
    /**
     * Null until getTijianQuestions answers; submit reads the checked state of each entry from
     * getAnswerList.
     */
    private List<TijianQuestionEntity> questionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment only works inside HuanzheCaijiActivity; any other host
        // throws ClassCastException here.
        activity = (HuanzheCaijiActivity) getActivity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_caiji_tijian_pingce_info;
    }

    @Override
    protected void initView() {
        iv_mianbu = getView(R.id.iv_mianbu);
        iv_sheshang = getView(R.id.iv_sheshang);
        iv_shexia = getView(R.id.iv_shexia);
        ll_question_container = getView(R.id.ll_question_container);
        tv_submit = getView(R.id.tv_submit);

        iv_mianbu.setOnClickListener(this);
        iv_sheshang.setOnClickListener(this);
        iv_shexia.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        inflater = LayoutInflater.from(activity);
        UIHuanzheHelper.showHuanzhecaijiTopTip(this, 3);

        // The three empty placeholders fix the size at three so remove(i)/add(i, ...) in
        // uploadFile and get(i) in submit never go out of range.
        imgUrlList = new ArrayList<>();
        imgUrlList.add("");
        imgUrlList.add("");
        imgUrlList.add("");

        imgPathList = new ArrayList<>();
        imgPathList.add("");
        imgPathList.add("");
        imgPathList.add("");

        activity.showLoadingDialog();
        // The basic-info fragment must already hold huanzheId when this fragment loads its data.
        String huanzheId = activity.tijianJibenInfoFragment.huanzheId;
        HuanzhePresenter.getTijianQuestions(activity.lifecycleTransformer, huanzheId, new HuanzhePresenter.TijianQuestionsCallback() {
            @Override
            public void onResult(List<TijianQuestionEntity> list) {
                activity.dismissLoadingDialog();
                questionList = list;
                // One row per question, in list order, appended to ll_question_container.
                for (TijianQuestionEntity question : list) {
                    createQuestion(question);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Slots 1, 2 and 3 here match list indices 0, 1 and 2 in uploadFile.
            case R.id.iv_mianbu:
                checkPermissions(1);
                break;
            case R.id.iv_sheshang:
                checkPermissions(2);
                break;
            case R.id.iv_shexia:
                checkPermissions(3);
                break;
            case R.id.tv_submit:
                submitTijianQuestionData();
                break;
        }
    }

    private void createQuestion(TijianQuestionEntity question) {
        View itemView = inflater.inflate(R.layout.layout_caiji_question, null);
        TextView tv_question_name = itemView.findViewById(R.id.tv_question_name);
        GridView gridView = itemView.findViewById(R.id.gridView);
        tv_question_name.setText(question.getQuestionName());
        gridView.setAdapter(new TijianQuestionSelectAdapter(activity, question.getAnswerList()));
        ll_question_container.addView(itemView);
    }

    private void checkPermissions(int detectType) {
        // Stored before the permission check because photoByCustomer takes no argument and reads
        // the slot from this field.
        this.imageDetectType = detectType;
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        // When this returns false no capture starts here; request code 100 goes to PermissionUtil.
        if (PermissionUtil.checkPermissions(activity, 100, permissions)) {
            photoByCustomer();
        }
    }

    public void photoByCustomer() {
        // Request code 103 and the slot go to the capture screen; its result is handled outside
        // this fragment.
        ActivityHelper.photoByCustomer(activity, imageDetectType, 103);
    }

    public void uploadFile(final String imgPath) {
        String catUrl = MyUrlConfig.BASE_URL_3 + "api/report/upload";
        File file = new File(imgPath);
        activity.showLoadingDialogAgain();
        // The file goes out under the form field name "file" to BASE_URL_3 plus the upload path.
        PublicPresenter.uploadFile(activity.lifecycleTransformer, "file", catUrl, file, new PublicPresenter.UploadFileCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                activity.dismissLoadingDialog();
                try {
                    // A missing key throws JSONException, caught below, and any ret other than 0
                    // also leaves all slots unchanged. Example: ret 0, datas.local "x",
                    // imageDetectType 2 turns imgUrlList ["", "", ""] into ["", "x", ""].
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject datasObject = jsonObject.getJSONObject("datas");
                        String local = datasObject.getString("local");
                        if (imageDetectType == 1) {
                            // Removing and re-adding at the same index replaces the entry and
                            // keeps the size at three.
                            imgUrlList.remove(0);
                            imgUrlList.add(0, local);

                            imgPathList.remove(0);
                            imgPathList.add(0, imgPath);
                            GlideUtil.loadLocalImage(activity, iv_mianbu, imgPath, false, R.drawable.solid_00ffffff);
                        } else if (imageDetectType == 2) {
                            imgUrlList.remove(1);
                            imgUrlList.add(1, local);

                            imgPathList.remove(1);
                            imgPathList.add(1, imgPath);
                            GlideUtil.loadLocalImage(activity, iv_sheshang, imgPath, false, R.drawable.solid_00ffffff);
                        } else if (imageDetectType == 3) {
                            imgUrlList.remove(2);
                            imgUrlList.add(2, local);

                            imgPathList.remove(2);
                            imgPathList.add(2, imgPath);
                            GlideUtil.loadLocalImage(activity, iv_shexia, imgPath, false, R.drawable.solid_00ffffff);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交
     */
    private void submitTijianQuestionData() {
        // Slots are checked in order, and the first empty one stops the submit with its own
        // prompt.
        if (TextUtils.isEmpty(imgUrlList.get(0))) {
            MessageTip.show(activity, null, "请选择面部照片");
            return;
        }
        if (TextUtils.isEmpty(imgUrlList.get(1))) {
            MessageTip.show(activity, null, "请选择舌上照片");
            return;
        }
        if (TextUtils.isEmpty(imgUrlList.get(2))) {
            MessageTip.show(activity, null, "请选择舌下照片");
            return;
        }
        StringBuilder wenzhenValBuilder = new StringBuilder();
        final StringBuilder descBuilder = new StringBuilder();
        // Each question needs at least one checked answer, or its name is shown as the prompt and
        // the submit stops. A checked answer with syndrome_keywords_id 0 counts as a selection but
        // adds nothing to either builder.
        for (int i = 0; i < questionList.size(); i++) {
            boolean hasSelect = false;
            List<TijianQuestionAnswerEntity> answerList = questionList.get(i).getAnswerList();
            for (int j = 0; j < answerList.size(); j++) {
                TijianQuestionAnswerEntity answer = answerList.get(j);
                if (answer.isChecked()) {
                    if (answer.getSyndrome_keywords_id() != 0) {
                        wenzhenValBuilder.append(answer.getVal()).append(",");
                        descBuilder.append(answer.getDescribe()).append(",");
                    }
                    hasSelect = true;
                }
            }
            if (!hasSelect) {
                MessageTip.show(activity, null, questionList.get(i).getQuestionName());
                return;
            }
        }
        // Drops the trailing comma: checked vals "a" and "b" give "a,b," and then "a,b". If no
        // answer contributed, the value is "".
        if (wenzhenValBuilder.length() > 0) {
            wenzhenValBuilder.deleteCharAt(wenzhenValBuilder.length() - 1);
        }
        if (descBuilder.length() > 0) {
            descBuilder.deleteCharAt(descBuilder.length() - 1);
        }
        final String wenzhenVal = wenzhenValBuilder.toString();
        DialogHelper.showPingceInfoConfirm(activity, imgPathList, descBuilder.toString(), new PingceInfoConfirmDialog.MyDialogCallback() {
            @Override
            public void onCallBack(int ret) {
                // Only ret 2 goes on to the server; any other value leaves the form as it is.
                if (ret == 2) {
                    submitTijianQuestionData(wenzhenVal);
                }
            }
        });
    }

    /**
     * 提交
     */
    private void submitTijianQuestionData(String wenzhenVal) {
        // Phone and patient id come from the basic-info fragment and the free text from the
        // activity, so those steps must have run first.
        String phone = activity.tijianJibenInfoFragment.getPhone();
        String zhusu = activity.getZhusu();
        String huanzheId = activity.tijianJibenInfoFragment.huanzheId;
        activity.showLoadingDialogAgain();
        HuanzhePresenter.submitTijianQuestionData(activity.lifecycleTransformer, imgUrlList, wenzhenVal, phone, zhusu, huanzheId, new HuanzhePresenter.SubmitQuestionCallback() {
            @Override
            public void onResult(CaijiResultEntity result) {
                activity.dismissLoadingDialog();
                // caijiType and caijiPhone are copied from the activity onto the result before it
                // reaches the follow-up step and the next screen.
                result.setCaijiType(activity.caijiType);
                result.setCaijiPhone(activity.caijiPhone);
                submitOtherData(result);
            }
        });
    }

    /**
     * Types 2, 1 and 3 each send a follow-up with the first response's test_sn, using
     * zhengzhuangId from the wenti fragment, dingzhiIds from the dingzhi fragment, or nothing
     * extra. Any other caijiType goes straight to onSubmitResult with the first response.
     */
    private void submitOtherData(final CaijiResultEntity caijiResultEntity) {
        String huanzheId = activity.tijianJibenInfoFragment.huanzheId;
        String test_sn = caijiResultEntity.getTestSn();
        if (activity.caijiType == 2) {
            int zhengzhuangId = activity.wentiZhusuFragment.zhengzhuangId;
            activity.showLoadingDialogAgain();
            HuanzhePresenter.submitHuanzheWenti(activity.lifecycleTransformer, huanzheId, test_sn, zhengzhuangId, new HuanzhePresenter.SubmitHuanzheCaijiCallback() {
                @Override
                public void onResult(boolean success, String test_sn_new, String cart_id_new) {
                    activity.dismissLoadingDialog();
                    // Only the new sn and cart id are taken from this response. A failed
                    // follow-up keeps the form open.
                    if (!success) {
                        Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    caijiResultEntity.setTestrSnNew(test_sn_new);
                    caijiResultEntity.setCart_id_new(cart_id_new);
                    onSubmitResult(caijiResultEntity);
                }
            });
        } else if (activity.caijiType == 1) {
            String dingzhiIds = activity.dingzhiZhusuFragment.dingzhiIds;
            activity.showLoadingDialogAgain();
            HuanzhePresenter.submitHuanzheDingzhi(activity.lifecycleTransformer, huanzheId, dingzhiIds, test_sn, new HuanzhePresenter.SubmitHuanzheCaijiCallback() {
                @Override
                public void onResult(boolean success, String test_sn_new, String cart_id_new) {
                    activity.dismissLoadingDialog();
                    if (!success) {
                        Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    caijiResultEntity.setTestrSnNew(test_sn_new);
                    caijiResultEntity.setCart_id_new(cart_id_new);
                    onSubmitResult(caijiResultEntity);
                }
            });
        } else if (activity.caijiType == 3) {
            activity.showLoadingDialogAgain();
            HuanzhePresenter.submitHuanzheJieqi(activity.lifecycleTransformer, huanzheId, test_sn, new HuanzhePresenter.SubmitHuanzheCaijiCallback() {
                @Override
                public void onResult(boolean success, String test_sn_new, String cart_id_new) {
                    activity.dismissLoadingDialog();
                    if (!success) {
                        Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    caijiResultEntity.setTestrSnNew(test_sn_new);
                    caijiResultEntity.setCart_id_new(cart_id_new);
                    onSubmitResult(caijiResultEntity);
                }
            });
        } else {
            onSubmitResult(caijiResultEntity);
        }
    }

    private void onSubmitResult(CaijiResultEntity result) {
        // Success depends on isSuccess of the first submission's result, even after a follow-up
        // succeeded. On success the order confirmation screen opens with two empty strings and the
        // collection activity is finished.
        if (result.isSuccess()) {
            ActivityHelper.openOrderConfirmServiceActivity(activity, result, "", "");
            activity.finish();
        } else {
            Toast.makeText(activity, result.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
