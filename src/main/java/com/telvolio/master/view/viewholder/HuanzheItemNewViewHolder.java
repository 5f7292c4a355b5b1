/*
 * Binds one entry in a sectioned list: a type title shown only on the entity flagged as first, a
 * divider hidden on the entity flagged as last, a single line joining the name and phone, and a
 * head image. Tapping the inner item opens HuanzheGuanliActivity for the entity's id.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.HuanzheItemEntity;
import com.telvolio.master.view.activity.HuanzheGuanliActivity;

import java.util.List;

public class HuanzheItemNewViewHolder extends BaseViewHolder {
    private View item_parent;
    private TextView tv_type_name;
    private View ll_item;

    private ImageView iv_head;
    private TextView tv_name;
    private View view_line;

    public HuanzheItemNewViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
        ll_item = itemView.findViewById(R.id.ll_item);
        iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        view_line = itemView.findViewById(R.id.view_line);

    }

    @Override
    public void updateUI(List<CommonEntity> commonEntityList, int position) {
        // Declared final so the click listener captures this bind's entity.
        final HuanzheItemEntity itemEntity = (HuanzheItemEntity) commonEntityList.get(position);
        // The title is shown only on the row flagged as first; other rows use GONE so it takes no
        // space.
        if (itemEntity.isFirstEle()) {
            tv_type_name.setVisibility(View.VISIBLE);
            tv_type_name.setText(itemEntity.getTypeName());
        } else {
            tv_type_name.setVisibility(View.GONE);
        }
        // The row flagged as last shows no divider under it; every other row shows one.
        if (itemEntity.isEndEle()) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        // The name and the value from UIPublicHelper.getPhone share one TextView, joined by five
        // spaces.
        String text = itemEntity.getHuanzheName() + "     " + UIPublicHelper.getPhone(itemEntity.getPhone());
        tv_name.setText(text);
        GlideUtil.loadNetImage(mContext, iv_head, itemEntity.getHuanzheHead(), true, R.drawable.default_head_tuzi);

        // The click handler is on ll_item, not on itemView or item_parent, and it opens the screen
        // with the id of the entity bound in this call.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuanzheGuanliActivity.open(mContext, itemEntity.getHuanzheId());
            }
        });
    }
}
