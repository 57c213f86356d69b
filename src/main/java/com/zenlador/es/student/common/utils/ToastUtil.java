/*
 * Shows toasts centred on screen through one shared Toast created from the EsStudentApp instance.
 * Before each show it updates that object's duration, gravity and text. String messages that are
 * null or empty are shown as "--". Resource-id messages are passed straight to setText.
 */
package com.zenlador.es.student.common.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zenlador.es.student.common.global.EsStudentApp;

public class ToastUtil {

	/**
	 * Created when the class is initialised from EsStudentApp.getInstance(). Each show method
	 * rebuilds it if the field is null.
	 */
	private static Toast sToast = Toast.makeText(EsStudentApp.getInstance(), "", Toast.LENGTH_SHORT);

	private ToastUtil() {
	}

	/**
	 * 弹出Toast消息
	 * 
	 * @param msg
	 */
	public static void showShort(String msg) {
		if (sToast == null) {
			sToast = Toast.makeText(EsStudentApp.getInstance(), "", Toast.LENGTH_SHORT);
		}
		// Duration is reset on every call because the same Toast is also used by the long
		// variants.
		sToast.setDuration(Toast.LENGTH_SHORT);
		if (TextUtils.isEmpty(msg)) {
			msg = "--";
		}
		sToast.setGravity(Gravity.CENTER, 0, 0);
		sToast.setText(msg);
		sToast.show();
	}
	
	public static void showShort(int resid) {
		if (sToast == null) {
			sToast = Toast.makeText(EsStudentApp.getInstance(), "",
					Toast.LENGTH_SHORT);
		}
		sToast.setDuration(Toast.LENGTH_SHORT);
		sToast.setGravity(Gravity.CENTER, 0, 0);
		// setText(int) looks up the string resource. Unlike the String overloads, there is no "--"
		// fallback here.
		sToast.setText(resid);
		sToast.show();
	}
	
	/**
	 * 弹出Toast消息
	 * 
	 * @param msg
	 */
	public static void showLong(String msg) {
		if (sToast == null) {
			sToast = Toast.makeText(EsStudentApp.getInstance(), "", Toast.LENGTH_LONG);
		}
		sToast.setDuration(Toast.LENGTH_LONG);
		if (TextUtils.isEmpty(msg)) {
			msg = "--";
		}
		sToast.setGravity(Gravity.CENTER, 0, 0);
		sToast.setText(msg);
		sToast.show();
	}
	
	/**
	 * 弹出Toast消息
	 * 
	 * @param resid
	 */
	public static void showLong(int resid) {
		if (sToast == null) {
			sToast = Toast.makeText(EsStudentApp.getInstance(), "", Toast.LENGTH_LONG);
		}
		sToast.setDuration(Toast.LENGTH_LONG);

		sToast.setGravity(Gravity.CENTER, 0, 0);
		sToast.setText(resid);
		sToast.show();
	}

}
