/*
 * Runs a role switcher on MainActivity2. The constructor looks up a label, an overlay and an item
 * container once. refreshUserJuese sets the label from the role held in MyApplication, rebuilds
 * the overlay with the other roles, and wires the label to toggle the overlay. Picking an item
 * stores the new role, rebuilds everything, fires the callback and hides the overlay.
 * hideJueseSelectUI lets the activity close an open overlay.
 */
package com.telvolio.master.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.view.activity.MainActivity2;

public class JueseHelper {
    private MainActivity2 mContext;
    private LayoutInflater inflater;
    /**
     * Overlay that holds the item list. Tapping the overlay itself hides it.
     */
    private View rl_juese_container;
    private LinearLayout ll_juese_container;
    private TextView tv_juese_click;
    private JueseChangeCallback jueseChangeCallback;

    public interface JueseChangeCallback {
        void onJueseChange();
    }

    /**
     * All three ids must exist in the activity's layout. Two of them are cast to LinearLayout and
     * TextView.
     */
    public JueseHelper(MainActivity2 context, JueseChangeCallback callback) {
        this.mContext = context;
        this.jueseChangeCallback = callback;
        inflater = LayoutInflater.from(mContext);

        rl_juese_container = mContext.getView(R.id.rl_juese_container);
        ll_juese_container = (LinearLayout) mContext.getView(R.id.ll_juese_container);
        tv_juese_click = (TextView) mContext.getView(R.id.tv_juese_click);
    }

    /**
     * Item clicks call this method again, so both click listeners are set anew each time and
     * replace the previous ones.
     */
    public void refreshUserJuese(final DianpuStatueEntity dianpuStatueEntity) {
        // hasHehuoren is read from a static on DianpuStatueEntity, not from the passed instance.
        addJueseSelectUI(dianpuStatueEntity, DianpuStatueEntity.hasHehuoren());

        showJueseText(tv_juese_click, MyApplication.getCurrentJuese());
        tv_juese_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_juese_container.getVisibility() == View.VISIBLE) {
                    rl_juese_container.setVisibility(View.GONE);
                } else {
                    rl_juese_container.setVisibility(View.VISIBLE);
                }
            }
        });
        rl_juese_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_juese_container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Type 2 and 1 get their own labels, and any other value, including 0, gets the third. The ">"
     * marks the tappable label.
     */
    private void showJueseText(TextView tv, int type) {
        if (type == 2) {
            tv.setText("合伙人>");
        } else if (type == 1) {
            tv.setText("店主>");
        } else {
            tv.setText("康管师>");
        }
    }

    /**
     * Same mapping without the arrow, used for the items in the list.
     */
    private void showJueseText2(TextView tv, int type) {
        if (type == 2) {
            tv.setText("合伙人");
        } else if (type == 1) {
            tv.setText("店主");
        } else {
            tv.setText("康管师");
        }
    }


    // Lists the roles other than the current one as selectable items
    private void addJueseSelectUI(final DianpuStatueEntity dianpuStatueEntity, boolean hasHehuoren) {
        // Old items are removed first so rebuilds do not stack. Example: current role 1 with
        // hasHehuoren true lists 0 and 2. Role 2 is offered only when hasHehuoren is true, and the
        // last item added passes isLast true.
        ll_juese_container.removeAllViews();
        if (MyApplication.getCurrentJuese() == 2) {
            ll_juese_container.addView(createJueseItem(dianpuStatueEntity, 0, false));
            ll_juese_container.addView(createJueseItem(dianpuStatueEntity, 1, true));
        } else if (MyApplication.getCurrentJuese() == 1) {
            if (hasHehuoren) {
                ll_juese_container.addView(createJueseItem(dianpuStatueEntity, 0, false));
                ll_juese_container.addView(createJueseItem(dianpuStatueEntity, 2, true));
            } else {
                ll_juese_container.addView(createJueseItem(dianpuStatueEntity, 0, true));
            }
        } else {
            if (hasHehuoren) {
                ll_juese_container.addView(createJueseItem(dianpuStatueEntity, 1, false));
                ll_juese_container.addView(createJueseItem(dianpuStatueEntity, 2, true));
            } else {
                ll_juese_container.addView(createJueseItem(dianpuStatueEntity, 1, true));
            }
        }
    }

    /**
     * Inflated with no parent, so the item gets its layout params from the later addView. isLast
     * hides the divider under the final item.
     */
    private View createJueseItem(final DianpuStatueEntity dianpuStatueEntity, final int jueseId, boolean isLast) {
        View view = inflater.inflate(R.layout.layout_juese_item, null);
        TextView tv_juese_text = (TextView) view.findViewById(R.id.tv_juese_text);
        View view_line = view.findViewById(R.id.view_line);

        showJueseText2(tv_juese_text, jueseId);
        if (isLast) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current role does nothing and leaves the overlay open.
                if (jueseId == MyApplication.getCurrentJuese()) {
                    return;
                }

                // The role is stored before refreshing, so the label and list already show the new
                // role when the callback runs.
                MyApplication.setCurrentJuese(jueseId);
                refreshUserJuese(dianpuStatueEntity);

                if (jueseChangeCallback != null) {
                    jueseChangeCallback.onJueseChange();
                }

                rl_juese_container.setVisibility(View.GONE);
            }
        });

        return view;
    }

    /**
     * Returns true only when it actually closed the overlay, so the caller can tell whether
     * anything was done.
     */
    public boolean hideJueseSelectUI() {
        if (rl_juese_container.getVisibility() == View.VISIBLE) {
            rl_juese_container.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

}
