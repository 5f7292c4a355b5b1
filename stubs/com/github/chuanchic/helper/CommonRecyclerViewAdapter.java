/*
 * Small working replacement of the chuanchic helper library (com.github.chuanchic.helper):
 * a RecyclerView adapter over a list of CommonEntity. The row type is the entity's view type;
 * subclasses make the view holder in onMCreateViewHolder, and each row is bound through
 * BaseViewHolder.updateUI.
 */
package com.github.chuanchic.helper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected Fragment fragment;
    protected List<CommonEntity> list;
    protected LayoutInflater inflater;

    public CommonRecyclerViewAdapter(Context context, Fragment fragment, List<CommonEntity> list) {
        this.mContext = context;
        this.fragment = fragment;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder onMCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onMCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).updateUI(list, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
