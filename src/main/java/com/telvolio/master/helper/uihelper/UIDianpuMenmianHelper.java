/*
 * Binds the storefront images to a grid via DianpuMenmianAdapter. showDianpuMenmiantu must run
 * before updateData, which forwards to the adapter it creates.
 */
package com.telvolio.master.helper.uihelper;

import android.widget.GridView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.DianpuMenmianEntity;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.adapter.DianpuMenmianAdapter;

import java.util.List;

public class UIDianpuMenmianHelper {

    private BaseActivity activity;

    public UIDianpuMenmianHelper(BaseActivity activity) {
        this.activity = activity;
    }

    private DianpuMenmianAdapter adapter;

    public void showDianpuMenmiantu(List<DianpuMenmianEntity> dianpuMenmianEntityList) {
        if (dianpuMenmianEntityList == null)
            return;

        // With fewer than three entries, an empty entity is appended to the caller's own list,
        // giving the grid an extra slot. For example, 2 images become 3 items.
        if (dianpuMenmianEntityList.size() < 3)
            dianpuMenmianEntityList.add(new DianpuMenmianEntity());

        adapter = new DianpuMenmianAdapter(activity, dianpuMenmianEntityList);
        GridView gv_dianpu_menmian = activity.findViewById(R.id.gv_dianpu_menmian);
        gv_dianpu_menmian.setAdapter(adapter);
    }

    public void updateData(String path, String corner) {
        adapter.updateData(path, corner);
    }
}
