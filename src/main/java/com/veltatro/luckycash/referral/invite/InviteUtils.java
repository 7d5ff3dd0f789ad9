/*
 * Shares an invite link through an email app, an SMS app, or any text share target the user picks.
 */
package com.veltatro.luckycash.referral.invite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.veltatro.luckycash.global.EarnCashApplication;

/**
 * 分享邀请链接
 */
public class InviteUtils {
    public static void shareByEmail(String url) {
        // ACTION_SENDTO with a mailto: or smsto: URI limits the targets to email or SMS apps. If
        // none is installed, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startNewTask(intent);
    }

    public static void shareBySms(String url) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", url);
        startNewTask(intent);
    }

    public static void shareByOther(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(intent, null));
    }

    private static void startNewTask(Intent intent) {
        // Needed because the application context is not an Activity. shareByOther does not add
        // this flag, so it needs an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EarnCashApplication.getAppContext().startActivity(intent);
    }
}
