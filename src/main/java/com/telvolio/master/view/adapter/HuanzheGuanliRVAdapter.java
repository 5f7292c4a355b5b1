/*
 * Creates RecyclerView row holders for four view-type codes, -70 to -73, covering user info, order
 * info, empty orders and the service list, each inflated from its own layout. Any other code falls
 * through to CommonRecyclerViewAdapter.onMCreateViewHolder. These codes have to match the view
 * types reported for the list's items.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.view.viewholder.HuanzheGuanliOrderemptyViewHolder;
import com.telvolio.master.view.viewholder.HuanzheGuanliOrderinfoViewHolder;
import com.telvolio.master.view.viewholder.HuanzheGuanliServiceListViewHolder;
import com.telvolio.master.view.viewholder.HuanzheGuanliUserinfoViewHolder;

import java.util.List;

public class HuanzheGuanliRVAdapter extends CommonRecyclerViewAdapter{

    public HuanzheGuanliRVAdapter(Context context, Fragment fragment, List<CommonEntity> list) {
        super(context, fragment, list);
    }

    @Override
    public RecyclerView.ViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == -70){
            // The layout is inflated with a null parent, so the layout params of the item's root
            // are dropped and the RecyclerView applies its defaults.
            View view = inflater.inflate(R.layout.item_huanzhe_guanli_userinfo,null);
            return new HuanzheGuanliUserinfoViewHolder(view);
        }
        else if(viewType == -71){
            View view = inflater.inflate(R.layout.item_huanzhe_guanli_orderinfo,null);
            return new HuanzheGuanliOrderinfoViewHolder(view);
        }
        else if(viewType == -72){
            View view = inflater.inflate(R.layout.item_huanzhe_guanli_orderempty,null);
            return new HuanzheGuanliOrderemptyViewHolder(view);
        }
        else if(viewType == -73){
            View view = inflater.inflate(R.layout.item_huanzhe_guanli_servicelist,null);
            return new HuanzheGuanliServiceListViewHolder(view);
        }
        // Codes not handled here are left to the base adapter.
        return super.onMCreateViewHolder(parent, viewType);
    }
}
