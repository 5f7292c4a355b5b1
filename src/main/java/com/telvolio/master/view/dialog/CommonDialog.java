/*
 * General confirm dialog with a title, a description and up to two buttons. dialogStyle picks one
 * of two layouts at construction; showDialog sets the texts, hides any button whose label is
 * empty, and stores the callback, which gets 1 for the left button or 2 for the right, at most
 * once per showing, before the dialog dismisses.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;

public class CommonDialog extends BaseDialog {
	public static final int Dialog_Style_Default = 0;
	public static final int Dialog_Style_One = 1;
	private MyDialogCallback callBack;

	// #############################################################################################
	public interface MyDialogCallback {
		void onCallBack(int type);
	}

	// #############################################################################################
	@Override
	protected void onCreateView(LayoutInflater inflater) {
		// dialogStyle is already set here because BaseDialog assigns it before calling
		// onCreateView; Dialog_Style_One selects the alternate layout.
		switch (dialogStyle) {
			case Dialog_Style_Default:
				mView = inflater.inflate(R.layout.dialog_common, null);
				break;
			case Dialog_Style_One:
				mView = inflater.inflate(R.layout.dialog_common3, null);
				break;
		}

	}

	@Override
	protected void onKeyBack() {
		if (cancelable) {
			dismissDialog();
		}
	}

	@Override
	protected void onDialogDismiss() {
	}

	// #############################################################################################
	public CommonDialog(Context context, boolean cancelable) {
		// Delegates with Dialog_Style_Default, so the default layout is used.
		this(context, cancelable, Dialog_Style_Default);
	}

	public CommonDialog(Context context, boolean cancelable, int dialogStyle) {
		super(context, cancelable, dialogStyle);

		TextView tv_left = (TextView) mView.findViewById(R.id.tv_left);
		TextView tv_right = (TextView) mView.findViewById(R.id.tv_right);

		tv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onCallBack(1);
					// Cleared after use so only the first tap in a showing is reported.
					callBack = null;
				}

				dismissDialog();
			}
		});
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onCallBack(2);
					callBack = null;
				}

				dismissDialog();
			}
		});
	}
	
	public void showDialog(String title, String dec, String leftText, String rightText, MyDialogCallback callBack) {
		// Nothing changes if the dialog is already open: the texts and the stored callback stay as
		// they were.
		if (dialog != null && !dialog.isShowing()) {
			this.callBack = callBack;
			dialog.show();

			TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
			TextView tv_dec = (TextView) mView.findViewById(R.id.tv_dec);
			TextView tv_left = (TextView) mView.findViewById(R.id.tv_left);
			TextView tv_right = (TextView) mView.findViewById(R.id.tv_right);

			tv_title.setText(title);
			tv_dec.setText(dec);
			// A null or empty label hides that button, so passing only one label gives a
			// single-button dialog.
			if (TextUtils.isEmpty(leftText)) {
				tv_left.setVisibility(View.GONE);
			} else {
				tv_left.setVisibility(View.VISIBLE);
				tv_left.setText(leftText);
			}
			if (TextUtils.isEmpty(rightText)) {
				tv_right.setVisibility(View.GONE);
			} else {
				tv_right.setVisibility(View.VISIBLE);
				tv_right.setText(rightText);
			}
		}
	}
}
