/*
 * Renders answer options with check icons and divider lines, and treats the option whose syndrome
 * keyword id is 0 as one that excludes all the others. Checking that option clears every other
 * check, checking any other option clears it, and unchecking affects only the tapped row. Checked
 * flags are stored on the shared entities, and each bind sets the icon from them.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.TijianQuestionAnswerEntity;

import java.util.List;

/**
 * 体检问题选择列表
 */

public class TijianQuestionSelectAdapter extends CommonListAdapter<TijianQuestionAnswerEntity> {
    public TijianQuestionSelectAdapter(Context context, List<TijianQuestionAnswerEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener can update this row's icon directly when it
        // unchecks.
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_tijian_question_select, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TijianQuestionAnswerEntity entity = list.get(position);
        viewHolder.tv_name.setText(entity.getDescribe());

        if (entity.isChecked()) {
            viewHolder.iv_check.setImageResource(R.drawable.icon_check_yes);
        } else {
            viewHolder.iv_check.setImageResource(R.drawable.icon_check_no);
        }

        // Divider rule: with an even count the last two rows hide their line, and with an odd
        // count only the last does. Example: with 6 items, positions 4 and 5 hide it; with 5
        // items, only position 4 does.
        int itemCount = list.size();

        if (itemCount % 2 == 0) {
            if (position == itemCount - 1) {
                viewHolder.tv_line.setVisibility(View.GONE);
            } else {
                if (position == itemCount - 2) {
                    viewHolder.tv_line.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_line.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (position != itemCount - 1) {
                viewHolder.tv_line.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_line.setVisibility(View.GONE);
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking changes only this entity and its icon, with no list refresh, since no
                // other row's state changes.
                if (entity.isChecked()) {
                    entity.setChecked(false);
                    viewHolder.iv_check.setImageResource(R.drawable.icon_check_no);
                } else {
                    if (entity.getSyndrome_keywords_id() != 0) {
                        //如果点击的是其他选项
                        //那么先把“都没有”选项进行处理
                        for (TijianQuestionAnswerEntity temEntity : list) {
                            // The loop stops at the first entity with id 0, and any later one with
                            // id 0 keeps its check.
                            if (temEntity.getSyndrome_keywords_id() == 0) {
                                temEntity.setChecked(false);
                                break;
                            }
                        }

                        //然后再修改自己
                        entity.setChecked(true);
                    } else {
                        //如果点击的是“都没有”，那么就将其他选项置空
                        for (TijianQuestionAnswerEntity entity : list) {
                            // This loop variable shadows the tapped entity only inside the loop;
                            // the setChecked(true) after the loop applies to the tapped row.
                            entity.setChecked(false);
                        }

                        entity.setChecked(true);
                    }

                    // Both checking branches can change other rows, so a full refresh is needed to
                    // redraw them.
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_check;
        private TextView tv_name;
        private TextView tv_line;

        public ViewHolder(View view) {
            iv_check = (ImageView) view.findViewById(R.id.iv_check);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_line = (TextView) view.findViewById(R.id.tv_line);
        }
    }
}
