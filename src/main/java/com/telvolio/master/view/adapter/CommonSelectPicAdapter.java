/*
 * Shows a grid of picture slots in which an entry with an empty local path is the "add" slot and
 * every other entry is a chosen picture with a delete button. A tap on the add slot calls the
 * subclass's onSelectPic. A new picture enters through updateDataAndRefreshUI and a deletion goes
 * through deletePic; both keep at most one empty slot at the end of the list and then redraw.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.PicSelectEntity;

import java.util.List;

public abstract class CommonSelectPicAdapter extends CommonListAdapter<PicSelectEntity> {
    public CommonSelectPicAdapter(Context mContext, List<PicSelectEntity> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_pic_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PicSelectEntity entity = list.get(position);
        // All three views are set in both branches because a recycled row keeps the visibility of
        // the entry it showed before.
        if (TextUtils.isEmpty(entity.getImgLocal())) {
            holder.iv_pic_select_click.setVisibility(View.VISIBLE);
            holder.iv_pic_select_show.setVisibility(View.GONE);
            holder.iv_pic_delete.setVisibility(View.GONE);
        } else {
            holder.iv_pic_select_click.setVisibility(View.GONE);
            holder.iv_pic_select_show.setVisibility(View.VISIBLE);
            holder.iv_pic_delete.setVisibility(View.VISIBLE);
            // The preview loads the remote URL, not the local path, with a resize query appended.
            GlideUtil.loadNetImage(mContext, holder.iv_pic_select_show, entity.getImgUrl() + "?resize=100_50", true, R.drawable.solid_00ffffff);
        }
        holder.iv_pic_select_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click re-checks the slot kind so that only the add slot can start a pick
                // and only a filled slot can be deleted.
                if (TextUtils.isEmpty(entity.getImgLocal())) {
                    onSelectPic();
                }
            }
        });
        holder.iv_pic_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(entity.getImgLocal())) {
                    deletePic(entity);
                }
            }
        });
        return convertView;
    }


    /**
     * Subclass hook called when the empty slot is tapped.
     */
    protected abstract void onSelectPic();


    //刷新数据，并且刷新UI
    public void updateDataAndRefreshUI(String image, String localImagePath, int maxImageCount) {
        //先对缺省填充的图片添加一个，然后重新设置缺省填充的图片
        list.remove(list.size() - 1);
        // Example with maxImageCount 3: [a, empty] becomes [a, new], and because the size 2 is
        // under 3, an empty slot is appended; [a, b, empty] becomes [a, b, new] with no slot.
        PicSelectEntity imageUrlEntity = new PicSelectEntity();
        imageUrlEntity.setImgUrl(image);
        imageUrlEntity.setImgLocal(localImagePath);
        list.add(imageUrlEntity);
        // The empty slot is appended only while the count is under the cap, so a full list shows
        // no add slot.
        if (list.size() < maxImageCount) {
            list.add(new PicSelectEntity());
        }
        notifyDataSetChanged();
    }


    //删除增加图片
    private void deletePic(PicSelectEntity entity) {
        // Removal is by entity, and the empty slot is added back only if the new last entry is a
        // real picture; for example, deleting b from a full [a, b, c] gives [a, c, empty].
        list.remove(entity);
        // When the list already ends in an empty slot, as in [a, b, empty], nothing is added, so
        // there is never a second empty slot.
        if (!TextUtils.isEmpty(list.get(list.size() - 1).getImgLocal())) {
            list.add(new PicSelectEntity());
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView iv_pic_select_click;
        private ImageView iv_pic_select_show;
        private ImageView iv_pic_delete;

        public ViewHolder(View view) {
            iv_pic_select_click = (ImageView) view.findViewById(R.id.iv_pic_select_click);
            iv_pic_select_show = (ImageView) view.findViewById(R.id.iv_pic_select_show);
            iv_pic_delete = (ImageView) view.findViewById(R.id.iv_pic_delete);
        }
    }
}
