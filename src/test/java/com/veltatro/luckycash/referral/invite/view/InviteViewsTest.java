/*
 * Checks the invite screen's views under Robolectric: the dialog shown after a link is copied and
 * the share intent it starts, the invite code row that copies its link, the reward view that
 * colours the number in its text, and the share item that reads its XML attributes and darkens
 * while pressed. Views are inflated or constructed against one Activity per test instance. Started
 * intents are read back from Robolectric's queue, one at a time. Resource ids and colours are
 * compared by value only.
 */
package com.veltatro.luckycash.referral.invite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltatro.earnmoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteViewsTest {
    /**
     * Built through setup, so the activity is created, started and resumed before any dialog is
     * shown on it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Pops the next intent started through the application. It returns null once none is left,
     * which the last check in the first test relies on.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void copyUrlDialogClosesThenShares() {
        // Each dialog is a new instance given a share type and a URL before show. Its button k0
        // dismisses it and then starts the intent that matches the type.
        CopyUrlSuccessDialog dialog = new CopyUrlSuccessDialog(activity);
        dialog.setShareInfo(CopyUrlSuccessDialog.ShareType.TYPE_SMS, "http://x/1");
        dialog.show();
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.tb),
                dialog.getWindow().getAttributes().width);
        assertEquals("LuckyGift invite link copied",
                ((TextView) dialog.findViewById(R.id.jy)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.jz)).getText().toString().contains("LuckyGift"));
        dialog.findViewById(R.id.k0).performClick();
        assertFalse(dialog.isShowing());
        // SMS sharing uses an smsto: URI with the link in sms_body.
        Intent sms = nextStarted();
        assertEquals("smsto:", sms.getDataString());
        assertEquals("http://x/1", sms.getStringExtra("sms_body"));

        dialog = new CopyUrlSuccessDialog(activity);
        dialog.setShareInfo(CopyUrlSuccessDialog.ShareType.TYPE_EMAIL, "http://x/2");
        dialog.show();
        dialog.findViewById(R.id.k0).performClick();
        // Email uses a mailto: URI with the link as EXTRA_TEXT.
        Intent mail = nextStarted();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("http://x/2", mail.getStringExtra(Intent.EXTRA_TEXT));

        dialog = new CopyUrlSuccessDialog(activity);
        dialog.setShareInfo(CopyUrlSuccessDialog.ShareType.TYPE_OTHER, "http://x/3");
        dialog.show();
        dialog.findViewById(R.id.k0).performClick();
        // Any other type wraps a send intent in a chooser, read here from the activity's own
        // queue. The link is in the inner intent's EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://x/3", send.getStringExtra(Intent.EXTRA_TEXT));

        // without a share type the button only closes
        dialog = new CopyUrlSuccessDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.k0).performClick();
        assertFalse(dialog.isShowing());
        // This gives null because every earlier intent was already popped.
        assertNull(nextStarted());
    }

    @Test
    public void inviteCodeCopiesTheTrimmedUrl() {
        // Inflated with no parent, so the layout's own root is the InviteCodeItemView.
        InviteCodeItemView item = (InviteCodeItemView) LayoutInflater.from(activity)
                .inflate(R.layout.invite_code_item, null);
        assertEquals("Your LuckyGift invite link", ((TextView) item.findViewById(R.id.rd)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // A URL that is blank after trimming makes the copy button ra do nothing: no clip is set
        // and no dialog opens.
        item.setUrl("   ");
        item.findViewById(R.id.ra).performClick();
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowDialog.getLatestDialog());

        // Surrounding spaces are trimmed before copying. A successful copy also shows a Copied
        // toast and opens CopyUrlSuccessDialog.
        item.setUrl("  http://x/code  ");
        item.findViewById(R.id.ra).performClick();
        assertEquals("http://x/code", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CopyUrlSuccessDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rewardViewHighlightsTheNumber() {
        InviteRewardView view = (InviteRewardView) LayoutInflater.from(activity)
                .inflate(R.layout.invite_reward_view, null);
        TextView title = view.findViewById(R.id.ry);
        // An empty title is ignored, keeping the earlier one.
        view.setTitle("Rewards");
        view.setTitle("");
        assertEquals("Rewards", title.getText().toString());

        // The count is found in Friends invited: 12 and coloured ab. The prefix is 17 characters
        // long, so the span covers the two digits from 17 to 19.
        view.setReferralNum(12);
        Spanned referrals = (Spanned) ((TextView) view.findViewById(R.id.rz)).getText();
        assertEquals("Friends invited: 12", referrals.toString());
        ForegroundColorSpan span = referrals.getSpans(0, referrals.length(), ForegroundColorSpan.class)[0];
        assertEquals(17, referrals.getSpanStart(span));
        assertEquals(19, referrals.getSpanEnd(span));
        assertEquals(activity.getResources().getColor(R.color.ab), span.getForegroundColor());

        // Only the wording is checked here, not the span.
        view.setRewards(300);
        assertEquals("Rewards earned: 300", ((TextView) view.findViewById(R.id.s0)).getText().toString());
    }

    @Test
    @Config(qualifiers = "ar")
    public void rewardViewWithoutTheDigitsShowsPlainText() {
        InviteRewardView view = (InviteRewardView) LayoutInflater.from(activity)
                .inflate(R.layout.invite_reward_view, null);
        view.setRewards(300);
        // the number is written in Arabic-Indic digits, so "300" is not in the text
        assertFalse(((TextView) view.findViewById(R.id.s0)).getText() instanceof Spanned);
    }

    @Test
    public void shareItemReadsItsAttributes() {
        // Built in code with no attributes. onFinishInflate is called by hand because only
        // inflation from XML would call it, and the checks below read the children only after it.
        // The defaults are a hidden divider xd, title colour fj and a white subtitle.
        ShareItemView plain = new ShareItemView(activity);
        plain.onFinishInflate();
        assertEquals(View.GONE, plain.findViewById(R.id.xd).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.fj),
                ((TextView) plain.findViewById(R.id.xe)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) plain.findViewById(R.id.xf)).getCurrentTextColor());

        // Attributes are given as strings: #FF0000FF is opaque blue and #FF00FF00 is opaque green,
        // matching Color.BLUE and Color.GREEN.
        ShareItemView item = new ShareItemView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shareTitle, "Mail")
                .addAttribute(R.attr.shareSubtitle, "+10")
                .addAttribute(R.attr.shareTitleColor, "#FF0000FF")
                .addAttribute(R.attr.shareSubtitleColor, "#FF00FF00")
                .addAttribute(R.attr.shareShowDivider, "true")
                .build());
        item.onFinishInflate();
        TextView title = item.findViewById(R.id.xe);
        TextView subtitle = item.findViewById(R.id.xf);
        assertEquals("Mail", title.getText().toString());
        assertEquals(Color.BLUE, title.getCurrentTextColor());
        assertEquals("+10", subtitle.getText().toString());
        assertEquals(Color.GREEN, subtitle.getCurrentTextColor());
        assertEquals(View.VISIBLE, item.findViewById(R.id.xd).getVisibility());

        final List<Integer> overlays = new ArrayList<>();
        // A Canvas that records only drawColor calls, the call used to paint the pressed overlay.
        Canvas canvas = new Canvas() {
            @Override
            public void drawColor(int color) {
                overlays.add(color);
            }
        };
        long now = SystemClock.uptimeMillis();
        // While pressed, one draw paints exactly one overlay in colour ay. After ACTION_UP, a draw
        // paints none, so the count stays at one.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        item.draw(canvas);
        assertEquals(1, overlays.size());
        assertEquals(activity.getResources().getColor(R.color.ay), (int) overlays.get(0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        item.draw(canvas);
        assertEquals(1, overlays.size());
    }
}
