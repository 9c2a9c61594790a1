/*
 * Shows a seconds countdown on a TextView and keeps it disabled while counting, then re-enables it
 * and puts back the text it held when the timer was built.
 */
package obnerel.core.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "get code" text, which cannot be clicked until the end gives its text back.
 */
public class MyCountDownTimer extends CountDownTimer {
    private final TextView textView;
    private final CharSequence text;

    public MyCountDownTimer(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is disabled only once ticks arrive, so it stays clickable until the first tick.
        textView.setEnabled(false);
        // Rounds up to whole seconds, so 59001 ms shows 60 and 1 ms shows 1.
        textView.setText((millisUntilFinished + 999) / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(text);
    }
}
