/*
 * Shows one diagnosis result, lets the user replace its constitution (tizhi) and pattern
 * (zhengxing) choices, and submits it. initData fetches the result through ZhenduanPresenter and
 * caches it in zhenduanResultEntity. It also copies the four ids into tizhiZhengxingModifyEntity,
 * then fills the user and result sections. Clicks routed through onClick open a picker popup, save
 * the edited ids, or confirm the result. Every picker and display method reads the cached result,
 * so they depend on that first load having finished.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.TizhiZhengxingEntity;
import com.telvolio.master.model.entity.TizhiZhengxingModifyEntity;
import com.telvolio.master.model.entity.ZhenduanResultEntity;
import com.telvolio.master.presenter.ZhenduanPresenter;
import com.telvolio.master.view.activity.ZhenduanActivity;
import com.telvolio.master.view.popup.SelectTizhiPopup;

import java.util.List;

public class ZhenduanFourFragment extends CacheViewFragment {
    /**
     * Set in onCreate by casting the host activity, so hosting this fragment in any other activity
     * type fails there with a ClassCastException.
     */
    private ZhenduanActivity activity;

    /**
     * Eight spaces placed between the two characters of each label and again before the value,
     * e.g. "姓" + spaces + "名" + spaces + the user name.
     */
    private static final String TextSpace = "        ";

    /**
     * Assigned only in the initData callback. Later picks in selectTizhi overwrite its main or sub
     * entries so the show methods redraw from it.
     */
    private ZhenduanResultEntity zhenduanResultEntity;
    /**
     * Request body for saving; holds all four ids as strings plus testSn and orderId. initData
     * seeds every field, each pick overwrites one id, and a save sends the whole object.
     */
    private TizhiZhengxingModifyEntity tizhiZhengxingModifyEntity = new TizhiZhengxingModifyEntity();

    /**
     * Created on first use in selectTizhi and reused for every later pick.
     */
    private SelectTizhiPopup selectTizhiPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ZhenduanActivity) getActivity();
    }

    @Override
    protected void initView() {
        // Tizhi controls: the row that opens the edit panel, its save button, and the main and sub
        // pickers; all clicks are handled by onClick.
        View layoutTizhiModify = rootView.findViewById(R.id.rl_tizhi_modify_click),
                tvTizhiSave = rootView.findViewById(R.id.tv_tizhi_save),
                layoutTizhiMain = rootView.findViewById(R.id.ll_tizhi_main),
                layoutTizhiSub = rootView.findViewById(R.id.ll_tizhi_sub);
        // Zhengxing controls have only a main picker; no view here edits the sub zhengxing.
        View layoutZhengxingModify = rootView.findViewById(R.id.rl_zhengxing_modify_click),
                tvZhengxingSave = rootView.findViewById(R.id.tv_zhengxing_save),
                layoutZhengxingMain = rootView.findViewById(R.id.ll_zhengxing_main);

        View tvSubmitResult = rootView.findViewById(R.id.tv_submit_result);

        tvSubmitResult.setOnClickListener(this);

        layoutTizhiModify.setOnClickListener(this);
        tvTizhiSave.setOnClickListener(this);
        layoutTizhiMain.setOnClickListener(this);
        layoutTizhiSub.setOnClickListener(this);

        layoutZhengxingModify.setOnClickListener(this);
        tvZhengxingSave.setOnClickListener(this);
        layoutZhengxingMain.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The loading dialog opened here is dismissed at the top of the result callback.
        activity.showLoadingDialog();
        ZhenduanPresenter.getZhenduanResult(((ZhenduanActivity) activity).lifecycleTransformer,
                activity.testSn, activity.orderSource, activity.orderId,
                new ZhenduanPresenter.ZhenduanResultCallback() {
                    @Override
                    public void onResult(ZhenduanResultEntity result) {
                        activity.dismissLoadingDialog();
                        // Cached before the show methods run, since they read this field rather
                        // than the callback argument.
                        zhenduanResultEntity = result;

                        // Ids become strings through String.valueOf, e.g. an id of 8 is stored as
                        // "8". The sub zhengxing id is seeded but never changed by a picker, so
                        // saves send back the loaded value.
                        tizhiZhengxingModifyEntity.mainTizhiId = String.valueOf(result.getMainTizhi().getId());
                        tizhiZhengxingModifyEntity.subTizhiId = String.valueOf(result.getSubTizhi().getId());
                        tizhiZhengxingModifyEntity.mainZhengxingId = String.valueOf(result.getMainZhengxing().getId());
                        tizhiZhengxingModifyEntity.subZhengxingId = String.valueOf(result.getSubZhengxing().getId());
                        tizhiZhengxingModifyEntity.testSn = activity.testSn;
                        tizhiZhengxingModifyEntity.orderId = activity.orderId;

                        // User info and result sections are drawn only after both the cache and
                        // the modify entity are filled.
                        showUserInfo();
                        showZhenduanResult();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Picker types map 0 to main tizhi, 1 to sub tizhi and 2 to main zhengxing. Save types map
        // 0 to the tizhi panel and 1 to the zhengxing panel.
        switch (view.getId()) {
            case R.id.rl_tizhi_modify_click:
                showTizhiModify(true);
                break;
            case R.id.tv_tizhi_save:
                saveTizhiZhengxing(0);
                break;
            case R.id.ll_tizhi_main:
                selectTizhi(0);
                break;
            case R.id.ll_tizhi_sub:
                selectTizhi(1);
                break;
            case R.id.rl_zhengxing_modify_click:
                showZhengxingModify(true);
                break;
            case R.id.tv_zhengxing_save:
                saveTizhiZhengxing(1);
                break;
            case R.id.ll_zhengxing_main:
                selectTizhi(2);
                break;
            case R.id.tv_submit_result:
                confirmZhenduanResult();
                break;
        }
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        ((TextView) rootView.findViewById(R.id.layout_yuanquan_user).findViewById(R.id.tv_title)).setText("用户信息");

        ((TextView) getView(R.id.tv_user_name)).setText("姓" + TextSpace + "名" + TextSpace + zhenduanResultEntity.getUserName());

        TextView tvUserAge = (TextView) getView(R.id.tv_user_age);
        String temp = zhenduanResultEntity.getUserAge();
        // The literal text "null" is treated like an empty age, so both show "暂无".
        if (TextUtils.isEmpty(temp) || "null".equals(temp)) {
            tvUserAge.setText("年" + TextSpace + "龄" + TextSpace + "暂无");
        } else {
            tvUserAge.setText("年" + TextSpace + "龄" + TextSpace + temp);
        }

        TextView tvUserGender = (TextView) getView(R.id.tv_user_gender);
        int userGender = zhenduanResultEntity.getUserGender();
        // A gender of 0 shows 女, 1 shows 男, and any other value shows 未知.
        if (userGender == 0) {
            tvUserGender.setText("性" + TextSpace + "别" + TextSpace + "女");
        } else if (userGender == 1) {
            tvUserGender.setText("性" + TextSpace + "别" + TextSpace + "男");
        } else {
            tvUserGender.setText("性" + TextSpace + "别" + TextSpace + "未知");
        }
    }

    /**
     * 显示测试结果
     */
    private void showZhenduanResult() {
        ((TextView) rootView.findViewById(R.id.layout_zhenduan_result_title).findViewById(R.id.tv_title)).setText("智能助手辅助评测结果");

        showTizhi();
        showZhengxing();
    }

    /**
     * 显示体质信息
     */
    private void showTizhi() {
        TizhiZhengxingEntity mainTizhi = zhenduanResultEntity.getMainTizhi(), subTizhi = zhenduanResultEntity.getSubTizhi();

        TextView tvTizhiShowName = (TextView) rootView.findViewById(R.id.tv_tizhi_show_name),
                tvTizhiMainName = (TextView) rootView.findViewById(R.id.tv_tizhi_main_name),
                tvTizhiMainTip = (TextView) rootView.findViewById(R.id.tv_tizhi_main_tip),
                tvTizhiSubName = (TextView) rootView.findViewById(R.id.tv_tizhi_sub_name);

        // A main tizhi whose id is 8 joins the two names with 偏, any other with 兼. For example,
        // main A with id 8 and sub B gives "A偏B", otherwise "A兼B". The same joining word is put in
        // the tip view.
        if (mainTizhi.getId() == 8) {
            tvTizhiShowName.setText(mainTizhi.getName() + "偏" + subTizhi.getName());
            tvTizhiMainTip.setText("偏");
        } else {
            tvTizhiShowName.setText(mainTizhi.getName() + "兼" + subTizhi.getName());
            tvTizhiMainTip.setText("兼");
        }

        // The edit panel's picker rows get the same names as the summary line.
        tvTizhiMainName.setText(mainTizhi.getName());
        tvTizhiSubName.setText(subTizhi.getName());
    }

    /**
     * 是否显示体质修改
     *
     * @param show
     */
    private void showTizhiModify(boolean show) {
        View layoutTizhiModifyClick = rootView.findViewById(R.id.rl_tizhi_modify_click),
                layoutTizhiModify = rootView.findViewById(R.id.ll_tizhi_modify),
                viewLine2 = rootView.findViewById(R.id.view_line2);

        // true hides the click row and reveals the edit panel and its divider. false restores the
        // row, and saveTizhiZhengxing calls it that way after a successful save.
        if (show) {
            layoutTizhiModifyClick.setVisibility(View.GONE);
            layoutTizhiModify.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
        } else {
            layoutTizhiModifyClick.setVisibility(View.VISIBLE);
            layoutTizhiModify.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        }
    }

    /**
     * 显示证型信息
     */
    private void showZhengxing() {
        // Only the main zhengxing is displayed; the sub zhengxing in the result is not shown
        // anywhere.
        TizhiZhengxingEntity mainZhengxing = zhenduanResultEntity.getMainZhengxing();

        TextView tvZhengxingShowName = (TextView) rootView.findViewById(R.id.tv_zhengxing_show_name),
                tvZhengxingMainName = (TextView) rootView.findViewById(R.id.tv_zhengxing_main_name);

        tvZhengxingShowName.setText(mainZhengxing.getName());
        tvZhengxingMainName.setText(mainZhengxing.getName());
    }

    /**
     * 是否显示证型修改
     *
     * @param show
     */
    private void showZhengxingModify(boolean show) {
        View layoutZhengxingModifyClick = rootView.findViewById(R.id.rl_zhengxing_modify_click),
                layoutZhengxingModify = rootView.findViewById(R.id.ll_zhengxing_modify),
                viewLine3 = rootView.findViewById(R.id.view_line3);

        if (show) {
            layoutZhengxingModifyClick.setVisibility(View.GONE);
            layoutZhengxingModify.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.VISIBLE);
        } else {
            layoutZhengxingModifyClick.setVisibility(View.VISIBLE);
            layoutZhengxingModify.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
        }
    }

    /**
     * 选择体质
     */
    private void selectTizhi(final int selectType) {
        String title;
        List<TizhiZhengxingEntity> tizhiZhengxingList;
        // Types 0 and 1 share the tizhi list; any other value, including 2, uses the zhengxing
        // list.
        switch (selectType) {
            case 0:
            case 1:
                tizhiZhengxingList = zhenduanResultEntity.getTizhiList();
                title = "选择体质";
                break;
            default:
                tizhiZhengxingList = zhenduanResultEntity.getZhengxingList();
                title = "选择证型";
                break;
        }

        // A new callback is passed on each show, so the final selectType captured here decides
        // which field a pick updates.
        if (selectTizhiPopup == null) {
            selectTizhiPopup = new SelectTizhiPopup(activity, activity.blackTranslucenceCoverLayer);
        }
        selectTizhiPopup.showPop(activity.layout_parent, Gravity.BOTTOM, 0, 0, tizhiZhengxingList, title,
                new SelectTizhiPopup.OnItemClickCallback() {
                    @Override
                    public void onItemClick(TizhiZhengxingEntity tizhiZhengxingEntity) {
                        // Converted to a string to match the modify entity's id fields.
                        String id = String.valueOf(tizhiZhengxingEntity.getId());
                        // A pick updates both the cached result and the request body, then redraws
                        // only the affected section. Nothing reaches the server until the matching
                        // save button is clicked.
                        if (selectType == 0) {
                            zhenduanResultEntity.setMainTizhi(tizhiZhengxingEntity);
                            tizhiZhengxingModifyEntity.mainTizhiId = id;
                            showTizhi();
                        } else if (selectType == 1) {
                            zhenduanResultEntity.setSubTizhi(tizhiZhengxingEntity);
                            tizhiZhengxingModifyEntity.subTizhiId = id;
                            showTizhi();
                        } else {
                            zhenduanResultEntity.setMainZhengxing(tizhiZhengxingEntity);
                            tizhiZhengxingModifyEntity.mainZhengxingId = id;
                            showZhengxing();
                        }
                    }
                });
    }

    /**
     * 保存体质证型
     *
     * @param saveType 0保存体质，1保存证型
     */
    private void saveTizhiZhengxing(final int saveType) {
        activity.showLoadingDialogAgain();
        // The whole modify entity is sent whatever saveType is, so saving one panel also submits
        // any unsaved pick made in the other. saveType only decides which panel collapses.
        ZhenduanPresenter.saveTizhiZhengxing(((ZhenduanActivity) activity).lifecycleTransformer, tizhiZhengxingModifyEntity,
                new ZhenduanPresenter.TizhiZhengxingSaveCallback() {
                    @Override
                    public void onResult(boolean success) {
                        activity.dismissLoadingDialog();
                        if (success) {
                            MessageTip.show(activity, null, "保存成功");

                            // On failure the panel is left open so the user can save again without
                            // reselecting.
                            if (saveType == 0) {
                                showTizhiModify(false);
                            } else {
                                showZhengxingModify(false);
                            }
                        } else {
                            MessageTip.show(activity, null, "保存失败");
                        }
                    }
                });
    }

    /**
     * 确认测试结果
     */
    private void confirmZhenduanResult() {
        // Confirmation sends testSn, testSnNew and orderId only; the edited ids are sent solely by
        // the save buttons.
        activity.showLoadingDialogAgain();
        ZhenduanPresenter.confirmZhenduanResult(((ZhenduanActivity) activity).lifecycleTransformer,
                activity.testSn, activity.testSnNew, activity.orderId,
                new ZhenduanPresenter.ConfirmZhenduanResultCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        activity.dismissLoadingDialog();
                        if (success) {
                            MessageTip.show(activity, null, "提交成功");

                            // Posted on the main looper so the activity calls run on the UI
                            // thread; the next screen opens one second after the success tip
                            // appears, and this activity then finishes.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityHelper.openKaifangActivity(activity, activity.testSn, activity.orderId,
                                            activity.orderType, activity.orderSource);
                                    activity.finish();
                                }
                            }, 1000);
                        } else {
                            // On failure the message returned by the presenter is shown as is, and
                            // the user stays on this screen.
                            MessageTip.show(activity, null, message);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        // Layout holding every id that initView and the show methods look up through rootView.
        return R.layout.fragment_zhenduan_four;
    }
}
