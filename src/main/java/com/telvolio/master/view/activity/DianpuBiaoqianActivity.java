/*
 * Manages a shop's tags. It loads the system tags, the custom tags and an on/off flag from
 * DianpuPresenter, then renders each tag list into its own container with one inflated row per
 * tag. Row clicks flip each entity's select flag in place, capped at three selections across both
 * lists. save() later reads those same flags to build the id array it sends along with the switch
 * value. Adding or deleting a custom tag goes to the server first; on success the custom container
 * is re-rendered from customList.
 */
package com.telvolio.master.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIDianpuHelper;
import com.telvolio.master.model.entity.DianpuBiaoqianEntity;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.view.dialog.AddDianpuBiaoqianDialog;
import com.telvolio.master.view.dialog.CommonDialog;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DianpuBiaoqianActivity extends BaseActivity {

    /**
     * Both lists stay null until the load callback fills them; getSelectSize and save treat a null
     * list as having no selections.
     */
    private List<DianpuBiaoqianEntity> systemList;//系统标签
    private List<DianpuBiaoqianEntity> customList;//自定义标签
    /**
     * showSwitch treats any nonzero value as on, and the toggle maps any nonzero value back to 0.
     */
    private int biaoqianSwitch;//标签开关（1开启，0关闭）

    public static void open(Activity activity) {
        // The activity starts only if UIDianpuHelper invokes toOther with the shop status entity.
        // Request code 100 lets the caller receive the 205 result that save sets.
        UIDianpuHelper.toOtherActivity(activity, MyApplication.dianpuStatueEntity, new ActivityHelper.ToOtherCallback() {
            @Override
            public void toOther() {
                Intent intent = new Intent(activity, DianpuBiaoqianActivity.class);
                activity.startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_biaoqian);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ((TextView) getView(R.id.tv_save)).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                save();
            }
        });
        ((View) getView(R.id.rl_switch)).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Toggling only changes local state and the visible area; nothing reaches the
                // server until save.
                if (biaoqianSwitch == 0) {
                    biaoqianSwitch = 1;
                } else {
                    biaoqianSwitch = 0;
                }
                showSwitch();
            }
        });
        ((TextView) getView(R.id.tv_add)).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The entered text goes straight to addCustomBiaoqian, which creates the tag on
                // the server before it appears in the list.
                new AddDianpuBiaoqianDialog(mContext, true).showDialog(new AddDianpuBiaoqianDialog.MyDialogCallback() {
                    @Override
                    public void onCallBack(String content) {
                        addCustomBiaoqian(content);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "标签管理");
        showLoadingDialog();
        // The loading dialog is dismissed only in this callback, which replaces all three fields
        // before anything is rendered.
        DianpuPresenter.getDianpuBiaoqianList(lifecycleTransformer, new DianpuPresenter.DianpuBiaoqianListCallback() {
            @Override
            public void onResult(List<DianpuBiaoqianEntity> systemList, List<DianpuBiaoqianEntity> customList, int biaoqianSwitch) {
                dismissLoadingDialog();
                DianpuBiaoqianActivity.this.systemList = systemList;
                DianpuBiaoqianActivity.this.customList = customList;
                DianpuBiaoqianActivity.this.biaoqianSwitch = biaoqianSwitch;
                showSwitch();//显示开关
                showBiaoqianList(getView(R.id.ll_system_container), systemList);//显示系统标签
                showBiaoqianList(getView(R.id.ll_custom_container), customList);//显示自定义标签
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    //显示开关
    private void showSwitch() {
        // Hiding ll_parent leaves the selections in memory, so save still sends any selected ids
        // together with switch 0.
        View ll_parent = getView(R.id.ll_parent);
        ImageView iv_switch = getView(R.id.iv_switch);
        if (biaoqianSwitch == 0) {
            iv_switch.setImageResource(R.drawable.switch_close);
            ll_parent.setVisibility(View.GONE);
        } else {
            iv_switch.setImageResource(R.drawable.switch_open);
            ll_parent.setVisibility(View.VISIBLE);
        }
    }

    //显示标签list
    private void showBiaoqianList(LinearLayout ll_parent, List<DianpuBiaoqianEntity> list) {
        // Clearing first makes the method safe to call again. Add and delete re-render the whole
        // custom list this way, so every row gets a fresh index and separator state. A null or
        // empty list gets the placeholder instead of rows.
        ll_parent.removeAllViews();
        if (list != null && list.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            for (int i = 0; i < list.size(); i++) {
                // The row is inflated without a parent, so its root layout params are not applied;
                // showBiaoqianItem sets the content width explicitly afterwards.
                View noticeView = mInflater.inflate(R.layout.layout_dianpu_biaoqian_item, null);
                ll_parent.addView(noticeView);
                showBiaoqianItem(noticeView, list, i);
            }
        } else {
            addEmptyContent(ll_parent);
        }
    }

    //显示标签的item
    private void showBiaoqianItem(View view, List<DianpuBiaoqianEntity> list, int position) {
        RelativeLayout rl_content_container = view.findViewById(R.id.rl_content_container);
        ImageView iv_select = view.findViewById(R.id.iv_select);
        TextView tv_title = view.findViewById(R.id.tv_title);
        View view_line = view.findViewById(R.id.view_line);
        TextView tv_delete = view.findViewById(R.id.tv_delete);

        //初始化
        int screenWidth = PixelsUtil.getWidthPixels(mContext);
        // Each row's content area is forced to the full screen width in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl_content_container.setLayoutParams(layoutParams);
        // The select icon is a square with side iconWidth; iconHeight is used only as the top and
        // bottom margin. For example, if dip2px gives 40 and 26, the icon is 40x40 px with 40 px
        // side margins and 26 px vertical margins.
        int iconWidth = PixelsUtil.dip2px(mContext, 20);
        int iconHeight = PixelsUtil.dip2px(mContext, 13);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.setMargins(iconWidth, iconHeight, iconWidth, iconHeight);
        iv_select.setLayoutParams(layoutParams2);

        // The listeners below capture both entity and position. For custom rows, position is the
        // row's index in customList at render time.
        final DianpuBiaoqianEntity entity = list.get(position);
        tv_title.setText(entity.getName());//内容
        showSelect(iv_select, entity.getSelect());//是否选中
        // Only the first row in each container hides its separator.
        if (position == 0) {
            view_line.setVisibility(View.GONE);//第一条没有分隔线
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        if (entity.isSystem()) {
            tv_delete.setVisibility(View.GONE);
        } else {
            tv_delete.setVisibility(View.VISIBLE);
        }
        rl_content_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选中或取消
                if (entity.getSelect() == 0) {//选中，需要判断选择总数
                    // The limit counts selections across both lists. For example, with 2 system
                    // tags and 1 custom tag selected, the total is 3, so a fourth is refused with
                    // a tip. Deselecting is never limited.
                    int ss = getSelectSize(true);
                    int cc = getSelectSize(false);
                    if (ss + cc >= 3) {
                        MessageTip.show(mContext, null, "最多选择3个标签！");
                    } else {
                        entity.setSelect(1);
                    }
                } else {
                    entity.setSelect(0);
                }
                showSelect(iv_select, entity.getSelect());
            }
        });
        rl_content_container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //延后执行
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        //长按删除，只针对自定义标签,系统不能删除
                        if (!entity.isSystem()) {
                            deleteCustomBiaoqian(position);
                        }
                    }
                });
                return true;
            }
        });
        tv_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //部分标签不能删除
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        //只针对自定义标签,系统不能删除
                        if (!entity.isSystem()) {
                            deleteCustomBiaoqian(position);
                        }
                    }
                });
            }
        });
    }

    //显示选中状态
    private void showSelect(ImageView iv_select, int select) {
        if (select == 0) {
            iv_select.setImageResource(R.drawable.icon_select_no_white);
        } else {
            iv_select.setImageResource(R.drawable.icon_select_yes_yellow);
        }
    }

    //获取选择总数
    private int getSelectSize(boolean isSystem) {
        // Counts only entities whose select value is exactly 1.
        int num = 0;
        List<DianpuBiaoqianEntity> list = isSystem ? systemList : customList;
        if (list != null) {
            for (DianpuBiaoqianEntity entity : list) {
                if (entity.getSelect() == 1) {
                    num++;
                }
            }
        }
        return num;
    }

    //添加自定义标签
    private void addCustomBiaoqian(String content) {
        DianpuPresenter.addCustomBiaoqian(lifecycleTransformer, content, new DianpuPresenter.AddDianpuBiaoqianCallback() {
            @Override
            public void onResult(DianpuBiaoqianEntity entity, String errorMessage) {
                // A non-null entity means the server created the tag; otherwise the server's error
                // message is shown.
                if (entity != null) {
                    MessageTip.show(mContext, null, "添加成功！");
                    if (customList == null) {
                        customList = new ArrayList<>();
                    }
                    // The new tag is appended, so after re-rendering a scroll to the bottom is
                    // posted to run after layout, bringing the new row into view.
                    customList.add(entity);
                    showBiaoqianList(getView(R.id.ll_custom_container), customList);
                    //延后执行
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            ScrollView sv_container = getView(R.id.sv_container);
                            sv_container.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    MessageTip.show(mContext, null, errorMessage);
                }
            }
        });
    }

    //删除自定义标签
    private void deleteCustomBiaoqian(int position) {
        // Indices outside the current customList are ignored. The entity is fetched now, so the
        // later removal matches by object rather than by index.
        if (position < 0 || position >= customList.size()) {
            return;
        }
        DianpuBiaoqianEntity entity = customList.get(position);
        DialogHelper.deleteCustomBiaoqian(mContext, new CommonDialog.MyDialogCallback() {
            @Override
            public void onCallBack(int which) {
                // Only a callback value of 2 proceeds to the server delete; any other value leaves
                // the list unchanged.
                if (which == 2) {
                    DianpuPresenter.deleteCustomBiaoqian(lifecycleTransformer, entity.getId(), new DianpuPresenter.OperationCallback() {
                        @Override
                        public void onResult(boolean success, String errorMessage) {
                            if (success) {
                                MessageTip.show(mContext, null, "删除成功！");
                                // This removes the entity captured when the dialog opened. The
                                // list is then re-rendered so the remaining rows get fresh
                                // positions.
                                customList.remove(entity);
                                showBiaoqianList(getView(R.id.ll_custom_container), customList);
                                // Deleting the last custom tag leaves the placeholder in the
                                // container, and the view scrolls to the bottom.
                                if (customList.size() == 0) {
                                    //延后执行
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        public void run() {
                                            ScrollView sv_container = getView(R.id.sv_container);
                                            sv_container.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });
                                } else {
                                    //这里移除后第一个不能有线
                                    LinearLayout ll_custom_container_ = getView(R.id.ll_custom_container);
                                    // The list is non-empty on this branch, so child 0 is a tag
                                    // row with a separator to hide.
                                    View firstChild = ll_custom_container_.getChildAt(0);
                                    View view_line = firstChild.findViewById(R.id.view_line);
                                    view_line.setVisibility(View.GONE);
                                }
                            } else {
                                // On failure the entity stays in customList and the rows are left
                                // as they were.
                                MessageTip.show(mContext, null, errorMessage);
                            }
                        }
                    });
                }
            }
        });
    }

    //保存标签
    private void save() {
        // Collects the ids of selected entities, system tags first, then custom tags. For example,
        // one selected system tag and one selected custom tag give a two-element JSON array
        // string.
        JSONArray array = new JSONArray();
        if (systemList != null) {
            for (DianpuBiaoqianEntity entity : systemList) {
                if (entity.getSelect() == 1) {
                    array.put(entity.getId());
                }
            }
        }
        if (customList != null) {
            for (DianpuBiaoqianEntity entity : customList) {
                if (entity.getSelect() == 1) {
                    array.put(entity.getId());
                }
            }
        }
        // With the switch on, at least one tag must be selected. With the switch off, an empty
        // array is sent.
        if (biaoqianSwitch == 1 && array.length() == 0) {
            MessageTip.show(mContext, null, "请选择标签！");
            return;
        }
        String idsStr = array.toString();
        showLoadingDialogAgain();
        DianpuPresenter.saveDianpuBiaoqian(lifecycleTransformer, idsStr, biaoqianSwitch, new DianpuPresenter.OperationCallback() {
            @Override
            public void onResult(boolean success, String errorMessage) {
                dismissLoadingDialog();
                if (success) {
                    Intent intent = new Intent();
                    // Result 205 with an empty intent reports success to the caller. A failure
                    // keeps the activity open and shows a fixed message, not the server's.
                    setResult(205, intent);
                    finish();
                } else {
                    MessageTip.show(mContext, null, "保存失败！");
                }
            }
        });
    }

    //空内容
    private void addEmptyContent(LinearLayout ll_parent) {
        //展示空页面
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // The placeholder text is fixed. Clearing the container again below ensures only the
        // placeholder remains, even when this method is called on a non-empty container.
        View emptyView = mInflater.inflate(R.layout.layout_empty_content2, null);
        TextView tv_empty_dec = emptyView.findViewById(R.id.tv_empty_dec);
        tv_empty_dec.setText("暂无标签");
        //展示view
        ll_parent.removeAllViews();
        ll_parent.addView(emptyView);
        emptyView.setVisibility(View.VISIBLE);
    }
}
