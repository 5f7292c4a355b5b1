/*
 * Drives the cart panel of the diagnosis fragment: a bottom bar with count badge and total price,
 * an expandable list of cart groups and tuijian products, and a confirm dialog that leads to order
 * confirmation. updateCart is the single entry point for new data: it copies both lists into the
 * fields and then redraws every part from those fields. Remove buttons send a delete request
 * through OrderPresenter and, on success, feed the server's returned cart back into updateCart. As
 * a result the panel always shows the last server response. The checkout button opens the confirm
 * dialog, and callback value 2 starts order confirmation with the joined cart ids and closes the
 * activity.
 */
package com.telvolio.master.helper;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.CartFanganEntity;
import com.telvolio.master.model.entity.ProductEntity;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.OrderPresenter.OrderCartCallback;
import com.telvolio.master.view.activity.ZhenduanActivity;
import com.telvolio.master.view.dialog.BuyConfirmDialog;
import com.telvolio.master.view.dialog.LoadingDialog;
import com.telvolio.master.view.fragment.ZhenduanOneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车 help新
 */
public class BuyProductHelper {

    private ZhenduanOneFragment zhenduanOneFragment;
    private ZhenduanActivity activity;

    /**
     * Both lists are only ever cleared and refilled in place, so the same list objects handed to
     * the confirm dialog and read by the click listeners stay current after each update.
     */
    private List<CartFanganEntity> cartList = new ArrayList<>();
    private List<ProductEntity> tuijianList = new ArrayList<>();
    /**
     * Set by updateCart and passed unchanged to the confirm dialog when checkout is tapped.
     */
    private String totalPrice;

    private LayoutInflater inflater;
    private LoadingDialog loadingDialog;
    private BuyConfirmDialog buyConfirmDialog;
    /**
     * Forwarded to OrderPresenter.deleteOrderCart on every removal.
     */
    private String orderType;
    /**
     * Stays null until the first updateCart call, and every removal request sends whatever value
     * is held here.
     */
    private String testSn;

    //能否删除
    private boolean canDelete;

    /**
     * init looks up the cart views by id from the fragment, so the fragment's views must already
     * exist when this is constructed.
     */
    public BuyProductHelper(ZhenduanActivity activity, ZhenduanOneFragment zhenduanOneFragment, String orderType, boolean canDelete) {
        this.activity = activity;
        this.zhenduanOneFragment = zhenduanOneFragment;
        this.orderType = orderType;
        this.canDelete = canDelete;
        //初始化
        init();
    }

