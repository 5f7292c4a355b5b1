/*
 * Adds a new record or edits an existing one, building the values in huanzheInfoEntity before
 * submitting them through HuanzhePresenter. Each open overload starts the page for result with
 * request code 100, but only inside UIDianpuHelper.toOtherActivity's toOther callback. initData
 * chooses the mode: a passed detail entity is shown directly, a passed phone is first fetched, and
 * with neither the page stays in add mode with a contact picker. The show* methods are the single
 * path that writes a choice into huanzheInfoEntity and refreshes its label, whether the value
 * comes from the loaded detail, a gender tap or a popup confirm. submitHuanzheInfo validates, asks
 * for confirmation, submits, and on success returns result code 204 carrying the phone and name.
 */
package com.telvolio.master.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PublicUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIDianpuHelper;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.model.entity.CommonSelectType;
import com.telvolio.master.model.entity.ContactEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.HuanzheInfoEntity;
import com.telvolio.master.model.entity.QianzaikehuDetailEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.util.ContactsUtil;
import com.telvolio.master.view.adapter.SingleTypeMultiSelectAdapter;
import com.telvolio.master.view.adapter.SingleTypeSingleSelectAdapter;
import com.telvolio.master.view.dialog.CommonDialog;
import com.telvolio.master.view.popup.MultiTypeMultiSelectPopup;
import com.telvolio.master.view.popup.SingleTypeMultiSelectPopup;
import com.telvolio.master.view.popup.SingleTypeSingleSelectPopup;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

/**
 * 编辑潜在客户页
 */
public class AddHuanzheActivity extends BaseActivity {
    /** 编辑患者【修改】标识 */
    private boolean isModify;
    /** 编辑的当前的患者，这里只维护号码、姓名、爱好、职业、基本信息、漫性病、过敏史等 */
    private HuanzheInfoEntity huanzheInfoEntity = new HuanzheInfoEntity();

    /**
     * layout_parent is the anchor every popup is shown from, and blackTranslucenceCoverLayer is
     * handed to every popup's constructor.
     */
    private View layout_parent, blackTranslucenceCoverLayer, rl_tongxunlu_select;
    private TextView tv_gender_boy, tv_gender_gril, tv_zhiye, tv_aihao, tv_manxingbing, tv_guominshi, tv_submit_jibeninfo;
    private EditText et_phone, et_name, et_age, et_height, et_weight;

    /**
     * Opens with no extras, so initData finds neither a detail entity nor a phone and the page
     * starts in add mode.
     */
    public static void open(Activity activity, DianpuStatueEntity dianpuStatueEntity) {
        UIDianpuHelper.toOtherActivity(activity, dianpuStatueEntity, false, new ActivityHelper.ToOtherCallback() {
            @Override
            public void toOther() {
                Intent intent = new Intent(activity, AddHuanzheActivity.class);
                activity.startActivityForResult(intent, 100);
            }
        });
    }

    /** 新增患者或完善信息，携带患者完整信息实体{@link QianzaikehuDetailEntity} */
    public static void open(Activity activity, QianzaikehuDetailEntity qianzaikehuDetailEntity, DianpuStatueEntity dianpuStatueEntity) {
        // The entity is sent under the key "qianzaikehuDetailEntity", the same key initData reads,
        // so the page opens in modify mode without a network request.
        UIDianpuHelper.toOtherActivity(activity, dianpuStatueEntity, false, new ActivityHelper.ToOtherCallback() {
            @Override
            public void toOther() {
                Intent intent = new Intent(activity, AddHuanzheActivity.class);
                intent.putExtra("qianzaikehuDetailEntity", qianzaikehuDetailEntity);
                activity.startActivityForResult(intent, 100);
            }
        });
    }

