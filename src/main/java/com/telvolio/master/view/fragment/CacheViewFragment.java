package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvolio.master.view.dialog.LoadingDialog2;

/**
 * Fragment base that keeps its view: the layout from getLayoutResource is inflated once and
 * initView / initData run once. When the fragment's view is created again (a tab or pager page
 * coming back), the same rootView is returned, so the page keeps its state.
 */
public abstract class CacheViewFragment extends Fragment implements View.OnClickListener {

    public View rootView;

    /**
     * True while the fragment is resumed (between onResume and onPause).
     */
    public boolean isOnResume;

    private boolean firstShowLoadingDialog = true;
    private LoadingDialog2 loadingDialog2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            initView();
            initData();
        } else {
            // Detach the cached view from its old parent before it is added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Looks a view up in this fragment's layout. Unchecked cast: a wrong target type fails where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int resId) {
        return (T) rootView.findViewById(resId);
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnResume = false;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Shows the loading dialog only on the first call for this fragment, like
     * BaseActivity.showLoadingDialog. Later loads use showLoadingDialogAgain.
     */
    public void showLoadingDialog() {
        if (firstShowLoadingDialog) {
            firstShowLoadingDialog = false;
            showLoadingDialogAgain();
        }
    }

    public void showLoadingDialogAgain() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog2(getActivity());
        }
        loadingDialog2.showDialog();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismissDialog();
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();
}
