/*
 * Binds one care-list row: the constructor finds the views and resolves colours and drawable ids
 * once, and updateUI fills the header text and head image from a GuanhuaiContentEntity. updateUI
 * then picks a six-step progress display from the entity's guanhuai state through the three update
 * helpers, which take their arguments in step order. It also attaches two click handlers. The row
 * opens the follow-up detail screen through ActivityHelper with an OrderGenjinEntity, and the care
 * icon passes a DuanxinSendEntity to the host activity's showGuanhuaiPopup.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.model.entity.GuanhuaiContentEntity;
import com.telvolio.master.model.entity.OrderGenjinEntity;
import com.telvolio.master.view.activity.GuanhuaiListActivity;
import com.telvolio.master.view.activity.MainActivity2;

import java.util.List;

/**
 * 老用户关怀
 */
public class HomeGuanhuaiContentViewHolder extends BaseViewHolder {
    /**
     * Root of the row; its click opens the detail screen for this row's order.
     */
    private View item_parent;
    private TextView tv_zhuce_time, tv_order_count;
    private ImageView iv_yonghu_head;
    private TextView tv_yonghu_name;
    private ImageView iv_yonghu_guanhuai;
    private TextView tv_guanhuai_dec;
    /**
     * Six step icons and five connector lines, one fewer line than icons; updateLine assigns the
     * lines in the order 1 to 5 as declared here.
     */
    private ImageView iv_progress_1, iv_progress_1_line, iv_progress_2, iv_progress_2_line, iv_progress_3, iv_progress_3_line,
            iv_progress_4, iv_progress_4_line, iv_progress_5, iv_progress_5_line, iv_progress_6;
    private TextView tv_progress_text1, tv_progress_text2, tv_progress_text3, tv_progress_text4, tv_progress_text5, tv_progress_text6;

    /**
     * Colour ints are resolved once per holder in the constructor, so the state branches in
     * updateUI reuse them on every bind without looking up resources.
     */
    private int blackTextColor, grayTextColor;
    private int grayResourceLine, yellowGrayResourceLine, yellowResourceLine,
            grayResourceIcon, yellowResourceIcon;

