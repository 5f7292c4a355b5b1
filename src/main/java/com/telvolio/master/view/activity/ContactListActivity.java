/*
 * Lists the device contacts whose numbers survive a server-side check and lets the user submit a
 * selection of them. After permission is granted, getList reads and locally filters the contacts
 * and sends them to DianpuPresenter.filterContacts. It keeps only contacts whose phone appears in
 * the reply. fillData then loads photos, sorts the list and marks where each first-letter group
 * starts before binding the adapter. save submits the selected entries after a confirm dialog and
 * opens ContactListResultActivity with the server's returned list.
 */
package com.telvolio.master.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PermissionUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.R;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.ContactEntity;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.util.ContactsUtil;
import com.telvolio.master.view.adapter.ContactListAdapter;
import com.telvolio.master.view.dialog.CommonDialog;
import com.telvolio.master.view.dialog.CommonDialog2;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ContactListActivity extends BaseActivity {

    private PullToRefreshListView pullToRefreshListView;
    private ListView actualListView;

    /**
     * The sorted entries the adapter shows and that save reads selections from. It stays null
     * until fillData binds, and save does nothing while it is null or empty.
     */
    private List<ContactEntity> list;
    private ContactListAdapter adapter;

    public static void open(Context context) {
        Intent intent = new Intent(context, ContactListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pulling is turned off; the wrapper is used only for its inner ListView.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        actualListView = pullToRefreshListView.getRefreshableView();
        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "通讯录");
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE};
        // When checkPermissions returns true the list loads here. Otherwise loading is left to
        // onRequestPermissionsResult.
        if (PermissionUtil.checkPermissions(mContext, 100, permissions)) {
            getList();
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked. Any result with nothing denied loads the list, and any
        // denial shows a dialog whose callback closes the screen.
        List<String> deniedPermissions = PermissionUtil.getDeniedPermissions(permissions, grantResults);
        if (deniedPermissions.size() == 0) {
            getList();
        } else {
            DialogHelper.permissionDenied(mContext, new CommonDialog2.MyDialogCallback() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
        }
    }

    private void getList() {
        // The loading dialog is dismissed only inside the server callback, after both the contact
        // read and the filter request have answered.
        showLoadingDialog();
        ContactsUtil.getContactList(new ContactsUtil.ContactListCallback() {
            @Override
            public void onResult(List<ContactEntity> list) {
                List<ContactEntity> filterList = ContactsUtil.filterContactList(list);
                DianpuPresenter.filterContacts(lifecycleTransformer, filterList, new DianpuPresenter.PhoneListCallback() {
                    @Override
                    public void onResult(List<String> phoneList) {
                        dismissLoadingDialog();
                        if (phoneList.size() == 0) {
                            // An empty reply shows the empty state and leaves the list field
                            // unset.
                            showEmpty();
                        } else {
                            // Walks backwards so remove(i) does not skip an entry. Each contact's
                            // phone is compared by exact string match with every returned number.
                            // Example: contacts 111, 222 and 333 with a reply of [222] leave only
                            // the 222 contact.
                            for (int i = filterList.size() - 1; i >= 0; i--) {
                                ContactEntity entity = filterList.get(i);
                                String phone = entity.getPhone();

                                boolean isExists = false;
                                for (String s : phoneList) {
                                    if (s.equals(phone)) {
                                        isExists = true;
                                        break;
                                    }
                                }
                                if (!isExists) {
                                    filterList.remove(i);
                                }
                            }
                            fillData(filterList);
                        }
                    }
                });
            }
        });
    }

    private void fillData(final List<ContactEntity> filterList) {
        ContactsUtil.fillContactPhotos(filterList, new ContactsUtil.PhotoListCallback() {
            @Override
            public void onResult() {
                // Sorting and binding are posted to the UI thread because they set an adapter on a
                // view.
                ContactListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list = ContactsUtil.sortContactList(filterList);
                        // If sorting yields null or an empty list, no adapter is set and the list
                        // stays blank.
                        if (list != null && list.size() > 0) {
                            list.get(0).setShowFirstChar(true);
                            // The first entry is always a group head. Every later entry is one
                            // only when its first character differs from the previous entry's.
                            // Example: first characters A, A, B, B, C give true, false, true,
                            // false, true.
                            for (int i = 1; i < list.size(); i++) {
                                ContactEntity lastEntity = list.get(i - 1);
                                ContactEntity entity = list.get(i);
                                if (entity.getFirstChar().equals(lastEntity.getFirstChar())) {
                                    entity.setShowFirstChar(false);
                                } else {
                                    entity.setShowFirstChar(true);
                                }
                            }
                            adapter = new ContactListAdapter(mContext, list);
                            actualListView.setAdapter(adapter);
                        }
                    }
                });
            }
        });
    }

    private void save() {
        // Nothing happens when the list was never loaded.
        if (list != null && list.size() > 0) {
            final List<ContactEntity> selectList = new ArrayList<>();
            for (ContactEntity entity : list) {
                if (entity.isSelect()) {
                    selectList.add(entity);
                }
            }
            if (selectList.size() == 0) {
                MessageTip.show(mContext, null, "请选择联系人");
            } else {
                DialogHelper.addContacts(mContext, new CommonDialog.MyDialogCallback() {
                    @Override
                    public void onCallBack(int type) {
                        // Only callback type 2 sends the request; any other type does nothing
                        // here.
                        if (type == 2) {

                            showLoadingDialog();
                            DianpuPresenter.addContacts(lifecycleTransformer, selectList, new DianpuPresenter.AddContactListCallback() {
                                @Override
                                public void onResult(ArrayList<ContactEntity> contactList, String message) {
                                    dismissLoadingDialog();
                                    // A non-empty returned list opens the result screen with it
                                    // and closes this one. An empty list shows the server's
                                    // message instead.
                                    if (contactList.size() > 0) {
                                        ContactListResultActivity.open(mContext, contactList);
                                        finish();
                                    } else {
                                        MessageTip.show(mContext, null, message);
                                    }

                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Reveals the empty layout and sets its text; the list view itself is not changed.
     */
    public void showEmpty() {
        View layout_empty_content = findViewById(R.id.layout_empty_content);
        TextView tv_empty_dec = (TextView) findViewById(R.id.tv_empty_dec);
        layout_empty_content.setVisibility(View.VISIBLE);
        tv_empty_dec.setText("暂无新客户");
    }
}
