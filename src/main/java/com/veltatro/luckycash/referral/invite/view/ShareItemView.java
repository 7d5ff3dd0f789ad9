/*
 * Draws one share option. The constructor reads the icon, title, subtitle, colours, subtitle
 * background and divider flag from XML attributes into fields, and onFinishInflate inflates the
 * item layout into this frame and applies them. Touch handling sets a pressed flag, and
 * dispatchDraw uses it to paint a colour over the children while a finger is down, without taking
 * the touch away from them.
 */
package com.veltatro.luckycash.referral.invite.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltatro.earnmoney.R;

public class ShareItemView extends FrameLayout
{
  /**
   * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; only dispatchDraw reads it.
   */
  private boolean pressed;
  private String title;
  private String subtitle;
  private int iconRes;
  private int titleColor;
  private int subtitleColor;
  private int subtitleBackgroundRes;
  private boolean showDivider;

  private Context context;

  public ShareItemView(Context context)
  {
    this(context, null);
  }

  public ShareItemView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public ShareItemView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
    readAttributes(this.context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs)
  {
    Resources res = context.getResources();
    // The indices 0 to 6 must follow the entry order of R.styleable.ShareItemView: icon,
    // title, title colour, subtitle, subtitle colour, subtitle background, divider. Values are
    // copied into fields, then the array is recycled.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShareItemView);
    title = typedArray.getString(1);
    subtitle = typedArray.getString(3);
    iconRes = typedArray.getResourceId(0, 0);
    titleColor = typedArray.getColor(2, res.getColor(R.color.fj));
    subtitleColor = typedArray.getColor(4, Color.WHITE);
    showDivider = typedArray.getBoolean(6, false);
    subtitleBackgroundRes = typedArray.getResourceId(5, R.drawable.ek);
    typedArray.recycle();
  }

  @Override protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Passing this as the root attaches the inflated layout to this view, so view is this frame
    // and the lookups below search its new children.
    View view = inflate(context, R.layout.en, this);
    ImageView iconView = (ImageView) view.findViewById(R.id.xc);
    View dividerView = view.findViewById(R.id.xd);
    TextView titleView = (TextView) view.findViewById(R.id.xe);
    TextView subtitleView = (TextView) view.findViewById(R.id.xf);

    // A resource id of 0 means the icon attribute was not set, and the layout's own image is kept.
    if (iconRes != 0)
      iconView.setImageResource(iconRes);

    // Empty text keeps the layout's text, but the colour and background are always applied, using
    // the defaults from readAttributes when the attributes are unset.
    if (!TextUtils.isEmpty(subtitle))
      subtitleView.setText(subtitle);
    subtitleView.setTextColor(subtitleColor);
    subtitleView.setBackgroundResource(subtitleBackgroundRes);

    if (!TextUtils.isEmpty(title))
      titleView.setText(title);
    titleView.setTextColor(titleColor);

    dividerView.setVisibility(showDivider ? VISIBLE : GONE);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev)
  {
    switch (ev.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        pressed = true;
        // invalidate makes dispatchDraw run again, so the overlay appears or clears at once.
        invalidate();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        pressed = false;
        invalidate();
        break;
    }
    // Always delegates, so children and click listeners still receive every event.
    return super.dispatchTouchEvent(ev);
  }

  @Override protected void dispatchDraw(Canvas canvas)
  {
    super.dispatchDraw(canvas);
    // Drawn after super, so the colour covers the icon and the texts.
    if (pressed) canvas.drawColor(context.getResources().getColor(R.color.ay));
  }
}
