/*
 * Binds up to three shop-front banner slots. A slot with an empty URL shows an add icon; otherwise
 * it loads the network image and shows a change icon. Tapping any slot records its position in
 * curSelectPosition and asks the host activity, DianpuInfoModifyActivity or
 * DianpuShenqingActivity, to pick a picture tagged "banner" at 750 by 340. The host then calls
 * updateData with the uploaded URL and local path, which fills the recorded slot. Filling an empty
 * slot appends a new empty slot while the list holds fewer than three entries.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.DianpuMenmianEntity;
import com.telvolio.master.view.activity.DianpuInfoModifyActivity;
import com.telvolio.master.view.activity.DianpuShenqingActivity;

import java.util.List;

public class DianpuMenmianAdapter extends CommonListAdapter<DianpuMenmianEntity> {

    /**
     * A value of -1 means no slot is waiting for a picture, and updateData ignores calls while it
     * is -1.
     */
    private int curSelectPosition = -1;

    public DianpuMenmianAdapter(Context context, List<DianpuMenmianEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_dianpu_menmian,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final DianpuMenmianEntity entity = list.get(position);
        String url = entity.getDianpuMenmianUrl();
        // An empty or null URL marks a placeholder slot, which gets a local drawable instead of a
        // network load.
        if (TextUtils.isEmpty(url)) {
            GlideUtil.loadLocalDrawable(mContext,viewHolder.iv_bg_show,R.drawable.solid_1a000000_corners_all5,false,R.drawable.solid_00ffffff);
            viewHolder.iv_change.setVisibility(View.GONE);
            viewHolder.iv_add.setVisibility(View.VISIBLE);
        }
        else{
            GlideUtil.loadNetImage(mContext,viewHolder.iv_bg_show,url,false,R.drawable.solid_00ffffff);
            viewHolder.iv_change.setVisibility(View.VISIBLE);
            viewHolder.iv_add.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curSelectPosition = position;
                // If the host is some other activity, the tap only records the position and
                // nothing asks for a picture.
                if(mContext instanceof DianpuInfoModifyActivity)
                    ((DianpuInfoModifyActivity)mContext).selectPic("banner",750, 340);
                else if(mContext instanceof DianpuShenqingActivity)
                    ((DianpuShenqingActivity)mContext).dianpuShenqingInfoHelper.selectPic("banner",750, 340);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_bg_show,iv_change,iv_add;

        public ViewHolder(View convertView) {
            iv_bg_show = (ImageView)convertView.findViewById(R.id.iv_bg_show);
            iv_change = (ImageView)convertView.findViewById(R.id.iv_change);
            iv_add = (ImageView)convertView.findViewById(R.id.iv_add);
        }
    }

    public void updateData(String url, String filePath) {
        // This guard ignores calls that were not preceded by a tap on a slot.
        if(curSelectPosition >= 0){
            final DianpuMenmianEntity entity = list.get(curSelectPosition);
            // The pending position is reset before the list changes, so a repeated call with no
            // new tap is ignored.
            curSelectPosition = -1;
            if(!TextUtils.isEmpty(entity.getDianpuMenmianUrl()))//修改图片
            {
                
            }
            else if(list.size() < 3){//新建增加
                final DianpuMenmianEntity addEntity = new DianpuMenmianEntity();
                list.add(addEntity);
            }
            // The URL and path go to the tapped entity, not to the newly appended placeholder.
            entity.setDianpuMenmianUrl(url);
            entity.setDianpuMenmianLocal(filePath);
            notifyDataSetChanged();
            // After the refresh, the host's sv_container ScrollView is scrolled back to the top.
            if(mContext instanceof DianpuInfoModifyActivity)
                ((ScrollView)((DianpuInfoModifyActivity)mContext).findViewById(R.id.sv_container)).scrollTo(0,0);
            else if(mContext instanceof DianpuShenqingActivity)
                ((ScrollView)((DianpuShenqingActivity)mContext).findViewById(R.id.sv_container)).scrollTo(0,0);
        }
    }
}
