/*
 * Holds one placement's server-configured limits alongside runtime counters, and decides whether
 * an ad may be requested. canRequestAd combines the post-install cooling window, the closed flag,
 * two show-count gates, a minimum time since the last show and a random draw. onShown resets the
 * counters so both gates count from that show. The last show time is cached in memory. When an
 * interval is configured, it is persisted on a background thread and reloaded once from
 * AdStatsStore.
 */
package com.veltatro.luckycash.ad.model;

import android.content.Context;

import com.veltatro.luckycash.ad.stats.AdStatsStore;
import com.veltatro.luckycash.base.thread.ThreadUtils;
import com.veltatro.luckycash.global.EarnCashApplication;
import com.veltatro.luckycash.utils.AdLog;
import com.veltatro.luckycash.utils.AppUtils;
import com.veltatro.luckycash.utils.Logger;

import java.util.Random;

/**
 * 广告逻辑的数据都会封装在对应的广告位(AdPlacement)对象中
 */
public class AdPlacement {
    /**
     * These fields are set by AdConfig.parsePlacement, and each is -1 when its key is absent.
     */
    int frequencyLimit;
    int intervalLimit;
    long intervalMillis;
    int placementId;
    boolean enabled;
    int closeHours;//广告位冷静期(新用户安装后一段时间禁止该广告位展示广告) 单位：时
    double probability;//这个位置出现广告的概率
    /**
     * A value of 0 means the gate is open. onShown sets it to 1, and each refused check adds one.
     */
    private int frequencyCount = 0;
    private int intervalCount = 0;
    private boolean closed = false;
    private long lastShowTime = -1;


    private void markFrequencyShown() {
        frequencyCount = 1;
    }

    private void markIntervalShown() {
        intervalCount = 1;
    }

    private void updateLastShowTime() {
        lastShowTime = System.currentTimeMillis();
        persistLastShowTime();
    }

    private void persistLastShowTime() {
        // 如果需要筛选，必要的时候才进行数据持久化
        if (intervalMillis > 0) {
            // The runnable reads lastShowTime when it runs, not when it is posted.
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    AdStatsStore.getInstance(EarnCashApplication.getAppContext())
                            .saveLastShowTime(placementId, lastShowTime);
                }
            });
        }
    }

    public void onShown() {
        setClosed(false);
        updateLastShowTime();
        markFrequencyShown();
        markIntervalShown();
    }
    //新用户广告关闭的时长，单位：小时
    private int getCloseHours() {
        return closeHours;
    }

    public boolean isInCloseWindow() {
        Context context = EarnCashApplication.getAppContext();
        Logger.i("sample_dev", "此时广告关闭的：" + getCloseHours()+","+AppUtils.getFirstInstallTime(context) +","+System.currentTimeMillis());
        // The 60L makes the product long, so large hour counts cannot overflow int. For example,
        // 24 hours blocks the placement until 86,400,000 ms after first install, and 0 hours
        // blocks nothing.
        boolean inWindow = (System.currentTimeMillis() - AppUtils.getFirstInstallTime(context)) < getCloseHours() * 60L * 60 * 1000;
        if (inWindow) {
            AdLog.log("根据新用户广告时间控制，此次广告不加载，广告位:" + placementId + ",不加载时间:" + getCloseHours());
        }
        return inWindow;
    }

    /**
     * 广告是否可以请求
     * @return
     *  true 可以请求
     *  flase不可以请求
     */
    public boolean canRequestAd() {

        // The checks short-circuit left to right and two of them change counters. checkInterval
        // advances only when checkFrequency passed, and the random draw happens only when
        // everything else passed.
        boolean allowed = !isInCloseWindow() && !isClosed() && checkFrequency() && checkInterval() && checkTimeInterval() && checkProbability();
        AdLog.log("请求广告：广告位：" + placementId + ",广告开关:" + enabled + ",广告时间间隔:" + intervalMillis + ",广告频率间隔:" + frequencyLimit + ",此次请求是否被允许:" + allowed);
        return allowed;
    }

    /**
     * 检查广告频率，广告请求次数
     *
     * @return true广告允许请求
     */
    public boolean checkFrequency() {
        if (!enabled) {
            Logger.d("sample_dev", "switch false:" + placementId);
            return false;
        }

        if (frequencyCount == 0) {
            return true;
        } else {
            // With frequencyLimit 2, onShown sets the count to 1. The next checks give false
            // (count 2), false (count 3), then 3 > 2 resets it and returns true, so two requests
            // are skipped. A limit of -1 lets the first check after a show pass.
            if (frequencyCount > frequencyLimit) {
                frequencyCount = 0;
                //重新申请广告
                return true;
            }
        }
        frequencyCount++;//这个计数是广告管理器显示了这个广告后才启动的
        return false;//不能申请广告
    }

    /**
     * 检查广告频率，广告隔了几个位置再出现
     *
     * @return 可以申请广告，返回true
     */
    public boolean checkInterval() {
        if (!enabled) {
            return false;
        }
        if (intervalCount == 0) {
            return true;
        } else {
            // This uses the same counting as checkFrequency, applied to intervalCount with
            // intervalLimit.
            if (intervalCount > intervalLimit) {
                intervalCount = 0;
                //重新申请广告
                return true;
            }
            intervalCount++;
            return false;
        }
    }

    /**
     * 广告出现的概率
     *
     * @return
     *  true 广告显示
     */
    public boolean checkProbability() {
        // nextFloat lies in [0, 1), so odds of 1 or more always pass, and odds of 0 pass only on a
        // draw of exactly 0.
        Random random = new Random();
        float currentNum = random.nextFloat();
        AdLog.log("请求广告：广告位：" + placementId + ",广告出现概率:" + probability + ",当前随机到的数字:" + currentNum);
        return (currentNum <= probability);
    }

    /**
     * 检查广告时间间隔是否有效，默认有效
     *
     * @return true有效
     * false 无效
     */
    public boolean checkTimeInterval() {
        boolean valid = true;
        if (!enabled) {
            Logger.d("sample_dev", "switch false:" + placementId);
            valid = false;
        } else {
            // An interval of 0 or less skips the time check, leaving the result valid.
            if (intervalMillis > 0) {
                // 只在第一次使用时从持久化存储中加载lastShowTime
                // 否则 lastShowTime 总是一个有效的近期日期
                if (lastShowTime == -1) {
                    lastShowTime = AdStatsStore.getInstance(EarnCashApplication.getAppContext())
                            .getLastShowTime(placementId);
                }
                // A stored time ahead of the clock is clamped to now and saved. That then refuses
                // requests for one full interval.
                if (lastShowTime > System.currentTimeMillis()) {
                    // 上次展示时间错误
                    lastShowTime = System.currentTimeMillis();
                    persistLastShowTime();
                }

                // For example, with an interval of 60000 and a last show 45 s ago, 45000 < 60000,
                // so the request is refused.
                if ((System.currentTimeMillis() - lastShowTime) < intervalMillis) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
