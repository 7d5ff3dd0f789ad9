/*
 * Detaches ad views from their parent so they can be moved; prepareView and releaseView do the
 * same thing.
 */
package com.veltatro.luckycash.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图的添加与移除
 */
public class AdLifecycle {
    /**
     * Detaches the view from a former parent, so that it can be added to a new one.
     */
    public static void prepareView(View view) {
        releaseView(view);
    }

    public static void releaseView(View view) {
        // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
