/*
 * Binds one MessageEntity into a row with a type icon and label, a time, the content and a detail
 * hint. The message type picks one of two label-and-icon pairs. The redirect parameter's native
 * target decides whether the hint shows, and a tap passes that parameter to
 * RedirectHelper.customerRedirect. That call needs the holder's context to be a BaseActivity, or
 * the cast throws.
 */
package com.telvolio.master.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.RedirectHelper;
import com.telvolio.master.model.entity.MessageEntity;
import com.telvolio.master.view.activity.BaseActivity;

import java.util.List;

public class MessageItemViewHolder extends BaseViewHolder {

    private View item_parent;
    private ImageView iv_type_icon;
    private TextView tv_type_name;
    private TextView tv_order_time;
    private TextView tv_order_content;
    private TextView tv_order_detail;

    public MessageItemViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        iv_type_icon = (ImageView) itemView.findViewById(R.id.iv_type_icon);
        tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
        tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
        tv_order_content = (TextView) itemView.findViewById(R.id.tv_order_content);
        tv_order_detail = (TextView) itemView.findViewById(R.id.tv_order_detail);
    }

    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {

        final MessageEntity messageEntity = (MessageEntity) datasList.get(position);
        messageEntity.getMessageId();
        int messageType = messageEntity.getMessageType();
        String messageTime = messageEntity.getMessageTime();
        String messageContent = messageEntity.getMessageContent();


        // Only type 1 gets the first label and the order icon. Every other value, including 0 and
        // unknown types, falls into the second pair.
        if(messageType==1){
            tv_type_name.setText("订单通知");
            iv_type_icon.setImageResource(R.drawable.icon_message_order);
        }else{
            tv_type_name.setText("服务通知");
            iv_type_icon.setImageResource(R.drawable.icon_message_service);
        }

        tv_order_time.setText(messageTime);
        tv_order_content.setText(messageContent);
        String url = messageEntity.getRedirectParam().getRedirectNative();
        // The literal text "null" counts as empty as well, so a target serialized as that word
        // hides the hint. INVISIBLE, rather than GONE, keeps the hint's space, so the row layout
        // does not shift between messages.
        if (TextUtils.isEmpty(url)||"null".equals(url)) {
            tv_order_detail.setVisibility(View.INVISIBLE);
        } else {
            tv_order_detail.setVisibility(View.VISIBLE);
        }

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row stays clickable even when the hint is hidden, and the same redirect
                // parameter is passed either way.
                RedirectHelper.customerRedirect((BaseActivity) mContext, messageEntity.getRedirectParam());

            }
        });

    }

}
