/*
 * Animates a moon panel that starts hidden. fadeIn raises its alpha from 0 to 1 and then starts a
 * star image blinking without end. fadeOut stops the blinking and lowers the alpha back to 0
 * before hiding the view. setRadarStatus switches between two radar images, and getMoonLocation
 * returns the moon image's bounds on screen. The child views and the star animator exist only
 * after onFinishInflate.
 */
package com.veltatro.luckycash.services.deskclean.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltatro.earnmoney.R;
import com.veltatro.luckycash.utils.LogUtils;

public class MoonView extends RelativeLayout {
    private final String logTag = MoonView.class.getSimpleName();
    private Context context;
    private ValueAnimator starAnimator;
    private ImageView moonImage;
    private ImageView starImage;
    private ImageView radarOnView;
    private ImageView radarOffView;

    /**
     * Milliseconds for each one-way star pass; with REVERSE, one full bright-to-dim cycle takes
     * 1000 ms.
     */
    private static int starDuration = 500;
    private static int fadeDuration = 200;

    public MoonView(Context context) {
        this(context, null);
    }

    public MoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Hidden until the first fadeIn, which acts only when the view is not VISIBLE.
        this.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        moonImage = (ImageView) findViewById(R.id.kp);
        starImage = (ImageView) findViewById(R.id.kq);
        radarOnView = (ImageView) findViewById(R.id.kr);
        radarOffView = (ImageView) findViewById(R.id.ks);

        setupStarAnimator();
    }

    public void setupStarAnimator() {
        // There is no target object. Only the update listener applies the value.
        starAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        starAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With a linear interpolator, the fraction runs from 0 to 1 and then from 1 to 0
                // on reversed passes, so the star's alpha pulses.
                starImage.setAlpha(animation.getAnimatedFraction());
                // Logs on every animation frame while the stars run.
                LogUtils.log(logTag, "mStarAnim --- onAnimationUpdate");
            }
        });

        starAnimator.setDuration(starDuration);
        starAnimator.setRepeatMode(ValueAnimator.REVERSE);
        starAnimator.setInterpolator(new LinearInterpolator());
        starAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void fadeOut() {
        if (starAnimator != null && starAnimator.isRunning()) {
            // Cancelling leaves the star at whatever alpha it had when stopped.
            starAnimator.cancel();
        }

        // A view that is not VISIBLE is left alone, so a second call starts no new fade.
        if (this.getVisibility() == VISIBLE) {
            ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    MoonView.this.setAlpha((Float) animation.getAnimatedValue());
                }
            });
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha stays at 0 after hiding, and the next fadeIn animates it up from 0
                    // again.
                    MoonView.this.setVisibility(GONE);
                }
            });

            fadeAnimator.setDuration(fadeDuration);
            fadeAnimator.start();
        }
    }

    public void fadeIn() {
        // The view becomes VISIBLE as the 200 ms fade starts, so the fade is seen and another call
        // does not start a second one. Stars start only after the fade.
        if (this.getVisibility() != VISIBLE) {
            ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    MoonView.this.setAlpha((Float) animation.getAnimatedValue());
                }
            });
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The isRunning check keeps an animator that is already running from being
                    // started a second time.
                    if (starAnimator != null && !starAnimator.isRunning()) {
                        starAnimator.start();
                    }
                }
            });

            fadeAnimator.setDuration(fadeDuration);
            fadeAnimator.start();
            MoonView.this.setVisibility(VISIBLE);
        }
    }

    public void setRadarStatus(boolean enable) {
        if (enable) {
            radarOnView.setVisibility(VISIBLE);
            // INVISIBLE keeps the hidden image's layout space, so switching images does not move
            // the other children.
            radarOffView.setVisibility(INVISIBLE);
        } else {
            radarOnView.setVisibility(INVISIBLE);
            radarOffView.setVisibility(VISIBLE);
        }
    }

    public Rect getMoonLocation() {
        int[] imageLoc = new int[2];
        moonImage.getLocationOnScreen(imageLoc);
        // For example, an 80×80 moon at screen position (40, 100) gives Rect(40, 100, 120, 180);
        // before layout the width and height are 0, so the rect is empty at the image's position.
        return new Rect(imageLoc[0], imageLoc[1], imageLoc[0] +
                moonImage.getWidth(), imageLoc[1] + moonImage.getHeight());
    }
}
