/*
 * Shows an invite url given through setUrl, under a title with the app name formatted in. Tapping
 * the copy control copies the trimmed url to the clipboard, shows a short toast and opens a
 * CopyUrlSuccessDialog. No share info is set on that dialog, so its button only closes it.
 */
package com.veltatro.luckycash.referral.invite.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltatro.earnmoney.R;

public class InviteCodeItemView extends RelativeLayout implements View.OnClickListener
{
  private TextView urlView;
  private Context context;

  public InviteCodeItemView(Context context)
  {
    this(context, null);
  }

  public InviteCodeItemView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public InviteCodeItemView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  @Override protected void onFinishInflate()
  {
    super.onFinishInflate();
    findViewById(R.id.ra).setOnClickListener(this);
    // urlView is assigned only here, so setUrl must not be called before inflation finishes.
    urlView = (TextView) findViewById(R.id.rb);

    final TextView titleView = (TextView) findViewById(R.id.rd);
    final String app = "LuckyGift";
    titleView.setText(context.getResources().getString(R.string.jo, app));
  }

  public void setUrl(String url)
  {
    urlView.setText(url);
  }

  @Override public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.ra:
        String url = urlView.getText().toString().trim();
        // Blank or whitespace-only text copies nothing and shows neither the toast nor the dialog.
        if (TextUtils.isEmpty(url)) return;
        copyToClipboard(context, url);
        Toast.makeText(context, R.string.cw, Toast.LENGTH_SHORT).show();
        new CopyUrlSuccessDialog(context).show();
        break;
    }
  }

  private void copyToClipboard(Context context, String text)
  {
    final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // Replaces the current primary clip with a plain-text clip that holds the url and has no
    // label.
    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
  }
}
