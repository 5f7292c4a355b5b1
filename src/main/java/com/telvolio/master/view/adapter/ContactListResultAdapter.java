/*
 * Shows a list of phone contacts, one row each with name, phone, and either the contact's bitmap
 * or a default head icon, plus delete and modify buttons. Delete opens a confirmation dialog and
 * then calls HuanzhePresenter.fangqiQianzaikehu with the contact's phone. On success it removes
 * that entity from the shared list, and once the list is empty it asks the activity to show its
 * empty state. Modify opens AddHuanzheActivity for the phone, but only when
 * MyApplication.dianpuStatueEntity is set. Both click paths cast the context to
 * ContactListResultActivity, so the adapter must be created with that activity.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.ContactEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.view.activity.AddHuanzheActivity;
import com.telvolio.master.view.activity.ContactListResultActivity;
import com.telvolio.master.view.dialog.FangqiQianzaikehuDialog;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

/**
 * 通讯录联系人列表
 */
public class ContactListResultAdapter extends CommonListAdapter<ContactEntity> {

    public ContactListResultAdapter(Context context, List<ContactEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            // Row views are recycled: a new row is inflated only when convertView is null, and its
            // ViewHolder is kept in the view's tag for later binds.
            convertView = layoutInflater.inflate(R.layout.item_contact_result,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final ContactEntity entity = list.get(position);
        viewHolder.tv_name.setText(entity.getName());
        viewHolder.tv_phone.setText(entity.getPhone());
        // Both branches set the image, because a recycled row would otherwise keep the previous
        // contact's bitmap.
        if(entity.getPhoto() != null){
            viewHolder.iv_head.setImageBitmap(entity.getPhoto());
        }
        else{
            viewHolder.iv_head.setImageResource(R.drawable.icon_head_default);
        }
        
        // Listeners are replaced on every bind so they capture this position's entity, not the one
        // a recycled row showed before.
        viewHolder.rl_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                ContactListResultAdapter.this.delete(entity);
            }
        });
        
        viewHolder.rl_modify.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                ContactListResultActivity mContext = (ContactListResultActivity)ContactListResultAdapter.this.mContext;
                // When dianpuStatueEntity is still null, the tap does nothing.
                if(MyApplication.dianpuStatueEntity != null)
                    AddHuanzheActivity.open(mContext,entity.getPhone(), MyApplication.dianpuStatueEntity);
            }
        });
        return convertView;
    }

    private void delete(final ContactEntity entity) {
        final ContactListResultActivity activity = (ContactListResultActivity) mContext;
        new FangqiQianzaikehuDialog(mContext).showDialog(new FangqiQianzaikehuDialog.MyDialogCallback() {
            @Override
            public void onCallBack() {
                // The loading dialog is shown before the request, and the callback dismisses it on
                // both success and failure.
                activity.showLoadingDialogAgain();
                String query = entity.getPhone();
                HuanzhePresenter.fangqiQianzaikehu(activity.lifecycleTransformer, query, new HuanzhePresenter.FangqiQianzaikehuCallback() {
                    @Override
                    public void onResult(boolean success) {
                        activity.dismissLoadingDialog();
                        if(success){
                            MessageTip.show(activity,null,"删除成功！");
                            // List.remove(Object) removes the entity itself rather than an index,
                            // so earlier deletions that shift positions do not matter here.
                            ContactListResultAdapter.this.list.remove(entity);
                            ContactListResultAdapter.this.notifyDataSetChanged();
                            // The size is checked after the removal, so deleting the last
                            // remaining contact switches the activity to its empty view.
                            if(list.size() == 0)
                                activity.showEmpty();
                        }
                        else MessageTip.show(activity,null,"删除失败！");
                    }
                });
            }
        });
    }

    private class ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_phone;
        private View rl_delete,rl_modify;

        public ViewHolder(View convertView) {
            iv_head = (ImageView)convertView.findViewById(R.id.iv_head);
            tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            tv_phone = (TextView)convertView.findViewById(R.id.tv_phone);
            rl_delete = convertView.findViewById(R.id.rl_delete);
            rl_modify = convertView.findViewById(R.id.rl_modify);
        }

    }
}
