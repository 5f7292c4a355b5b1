/*
 * Builds the row view for each RecyclerView item by mapping its integer view type to a layout and
 * a matching view holder. The base adapter from the helper library receives the context, fragment
 * and CommonEntity list and provides the inflater and mContext used here. This subclass overrides
 * only onMCreateViewHolder, so which type each entity reports and how holders are filled are
 * handled by the base class and the holders. Every view type in the chain is negative, and any
 * type missing from it falls through to an empty View wrapped in DefaultViewHolder.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.view.viewholder.CaijiHuanzheSuccessViewHolder;
import com.telvolio.master.view.viewholder.CommonListBottomViewHolder;
import com.telvolio.master.view.viewholder.CommonListTopViewHolder;
import com.telvolio.master.view.viewholder.CommonListTopViewHolder2;
import com.telvolio.master.view.viewholder.DaishenheDianzhuViewHolder;
import com.telvolio.master.view.viewholder.DefaultViewHolder;
import com.telvolio.master.view.viewholder.HaibaoViewHolder;
import com.telvolio.master.view.viewholder.HomeBannerViewHolder;
import com.telvolio.master.view.viewholder.HomeBannerViewHolder2;
import com.telvolio.master.view.viewholder.HomeBannerViewHolder3;
import com.telvolio.master.view.viewholder.HomeDianpuServiceViewHolder;
import com.telvolio.master.view.viewholder.HomeDianpuTopViewHolder;
import com.telvolio.master.view.viewholder.HomeGuanhuaiContentViewHolder;
import com.telvolio.master.view.viewholder.HomeGuanhuaiEmptyViewHolder;
import com.telvolio.master.view.viewholder.HomeGuanhuaiTopViewHolder;
import com.telvolio.master.view.viewholder.HomeHehuorenServiceViewHolder;
import com.telvolio.master.view.viewholder.HomeJiliEmptyViewHolder;
import com.telvolio.master.view.viewholder.HomeJiliTopViewHolder;
import com.telvolio.master.view.viewholder.HomeKangguanshiServiceViewHolder;
import com.telvolio.master.view.viewholder.HomeMianduimianServiceViewHolder;
import com.telvolio.master.view.viewholder.HomeOrderEmptyViewHolder;
import com.telvolio.master.view.viewholder.HomeOrderItemViewHolder;
import com.telvolio.master.view.viewholder.HomeOrderMoreViewHolder;
import com.telvolio.master.view.viewholder.HomeQianzaikehuViewHolder;
import com.telvolio.master.view.viewholder.HomeTuanduiDataViewHolder;
import com.telvolio.master.view.viewholder.HuanzheDetailViewHolder;
import com.telvolio.master.view.viewholder.HuanzheEmptyViewHolder;
import com.telvolio.master.view.viewholder.HuanzheGuanhuaiTabViewHolder;
import com.telvolio.master.view.viewholder.HuanzheInfoItemViewHolder;
import com.telvolio.master.view.viewholder.HuanzheItemNewViewHolder;
import com.telvolio.master.view.viewholder.HuanzheItemViewHolder2;
import com.telvolio.master.view.viewholder.HuodongOrderItemViewHolder;
import com.telvolio.master.view.viewholder.JiaoyiItemViewHolder;
import com.telvolio.master.view.viewholder.JichuzhishiViewHolder;
import com.telvolio.master.view.viewholder.LoadMoreViewHolder;
import com.telvolio.master.view.viewholder.MessageItemViewHolder;
import com.telvolio.master.view.viewholder.MingshiLessonViewHolder;
import com.telvolio.master.view.viewholder.MoreServiceItemViewHolder;
import com.telvolio.master.view.viewholder.MoreServiceTitleViewHolder;
import com.telvolio.master.view.viewholder.NoMoreViewHolder;
import com.telvolio.master.view.viewholder.OrderDianpuProductViewHolder;
import com.telvolio.master.view.viewholder.OrderDianpuServiceViewHolder;
import com.telvolio.master.view.viewholder.OrderListOtherItemViewHolder;
import com.telvolio.master.view.viewholder.OrderListProductDaigoumaiViewHolder;
import com.telvolio.master.view.viewholder.OrderListProductDaizhifuViewHolder;
import com.telvolio.master.view.viewholder.OrderListProductYiwanchengViewHolder;
import com.telvolio.master.view.viewholder.OrderListServiceItemViewHolder;
import com.telvolio.master.view.viewholder.ShijianLessonViewHolder;
import com.telvolio.master.view.viewholder.XiajiDianpuContentViewHolder;
import com.telvolio.master.view.viewholder.XiajiDianpuEmptyGuoqiViewHolder;
import com.telvolio.master.view.viewholder.XiajiDianpuEmptyNotGuoqiViewHolder;

import java.util.List;

/**
 * The types in the chain are 50 distinct negative values, and the order of the branches changes
 * only how many comparisons run, never which holder is built.
 */
