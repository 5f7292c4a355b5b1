/*
 * Four-digit verification code dialog with a resend countdown. showDialog fills the texts, clears
 * the input and starts the countdown; a TextWatcher pads each of the first three digits with the
 * textSpacing gap and, once four digits are present, reports type 2 with the digits and dismisses.
 * The resend button reports type 1. Dismissal removes the pending countdown message so the handler
 * stops ticking.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.SoftKeyboardUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

public class AuthcodeDialog extends BaseDialog {
	private static final String textSpacing = "           ";
	private TextView tv_click;
	private EditText et_authcode;
	private int timeCount;
	private MyDialogCallback callBack;
	private String lastAuthcode = "";
	/**
	 * Set in onCreateView, which BaseDialog's constructor calls before this class's field
	 * initializers run; because this field has no initializer, the value is kept afterwards.
	 */
	private int textSpacingLength;//验证码间隔的长度

	// #############################################################################################
	public interface MyDialogCallback {
		/**
		 * 用户点击了回调
		 * @param type 1表示用户点击了重新发送，2表示输入完成
		 * @param authcode 验证码
		 */
		void onCallBack(int type, String authcode);
	}

	// #############################################################################################
	@Override
	protected void onCreateView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.dialog_authcode, null);
		textSpacingLength = textSpacing.length();
	}

	@Override
	protected void onKeyBack() {
		if (cancelable) {
			dismissDialog();
		}
	}

	@Override
	protected void onDialogDismiss() {
		handler.removeMessages(200);
	}

	// #############################################################################################
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 200:
					// Each tick posts the next one a second later; from 59 the label counts down
					// to 0, and the following tick enables resend, about 60 seconds after
					// waitAuthCode.
					if (timeCount ==0) {
						tv_click.setText("重新发送");
						tv_click.setEnabled(true);
					}else {
						timeCount--;
						tv_click.setText(timeCount + " 秒后重试");
						sendEmptyMessageDelayed(200, 1000);
					}
					break;
			
				default:
					break;
			}
		}
	};

	public AuthcodeDialog(Context context, boolean cancelable) {
		super(context, cancelable);

		tv_click = (TextView) mView.findViewById(R.id.tv_click);
		et_authcode = (EditText) mView.findViewById(R.id.et_authcode);
		
		// Room for four digits plus three gaps of S = textSpacingLength characters.
		et_authcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4 + textSpacingLength * 3)});
		et_authcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String newText = et_authcode.getText().toString();
				if (TextUtils.isEmpty(newText)) {
					lastAuthcode = "";
				} else {
					int newLength = newText.length();
					// With S the gap length: the first digit gives length 1 and becomes 1+S, the
					// second gives 2+S and becomes 2+2S, the third gives 3+2S and becomes 3+3S;
					// the fourth reaches 4+3S, the filter limit. lastAuthcode is set before
					// setText so the nested onTextChanged sees equal lengths and changes nothing.
					if (newLength > lastAuthcode.length()) {//用户新增字符
						if (newLength == 1 || newLength == 2 + textSpacingLength || newLength == 3 + textSpacingLength * 2) {//用户输入了第1、2、3个数字
							lastAuthcode = newText + textSpacing;
							et_authcode.setText(lastAuthcode);
							et_authcode.setSelection(lastAuthcode.length());
						}

						// Called on every added character; it acts only once the stripped text has
						// exactly four characters.
						onInputComplete();
					} else if (newLength < lastAuthcode.length()) {
						// Deleting one character from a trailing gap (lengths 2+3S, 1+2S, S) cuts
						// the text back by S, which drops the rest of the gap and the digit before
						// it; at length S the result is empty.
						if (newLength == 2 + textSpacingLength * 3 || newLength == 1 + textSpacingLength * 2 || newLength == textSpacingLength) {//用户删除了输入的最后一个字符
							lastAuthcode = newText.substring(0,newLength-textSpacingLength);
							et_authcode.setText(lastAuthcode);
							et_authcode.setSelection(lastAuthcode.length());
						}
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		tv_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onCallBack(1, null);
					callBack = null;
				}
				
				dismissDialog();
			}
		});
	}

	public void showDialog(String title, String dec, MyDialogCallback callBack) {
		if (dialog != null && !dialog.isShowing()) {
			this.callBack = callBack;
			dialog.show();
			
			TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
			TextView tv_dec = (TextView) mView.findViewById(R.id.tv_dec);
			TextView tv_authcode_tip = (TextView)mView.findViewById(R.id.tv_authcode_tip);

			tv_title.setText(title);
			tv_dec.setText(dec);
			// The phone number comes from UserSharedPreferences and is passed through
			// UIPublicHelper.getPhone before display.
			tv_authcode_tip.setText("验证码已发送至"+ UIPublicHelper.getPhone(UserSharedPreferences.getInstance().getPhone()));
			// Resetting both the field and lastAuthcode lets a reopened dialog start from an empty
			// code.
			et_authcode.setText("");
			lastAuthcode = "";
			waitAuthCode();
			// The keyboard is requested 500 ms after show rather than at once.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					SoftKeyboardUtil.showKeyboard(context,et_authcode);
				}
			},500);
		}
	}
	
	private void onInputComplete(){
		// Spaces are stripped so only the typed digits are counted.
		String authcode = et_authcode.getText().toString().replace(" ","");
		if (!TextUtils.isEmpty(authcode) && authcode.length() == 4) {
			if (callBack != null) {
				callBack.onCallBack(2, authcode);
				callBack = null;
			}

			dismissDialog();
		}
	}

	private void waitAuthCode(){
		timeCount = 59;
		tv_click.setText(timeCount + " 秒后重试");
		tv_click.setEnabled(false);
		handler.sendEmptyMessageDelayed(200, 1000);
	}
}
