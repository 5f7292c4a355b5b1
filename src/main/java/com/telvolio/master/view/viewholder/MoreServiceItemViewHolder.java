/*
 * Binds one MoreServiceItemEntity into a cell with an icon resource and a title. On tap it
 * forwards the entity's redirect code, together with its RenzhengStatueEntity and
 * DianpuStatueEntity, to RedirectHelper.serviceRedirect. This happens only when both status
 * entities are present.
 */
package com.telvolio.master.view.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.RedirectHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.MoreServiceItemEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;

import java.util.List;

public class MoreServiceItemViewHolder extends BaseViewHolder {

    private View item_parent;
    private ImageView iv_icon;
    private TextView tv_title;

    public MoreServiceItemViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);

    }

    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {

        final MoreServiceItemEntity entity = (MoreServiceItemEntity) datasList.get(position);
        final int redirectNative = entity.getRedirectNative();
        // Both status entities are read at bind time. If they change on the entity later, the
        // change only takes effect after the row is bound again.
        final RenzhengStatueEntity renzhengStatueEntity=entity.getRenzhengStatueEntity();
        final DianpuStatueEntity dianpuStatueEntity = entity.getDianpuStatueEntity();

        // getIcon gives a drawable resource id, so this icon comes from the app's resources rather
        // than the network.
        iv_icon.setImageResource(entity.getIcon());
        tv_title.setText(entity.getTitle());

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either status entity is null, the tap does nothing. The context must be an
                // Activity for the cast to succeed.
                if(renzhengStatueEntity!=null&&dianpuStatueEntity!=null) {
                    RedirectHelper.serviceRedirect((Activity) mContext, redirectNative, renzhengStatueEntity, dianpuStatueEntity);
                }
            }
        });


    }

}
