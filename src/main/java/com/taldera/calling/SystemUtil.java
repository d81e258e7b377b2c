/*
 * Device helpers for dp-to-pixel conversion and vibration. The vibration methods do nothing when
 * the vibrator service is absent.
 */
package com.taldera.calling;

import android.content.Context;
import android.os.Vibrator;

public class SystemUtil {

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds to nearest for positive input. For example, 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void vibrate(Context context, long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    public static void virateCancle(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
