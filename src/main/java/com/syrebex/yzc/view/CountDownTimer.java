/*
 * Drives the countdown with a main-looper Handler that reposts one message per tick. start sets
 * the deadline and posts the first message; each message computes the time left from
 * elapsedRealtime, so late ticks do not add up. cancel, start and the handler share the cancelled
 * flag under the object's lock.
 */
package com.syrebex.yzc.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down to a time in the future, calling onTick every interval and onFinish at the end.
 * Unlike android.os.CountDownTimer, cancel() also works from inside onTick.
 */
public abstract class CountDownTimer {

    private static final int MSG = 1;

    private final long millisInFuture;
    private final long countdownInterval;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, set by start.
     */
    private long stopTimeInFuture;
    private boolean cancelled;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized final void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    public synchronized final void start() {
        cancelled = false;
        // A non-positive duration calls onFinish at once, on the calling thread, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // The first message is not delayed, so the first onTick comes almost at once with about
        // millisInFuture left.
        handler.sendMessage(handler.obtainMessage(MSG));
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                }
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                // onTick may have called cancel, which removes pending messages; without this
                // check a new message would be posted after it.
                if (cancelled) {
                    return;
                }
                // The next tick is due one interval after this one started, or at the end if sooner.
                long delay = Math.min(millisLeft, countdownInterval) - (SystemClock.elapsedRealtime() - tickStart);
                // A tick longer than the interval skips the missed ticks: interval 1000 and a tick
                // of 2500 ms give -1500, then 500.
                while (delay < 0) {
                    delay += countdownInterval;
                }
                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    };
}
