/*
 * Collects a recipient name, phone, region and detailed address into one ShouhuoInfoEntity,
 * submits it through OrderPresenter and hands the saved entity back to the calling screen. Clicks
 * on the region row open a bottom popup whose choice is stored on the entity and shown as text.
 * Clicks on the add button run the checks in order and, when all pass, start the request. The
 * entity is the state both paths share, so a region picked earlier survives failed submissions.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PublicUtil;
import com.github.chuanchic.utilslibrary.SoftKeyboardUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.ShouhuoInfoEntity;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.view.popup.SelectAddressPopup;

public class AddressSelectActivity extends BaseActivity {

    private SelectAddressPopup selectAddressPopup;

    /**
     * Created once per screen and filled piecemeal: the popup callback sets the region, addAddress
     * sets the text fields and, after a successful request, the address id.
     */
    private ShouhuoInfoEntity shouhuoInfoEntity = new ShouhuoInfoEntity();

    private EditText et_shouhuo_name;
    private EditText et_shouhuo_phone;
    private View ll_shouhuo_diqu;
    private TextView tv_shouhuo_diqu;
    private EditText et_shouhuo_xiangxi;
    private TextView tv_add_address;

    private View layout_parent;
    private View blackTranslucenceCoverLayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_parent = getView(R.id.layout_parent);
        blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);
        et_shouhuo_name = (EditText) getView(R.id.et_shouhuo_name);
        et_shouhuo_phone = (EditText) getView(R.id.et_shouhuo_phone);
        ll_shouhuo_diqu = getView(R.id.ll_shouhuo_diqu);
        tv_shouhuo_diqu = (TextView) getView(R.id.tv_shouhuo_diqu);
        et_shouhuo_xiangxi = (EditText) getView(R.id.et_shouhuo_xiangxi);
        tv_add_address = (TextView) getView(R.id.tv_add_address);


        // The activity itself is the listener, so these clicks reach the overridden onClick below.
        ll_shouhuo_diqu.setOnClickListener(this);
        tv_add_address.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "添加地址");
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the title bar's back button before the ids specific to this
        // screen are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_shouhuo_diqu:
                selectAddress();
                break;
            case R.id.tv_add_address:
                addAddress();
                break;
        }
    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        // Hides the keyboard so it does not sit over the popup opened from the bottom.
        SoftKeyboardUtil.hideKeyboard(mContext);

        // The popup is built on first use and reused afterwards, while a fresh callback is passed
        // on every show.
        if (selectAddressPopup == null) {
            selectAddressPopup = new SelectAddressPopup(mContext, blackTranslucenceCoverLayer);
        }

        selectAddressPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0, new SelectAddressPopup.OnItemClickCallback() {
            @Override
            public void onItemClick(AddressSelectEntity entity) {
                shouhuoInfoEntity.setAddressSelectEntity(entity);
                // Shows the three names separated by two spaces; for example, a pick of A, B, C
                // shows "A  B  C".
                tv_shouhuo_diqu.setText(entity.getProvinceName() + "  " + entity.getCityName() + "  " + entity.getAreaName());
            }
        });
    }

    /**
     * 添加地址
     */
    private void addAddress() {

        // Each value is trimmed and stored on the entity before it is checked, so a field of only
        // spaces counts as empty and stops the submission with a tip.
        String recipientName = et_shouhuo_name.getText().toString().trim();
        shouhuoInfoEntity.setName(recipientName);
        if (TextUtils.isEmpty(shouhuoInfoEntity.getName())) {
            MessageTip.show(mContext, null, "请输入姓名");
            return;
        }

        String recipientPhone = et_shouhuo_phone.getText().toString().trim();
        shouhuoInfoEntity.setPhone(recipientPhone);
        if (TextUtils.isEmpty(shouhuoInfoEntity.getPhone())) {
            MessageTip.show(mContext, null, "请输入手机号码");
            return;
        }

        // Runs only after the empty check, so an empty number gets the enter-phone tip rather than
        // the format one.
        if (!PublicUtil.isPhoneNum(shouhuoInfoEntity.getPhone())) {
            MessageTip.show(mContext, null, "您输入的号码不正确！");
            return;
        }

        // The region is set only by the popup callback, so this check fails until the user has
        // picked one at least once.
        if (shouhuoInfoEntity.getAddressSelectEntity() == null) {
            MessageTip.show(mContext, null, "请选择地区");
            return;
        }

        String recipienrAddressDetail = et_shouhuo_xiangxi.getText().toString().trim();
        shouhuoInfoEntity.setAddressDetail(recipienrAddressDetail);
        if (TextUtils.isEmpty(shouhuoInfoEntity.getAddressDetail())) {
            MessageTip.show(mContext, null, "请输入详细地址");
            return;
        }

        // The loading dialog stays open until the callback below runs, and the callback dismisses
        // it on both outcomes.
        showLoadingDialogAgain();
        OrderPresenter.addShouhuoAddress(lifecycleTransformer, shouhuoInfoEntity, new OrderPresenter.AddAddressCallback() {
            @Override
            public void onResult(String s) {
                dismissLoadingDialog();
                // An empty or null result is treated as failure, and any other string is taken as
                // the id of the new address.
                if(TextUtils.isEmpty(s)){
                    MessageTip.show(mContext, null, "添加失败");
                }else {
                    shouhuoInfoEntity.setAddressId(s);

                    Intent intent = new Intent();
                    intent.putExtra("shouhuoInfoEntity", shouhuoInfoEntity);
                    // The caller reads result code 200 and the "shouhuoInfoEntity" extra to get
                    // the saved address with its id.
                    setResult(200, intent);
                    finish();
                }
            }
        });


    }
}
