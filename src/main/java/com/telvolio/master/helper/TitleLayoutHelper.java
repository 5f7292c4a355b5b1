package com.telvolio.master.helper;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolio.master.R;

/**
 * Drives the title bar (layout_title: rl_title, ll_left/iv_left, tv_center,
 * ll_right/iv_right/tv_right, v_title_line) of an activity or of a fragment's view. Clicks on the
 * back button and on the right button go to the activity (View.OnClickListener), which handles
 * R.id.ll_left (BaseActivity: onBack), R.id.tv_right (text button) and R.id.ll_right (icon
 * button). A screen without the title bar is left alone.
 */
public class TitleLayoutHelper {

    //==============================================================================================
    // 白色标题栏

    public static void setWhiteStyle(Activity activity, String title) {
        setStyle(activity, activity.getWindow().getDecorView(), title, Color.WHITE);
    }

    public static void setWhiteStyle(Fragment fragment, String title) {
        setStyle(fragment.getActivity(), getRootView(fragment), title, Color.WHITE);
    }

    //==============================================================================================
    // 黄色标题栏

    public static void setYellowStyle(Activity activity, String title) {
        setStyle(activity, activity.getWindow().getDecorView(), title,
                ContextCompat.getColor(activity, R.color.yellow_bg_f6c643));
    }

    public static void setYellowStyle(Fragment fragment, String title) {
        setStyle(fragment.getActivity(), getRootView(fragment), title,
                ContextCompat.getColor(fragment.getActivity(), R.color.yellow_bg_f6c643));
    }

    //==============================================================================================
    // 标题

    public static void setTitleLayoutCenter(Activity activity, String title, int color) {
        setCenter(activity.getWindow().getDecorView(), title, color);
    }

    public static void setTitleLayoutCenter(Fragment fragment, String title, int color) {
        setCenter(getRootView(fragment), title, color);
    }

    //==============================================================================================
    // 左侧返回按钮

    /**
     * @param visibility View.VISIBLE / View.GONE ...
     * @param iconResId  返回图标，0 keeps the current one
     */
    public static void setTitleLayoutLeft(Activity activity, int visibility, int iconResId) {
        setLeft(activity.getWindow().getDecorView(), visibility, iconResId);
    }

    public static void setTitleLayoutLeft(Fragment fragment, int visibility, int iconResId) {
        setLeft(getRootView(fragment), visibility, iconResId);
    }

    //==============================================================================================
    // 右侧按钮

    /**
     * Text button: shows tv_right with text and color; its clicks go to the activity
     * (case R.id.tv_right).
     */
    public static void setTitleLayoutRight(Activity activity, int visibility, String text, int color) {
        TextView tv_right = showRight(activity, visibility, R.id.tv_right, R.id.iv_right);
        if (tv_right == null) {
            return;
        }
        tv_right.setText(text);
        tv_right.setTextColor(color);
        if (activity instanceof View.OnClickListener) {
            tv_right.setOnClickListener((View.OnClickListener) activity);
        }
    }

    /**
     * Icon button: shows iv_right with the icon; clicks on ll_right go to the activity
     * (R.id.ll_right).
     */
    public static void setTitleLayoutRight(Activity activity, int visibility, int iconResId) {
        ImageView iv_right = showRight(activity, visibility, R.id.iv_right, R.id.tv_right);
        if (iv_right == null) {
            return;
        }
        iv_right.setImageResource(iconResId);
        if (activity instanceof View.OnClickListener) {
            activity.getWindow().getDecorView().findViewById(R.id.ll_right).setOnClickListener((View.OnClickListener) activity);
        }
    }

    //==============================================================================================
    // 整个标题栏

    /**
     * Shows or hides the whole title bar.
     *
     * @param bgResId background resource, 0 keeps the current background
     */
    public static void setTitleLayout(Activity activity, int visibility, int bgResId) {
        RelativeLayout rl_title = activity.getWindow().getDecorView().findViewById(R.id.rl_title);
        if (rl_title == null) {
            return;
        }
        rl_title.setVisibility(visibility);
        if (bgResId != 0) {
            rl_title.setBackgroundResource(bgResId);
        }
    }

    /**
     * 隐藏标题栏底部的线
     */
    public static void hideTitleLayoutBottomLine(Activity activity) {
        hideLine(activity.getWindow().getDecorView());
    }

    public static void hideTitleLayoutBottomLine(Fragment fragment) {
        hideLine(getRootView(fragment));
    }

    //==============================================================================================

    /**
     * The fragment's own view when it holds the title bar, else the activity's window.
     */
    private static View getRootView(Fragment fragment) {
        View view = fragment.getView();
        if (view != null && view.findViewById(R.id.rl_title) != null) {
            return view;
        }
        if (fragment.getActivity() != null) {
            return fragment.getActivity().getWindow().getDecorView();
        }
        return view;
    }

    private static void setStyle(Activity activity, View root, String title, int bgColor) {
        if (root == null) {
            return;
        }
        RelativeLayout rl_title = root.findViewById(R.id.rl_title);
        if (rl_title == null) {
            return;
        }
        rl_title.setBackgroundColor(bgColor);
        setCenter(root, title, Color.BLACK);
        LinearLayout ll_left = root.findViewById(R.id.ll_left);
        if (ll_left != null && activity instanceof View.OnClickListener) {
            ll_left.setOnClickListener((View.OnClickListener) activity);
        }
    }

    private static void setCenter(View root, String title, int color) {
        if (root == null) {
            return;
        }
        TextView tv_center = root.findViewById(R.id.tv_center);
        if (tv_center == null) {
            return;
        }
        tv_center.setText(title);
        tv_center.setTextColor(color);
    }

    private static void setLeft(View root, int visibility, int iconResId) {
        if (root == null) {
            return;
        }
        LinearLayout ll_left = root.findViewById(R.id.ll_left);
        if (ll_left == null) {
            return;
        }
        ll_left.setVisibility(visibility);
        ImageView iv_left = root.findViewById(R.id.iv_left);
        if (iv_left != null && iconResId != 0) {
            iv_left.setImageResource(iconResId);
        }
    }

    /**
     * Sets ll_right's visibility and shows one of its two children (shownId) in place of the other
     * (hiddenId). Returns the shown child, or null when the screen has no such title bar.
     */
    private static <T extends View> T showRight(Activity activity, int visibility, int shownId, int hiddenId) {
        View root = activity.getWindow().getDecorView();
        LinearLayout ll_right = root.findViewById(R.id.ll_right);
        T shown = root.findViewById(shownId);
        View hidden = root.findViewById(hiddenId);
        if (ll_right == null || shown == null || hidden == null) {
            return null;
        }
        ll_right.setVisibility(visibility);
        hidden.setVisibility(View.GONE);
        shown.setVisibility(View.VISIBLE);
        return shown;
    }

    private static void hideLine(View root) {
        if (root == null) {
            return;
        }
        View v_title_line = root.findViewById(R.id.v_title_line);
        if (v_title_line != null) {
            v_title_line.setVisibility(View.GONE);
        }
    }
}
