/*
 * Shows text as a short-duration Toast on the given context.
 */
package com.taldera.calling;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * 短暂显示Toast提示(来自String)
	 * 
	 * @param text
	 */
	public static void show(Context mContext, String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();

	}
	
}
