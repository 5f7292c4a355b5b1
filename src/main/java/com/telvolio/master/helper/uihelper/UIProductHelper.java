/*
 * Builds product rows into a `LinearLayout` from lists of product entities. Each list method loops
 * over its list and picks a `createProductItem` overload by entity type. Each overload inflates a
 * row layout, fills its views and returns the row. `createProductList3` clears the container first
 * and hides the divider on the last row. The other two only append.
 */
package com.telvolio.master.helper.uihelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.ProductEntity;
import com.telvolio.master.model.entity.ProductEntity2;
import com.telvolio.master.model.entity.ProductEntity3;
import com.telvolio.master.model.entity.ProductEntity4;

import java.util.List;

public class UIProductHelper {


    /**
     * Returns quietly when the container is null or the list is null or empty. Because rows are
     * appended without clearing, calling this twice shows every product twice.
     */
    public static void createProductList(LinearLayout productContainer, List<ProductEntity> list) {
        if (productContainer == null) return;
        if (list == null) return;
        if (list.size() == 0) return;
        Context context = productContainer.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (ProductEntity item : list) {
            // The static type `ProductEntity` selects the overload that uses
            // `layout_product_item`.
            productContainer.addView(createProductItem(context, inflater, item));
        }
    }
    public static void createProductList2(LinearLayout productContainer, List<ProductEntity3> list) {
        if (productContainer == null) return;
        if (list == null) return;
        if (list.size() == 0) return;
        Context context = productContainer.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (ProductEntity3 item : list) {
            productContainer.addView(createProductItem(context, inflater, item));
        }
    }
    public static void createProductList3(LinearLayout productContainer, List<ProductEntity4> list) {
        // The clear happens before the list checks, so a null or empty list leaves the container
        // empty. Unlike the other two methods, there is no null check on the container.
        productContainer.removeAllViews();
        if (list == null) return;
        if (list.size() == 0) return;
        Context context = productContainer.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ProductEntity4 item = null;
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            // With 3 items, only i == 2 passes `lastOne` as true, so only the final row hides its
            // divider.
            productContainer.addView(createProductItem(context, inflater, item, i == list.size() - 1));
        }
    }

    /**
     * 创建商品条目的View
     *
     * @param context     上下文
     * @param inflater    布局加载器
     * @param productItem   商品实体
     * @return 商品布局渲染完成后的View
     */
    public static View createProductItem(final Context context, final LayoutInflater inflater, final ProductEntity productItem) {
        // Inflating with a null parent means the layout params on the XML root are not applied.
        // `addView` then gives the row default `LinearLayout` params.
        View view = inflater.inflate(R.layout.layout_product_item, null);

        ImageView iv_product_icon = (ImageView) view.findViewById(R.id.iv_product_icon);
        final TextView tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
        TextView tv_product_price = (TextView) view.findViewById(R.id.tv_product_price);
        TextView tv_product_count = (TextView) view.findViewById(R.id.tv_product_count);

        GlideUtil.loadNetImage(context, iv_product_icon, productItem.getProductImg(), true,R.drawable.solid_00ffffff);
        tv_product_name.setText(productItem.getProcuctName());
        tv_product_price.setText("￥" + productItem.getProductPrice());
        // An `isVirtual` of 0 shows the count, such as "X2". Any other value shows the fixed text
        // "1年" instead of the count.
        if (productItem.getIsVirtual() == 0) {
            tv_product_count.setText("X" + productItem.getProductCount());
        } else {
            tv_product_count.setText("1年");
        }

        return view;
    }
    /**
     * Uses a different layout, with labelled name, spec and quantity lines. None of the list
     * methods here call it, so callers use it directly.
     */
    public static View createProductItem(final Context context, final LayoutInflater inflater, final ProductEntity2 productItem) {
        View view = inflater.inflate(R.layout.layout_product_item2, null);
        ImageView iv_product_icon = (ImageView) view.findViewById(R.id.iv_product_icon);
        final TextView tv_product_dec1 = (TextView) view.findViewById(R.id.tv_product_dec1);
        TextView tv_product_dec2 = (TextView) view.findViewById(R.id.tv_product_dec2);
        TextView tv_product_dec3 = (TextView) view.findViewById(R.id.tv_product_dec3);
        GlideUtil.loadNetImage(context, iv_product_icon, productItem.getImg(), true,R.drawable.solid_00ffffff);
        tv_product_dec1.setText("名称："+productItem.getGoods_name());
        tv_product_dec2.setText("规格："+productItem.getGuige());
        tv_product_dec3.setText("数量："+productItem.getShuliang());
        return view;
    }
    public static View createProductItem(final Context context, final LayoutInflater inflater, final ProductEntity3 productItem) {
        View view = inflater.inflate(R.layout.layout_product_item, null);
        ImageView iv_product_icon = (ImageView) view.findViewById(R.id.iv_product_icon);
        final TextView tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
        TextView tv_product_price = (TextView) view.findViewById(R.id.tv_product_price);
        TextView tv_product_count = (TextView) view.findViewById(R.id.tv_product_count);
        GlideUtil.loadNetImage(context, iv_product_icon, productItem.getGoods_img(), true,R.drawable.solid_00ffffff);
        tv_product_name.setText(productItem.getGoods_name());
        // Unlike the `ProductEntity` overload, there is no virtual check, so the sale count is
        // always shown.
        tv_product_price.setText("￥" + productItem.getSale_price());
        tv_product_count.setText("X" + productItem.getSale_num());
        return view;
    }
    public static View createProductItem(final Context context, final LayoutInflater inflater, final ProductEntity4 productItem, boolean lastOne) {
        View convertView = inflater.inflate(R.layout.item_huanzhe_guanli_productinfo,null);
        ImageView iv_product_icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
        TextView tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
        TextView tv_product_guige = (TextView) convertView.findViewById(R.id.tv_product_guige);
        TextView tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);
        TextView tv_product_num = (TextView) convertView.findViewById(R.id.tv_product_num);
        View line_product = convertView.findViewById(R.id.line_product);
        GlideUtil.loadNetImage(context, iv_product_icon, productItem.getGoods_img(), true,R.drawable.solid_00ffffff);
        tv_product_name.setText(productItem.getGoods_name());
        // An empty or null spec leaves the line blank instead of showing a bare "规格：" label.
        if(TextUtils.isEmpty(productItem.getSpec_name())){
            tv_product_guige.setText("");
        }else{
            tv_product_guige.setText("规格："+productItem.getSpec_name());
        }
        tv_product_price.setText("￥"+productItem.getGoods_price());
        tv_product_num.setText("X"+productItem.getGoods_num());
        // The divider is set explicitly both ways, so rows never rely on the layout's default
        // visibility.
        if(lastOne){
            line_product.setVisibility(View.GONE);
        }else  {
            line_product.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