    public HomeGuanhuaiContentViewHolder(View view) {
        super(view);

        item_parent = view.findViewById(R.id.item_parent);
        tv_zhuce_time = (TextView) view.findViewById(R.id.tv_zhuce_time);
        tv_order_count = (TextView) view.findViewById(R.id.tv_order_count);
        iv_yonghu_head = (ImageView) view.findViewById(R.id.iv_yonghu_head);
        tv_yonghu_name = (TextView) view.findViewById(R.id.tv_yonghu_name);
        iv_yonghu_guanhuai = (ImageView) view.findViewById(R.id.iv_yonghu_guanhuai);
        tv_guanhuai_dec = (TextView) view.findViewById(R.id.tv_guanhuai_dec);

        iv_progress_1 = (ImageView) view.findViewById(R.id.iv_progress_1);
        iv_progress_1_line = (ImageView) view.findViewById(R.id.iv_progress_1_line);
        iv_progress_2 = (ImageView) view.findViewById(R.id.iv_progress_2);
        iv_progress_2_line = (ImageView) view.findViewById(R.id.iv_progress_2_line);
        iv_progress_3 = (ImageView) view.findViewById(R.id.iv_progress_3);
        iv_progress_3_line = (ImageView) view.findViewById(R.id.iv_progress_3_line);
        iv_progress_4 = (ImageView) view.findViewById(R.id.iv_progress_4);
        iv_progress_4_line = (ImageView) view.findViewById(R.id.iv_progress_4_line);
        iv_progress_5 = (ImageView) view.findViewById(R.id.iv_progress_5);
        iv_progress_5_line = (ImageView) view.findViewById(R.id.iv_progress_5_line);
        iv_progress_6 = (ImageView) view.findViewById(R.id.iv_progress_6);

        tv_progress_text1 = (TextView) view.findViewById(R.id.tv_progress_text1);
        tv_progress_text2 = (TextView) view.findViewById(R.id.tv_progress_text2);
        tv_progress_text3 = (TextView) view.findViewById(R.id.tv_progress_text3);
        tv_progress_text4 = (TextView) view.findViewById(R.id.tv_progress_text4);
        tv_progress_text5 = (TextView) view.findViewById(R.id.tv_progress_text5);
        tv_progress_text6 = (TextView) view.findViewById(R.id.tv_progress_text6);

        // mContext is not declared in this class, so it comes from BaseViewHolder and is already
        // usable right after super(view).
        blackTextColor = mContext.getResources().getColor(R.color.gray_text_333333);
        grayTextColor = mContext.getResources().getColor(R.color.gray_text_b2b2b2);
        grayResourceLine = R.drawable.icon_progress_gray_line;
        yellowGrayResourceLine = R.drawable.icon_progress_yellow_gray_line;
        yellowResourceLine = R.drawable.icon_progress_yellow_line;
        grayResourceIcon = R.drawable.icon_progress_gray;
        yellowResourceIcon = R.drawable.icon_progress_yellow;
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        // The cast requires that the adapter placed a GuanhuaiContentEntity at this position; any
        // other type throws ClassCastException. The variable is final so both anonymous click
        // listeners can capture it.
        final GuanhuaiContentEntity guanhuaiContentEntity = (GuanhuaiContentEntity) list.get(position);

        tv_zhuce_time.setText(guanhuaiContentEntity.getZhuceTime());
        // The order count is appended after a fixed label, so a count of 3 shows the label
        // followed by 3.
        tv_order_count.setText("订单量:" + guanhuaiContentEntity.getOrderCount());
        // Loads the head image from the network with a transparent solid drawable as the
        // placeholder.
        GlideUtil.loadNetImage(mContext, iv_yonghu_head, guanhuaiContentEntity.getYonghuHead(), false, R.drawable.solid_00ffffff);
        // Name and sex are joined with a slash; a null value would appear as the text null.
        tv_yonghu_name.setText(guanhuaiContentEntity.getYonghuName() + "/" + guanhuaiContentEntity.getYonghuSex());

        tv_guanhuai_dec.setText(guanhuaiContentEntity.getGuanhuaiStateDec());

        // The state decides how many steps are highlighted. States 1 and 2 light two steps, state
        // 3 lights one, and any other value lights four. Steps 5 and 6 stay gray in every branch.
        int guanhuaiState = guanhuaiContentEntity.getGuanhuaiState();
        if (guanhuaiState == 1) {
            updateTextColor(blackTextColor, blackTextColor, grayTextColor, grayTextColor, grayTextColor, grayTextColor);
            updateIcon(yellowResourceIcon, yellowResourceIcon, grayResourceIcon, grayResourceIcon, grayResourceIcon, grayResourceIcon);
            updateLine(yellowResourceLine, yellowGrayResourceLine, grayResourceLine, grayResourceLine, grayResourceLine);
        } else if (guanhuaiState == 2) {
            updateTextColor(blackTextColor, blackTextColor, grayTextColor, grayTextColor, grayTextColor, grayTextColor);
            updateIcon(yellowResourceIcon, yellowResourceIcon, grayResourceIcon, grayResourceIcon, grayResourceIcon, grayResourceIcon);
            updateLine(yellowResourceLine, yellowGrayResourceLine, grayResourceLine, grayResourceLine, grayResourceLine);
        } else if (guanhuaiState == 3) {
            updateTextColor(blackTextColor, grayTextColor, grayTextColor, grayTextColor, grayTextColor, grayTextColor);
            updateIcon(yellowResourceIcon, grayResourceIcon, grayResourceIcon, grayResourceIcon, grayResourceIcon, grayResourceIcon);
            updateLine(yellowGrayResourceLine, grayResourceLine, grayResourceLine, grayResourceLine, grayResourceLine);
        } else {
            updateTextColor(blackTextColor, blackTextColor, blackTextColor, blackTextColor, grayTextColor, grayTextColor);
            updateIcon(yellowResourceIcon, yellowResourceIcon, yellowResourceIcon, yellowResourceIcon, grayResourceIcon, grayResourceIcon);
            updateLine(yellowResourceLine, yellowResourceLine, yellowResourceLine, yellowGrayResourceLine, grayResourceLine);
        }

        // Listeners are set again on each bind, so a recycled row acts on the entity it currently
        // shows and not on an earlier one.
        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the order identifiers into a new OrderGenjinEntity; the numeric order
                // type is turned into a String first.
                OrderGenjinEntity orderGenjinEntity = new OrderGenjinEntity();
                orderGenjinEntity.setOrderType(String.valueOf(guanhuaiContentEntity.getOrderType()));
                orderGenjinEntity.setTest_sn(guanhuaiContentEntity.getTestSn());
                orderGenjinEntity.setTest_sn_new(guanhuaiContentEntity.getTestrSnNew());
                orderGenjinEntity.setShow_type(guanhuaiContentEntity.getShow_type());

                orderGenjinEntity.setPayId(guanhuaiContentEntity.getPayId());
                orderGenjinEntity.setOrderId(guanhuaiContentEntity.getOrderId());
                orderGenjinEntity.setOrderId2(guanhuaiContentEntity.getOrderId2());
                orderGenjinEntity.setTest_sn2(guanhuaiContentEntity.getTest_sn2());

                ActivityHelper.toGenjinDetail(mContext, orderGenjinEntity);
            }
        });

        // Builds the request for the care popup with type 0. isQianzai is false and
        // isLaoyonghuGuanhuai is true, which marks the request as coming from this list.
        iv_yonghu_guanhuai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DuanxinSendEntity duanxinSendEntity = new DuanxinSendEntity();
                duanxinSendEntity.phone = guanhuaiContentEntity.getYonghuPhone();
                duanxinSendEntity.type = 0;
                duanxinSendEntity.regId = guanhuaiContentEntity.getRegId();
                duanxinSendEntity.isQianzai = false;
                duanxinSendEntity.isLaoyonghuGuanhuai = true;
                // Only MainActivity2 and GuanhuaiListActivity are handled; under any other host
                // context the click does nothing.
                if (mContext instanceof MainActivity2) {
                    ((MainActivity2)mContext).showGuanhuaiPopup(duanxinSendEntity);
                } else if (mContext instanceof GuanhuaiListActivity) {
                    ((GuanhuaiListActivity)mContext).showGuanhuaiPopup(duanxinSendEntity);
                }
            }
        });
    }

    /**
     * Arguments are in step order 1 to 6. Every call sets all six values, so no colour from a
     * previous bind of a recycled row survives.
     */
    private void updateTextColor(int tcolor1, int tcolor2, int tcolor3, int tcolor4, int tcolor5, int tcolor6) {
        tv_progress_text1.setTextColor(tcolor1);
        tv_progress_text2.setTextColor(tcolor2);
        tv_progress_text3.setTextColor(tcolor3);
        tv_progress_text4.setTextColor(tcolor4);
        tv_progress_text5.setTextColor(tcolor5);
        tv_progress_text6.setTextColor(tcolor6);
    }

    /**
     * Icons use the same step order as the text colours, and all six are set on each call.
     */
    private void updateIcon(int icon1, int icon2, int icon3, int icon4, int icon5, int icon6) {
        iv_progress_1.setImageResource(icon1);
        iv_progress_2.setImageResource(icon2);
        iv_progress_3.setImageResource(icon3);
        iv_progress_4.setImageResource(icon4);
        iv_progress_5.setImageResource(icon5);
        iv_progress_6.setImageResource(icon6);
    }

    /**
     * There are five connector lines, so this takes one argument fewer than updateIcon; line N is
     * given argument N.
     */
    private void updateLine(int line1, int line2, int line3, int line4, int line5) {
        iv_progress_1_line.setImageResource(line1);
        iv_progress_2_line.setImageResource(line2);
        iv_progress_3_line.setImageResource(line3);
        iv_progress_4_line.setImageResource(line4);
        iv_progress_5_line.setImageResource(line5);
    }
}
