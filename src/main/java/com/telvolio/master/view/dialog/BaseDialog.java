/*
 * Shared shell for the app's dialogs: the constructor has the subclass inflate mView, wraps it in
 * a Dialog sized to the screen width, and routes Back presses to onKeyBack and dismissals to
 * onDialogDismiss. Subclass constructors can use mView as soon as super returns.
 */
package com.telvolio.master.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;

public abstract class BaseDialog {
	protected Context context;
	protected View mView;
	protected Dialog dialog;
	protected boolean cancelable;
	protected int themeResId = R.style.alertDialog;
	protected int dialogStyle;

	// #############################################################################################
	protected abstract void onCreateView(LayoutInflater inflater);

	protected abstract void onKeyBack();
	
	protected abstract void onDialogDismiss();

	// #############################################################################################
	public BaseDialog(Context context, boolean cancelable) {
		init(context, cancelable, false);
	}

	public BaseDialog(Context context, boolean cancelable, int dialogStyle) {
		// Must be assigned before init, because init calls onCreateView, and subclasses such as
		// CommonDialog switch on this style there.
		this.dialogStyle = dialogStyle;
		init(context, cancelable, false);
	}

	public BaseDialog(Context context, boolean cancelable, boolean isFullHeight) {
		init(context, cancelable, isFullHeight);
	}

	private void init(Context context, boolean cancelable, boolean isFullHeight) {
		this.context = context;
		this.cancelable = cancelable;
		// Width is the full screen width; height wraps the content unless isFullHeight asks for
		// the full screen height.
		int width = PixelsUtil.getWidthPixels(MyApplication.INSTANCE);
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		if (isFullHeight) {
			height = PixelsUtil.getHeightPixels(MyApplication.INSTANCE);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Runs before any subclass constructor body or subclass field initializer, so onCreateView
		// can rely only on values set before this point.
		onCreateView(inflater);

		dialog = new Dialog(context, themeResId);
		dialog.setContentView(mView, params);
		dialog.setCancelable(cancelable);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the key-down of Back is consumed and handed to onKeyBack; the key-up and
				// all other keys fall through to the dialog's own handling.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){//拦截返回键
					onKeyBack();
					return true;
				}
				return false;
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Fires for every dismissal, whether from dismissDialog, Back or cancel.
				onDialogDismiss();
			}
		});
	}

	public void showDialog() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Returns false when no dialog exists.
	 */
	public boolean isShowing(){
		if (dialog != null && dialog.isShowing()) {
			return true;
		}
		return false;
	}
}