    /** 新增患者或完善信息，携带患者手机号接口请求详情 */
    public static void open(Activity activity, String phone, DianpuStatueEntity dianpuStatueEntity) {
        // Only the phone is sent, under the key "phone"; initData then fetches the full detail
        // before switching to modify mode.
        UIDianpuHelper.toOtherActivity(activity, dianpuStatueEntity, false, new ActivityHelper.ToOtherCallback() {
            @Override
            public void toOther() {
                Intent intent = new Intent(activity, AddHuanzheActivity.class);
                intent.putExtra("phone", phone);
                activity.startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * initView must run before initData, because initData and showDetail write into the views that
     * initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_huanzhe);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_parent = getView(R.id.layout_parent);
        blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);
        et_phone = (EditText) getView(R.id.et_phone);
        rl_tongxunlu_select = getView(R.id.rl_tongxunlu_select);
        et_name = (EditText) getView(R.id.et_name);
        tv_zhiye = (TextView) getView(R.id.tv_zhiye);
        tv_aihao = (TextView) getView(R.id.tv_aihao);
        tv_gender_boy = (TextView) getView(R.id.tv_gender_boy);
        tv_gender_gril = (TextView) getView(R.id.tv_gender_gril);
        et_age = (EditText) getView(R.id.et_age);
        et_height = (EditText) getView(R.id.et_height);
        et_weight = (EditText) getView(R.id.et_weight);
        tv_manxingbing = (TextView) getView(R.id.tv_manxingbing);
        tv_guominshi = (TextView) getView(R.id.tv_guominshi);
        tv_submit_jibeninfo = (TextView) getView(R.id.tv_submit_jibeninfo);

        // The gender, selection and submit views all route through onClick; rl_tongxunlu_select
        // gets its own listener only in add mode.
        tv_gender_boy.setOnClickListener(this);
        tv_gender_gril.setOnClickListener(this);
        tv_manxingbing.setOnClickListener(this);
        tv_guominshi.setOnClickListener(this);
        tv_submit_jibeninfo.setOnClickListener(this);
        tv_zhiye.setOnClickListener(this);
        tv_aihao.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 患者完整信息实体
        QianzaikehuDetailEntity qianzaikehuDetailEntity = (QianzaikehuDetailEntity) getIntent().getSerializableExtra("qianzaikehuDetailEntity");
        // 患者手机号
        String phone = getIntent().getStringExtra("phone");

        // A detail entity takes priority over a phone. When both are absent, or the phone is
        // empty, the page is in add mode.
        if (qianzaikehuDetailEntity != null) {
            showDetail(qianzaikehuDetailEntity);
        } else if (!TextUtils.isEmpty(phone)) {
            // While this request runs, isModify stays false and no title is set; both change only
            // when the callback reaches showDetail.
            showLoadingDialog();
            HuanzhePresenter.getQianzaikehuDetail(lifecycleTransformer, phone, new HuanzhePresenter.QianzaikehuDetailCallback() {
                @Override
                public void onResult(QianzaikehuDetailEntity qianzaikehuDetailEntity) {
                    dismissLoadingDialog();
                    showDetail(qianzaikehuDetailEntity);
                }
            });
        } else {
            // With isModify false, submitHuanzheInfo does not require a name.
            isModify = false;
            TitleLayoutHelper.setWhiteStyle(mContext, "添加潜在用户");
            // 添加时显示通讯录
            rl_tongxunlu_select.setVisibility(View.VISIBLE);
            // The chosen contact comes back through onActivityResult, which fills et_name and
            // et_phone.
            rl_tongxunlu_select.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    ActivityHelper.openSystemTongxunlu(mContext);
                }
            });
        }
    }

    /**
     * Switches the page into modify mode and fills every field from the detail entity.
     */
    private void showDetail(QianzaikehuDetailEntity qianzaikehuDetailEntity) {
        // 修改标识
        isModify = true;

        TitleLayoutHelper.setWhiteStyle(mContext, "修改潜在用户");
        rl_tongxunlu_select.setVisibility(View.GONE);

        // The id is the only detail value copied into huanzheInfoEntity directly rather than
        // through a view or a show* method.
        huanzheInfoEntity.setId(Integer.valueOf(qianzaikehuDetailEntity.getId()));
        et_phone.setText(qianzaikehuDetailEntity.getUserPhone(false));
        // The phone is locked in modify mode, so the phone submitted is always the one that was
        // loaded.
        et_phone.setEnabled(false);
        et_name.setText(qianzaikehuDetailEntity.getUserName(false));
        et_age.setText(String.valueOf(qianzaikehuDetailEntity.getUserAge()));
        et_height.setText(qianzaikehuDetailEntity.getHeight(false));
        et_weight.setText(qianzaikehuDetailEntity.getWeight(false));
        // Each show* call both stores its value in huanzheInfoEntity and refreshes its label, so
        // the entity starts out matching what the page shows.
        showGender(qianzaikehuDetailEntity.getUserSex());
        showZhiye(qianzaikehuDetailEntity.getZhiyeId(), qianzaikehuDetailEntity.getZhiyeName(false));
        showAihao(qianzaikehuDetailEntity.getAihaoIds(), qianzaikehuDetailEntity.getAihaoNames(false));
        showManxingbing(qianzaikehuDetailEntity.getManxingbingIds(), qianzaikehuDetailEntity.getManxingbingNames(false));
        showGuominshi(qianzaikehuDetailEntity.getGuominIds(), qianzaikehuDetailEntity.getGuominNames(false));
    }

    @Override
    protected void onBack() {
        // Finishes without calling setResult, so the caller gets none of the 204 result data that
        // a successful submit sends.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从通讯录选择联系人返回
        if (requestCode == 109 && data != null) {
            ContactEntity contactEntity = ContactsUtil.getContact(data.getData());
            if (contactEntity != null) {
                if (PublicUtil.isPhoneNum(contactEntity.getPhone())) {
                    et_name.setText(contactEntity.getName());
                    et_phone.setText(contactEntity.getPhone());
                } else {
                    MessageTip.show(mContext, null, "手机号不正确！");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views not listed below fall through to default, after the base class has seen the click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_gender_boy://男
                showGender(1);
                break;
            case R.id.tv_gender_gril://女
                showGender(0);
                break;
            case R.id.tv_zhiye://职业
                selectZhiye();
                break;
            case R.id.tv_aihao://爱好
                selectAihao();
                break;
            case R.id.tv_manxingbing://慢性病
                selectManxingbing();
                break;
            case R.id.tv_guominshi://过敏史
                selectGuominshi();
                break;
            case R.id.tv_submit_jibeninfo://提交信息
                submitHuanzheInfo();
                break;
            default:
                break;
        }
    }

    /** 1：男，0：女 */
    private void showGender(int gender) {
        // The value is stored before the restyle. 0 highlights tv_gender_gril and 1 highlights
        // tv_gender_boy. Any other value, such as -1 from a loaded detail, is still stored, but
        // both options are drawn unselected.
        huanzheInfoEntity.setGender(gender);
        if (gender == 0) {
            tv_gender_boy.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all50);
            tv_gender_boy.setTextColor(getResources().getColor(R.color.gray_text_707070));
            tv_gender_gril.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
            tv_gender_gril.setTextColor(getResources().getColor(R.color.gray_text_333333));
        } else if (gender == 1) {
            tv_gender_boy.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
            tv_gender_boy.setTextColor(getResources().getColor(R.color.gray_text_333333));
            tv_gender_gril.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all50);
            tv_gender_gril.setTextColor(getResources().getColor(R.color.gray_text_707070));
        } else {
            tv_gender_boy.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all50);
            tv_gender_boy.setTextColor(getResources().getColor(R.color.gray_text_707070));
            tv_gender_gril.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all50);
            tv_gender_gril.setTextColor(getResources().getColor(R.color.gray_text_707070));
        }
    }

    /**
     * Stores the raw id and name, then displays getZhiyeName(true) rather than the argument
     * itself.
     */
    private void showZhiye(String zhiyeId, String zhiyeName) {
        huanzheInfoEntity.setZhiyeId(zhiyeId);
        huanzheInfoEntity.setZhiyeName(zhiyeName);
        String showName = huanzheInfoEntity.getZhiyeName(true);
        // Four placeholder cases show "请选择 >": an empty result, the literal text "null", "未选择" and
        // "暂无". Any other text is shown as is.
        if (TextUtils.isEmpty(showName) || "null".equals(showName) || "未选择".equals(showName) || "暂无".equals(showName)) {
            tv_zhiye.setText("请选择 >");
        } else {
            tv_zhiye.setText(showName);
        }
    }

    /**
     * Same store-then-display pattern as showZhiye, applied to the comma-joined aihao ids and
     * names.
     */
    private void showAihao(String aihaoIds, String aihaoNames) {
        huanzheInfoEntity.setAihaoIds(aihaoIds);
        huanzheInfoEntity.setAihaoNames(aihaoNames);
        String showName = huanzheInfoEntity.getAihaoNames(true);
        if (TextUtils.isEmpty(showName) || "null".equals(showName) || "未选择".equals(showName) || "暂无".equals(showName)) {
            tv_aihao.setText("请选择 >");
        } else {
            tv_aihao.setText(showName);
        }
    }

    /**
     * Same pattern for manxingbing, fed by showDetail or the confirm in selectManxingbing.
     */
    private void showManxingbing(String manxingbingIds, String manxingbingNames) {
        huanzheInfoEntity.setManxingbingIds(manxingbingIds);
        huanzheInfoEntity.setManxingbingNames(manxingbingNames);
        String showName = huanzheInfoEntity.getManxingbingNames(true);
        if (TextUtils.isEmpty(showName) || "null".equals(showName) || "未选择".equals(showName) || "暂无".equals(showName)) {
            tv_manxingbing.setText("请选择 >");
        } else {
            tv_manxingbing.setText(showName);
        }
    }

    /**
     * Same pattern for guominshi, fed by showDetail or the confirm in selectGuominshi.
     */
    private void showGuominshi(String guominshiIds, String guominshiNames) {
        huanzheInfoEntity.setGuominshiIds(guominshiIds);
        huanzheInfoEntity.setGuominshiNames(guominshiNames);
        String showName = huanzheInfoEntity.getGuominshiNames(true);
        if (TextUtils.isEmpty(showName) || "null".equals(showName) || "未选择".equals(showName) || "暂无".equals(showName)) {
            tv_guominshi.setText("请选择 >");
        } else {
            tv_guominshi.setText(showName);
        }
    }

    /**
     * Created on the first successful load and reused afterwards; the option list itself is
     * fetched again on every tap.
     */
    private SingleTypeSingleSelectPopup zhiyePopup;
    private void selectZhiye() {
        // 接口请求职业信息列表
        showLoadingDialogAgain();
        PublicPresenter.getAllWorkers(lifecycleTransformer, new PublicPresenter.WorkersCallback() {
            @Override
            public void onResult(List<CommonSelectEntity> commonSelectEntityList) {
                dismissLoadingDialog();
                if (zhiyePopup == null) {
                    zhiyePopup = new SingleTypeSingleSelectPopup(mContext, blackTranslucenceCoverLayer);
                }
                // A single tap dismisses the popup and stores that item's id as a string. Unlike
                // the multi-select popups, there is no confirm step.
                zhiyePopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0, commonSelectEntityList, new SingleTypeSingleSelectAdapter.OnItemClickCallback() {
                    @Override
                    public void onItemClick(CommonSelectEntity commonSelectEntity) {
                        zhiyePopup.dismissPop();
                        showZhiye(String.valueOf(commonSelectEntity.getId()), commonSelectEntity.getName());
                    }
                });
            }
        });
    }

    /**
     * Reused across taps; it shows the options grouped by CommonSelectType, each group holding its
     * own sub list.
     */
    private MultiTypeMultiSelectPopup aihaoPopup;
    private void selectAihao() {
        // 接口请求爱好信息列表
        showLoadingDialogAgain();
        PublicPresenter.getAllAihaos(lifecycleTransformer, new PublicPresenter.AihaosCallback() {
                    @Override
                    public void onResult(List<CommonSelectType> commonSelectEntityList) {
                        dismissLoadingDialog();
                        // 如果之前有选择状态保留
                        String aihaoNames = huanzheInfoEntity.getAihaoNames(false);
                        for (CommonSelectType commonSelectType : commonSelectEntityList) {
                            for (CommonSelectEntity commonSelectEntity : commonSelectType.getSubSelectList()) {
                                if (aihaoNames != null && aihaoNames.contains(commonSelectEntity.getName())) {
                                    commonSelectEntity.setSelected(true);
                                }
                            }
                        }
                        if (aihaoPopup == null) {
                            aihaoPopup = new MultiTypeMultiSelectPopup(mContext, blackTranslucenceCoverLayer);
                        }
                        aihaoPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0,
                                commonSelectEntityList, new MultiTypeMultiSelectPopup.OnConfirmCallback() {
                                    @Override
                                    public void onConfirm(List<CommonSelectEntity> selectedList) {
                                        // Joins the selection into two comma-separated strings.
                                        // For example, ids 3 and 8 named A and B give "3,8," and
                                        // "A,B,", which the trailing-comma trim turns into "3,8"
                                        // and "A,B". An empty selection leaves "" for both, and
                                        // those empty strings are what gets stored.
                                        String ids = "";
                                        String names = "";
                                        for (CommonSelectEntity commonSelectEntity : selectedList) {
                                            ids = ids + commonSelectEntity.getId() + ",";
                                            names = names + commonSelectEntity.getName() + ",";
                                        }
                                        ids = ids.endsWith(",") ? ids.substring(0, ids.length() - 1) : ids;
                                        names = names.endsWith(",") ? names.substring(0, names.length() - 1) : names;
                                        showAihao(ids, names);
                                    }
                                });
                    }
                });
    }

    private SingleTypeMultiSelectPopup manxingbingPopup;
    /** 选择慢性病 */
    private void selectManxingbing() {
        // 接口请求慢性病列表
        showLoadingDialogAgain();
        // The boolean selects the list: true fetches manxingbing options here, and selectGuominshi
        // passes false.
        HuanzhePresenter.getManxingbingGuominshi(lifecycleTransformer, true, new HuanzhePresenter.ManxingbingGuominshiCallback() {
            @Override
            public void onResult(List<CommonSelectEntity> commonSelectEntityList) {
                dismissLoadingDialog();
                // 如果之前有选择状态保留
                String manxingbingNames = huanzheInfoEntity.getManxingbingNames(false);
                for (CommonSelectEntity commonSelectEntity : commonSelectEntityList) {
                    if (manxingbingNames != null && manxingbingNames.contains(commonSelectEntity.getName())) {
                        commonSelectEntity.setSelected(true);
                    }
                }
                selectManxingbing(commonSelectEntityList);
            }
        });
    }

    /**
     * Takes the freshly fetched list. It is final because the click callback reads it to enforce
     * the id 1 rule.
     */
    private void selectManxingbing(final List<CommonSelectEntity> newList) {
        if (manxingbingPopup == null) {
            manxingbingPopup = new SingleTypeMultiSelectPopup(mContext, blackTranslucenceCoverLayer);
        }
        // 点击显示-单类型多选
        manxingbingPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0,
                newList, new SingleTypeMultiSelectAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(CommonSelectEntity commonSelectEntity) {
                // Tapping a selected item only deselects it. The option with id 1 is exclusive:
                // choosing it clears every other option, and choosing any other option clears it.
                // For example, with 2 and 5 selected, tapping 1 leaves only 1; tapping 4 next
                // clears 1 and leaves only 4.
                if (commonSelectEntity.isSelected()) {
                    commonSelectEntity.setSelected(false);
                } else {
                    if (1 != commonSelectEntity.getId()) {
                        // 取消 id 为 1 的选项
                        for (CommonSelectEntity commonSelect1 : newList) {
                            if (1 == commonSelect1.getId()) {
                                commonSelect1.setSelected(false);
                                // Stops at the first entry with id 1, so only that entry is
                                // cleared.
                                break;
                            }
                        }
                        commonSelectEntity.setSelected(true);
                    } else {
                        // 选择 id 为 1 的选项，清除所有已选择
                        for (CommonSelectEntity commonSelect : newList) {
                            commonSelect.setSelected(false);
                        }
                        commonSelectEntity.setSelected(true);
                    }
                }
            }
        }, new SingleTypeMultiSelectPopup.OnConfirmCallback() {
            @Override
            public void onConfirm(List<CommonSelectEntity> selectedList) {
                // Same join and trailing-comma trim as the aihao confirm; the result goes to
                // showManxingbing.
                String ids = "";
                String names = "";
                for (CommonSelectEntity commonSelectEntity : selectedList) {
                    ids = ids + commonSelectEntity.getId() + ",";
                    names = names + commonSelectEntity.getName() + ",";
                }
                ids = ids.endsWith(",") ? ids.substring(0, ids.length() - 1) : ids;
                names = names.endsWith(",") ? names.substring(0, names.length() - 1) : names;
                showManxingbing(ids, names);
            }
        });
    }

    /**
     * Reused across taps in the same way as manxingbingPopup.
     */
    private SingleTypeMultiSelectPopup guominshiPopup;
    /** 选择过敏史 */
    private void selectGuominshi() {
        // 接口请求过敏史列表
        showLoadingDialogAgain();
        HuanzhePresenter.getManxingbingGuominshi(lifecycleTransformer, false, new HuanzhePresenter.ManxingbingGuominshiCallback() {
            @Override
            public void onResult(List<CommonSelectEntity> commonSelectEntityList) {
                dismissLoadingDialog();
                // 如果之前有选择状态保留
                String guominshiNames = huanzheInfoEntity.getGuominshiNames(false);
                for (CommonSelectEntity commonSelectEntity : commonSelectEntityList) {
                    if (guominshiNames != null && guominshiNames.contains(commonSelectEntity.getName())) {
                        commonSelectEntity.setSelected(true);
                    }
                }
                selectGuominshi(commonSelectEntityList);
            }
        });
    }

    /**
     * Mirrors selectManxingbing(List), including the exclusive id 1 option, but writes the
     * confirmed result through showGuominshi.
     */
    private void selectGuominshi(final List<CommonSelectEntity> newList) {
        if (guominshiPopup == null) {
            guominshiPopup = new SingleTypeMultiSelectPopup(mContext, blackTranslucenceCoverLayer);
        }
        // 点击显示-单类型多选
        guominshiPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0,
                newList, new SingleTypeMultiSelectAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(CommonSelectEntity commonSelectEntity) {
                // Same toggle rules as the manxingbing popup: deselect on a second tap, and id 1
                // excludes every other option.
                if (commonSelectEntity.isSelected()) {
                    commonSelectEntity.setSelected(false);
                } else {
                    if (1 != commonSelectEntity.getId()) {
                        // 取消 id 为 1 的选项
                        for (CommonSelectEntity commonSelect1 : newList) {
                            if (1 == commonSelect1.getId()) {
                                commonSelect1.setSelected(false);
                                break;
                            }
                        }
                        commonSelectEntity.setSelected(true);
                    } else {
                        // 选择 id 为 1 的选项，清除所有已选择
                        for (CommonSelectEntity commonSelect : newList) {
                            commonSelect.setSelected(false);
                        }
                        commonSelectEntity.setSelected(true);
                    }
                }
            }
        }, new SingleTypeMultiSelectPopup.OnConfirmCallback() {
            @Override
            public void onConfirm(List<CommonSelectEntity> selectedList) {
                // Builds "id,id" and "name,name" without a trailing comma; an empty selection
                // stores empty strings.
                String ids = "";
                String names = "";
                for (CommonSelectEntity commonSelectEntity : selectedList) {
                    ids = ids + commonSelectEntity.getId() + ",";
                    names = names + commonSelectEntity.getName() + ",";
                }
                ids = ids.endsWith(",") ? ids.substring(0, ids.length() - 1) : ids;
                names = names.endsWith(",") ? names.substring(0, names.length() - 1) : names;
                showGuominshi(ids, names);
            }
        });
    }

    /**
     * The phone is checked first in both modes. The name is required only when isModify is true.
     * Every value is written into huanzheInfoEntity before the dialog opens, so the dialog can
     * show them.
     */
    private void submitHuanzheInfo() {
        // 电话号码（必要参数）
        final String phone = et_phone.getText().toString().trim();
        if (!PublicUtil.isPhoneNum(phone)) {
            MessageTip.show(mContext, null, "请输入正确的手机号！");
            return;
        }
        // 姓名（修改时必要）
        final String name = et_name.getText().toString().trim();
        if (isModify && TextUtils.isEmpty(name)) {
            MessageTip.show(mContext, null, "请输入姓名！");
            return;
        }
        // Stored even when empty, which add mode allows.
        huanzheInfoEntity.setName(name);
        // 年龄/身高/体重（可选参数）
        huanzheInfoEntity.setAge(et_age.getText().toString().trim());
        huanzheInfoEntity.setHeight(et_height.getText().toString().trim());
        huanzheInfoEntity.setWeight(et_weight.getText().toString().trim());

        // 添加/修改客户基本信息的确认提示Dialog
        DialogHelper.caijiJibenInfoConfirm(mContext, phone, huanzheInfoEntity, new CommonDialog.MyDialogCallback() {
            @Override
            public void onCallBack(int index) {
                if (index == 2) {
                    submitHuanzheInfo(phone);
                }
            }
        });
    }

    /**
     * Uses the phone already validated by the caller instead of reading et_phone again.
     */
    private void submitHuanzheInfo(final String phone) {
        mContext.showLoadingDialogAgain();
        // isModify is passed with the entity, so the presenter gets the mode chosen in initData or
        // showDetail.
        HuanzhePresenter.submitHuanzheInfo(lifecycleTransformer, phone, isModify, huanzheInfoEntity,
                new HuanzhePresenter.SubmitHuanzheInfoCallback2() {
                    @Override
                    public void onResult(boolean success, String data) {
                        mContext.dismissLoadingDialog();
                        // On success, the phone and the stored name are returned with result code
                        // 204 and the page closes. On failure, data is shown as the message, and
                        // the page stays open with huanzheInfoEntity intact so the user can submit
                        // again.
                        if (success) {
                            Intent intent = new Intent();
                            intent.putExtra("phone", phone);
                            intent.putExtra("name", huanzheInfoEntity.getName(false));
                            setResult(204, intent);
                            finish();
                        } else {
                            MessageTip.show(mContext, null, data);
                        }
                    }
                });
    }
}
