/*
 * A callback interface with a single method that takes no arguments and returns nothing.
 */
package com.veltatro.luckycash.ad.callback;

/**
 * 广告控制回调
 */
public interface AdCallback {
    void onAdEvent();
}
