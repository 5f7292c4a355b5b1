/*
 * Collects one step of the flow hosted by HuanzheCaijiActivity: selectable items grouped under
 * headings loaded from HuanzhePresenter, plus a free-text field. Each item view toggles the select
 * flag on its own entity, so the entities in zhuanquList hold the selection state. When next is
 * tapped, the selected ids are joined into dingzhiIds and the text is stored in zhusu. Both are
 * public for the activity to read, and it then moves on with showTijianJibenInfoFragment.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.uihelper.UIHuanzheHelper;
import com.telvolio.master.model.entity.DingzhiZhuanquEntity;
import com.telvolio.master.model.entity.DingzhiZhuanquItemEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.view.activity.HuanzheCaijiActivity;

import java.util.List;

public class DingzhiZhusuFragment extends CacheViewFragment
{

    private HuanzheCaijiActivity activity;
    private LinearLayout ll_container;
    private EditText et_zhusu;
    private TextView tv_next;
    private LayoutInflater inflater;
    /**
     * Trimmed text of et_zhusu, set only when next succeeds; it stays null until then.
     */
    public String zhusu;
    /**
     * Comma-separated ids of the selected items, rebuilt on each successful next; it stays empty
     * until then.
     */
    public String dingzhiIds = ""; // 保存选择的id
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = (HuanzheCaijiActivity)getActivity();
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_caiji_dingzhi_zhusu;
    }
    @Override
    protected void initView()
    {
        ll_container = getView(R.id.ll_container);
        et_zhusu = getView(R.id.et_zhusu);
        tv_next = getView(R.id.tv_next);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initData()
    {
        // Must be set before getDingzhiZhuanqu's callback runs, since createZhuanqu and
        // createZhuanquItem inflate through it.
        inflater = LayoutInflater.from(activity);
        et_zhusu.setHint("用户主诉（选填）\n示例：问题发生时间，是否有接受过调理，调理情况如何等等");
        UIHuanzheHelper.showHuanzhecaijiTopTip(this, 1);
        getDingzhiZhuanqu();
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_next:
                next();
                break;
        }
    }

    /**
     * The loaded groups, whose item entities carry the selection flags that next reads; null until
     * the request returns.
     */
    private List<DingzhiZhuanquEntity> zhuanquList;
    private void getDingzhiZhuanqu()
    {
        activity.showLoadingDialog();
        HuanzhePresenter.getDingzhiZhuanqu(activity.lifecycleTransformer, new HuanzhePresenter.DingzhiZhuanquCallback()
        {
            @Override
            public void onResult(List<DingzhiZhuanquEntity> list)
            {
                activity.dismissLoadingDialog();
                // Kept so next can read the selections later; each group then gets its own view,
                // appended to ll_container in list order.
                zhuanquList = list;
                for (DingzhiZhuanquEntity entity : list )
                {
                    createZhuanqu(entity);
                }
            }
        });
    }
    private void createZhuanqu(DingzhiZhuanquEntity entity)
    {
        View view = inflater.inflate(R.layout.layout_dingzhi_zhuanqu, null);
        TextView tv_zhuanqu_name = view.findViewById(R.id.tv_zhuanqu_name);
        LinearLayout ll_zhuanqu_container = view.findViewById(R.id.ll_zhuanqu_container);
        tv_zhuanqu_name.setText(entity.getType_name() + "(可多选)");
        for (DingzhiZhuanquItemEntity itemEntity : entity.getItemList() )
        {
            View itemView = createZhuanquItem(itemEntity);
            ll_zhuanqu_container.addView(itemView);
        }
        ll_container.addView(view);
    }
    private View createZhuanquItem(DingzhiZhuanquItemEntity itemEntity)
    {
        View view = inflater.inflate(R.layout.layout_dingzhi_zhuanq_item, null);
        ImageView iv_check = view.findViewById(R.id.iv_check);
        TextView tv_name = view.findViewById(R.id.tv_name);
        View view_line = view.findViewById(R.id.view_line);
        tv_name.setText(itemEntity.getName());
        // isEnd hides the divider line under an item, and the check icon starts from the entity's
        // current select flag.
        if (itemEntity.isEnd())
        {
            view_line.setVisibility(View.GONE);
        }
        else
        {
            view_line.setVisibility(View.VISIBLE);
        }
        if (itemEntity.isSelect())
        {
            iv_check.setImageResource(R.drawable.icon_check_yes);
        }
        else
        {
            iv_check.setImageResource(R.drawable.icon_check_no);
        }

        // Toggles the flag on the entity itself and swaps the icon to match; no other state is
        // kept, so next sees the change directly.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (itemEntity.isSelect())
                {
                    itemEntity.setSelect(false);
                    iv_check.setImageResource(R.drawable.icon_check_no);
                }
                else
                {
                    itemEntity.setSelect(true);
                    iv_check.setImageResource(R.drawable.icon_check_yes);
                }
            }
        });
        return view;
    }
    private void next()
    {
        boolean flag = false;
        // If the groups have not loaded yet, the tap does nothing.
        if (zhuanquList != null)
        {
            // Reset so that a repeated tap does not append to ids from an earlier attempt.
            dingzhiIds = "";
            for (DingzhiZhuanquEntity entity : zhuanquList )
            {
                for (DingzhiZhuanquItemEntity itemEntity : entity.getItemList())
                {
                    if (itemEntity.isSelect())
                    {
                        flag = true;
                        dingzhiIds = dingzhiIds + itemEntity.getId() + ",";
                    }
                }
            }
            // With nothing selected, a tip is shown and neither the text nor the step changes.
            if (!flag)
            {
                MessageTip.show(activity, null, "请选择至少一项");
                return;
            }
            // Drops the trailing comma left by the loop: selected ids 3 and 7 build "3,7,", which
            // becomes "3,7". At least one item is selected by this point, so the string is never
            // empty here.
            dingzhiIds = dingzhiIds.substring(0, dingzhiIds.length()-1);
            zhusu = et_zhusu.getText().toString().trim();
            activity.showTijianJibenInfoFragment();
        }
    }
}
