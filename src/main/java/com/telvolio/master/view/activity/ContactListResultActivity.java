/*
 * Shows the contacts passed in through the intent once their photos are filled. On open it also
 * calls UserPresenter.getRenzhengStatue behind a loading dialog, separately from the list binding.
 * When a screen it started returns result code 204 with a phone and a name, each entry with that
 * phone is renamed and the list refreshed.
 */
package com.telvolio.master.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.R;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.ContactEntity;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.util.ContactsUtil;
import com.telvolio.master.view.adapter.ContactListResultAdapter;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ContactListResultActivity extends BaseActivity {

    private PullToRefreshListView pullToRefreshListView;
    private ListView actualListView;

    private List<ContactEntity> contactList;
    private ContactListResultAdapter adapter;

    /**
     * The list travels as a Serializable extra under the key contactList, the same key initData
     * reads back.
     */
    public static void open(Context context,ArrayList<ContactEntity> contactList) {
        Intent intent = new Intent(context, ContactListResultActivity.class);
        intent.putExtra("contactList", contactList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list_result);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        actualListView = pullToRefreshListView.getRefreshableView();
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "同步通讯录");
        // The extra is null when the screen was opened without it, and then no photos are loaded
        // and no adapter is created.
        contactList = (List<ContactEntity>) getIntent().getSerializableExtra("contactList");
        if (contactList != null && contactList.size() > 0){
            // The adapter is created only after the photos are filled, and it is set on the UI
            // thread.
            ContactsUtil.fillContactPhotos(contactList, new ContactsUtil.PhotoListCallback() {
                @Override
                public void onResult() {
                    ContactListResultActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new ContactListResultAdapter(mContext,contactList);
                            actualListView.setAdapter(adapter);
                        }
                    });
                }
            });
        }
        // The loading dialog stays until getRenzhengStatue answers, and the photo loading above
        // does not wait for it.
        showLoadingDialog();
        UserPresenter.getRenzhengStatue(lifecycleTransformer, new UserPresenter.RenzhengStatueCallback() {
            @Override
            public void onResult() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 204: 联系人修改成功
        if (resultCode == 204){
            MessageTip.show(mContext,null,"修改成功！");
            // The tip shows even when data is null, but names change only when data is present.
            if (data != null){
                String phone = data.getStringExtra("phone");
                String name = data.getStringExtra("name");
                if (contactList != null){
                    // Every entry whose phone matches is renamed, so duplicate numbers are all
                    // updated. notifyDataSetChanged runs once per match.
                    for (ContactEntity entity : contactList){
                        if (phone.equals(entity.getPhone())){
                            entity.setName(name);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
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
