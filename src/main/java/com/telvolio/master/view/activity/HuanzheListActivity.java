/*
 * Shows a list of HuanzheItemEntity received through the intent under the title passed as "title",
 * with no network request. The entries are retagged so that only the last one is marked as the end
 * element. An empty list shows the empty layout instead of filling the recycler helper.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.HuanzheItemEntity;

import java.util.List;

public class HuanzheListActivity extends BaseActivity {
    private View layout_content_empty;
    private TextView tv_empty_dec;
    private CommonRecyclerViewHelper recyclerViewHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanzhe_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_content_empty = getView(R.id.layout_content_empty);
        tv_empty_dec = (TextView) getView(R.id.tv_empty_dec);
        recyclerViewHelper=new CommonRecyclerViewHelper(this,null,null,null,null,null);
    }

    @Override
    protected void initData() {
        String rightStr= getIntent().getStringExtra("title");
        TitleLayoutHelper.setWhiteStyle(mContext,rightStr);

        // The list arrives as a Serializable extra under "huanzheList" and is cast to the element
        // type.
        List<HuanzheItemEntity> huanzheList = (List<HuanzheItemEntity>) getIntent().getSerializableExtra("huanzheList");
       // Tags are reset before the entries reach the adapter, so rows render with fresh first/end
       // flags and an empty type name.
       addEleTag(huanzheList);
        // For zero entries only the empty layout and its text are shown, and nothing is added to
        // the helper.
        if(huanzheList.size()==0){
            layout_content_empty.setVisibility(View.VISIBLE);
            tv_empty_dec.setText("数据为空");
        }else{
            recyclerViewHelper.list.addAll(huanzheList);
            recyclerViewHelper.adapter.notifyDataSetChanged();
        }
    }
    /**
     * Clears the first and end flags and the type name on every entry, then sets the end flag on
     * the last one. For three entries only the third ends up with end = true, and none is marked
     * first.
     */
    private void addEleTag(List<HuanzheItemEntity> huanzheList) {
        for (HuanzheItemEntity huanzheItemEntity:huanzheList){
            huanzheItemEntity.setFirstEle(false);
            huanzheItemEntity.setEndEle(false);
            huanzheItemEntity.setTypeName("");
        }
        // The size check keeps get(size - 1) from running on an empty list.
        if(huanzheList.size()>0){
            huanzheList.get(huanzheList.size()-1).setEndEle(true);
        }
    }
    @Override
    protected void onBack() {
        finish();
    }
}
