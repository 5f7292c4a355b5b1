/*
 * Binds the day cells of a single-day picker. Only cells whose whichMonth is 0 are shown. Days
 * whose dash-stripped date number is below the dialog's minDate are greyed and have no click
 * listener. Other days are dark and clickable, and a tap passes the entity's date string to the
 * dialog's callBack, clears the callBack and dismisses the dialog. All other cells are invisible
 * and have their listener removed.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.DateSelectEntity;
import com.telvolio.master.view.dialog.SelectDayDialog;

import java.util.List;

public class SelectDayAdapter extends CommonListAdapter<DateSelectEntity> {

    private SelectDayDialog selectDayDialog;


    public SelectDayAdapter(Context context, List<DateSelectEntity> list, SelectDayDialog selectDayDialog) {
        super(context, list);
        this.selectDayDialog = selectDayDialog;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_select_day,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        final DateSelectEntity entity = list.get(position);
        if(entity.getWhichMonth() == 0){
            viewHolder.rl_day.setVisibility(View.VISIBLE);
            // The comparison is numeric on the digits. A date that fails to parse becomes 0, so it
            // is greyed whenever minDate is positive.
            if(parseDate(entity) < selectDayDialog.minDate){
                // The listener is removed explicitly because a recycled cell may still hold one
                // from an earlier, selectable day.
                viewHolder.rl_day.setOnClickListener(null);
                viewHolder.tv_day.setTextColor(mContext.getResources().getColor(R.color.gray_text_bebebe));
            }
            else{
                viewHolder.rl_day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectDayDialog != null) {
                            selectDayDialog.callBack.onCallBack(entity.getDate());
                            // callBack is cleared after it fires, before the dialog closes.
                            selectDayDialog.callBack = null;
                            selectDayDialog.dismissDialog();
                        }
                    }
                });

                viewHolder.tv_day.setTextColor(mContext.getResources().getColor(R.color.gray_text_333333));
            }
            viewHolder.tv_day.setText(String.valueOf(entity.getDay()));
        }
        else{
            viewHolder.rl_day.setVisibility(View.INVISIBLE);
            // Hidden cells also drop any listener left over from recycling.
            viewHolder.rl_day.setOnClickListener(null);
        }
        return convertView;
    }
    
    // 去掉日期中的 "-" 后转为整数，解析失败返回 0
    private int parseDate(DateSelectEntity dateSelectEntity){
        int int_date = 0;
        try {
            String date = dateSelectEntity.getDate();
            // replaceAll treats "-" as a regex, which here matches a literal dash, so for example
            // 1-2-3 becomes 123.
            date = date.replaceAll("-","");
            // Integer.valueOf throws on non-digit text or values beyond int range, and a null date
            // fails at replaceAll; the catch turns all of these into 0.
            int_date = Integer.valueOf(date);
        }
        catch (Exception e){
            
        }
        return int_date;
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
