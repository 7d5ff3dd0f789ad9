/*
 * Shows a full-width moon view over other apps for a fixed clean period and announces its start
 * and end on callback channel 130000. init adds the overlay, starts the radar and fade-in and
 * sends 130008. After CLEAN_MILLIS it turns the radar off, fades out and sends 130016. release
 * cancels that pending end step and removes the overlay. onConfigurationChanged resizes the
 * overlay while it is attached.
 */
package com.veltatro.luckycash.services.deskclean;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.veltatro.earnmoney.R;
import com.veltatro.luckycash.global.EarnCallBackManager;
import com.veltatro.luckycash.services.deskclean.view.MoonView;
import com.veltatro.luckycash.utils.DensityUtils;

/**
 * 桌面清理：在窗口上层显示月亮，清理开始与结束时在130000通道上通知
 */
public class Cleaner {
    static final long CLEAN_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private MoonView moonView;

    public void init(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Inflated without a parent, so the layout's root params are ignored and the window params
        // below set its size.
        moonView = (MoonView) LayoutInflater.from(context).inflate(R.layout.desk_clean_moon, null);

        // Must run before getScreenWidth, which returns only the width cached here, or 0 if it was
        // never read.
        DensityUtils.update(context);
        layoutParams = new WindowManager.LayoutParams(DensityUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission. FLAG_NOT_FOCUSABLE
        // sends key input to the window beneath.
        windowManager.addView(moonView, layoutParams);

        moonView.setRadarStatus(true);
        moonView.fadeIn();
        send(130008);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moonView.setRadarStatus(false);
                moonView.fadeOut();
                send(130016);
            }
        }, CLEAN_MILLIS);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (moonView != null && moonView.isAttachedToWindow()) {
            layoutParams.width = DensityUtils.getScreenWidth();
            windowManager.updateViewLayout(moonView, layoutParams);
        }
    }

    public void release() {
        // Drops the end step if it is still pending, so 130016 is never sent for a clean released
        // within the first 3000 ms.
        handler.removeCallbacksAndMessages(null);
        if (moonView != null && moonView.isAttachedToWindow()) {
            windowManager.removeView(moonView);
        }
    }

    private void send(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        EarnCallBackManager.getInstance().sendMessage(130000, msg);
    }
}