    //初始化
    private void init() {
        this.inflater = LayoutInflater.from(activity);
        this.loadingDialog = new LoadingDialog(activity);
        buyConfirmDialog = new BuyConfirmDialog(activity, true);


        // Tapping the list's own background hides it.
        final View layout_buy_list = zhenduanOneFragment.getView(R.id.layout_buy_list);
        //空白处
        layout_buy_list.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_buy_list.getVisibility() == View.VISIBLE) {
                    layout_buy_list.setVisibility(View.GONE);
                }
            }
        });
        View layout_buy_bottom = zhenduanOneFragment.getView(R.id.layout_buy_bottom);

        //点击底部
        layout_buy_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar toggles the list, but it opens only when at least one of the two
                // lists has entries.
                if (layout_buy_list.getVisibility() == View.VISIBLE) {
                    layout_buy_list.setVisibility(View.GONE);
                } else {
                    if (cartList.size() > 0 || tuijianList.size() > 0)
                        layout_buy_list.setVisibility(View.VISIBLE);
                }
            }
        });

        // ll_buy_click gets an empty listener so it consumes taps inside the list, and those taps
        // therefore don't reach layout_buy_list's hide-on-click handler.
        View ll_buy_click = zhenduanOneFragment.getView(R.id.ll_buy_click);
        //点击列表，不显示
        ll_buy_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        TextView tv_to_buy = (TextView) zhenduanOneFragment.getView(R.id.tv_to_buy);
        //去购买
        tv_to_buy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // With both lists empty there is nothing to buy, so neither the list nor the
                // dialog changes.
                if (cartList.size() == 0 && tuijianList.size() == 0) {
                    return;
                }
                layout_buy_list.setVisibility(View.GONE);
                //显示dialog
                buyConfirmDialog.showDialog(BuyProductHelper.this, cartList, tuijianList, totalPrice, new BuyConfirmDialog.MyDialogCallback() {
                    @Override
                    public void onCallBack(int i) {
                        // Only callback value 2 proceeds to order confirmation; any other value
                        // leaves the screen as it is.
                        if (i == 2) {
                            String cartIds = PublicHelper.getCartIds(cartList, tuijianList);
                            //打开订单确认
                            ActivityHelper.openOrderConfirmProducdtActivity(activity, cartIds);
                            // The activity finishes right after the order-confirm activity is
                            // started, so the user does not return here.
                            activity.finish();
                        }
                    }
                });
            }
        });

    }

    /**
     * 更新购物车
     *
     * @param cartList
     * @param tuijainList
     * @param totlaPrice
     * @param testSn
     */
    public void updateCart(List<CartFanganEntity> cartList, List<ProductEntity> tuijainList, String totlaPrice, String testSn) {
        // The fields are assigned before any redraw because every show/hide helper below reads the
        // fields rather than the arguments.
        this.cartList.clear();
        this.cartList.addAll(cartList);

        this.tuijianList.clear();
        this.tuijianList.addAll(tuijainList);

        this.totalPrice = totlaPrice;

        this.testSn = testSn;

        //下方list如果为空，关闭
        hideBuyList();
        //添加到列表
        addBuyList();
        //购物车底部显示
        showBuyBottom();
        //显示购物车商品个数
        showBuyCount();
        //现显示总价
        showTotalPrice(totlaPrice);

        //刷新dialog
        if (buyConfirmDialog != null) {
            // The dialog is created in init, so this refresh runs on every update, including while
            // the dialog is not showing.
            buyConfirmDialog.refreshList(this, cartList, tuijainList, totlaPrice);
        }
    }

    /**
     * 购物车底部显示
     */
    private void showBuyBottom() {
        View layout_buy_bottom = zhenduanOneFragment.getView(R.id.layout_buy_bottom);

        // The bottom bar is hidden only when both lists are empty, so a cart with only tuijian
        // products still shows it.
        if (cartList.size() == 0 && tuijianList.size() == 0) {
            layout_buy_bottom.setVisibility(View.GONE);
        } else {
            layout_buy_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示购物车商品个数
     */
    private void showBuyCount() {
        final TextView tv_red_point = (TextView) zhenduanOneFragment.getView(R.id.tv_red_point);

        if (cartList.size() == 0 && tuijianList.size() == 0) {
            tv_red_point.setVisibility(View.GONE);
        } else {
            tv_red_point.setVisibility(View.VISIBLE);
            // The badge counts each cart group as one, not the products inside it; two groups plus
            // three tuijian products show "5".
            tv_red_point.setText(String.valueOf(cartList.size() + tuijianList.size()));
        }
    }

    /**
     * 显示总价
     *
     * @param totalPrice
     */
    private void showTotalPrice(String totalPrice) {
        final TextView tv_total_price_tip = (TextView) zhenduanOneFragment.getView(R.id.tv_total_price_tip);
        final TextView tv_total_price = (TextView) zhenduanOneFragment.getView(R.id.tv_total_price);

        if (cartList.size() == 0 && tuijianList.size() == 0) {
            tv_total_price_tip.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);
        } else {
            tv_total_price_tip.setVisibility(View.VISIBLE);
            tv_total_price.setVisibility(View.VISIBLE);
            // The price string is shown exactly as the server sent it, with only the currency sign
            // prepended.
            tv_total_price.setText("￥" + totalPrice);
        }

    }

    /**
     * 购物车列表
     */
    private void hideBuyList() {
        // This only ever hides the list; reopening it is left to the bottom-bar tap.
        if (cartList.size() == 0 && tuijianList.size() == 0) {
            final View layout_buy_list = zhenduanOneFragment.getView(R.id.layout_buy_list);
            layout_buy_list.setVisibility(View.GONE);
        }
    }

    /**
     * 购物车内部列表
     */
    private void addBuyList() {

        final LinearLayout ll_buy_container = (LinearLayout) zhenduanOneFragment.getView(R.id.ll_buy_container);
        final LinearLayout ll_buy_container2 = (LinearLayout) zhenduanOneFragment.getView(R.id.ll_buy_container2);

        // Both containers are emptied first so that repeated updates rebuild the rows rather than
        // append duplicates.
        ll_buy_container.removeAllViews();
        ll_buy_container2.removeAllViews();

        showTypeTip();
        for (int i = 0; i < cartList.size(); i++) {
            CartFanganEntity cartFanganEntity = cartList.get(i);
            final List<ProductEntity> productList = cartFanganEntity.getItem();

            View layout_buy_fangan = inflater.inflate(R.layout.layout_buy_fangan, null);
            TextView tv_title = (TextView) layout_buy_fangan.findViewById(R.id.tv_title);
            View rl_jianshao = layout_buy_fangan.findViewById(R.id.rl_jianshao);
            LinearLayout ll_product_container = (LinearLayout) layout_buy_fangan.findViewById(R.id.ll_product_container);

            tv_title.setText(cartFanganEntity.getFanan());

            if (canDelete) {
                rl_jianshao.setVisibility(View.VISIBLE);
                rl_jianshao.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (productList != null && productList.size() > 0) {
                            // Cart ids of every product in the group are joined with commas, so
                            // ids 11 and 12 become "11,12" and the whole group is deleted in one
                            // request.
                            String cartIds = "";
                            for (int i = 0; i < productList.size(); i++) {
                                cartIds += productList.get(i).getCartId();
                                if (i < productList.size() - 1) {
                                    cartIds += ",";
                                }
                            }
                            // The request uses the field testSn as it is at click time, not its
                            // value when the row was built.
                            removeFromCart(testSn, cartIds);
                        }
                    }
                });
            } else {
                rl_jianshao.setVisibility(View.GONE);
            }
            // A group whose item list is null or empty still gets its title row but no product
            // rows, and its remove button does nothing.
            if (productList != null && productList.size() > 0) {
                for (int j = 0; j < productList.size(); j++) {
                    ProductEntity productEntity = productList.get(j);
                    View layout_buy_product = addProduct(productEntity);
                    ll_product_container.addView(layout_buy_product);
                }
            }
            ll_buy_container.addView(layout_buy_fangan);
        }

        for (int i = 0; i < tuijianList.size(); i++) {
            ProductEntity productEntity = tuijianList.get(i);
            // showLine is always false here, so addProduct2 hides the divider on every tuijian
            // row.
            View layout_buy_product2 = addProduct2(productEntity, false, i);
            ll_buy_container2.addView(layout_buy_product2);
        }

    }

    /**
     * Each section heading is shown only when its own list is non-empty, independently of the
     * other list.
     */
    private void showTypeTip() {
        final TextView tv_fangan_type_show = (TextView) zhenduanOneFragment.getView(R.id.tv_fangan_type_show);
        final TextView tv_tuijian_type_show = (TextView) zhenduanOneFragment.getView(R.id.tv_tuijian_type_show);

        if (cartList.size() == 0) //如果诊断方案个数为0,不显示方案
            tv_fangan_type_show.setVisibility(View.GONE);
        else
            tv_fangan_type_show.setVisibility(View.VISIBLE);

        if (tuijianList.size() == 0) {
            tv_tuijian_type_show.setVisibility(View.GONE);
        } else {
            tv_tuijian_type_show.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加商品
     *
     * @param productEntity
     */
    private View addProduct(ProductEntity productEntity) {
        View layout_buy_product = inflater.inflate(R.layout.layout_buy_product, null);
        TextView tv_title = (TextView) layout_buy_product.findViewById(R.id.tv_title);
        TextView tv_price = (TextView) layout_buy_product.findViewById(R.id.tv_price);
        // The product name and the gray count suffix are parsed together as HTML; name "A" with
        // count 2 shows "A" followed by "    X2".
        String des = "<font color='#333333'>    X" + productEntity.getProductCount() + "</font>";
        tv_title.setText(Html.fromHtml(productEntity.getProcuctName() + des));
        tv_price.setText("￥" + productEntity.getProductTotalPrice());
        return layout_buy_product;
    }

    /**
     * Divider rule: position 0 never shows it, and any other position shows it only when showLine
     * is true.
     */
    public View addProduct2(final ProductEntity productEntity, final boolean showLine, int pos) {
        View layout_buy_product = inflater.inflate(R.layout.layout_buy_product2, null);
        TextView tv_title = (TextView) layout_buy_product.findViewById(R.id.tv_title);
        TextView tv_price = (TextView) layout_buy_product.findViewById(R.id.tv_price);
        View rl_jianshao = layout_buy_product.findViewById(R.id.rl_jianshao);
        View view_line = layout_buy_product.findViewById(R.id.view_line);


        tv_title.setText(productEntity.getProcuctName() + "    X" + productEntity.getProductCount());
        tv_price.setText("￥" + productEntity.getProductTotalPrice());

        if (pos == 0) {
            view_line.setVisibility(View.GONE);
        } else if (showLine) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }

        if (canDelete) {
            rl_jianshao.setVisibility(View.VISIBLE);
            rl_jianshao.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tuijian row is removed on its own, by its single cart id.
                    removeFromCart(testSn, String.valueOf(productEntity.getCartId()));
                }
            });
        } else {
            rl_jianshao.setVisibility(View.GONE);
        }

        return layout_buy_product;
    }

    /**
     * 移除购物车
     *
     * @param testSn
     * @param cartids
     */
    private void removeFromCart(final String testSn, String cartids) {
        // The loading dialog is dismissed in the callback on both success and failure.
        loadingDialog.showDialog("正在移除...");
        // The first argument is passed as null.
        OrderPresenter.deleteOrderCart(null, orderType, testSn, cartids, new OrderCartCallback() {
            @Override
            public void onResult(List<CartFanganEntity> cartList, List<ProductEntity> tuijianList, String totlaPrice, boolean result) {
                loadingDialog.dismissDialog();
                // On success the whole panel is rebuilt from the server's returned lists and
                // total; on failure a toast is shown and the current rows stay as they were.
                if (result) {
                    //用服务器返回的数据更新购物车
                    updateCart(cartList, tuijianList, totlaPrice, testSn);
                } else {
                    Toast.makeText(activity, "移除失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
