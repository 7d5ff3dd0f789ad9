/*
 * Shows a title, a referral count and a reward amount. Each number is formatted into a string
 * resource, and its digits are coloured. The child views are looked up in onFinishInflate, so the
 * setters work only after inflation.
 */
package com.veltatro.luckycash.referral.invite.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltatro.earnmoney.R;

public class InviteRewardView extends LinearLayout
{
  private TextView titleView;
  private TextView referralNumView;
  private TextView rewardsView;
  private Context context;

  public InviteRewardView(Context context)
  {
    this(context, null);
  }

  public InviteRewardView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public InviteRewardView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  @Override protected void onFinishInflate()
  {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.ry);
    referralNumView = (TextView) findViewById(R.id.rz);
    rewardsView = (TextView) findViewById(R.id.s0);
  }

  public void setTitle(String title)
  {
    // A null or empty title keeps the text set in the layout.
    if (!TextUtils.isEmpty(title))
      titleView.setText(title);
  }

  public void setReferralNum(int referralNum)
  {
    String text = context.getResources().getString(R.string.d4, referralNum);
    highlightNumber(referralNumView, text, referralNum);
  }

  public void setRewards(int rewards)
  {
    String text = context.getResources().getString(R.string.d5, rewards);
    highlightNumber(rewardsView, text, rewards);
  }

  /**
   * Colours the first place where the number's decimal digits appear in the text. For example, 12
   * in "Invited 12 friends" gives index 8, and characters 8 to 10 are coloured. If the formatted
   * text writes the number another way, such as "1,200" for 1200, indexOf returns -1 and the text
   * is shown plain.
   */
  private void highlightNumber(TextView textView, String text, int number)
  {
    int startIndex = text.indexOf(String.valueOf(number));
    if (startIndex < 0 || startIndex > text.length() - String.valueOf(number).length())
    {
      textView.setText(text);
    }
    else
    {
      SpannableString spannable = new SpannableString(text);
      // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour and text
      // inserted at its end does not.
      spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ab)), startIndex, startIndex + String.valueOf(number).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      textView.setText(spannable);
    }
  }
}
