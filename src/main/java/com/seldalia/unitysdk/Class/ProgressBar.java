/*
 * Shows a large centred spinner over an activity's content and hides it later on the main thread.
 * startProgressBar builds the view, creates a main-looper handler and posts the view's attachment
 * to the UI thread. finishProgressBar sends a message to that handler, which hides the view and
 * clears the reference. The progressBar field is shared between the calling thread and the
 * handler, and finishProgressBar does nothing until startProgressBar has run.
 */
package com.seldalia.unitysdk.Class;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class ProgressBar {
    private Activity mActivity;
    private android.widget.ProgressBar progressBar;
    /**
     * Message code the handler checks; a message with any other what value leaves the spinner
     * untouched.
     */
    private static int PROGRESS_BAR_MSG = 101;
    private Handler progressHandler;

    public ProgressBar(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void startProgressBar() {
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        progressBar = new android.widget.ProgressBar(mActivity, null, android.R.attr.progressBarStyleLargeInverse);
        // Bound to the main looper before the view is posted, so a finish message sent at once
        // still finds the handler and is handled after the view is attached.
        progressHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == PROGRESS_BAR_MSG) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        // Clearing the field makes later finish calls return early and turns a
                        // second queued message into a no-op; the hidden view itself stays in the
                        // layout.
                        progressBar = null;
                    }
                }
                return false;
            }
        });
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.addContentView(progressBar, layoutParams);
            }
        });
    }

    public void finishProgressBar() {
        // nothing to hide before startProgressBar
        if (progressBar == null || progressHandler == null) {
            return;
        }
        Message message = new Message();
        message.what = PROGRESS_BAR_MSG;
        progressHandler.sendMessage(message);
    }
}
