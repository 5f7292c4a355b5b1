/*
 * Binds one customer from a QianzaiKehuContentEntity: a line of phone, name and sex mark, a join
 * time, and three fixed slots filled from the first three entries of its status list. showIcons
 * fills each slot with a time and whichever sms, wechat and tel icons apply, or clears the slot
 * and shows its tv_none marker. Tapping the row opens the detail screen keyed by the phone.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.QianzaiKehuContentEntity;
import com.telvolio.master.model.entity.QianzaiKehuStatueEntity;

import java.util.List;

public class HomeQianzaikehuViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_userinfo;
    private TextView tv_create_time;

    private TextView tv_time1;
    private View item_home_guanhuai_content_item1;

    private TextView tv_time2;
    private View item_home_guanhuai_content_item2;

    private TextView tv_time3;
    private View item_home_guanhuai_content_item3;


    public HomeQianzaikehuViewHolder(View itemView) {
        super(itemView);
        item_parent=itemView.findViewById(R.id.item_parent);
        tv_userinfo=(TextView) itemView.findViewById(R.id.tv_userinfo);
        tv_create_time=(TextView) itemView.findViewById(R.id.tv_create_time);
        tv_time1=(TextView)itemView.findViewById(R.id.tv_time1);
        item_home_guanhuai_content_item1=itemView.findViewById(R.id.item_home_guanhuai_content_item1);
        tv_time2=(TextView)itemView.findViewById(R.id.tv_time2);
        item_home_guanhuai_content_item2=itemView.findViewById(R.id.item_home_guanhuai_content_item2);
        tv_time3=(TextView)itemView.findViewById(R.id.tv_time3);
        item_home_guanhuai_content_item3=itemView.findViewById(R.id.item_home_guanhuai_content_item3);
    }

    @Override
    public void updateUI(List<CommonEntity> entities, int position) {
        final QianzaiKehuContentEntity entity= (QianzaiKehuContentEntity) entities.get(position);
        List<QianzaiKehuStatueEntity> statueList=entity.getStatueList();

        final String phone=entity.getPhone();
        String name=entity.getName();
        String sex=entity.getSex();
        // Only "0" and "1" add a suffix, /女 or /男; any other value, null included, adds none.
        // Calling equals on the constant keeps a null sex from throwing.
        String sexName="";
        if("0".equals(sex)){
            sexName="/女";
        }else if("1".equals(sex)){
            sexName="/男";
        }
        // Three spaces separate phone from name, so phone P, name N and sex "1" read as "P   N/男";
        // a null phone or name prints as null.
        tv_userinfo.setText(phone+"   "+name+sexName);
        tv_create_time.setText("加入时间："+entity.getTime());

        // Slot k takes list entry k-1 only when the list has more than k-1 entries, and a null
        // list acts like an empty one. With two entries, slots 1 and 2 are filled and slot 3 is
        // cleared with null; entries past the third are never shown.
        if(statueList!=null&&statueList.size()>0){
            QianzaiKehuStatueEntity entity1=statueList.get(0);
            showIcons(tv_time1,item_home_guanhuai_content_item1,entity1);
        }else{
            showIcons(tv_time1,item_home_guanhuai_content_item1,null);
        }

        if(statueList!=null&&statueList.size()>1){
            QianzaiKehuStatueEntity entity2=statueList.get(1);
            showIcons(tv_time2,item_home_guanhuai_content_item2,entity2);
        }else{
            showIcons(tv_time2,item_home_guanhuai_content_item2,null);
        }
        if(statueList!=null&&statueList.size()>2){
            QianzaiKehuStatueEntity entity3=statueList.get(2);
            showIcons(tv_time3,item_home_guanhuai_content_item3,entity3);
        }else{
            showIcons(tv_time3,item_home_guanhuai_content_item3,null);
        }

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // phone is captured at bind time, so the listener opens the customer this holder
                // showed when it was last bound.
                ActivityHelper.openQianzaiKehuDetailActivity(mContext,phone);
            }
        });
    }

    /**
     * Looks up the four child views inside the given slot on every call. Each slot layout must
     * contain iv_phone, iv_duanxin, iv_weixin and tv_none, or the calls below throw
     * NullPointerException.
     */
    private void showIcons(TextView tv_time,View item_home_guanhuai_content_item,QianzaiKehuStatueEntity entity){
        ImageView iv_phone=item_home_guanhuai_content_item.findViewById(R.id.iv_phone);
        ImageView iv_duanxin=item_home_guanhuai_content_item.findViewById(R.id.iv_duanxin);
        ImageView iv_weixin=item_home_guanhuai_content_item.findViewById(R.id.iv_weixin);
        TextView tv_none=item_home_guanhuai_content_item.findViewById(R.id.tv_none);

        // A missing entry clears the time as well as hiding the icons, so a reused holder shows
        // nothing left over from a longer list.
        if(entity==null){
            tv_time.setText("");
            iv_phone.setVisibility(View.GONE);
            iv_duanxin.setVisibility(View.GONE);
            iv_weixin.setVisibility(View.GONE);
            tv_none.setVisibility(View.VISIBLE);
        }else{
            tv_time.setText(entity.getTime());
            // isNone stays true only when all three flags are false, so tv_none shows exactly when
            // no icon does. Each icon is set in both branches because holders are reused.
            boolean isNone=true;
            if(entity.isSms()){
                iv_duanxin.setVisibility(View.VISIBLE);
                isNone=false;
            }else{
                iv_duanxin.setVisibility(View.GONE);
            }

            if(entity.isWechat()){
                iv_weixin.setVisibility(View.VISIBLE);
                isNone=false;
            }else{
                iv_weixin.setVisibility(View.GONE);
            }

            if(entity.isTel()){
                iv_phone.setVisibility(View.VISIBLE);
                isNone=false;
            }else{
                iv_phone.setVisibility(View.GONE);
            }
            if(isNone){
                tv_none.setVisibility(View.VISIBLE);
            }else{
                tv_none.setVisibility(View.GONE);
            }

        }

    }
}
