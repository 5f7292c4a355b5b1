/*
 * Binds the day cells of a date-range dialog. Cells whose whichMonth is 1 or 2 are hidden but keep
 * their place in the grid, and only whichMonth 0 cells react to taps. A tap earlier than the
 * dialog's startDate shows a toast. Any other tap clears every selection flag, selects the tapped
 * day, redraws, and reports the day through selectDateRangeDialog.onSelect.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.entity.DateSelectEntity;
import com.telvolio.master.view.dialog.SelectDateRangeDialog;

import java.util.List;

public class SelectDateRangeAdapter extends CommonListAdapter<DateSelectEntity> {

    private SelectDateRangeDialog selectDateRangeDialog;

    public SelectDateRangeAdapter(Context context, List<DateSelectEntity> list, SelectDateRangeDialog selectDateRangeDialog) {
        super(context, list);
        this.selectDateRangeDialog = selectDateRangeDialog;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_select_date_range,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final DateSelectEntity entity = list.get(position);
        viewHolder.tv_day.setText(String.valueOf(entity.getDay()));
        // The text is reset to gray on every bind, because a recycled cell may still carry the
        // blue of a selected day.
        viewHolder.tv_day.setTextColor(mContext.getResources().getColor(R.color.gray_text_7f7f7f));
        if(entity.getWhichMonth() == 1 || entity.getWhichMonth() == 2){
            // INVISIBLE rather than GONE keeps the other days in their grid columns.
            viewHolder.rl_day.setVisibility(View.INVISIBLE);
        }
        else{
            // Selected and unselected days are both visible; only the selected day gets the blue
            // text.
            if(entity.isSelected()){
                viewHolder.rl_day.setVisibility(View.VISIBLE);
                viewHolder.tv_day.setTextColor(mContext.getResources().getColor(android.R.color.holo_blue_dark));
            }
            else{
                viewHolder.rl_day.setVisibility(View.VISIBLE);
            }
        }


        viewHolder.rl_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getWhichMonth() == 0) {
                    //选择结束时间的时候 要比较 结束时间与开始时间，不能小于开始时间
                    if(selectDateRangeDialog.startDate != null && entity.compareTo(selectDateRangeDialog.startDate) < 0) {
                        HandleToast.show(mContext, "结束日期不能小于开始日期");
                    }
                    else {
                        // Every flag is cleared first so that exactly one day is selected.
                        for (int i = 0;i < list.size();i++) {
                            DateSelectEntity e = list.get(i);
                            e.setSelected(false);
                        }
                        entity.setSelected(true);
                        SelectDateRangeAdapter.this.notifyDataSetChanged();
                        selectDateRangeDialog.onSelect(entity);
                    }
                }

            }
        });

        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rl_day;
        private TextView tv_day;

        public ViewHolder(View convertView) {
            rl_day = (RelativeLayout)convertView.findViewById(R.id.rl_day);
            tv_day = (TextView)convertView.findViewById(R.id.tv_day);
        }
    }
}
