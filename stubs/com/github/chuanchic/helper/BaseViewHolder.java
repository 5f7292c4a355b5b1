/*
 * Small working replacement of the chuanchic helper library (com.github.chuanchic.helper):
 * the base of the app's view holders. CommonRecyclerViewAdapter binds a row by calling
 * updateUI with the whole list and the row's position.
 */
package com.github.chuanchic.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    //条目所在的Context（通常是Activity）
    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public abstract void updateUI(List<CommonEntity> list, int position);
}
