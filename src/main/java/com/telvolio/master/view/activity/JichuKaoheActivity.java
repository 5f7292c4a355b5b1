/*
 * Shows the basic assessment screen as three fixed item layouts, each filled from one
 * KaoheTypeEntity. The type list is reloaded on every onResume, so coming back from a detail or
 * result page redraws the items. showKaoheType maps list positions 0 to 2 onto the three layouts,
 * ignores any extra entries and leaves layouts without an entry untouched. Tapping an item opens
 * the result page when pass is 1 and the detail page otherwise.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIProgressHelper;
import com.telvolio.master.model.entity.KaoheTypeEntity;
import com.telvolio.master.presenter.KaohePresenter;

import java.util.List;

/**
 * 描述：基础考核
 */
public class JichuKaoheActivity extends BaseActivity {

    private UIProgressHelper uiProgressHelper;
    private List<KaoheTypeEntity> typeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jichu_kaohe);
        initView();
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext,"基础考核");
        // This is created in initData, which runs in onCreate before onResume, so the helper
        // exists when the first list arrives.
        uiProgressHelper = new UIProgressHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog opens before each request, and the callback always dismisses it before
        // drawing.
        showLoadingDialog();
        KaohePresenter.getKaoheTypeList(lifecycleTransformer, new KaohePresenter.KaoheCallback() {
            @Override
            public void onResult(List<KaoheTypeEntity> list) {
                dismissLoadingDialog();
                typeList = list;
                showKaoheType();
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showKaoheType(){
        // A null list leaves all three items as they were.
        if (typeList == null){
            return;
        }
        // Each size check guards one index. For example, a list of two fills item1 and item2 and
        // leaves item3 untouched.
        if (typeList.size() > 0){
            showKaoheItem((View)getView(R.id.layout_jichu_kaohe_item1),typeList.get(0));
        }
        if (typeList.size() > 1){
            showKaoheItem((View)getView(R.id.layout_jichu_kaohe_item2),typeList.get(1));
        }
        if (typeList.size() > 2){
            showKaoheItem((View)getView(R.id.layout_jichu_kaohe_item3),typeList.get(2));
        }
    }

    private void showKaoheItem(View itemView, KaoheTypeEntity typeEntity){
        ImageView iv_img = itemView.findViewById(R.id.iv_img);
        ImageView iv_statue = itemView.findViewById(R.id.iv_statue);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_dec = itemView.findViewById(R.id.tv_dec);
        GlideUtil.loadNetImage(mContext,iv_img,typeEntity.getImg(),false,R.drawable.solid_00ffffff);
        // The status icon appears only at progress 100 or more. For example, 80 hides it, while
        // 100 with pass 0 shows the not-passed icon and 100 with any other pass shows the passed
        // icon.
        if (typeEntity.getProgress() < 100){
            iv_statue.setVisibility(View.GONE);
        }else {
            if (typeEntity.getPass() == 0){
                iv_statue.setVisibility(View.VISIBLE);
                iv_statue.setImageResource(R.drawable.icon_not_hege);
            }else {
                iv_statue.setVisibility(View.VISIBLE);
                iv_statue.setImageResource(R.drawable.icon_hege);
            }
        }
        tv_title.setText(typeEntity.getTitle());
        tv_dec.setText(typeEntity.getSecond_title());
        // The progress sub-layout inside this item is drawn by the helper from the whole entity.
        uiProgressHelper.showProgress(itemView.findViewById(R.id.layout_jichu_kaohe_progress),typeEntity);

        // A new listener replaces the old one on each refresh, so it always uses the latest
        // entity. Its choice depends only on pass == 1, not on progress.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeEntity.getPass() == 1){
                    ActivityHelper.openJichuKaoheResultActivity(mContext,typeEntity);
                }else {
                    ActivityHelper.openJichuKaoheDetailActivity(mContext,typeEntity);
                }
            }
        });
    }
}
