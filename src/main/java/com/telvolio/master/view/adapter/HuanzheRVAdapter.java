/*
 * Creates RecyclerView row holders for view-type codes -64, -65 and -69, covering the info row,
 * the data row and the empty state. Any other code falls through to
 * CommonRecyclerViewAdapter.onMCreateViewHolder. Only the data-row holder receives the fragment.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HuanzheFragment;
import com.telvolio.master.view.viewholder.HuanzheDataItemViewHolder;
import com.telvolio.master.view.viewholder.HuanzheEmptyViewHolder;
import com.telvolio.master.view.viewholder.HuanzheInfoItemViewHolder;

import java.util.List;

public class HuanzheRVAdapter extends CommonRecyclerViewAdapter{

    public HuanzheRVAdapter(Context context, Fragment fragment, List<CommonEntity> list) {
        super(context, fragment, list);
    }

    @Override
    public RecyclerView.ViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == -64){
            View view = inflater.inflate(R.layout.item_huanzhe_info_item,null);
            return new HuanzheInfoItemViewHolder(view);
        }
        else if(viewType == -65){
            View view = inflater.inflate(R.layout.item_huanzhe_data_item,null);
            // The fragment is cast to HuanzheFragment here, so a list containing -65 rows needs an
            // adapter built with that fragment, or this throws ClassCastException.
            return new HuanzheDataItemViewHolder(view,(HuanzheFragment)fragment);
        }
        else if(viewType == -69) {
            View view = inflater.inflate(R.layout.item_huanzhe_empty, null);
            return new HuanzheEmptyViewHolder(view);
        }
        // Codes not handled here, including -66 to -68, go to the base adapter.
        return super.onMCreateViewHolder(parent, viewType);
    }
}
