/*
 * Shows conditions by name and turns a row tap into the hosting activity's result. The tapped
 * entity's id and name go into an Intent under the keys zhengzhuangId and zhengzhuangName, result
 * code 200 is set, and the activity finishes. The context passed in must therefore be a
 * BaseActivity, and the screen that started it for a result receives the pick.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.TiaoliQuestionEntity2;
import com.telvolio.master.view.activity.BaseActivity;

import java.util.List;

/**
 * 调理内容选择列表
 */

public class TiaoliContentSelectAdapter extends CommonListAdapter<TiaoliQuestionEntity2> {

    public TiaoliContentSelectAdapter(Context context, List<TiaoliQuestionEntity2> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_tiaoli_content_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TiaoliQuestionEntity2 entity = list.get(position);

        //设置内容
        holder.tv_content.setText(entity.getDisease_name());

        holder.item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in the list is changed; the choice leaves this screen only through the
                // result Intent.
                Intent intent = new Intent();
                intent.putExtra("zhengzhuangId", entity.getId());
                intent.putExtra("zhengzhuangName", entity.getDisease_name());
                ((BaseActivity) mContext).setResult(200, intent);
                ((BaseActivity) mContext).finish();
            }
        });

        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row, so a recycled row needs no new findViewById
     * calls.
     */
    private class ViewHolder {
        private TextView tv_content;
        private ImageView iv_select;
        private View item_parent;

        public ViewHolder(View view) {
            item_parent = view.findViewById(R.id.item_parent);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
        }
    }
}
