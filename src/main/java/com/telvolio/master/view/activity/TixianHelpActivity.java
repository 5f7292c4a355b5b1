/*
 * Shows withdrawal help as a list of titled entries. After the title bar is set, getTixianHelp
 * fetches the entries through QianbaoPresenter and inflates one row per entry into ll_container.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.TixianHelpEntity;
import com.telvolio.master.presenter.QianbaoPresenter;

import java.util.List;

public class TixianHelpActivity extends BaseActivity {

    private LinearLayout ll_container;

    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_help);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ll_container = findViewById(R.id.ll_container);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "使用规则");
        // Created before getTixianHelp runs because the callback inflates every row with it.
        inflater = LayoutInflater.from(mContext);
        getTixianHelp();
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void getTixianHelp() {
        showLoadingDialog();
        QianbaoPresenter.getTixianHelp(lifecycleTransformer, new QianbaoPresenter.TixianHelpCallback() {
            @Override
            public void onResult(List<TixianHelpEntity> list) {
                dismissLoadingDialog();
                // Rows are appended in list order, and the container is not cleared first; an
                // empty list adds nothing.
                for (int i = 0; i < list.size(); i++) {
                    TixianHelpEntity entity = list.get(i);
                    // Inflated with no parent, so the row root's layout_ attributes are not
                    // applied, and addView gives it the container's default parameters.
                    View layout = inflater.inflate(R.layout.layout_tixian_help, null);
                    TextView tv_title = layout.findViewById(R.id.tv_title);
                    TextView tv_content = layout.findViewById(R.id.tv_content);
                    tv_title.setText(entity.getTitle());
                    // Content is parsed as HTML, so tags in it become formatting instead of
                    // appearing as literal text.
                    tv_content.setText(Html.fromHtml(entity.getContent()));
                    ll_container.addView(layout);
                }
            }
        });
    }
}
