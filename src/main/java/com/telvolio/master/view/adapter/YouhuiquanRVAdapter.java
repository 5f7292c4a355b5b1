/*
 * Extends the shared RecyclerView adapter with one extra row kind: view type -62 is built as a
 * coupon group row, and the base class creates every other type.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.view.viewholder.YouhuiquanGroupViewHolder;

import java.util.List;

/**
 * 优惠券列表适配器
 */

public class YouhuiquanRVAdapter extends CommonRecyclerViewAdapter {
    public YouhuiquanRVAdapter(Context context, Fragment fragment, List<CommonEntity> list) {
        super(context, fragment, list);
    }

    @Override
    public RecyclerView.ViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        //优惠券分组类型
        if (viewType == -62) {
            // Inflated with no parent, then wrapped in a YouhuiquanGroupViewHolder.
            View subView = inflater.inflate(R.layout.item_youhuiquan_group, null);
            return new YouhuiquanGroupViewHolder(subView);
        }
        // Every other view type falls through to the base class.
        return super.onMCreateViewHolder(parent, viewType);
    }
}