public class CommonRecyclerViewAdapter extends com.github.chuanchic.helper.CommonRecyclerViewAdapter {

    /**
     * The arguments are handed unchanged to the helper base class, which keeps the list the item
     * types are read from.
     */
    public CommonRecyclerViewAdapter(Context context, Fragment fragment, List<CommonEntity> list) {
        super(context, fragment, list);
    }

    /**
     * Called once per new holder, not once per bind, so the inflation cost here is paid only until
     * the RecyclerView has enough views to recycle.
     */
    @Override
    public RecyclerView.ViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch inflates with a null parent, so the layout_width and layout_height set on
        // each layout's root element are dropped and the layout manager's default layout
        // parameters apply instead.
        if (viewType == -3) {
            View view = inflater.inflate(R.layout.item_home_order_more, null);
            return new HomeOrderMoreViewHolder(view);
        } else if (viewType == -4) {
            View view = inflater.inflate(R.layout.item_home_order_item, null);
            return new HomeOrderItemViewHolder(view);
        } else if (viewType == -37) {
            View view = inflater.inflate(R.layout.item_home_mianduimian_service, null);
            return new HomeMianduimianServiceViewHolder(view);
        } else if (viewType == -42) {
            View view = inflater.inflate(R.layout.item_home_hehuoren_service, null);
            return new HomeHehuorenServiceViewHolder(view);
        } else if (viewType == -1002) {
            View view = inflater.inflate(R.layout.item_load_more, null);
            return new LoadMoreViewHolder(view);
        } else if (viewType == -1001) {
            View view = inflater.inflate(R.layout.item_no_more, null);
            return new NoMoreViewHolder(view);
        } else if (viewType == -29) {
            View view = inflater.inflate(R.layout.item_home_banner, null);
            return new HomeBannerViewHolder(view);
        } else if (viewType == -30) {
            View view = inflater.inflate(R.layout.item_home_banner2, null);
            return new HomeBannerViewHolder2(view);
        } else if (viewType == -38) {
            View view = inflater.inflate(R.layout.item_home_guanhuai_top, null);
            return new HomeGuanhuaiTopViewHolder(view);
        } else if (viewType == -39) {
            View view = inflater.inflate(R.layout.item_home_guanhuai_content, null);
            return new HomeGuanhuaiContentViewHolder(view);
        } else if (viewType == -17) {
            View view = inflater.inflate(R.layout.item_order_product_daigoumai_item, null);
            return new OrderListProductDaigoumaiViewHolder(view);
        } else if (viewType == -18) {
            View view = inflater.inflate(R.layout.item_order_product_daizhifu_item, null);
            return new OrderListProductDaizhifuViewHolder(view);
        } else if (viewType == -19) {
            View view = inflater.inflate(R.layout.item_order_product_yiwancheng_item, null);
            return new OrderListProductYiwanchengViewHolder(view);
        } else if (viewType == -33) {
            View view = inflater.inflate(R.layout.item_more_service_item, null);
            return new MoreServiceItemViewHolder(view);
        } else if (viewType == -32) {
            View view = inflater.inflate(R.layout.item_more_service_title, null);
            return new MoreServiceTitleViewHolder(view);
        } else if (viewType == -40) {
            View view = inflater.inflate(R.layout.item_common_list_bottom, null);
            return new CommonListBottomViewHolder(view);
        } else if (viewType == -11) {
            View view = inflater.inflate(R.layout.item_home_order_empty, null);
            return new HomeOrderEmptyViewHolder(view);
        } else if (viewType == -10) {
            View view = inflater.inflate(R.layout.item_jiaoyi_item, null);
            return new JiaoyiItemViewHolder(view);
        } else if (viewType == -9) {
            View view = inflater.inflate(R.layout.item_message_item, null);
            return new MessageItemViewHolder(view);
        } else if (viewType == -13) {
            View view = inflater.inflate(R.layout.item_order_list_other_item, null);
            return new OrderListOtherItemViewHolder(view);
        } else if (viewType == -34) {
            View view = inflater.inflate(R.layout.item_order_list_service_item, null);
            return new OrderListServiceItemViewHolder(view);
        } else if (viewType == -41) {
            View view = inflater.inflate(R.layout.item_home_kangguanshi_service, null);
            return new HomeKangguanshiServiceViewHolder(view);
        } else if (viewType == -43) {
            View view = inflater.inflate(R.layout.item_home_tuandui_data, null);
            return new HomeTuanduiDataViewHolder(view);
        } else if (viewType == -44) {
            View view = inflater.inflate(R.layout.item_home_jili_top, null);
            return new HomeJiliTopViewHolder(view);
        } else if (viewType == -45) {
            View view = inflater.inflate(R.layout.item_xiaji_dianpu_content, null);
            return new XiajiDianpuContentViewHolder(view);
        } else if (viewType == -47) {
            View view = inflater.inflate(R.layout.item_common_list_top, null);
            return new CommonListTopViewHolder(view);
        } else if (viewType == -48) {
            View view = inflater.inflate(R.layout.item_home_jili_empty, null);
            return new HomeJiliEmptyViewHolder(view);
        } else if (viewType == -49) {
            View view = inflater.inflate(R.layout.item_daishenhe_dianzhu, null);
            return new DaishenheDianzhuViewHolder(view);
        } else if (viewType == -50) {
            View view = inflater.inflate(R.layout.item_huodong_order, null);
            return new HuodongOrderItemViewHolder(view);
        } else if (viewType == -51) {
            View view = inflater.inflate(R.layout.item_home_qianzaikehu_content, null);
            return new HomeQianzaikehuViewHolder(view);
        } else if (viewType == -52) {
            View view = inflater.inflate(R.layout.item_home_guanhuai_empty, null);
            return new HomeGuanhuaiEmptyViewHolder(view);
        } else if (viewType == -53) {
            View view = inflater.inflate(R.layout.item_order_list_dianpu_service, null);
            return new OrderDianpuServiceViewHolder(view);
        } else if (viewType == -54) {
            View view = inflater.inflate(R.layout.item_order_list_dianpu_product, null);
            return new OrderDianpuProductViewHolder(view);
        } else if (viewType == -55) {
            View view = inflater.inflate(R.layout.item_common_list_top2, null);
            return new CommonListTopViewHolder2(view);
        } else if (viewType == -56) {
            View view = inflater.inflate(R.layout.item_home_banner3, null);
            return new HomeBannerViewHolder3(view);
        } else if (viewType == -57) {
            View view = inflater.inflate(R.layout.item_jichuzhishi, null);
            return new JichuzhishiViewHolder(view);
        } else if (viewType == -58) {
            View view = inflater.inflate(R.layout.item_mingshi_lesson, null);
            return new MingshiLessonViewHolder(view);
        } else if (viewType == -59) {
            View view = inflater.inflate(R.layout.item_shijian_lesson, null);
            return new ShijianLessonViewHolder(view);
        } else if (viewType == -60) {
            View view = inflater.inflate(R.layout.item_xiaji_dianpu_empty_not_guoqi, null);
            return new XiajiDianpuEmptyNotGuoqiViewHolder(view);
        } else if (viewType == -61) {
            View view = inflater.inflate(R.layout.item_xiaji_dianpu_empty_guoqi, null);
            return new XiajiDianpuEmptyGuoqiViewHolder(view);
        } else if (viewType == -64) {
            View view = inflater.inflate(R.layout.item_huanzhe_info_item, null);
            return new HuanzheInfoItemViewHolder(view);
        } else if (viewType == -66) {
            View view = inflater.inflate(R.layout.item_huanzhe_guanhuai_tab, null);
            return new HuanzheGuanhuaiTabViewHolder(view);
        } else if (viewType == -67) {
            View view = inflater.inflate(R.layout.item_home_dianzhu_top_new, null);
            return new HomeDianpuTopViewHolder(view);
        } else if (viewType == -68) {
            View view = inflater.inflate(R.layout.item_home_dianzhu_fuwu_new, null);
            return new HomeDianpuServiceViewHolder(view);
        } else if (viewType == -69) {
            View view = inflater.inflate(R.layout.item_huanzhe_empty, null);
            return new HuanzheEmptyViewHolder(view);
        } else if (viewType == -7) {
            View view = inflater.inflate(R.layout.item_huanzhe_detail, null);
            return new HuanzheDetailViewHolder(view);
        } else if (viewType == -15) {
            View view = inflater.inflate(R.layout.item_huanzhe_item_new, null);
            return new HuanzheItemNewViewHolder(view);
        } else if (viewType == -14) {
            View view = inflater.inflate(R.layout.item_caiji_huanzhe_success, null);
            return new CaijiHuanzheSuccessViewHolder(view);
        } else if (viewType == -22) {
            View view = inflater.inflate(R.layout.item_huanzhe_item2, null);
            return new HuanzheItemViewHolder2(view);
        } else if (viewType == -21) {
            View view = inflater.inflate(R.layout.item_haibao, null);
            return new HaibaoViewHolder(view);
        } else {
            View view = new View(mContext);
            return new DefaultViewHolder(view);
        }
    }
}
