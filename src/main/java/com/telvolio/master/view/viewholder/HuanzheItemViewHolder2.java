/*
 * Binds one HuanzheItemEntity into a list row with a head image, a name, a one-line description
 * and a divider, and makes the row a picker. On tap it returns the bound entity to the screen that
 * opened this one and closes that screen. That means the holder's context must be an Activity that
 * was started for a result.
 */
package com.telvolio.master.view.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.HuanzheItemEntity;

import java.util.List;

public class HuanzheItemViewHolder2 extends BaseViewHolder {

    private View item_parent;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_dec;
    private View view_line;

    public HuanzheItemViewHolder2(View itemView) {
        super(itemView);

        item_parent = itemView.findViewById(R.id.item_parent);
        iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_dec = (TextView) itemView.findViewById(R.id.tv_dec);
        view_line = itemView.findViewById(R.id.view_line);


    }


    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {
        final HuanzheItemEntity entity = (HuanzheItemEntity) datasList.get(position);
        // The divider is set in both branches because holders are recycled and would otherwise
        // keep the previous row's state. The end row shows no line below it.
        if(entity.isEndEle()){
            view_line.setVisibility(View.GONE);
        }else{
            view_line.setVisibility(View.VISIBLE);
        }

        tv_name.setText(entity.getHuanzheName());
        // Sex, age and the phone text from UIPublicHelper.getPhone are joined by two spaces each,
        // so values A, B and C show as "A  B  C".
        String dec =  entity.getSexDec()+"  "+entity.getAge()+"  "+ UIPublicHelper.getPhone(entity.getPhone());

        tv_dec.setText(dec);

        GlideUtil.loadNetImage(mContext, iv_head, entity.getHuanzheHead(), true, R.drawable.default_head_tuzi);

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller must read the key "huanzheItemEntity" under result code 201 to
                // receive the picked entity.
                intent.putExtra("huanzheItemEntity",entity);
                ((Activity)mContext).setResult(201,intent);
                ((Activity)mContext).finish();
            }
        });


    }

}
