/*
 * Shows a fixed-width dialog confirming a copied link, with a title and a message formatted from
 * string resources around the app name. A caller may first set a share type and url with
 * setShareInfo. The button's click then dismisses the dialog and, unless the type is TYPE_NONE or
 * the url is null, hands the url to the matching InviteUtils share method.
 */
package com.veltatro.luckycash.referral.invite.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltatro.earnmoney.R;
import com.veltatro.luckycash.component.view.BaseDialog;
import com.veltatro.luckycash.referral.invite.InviteUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CopyUrlSuccessDialog extends BaseDialog implements View.OnClickListener
{
  private final Context context;
  private final Resources resources;

  private TextView titleView;
  private TextView messageView;

  /**
   * Starts at 0, which is TYPE_NONE, so a dialog shown without setShareInfo only closes when its
   * button is tapped.
   */
  @ShareType private int shareType;
  private String url;

  public CopyUrlSuccessDialog(Context context)
  {
    super(context, R.layout.b7);
    setCanceledOnTouchOutside(true);
    this.context = context;
    resources = this.context.getResources();
  }

  /**
   * With a share type and url set, the button shares the url that way after closing the dialog.
   */
  public void setShareInfo(@ShareType int shareType, String url)
  {
    this.shareType = shareType;
    this.url = url;
  }

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // Width is a fixed pixel size taken from a dimension resource, and height wraps the content;
    // the changes take effect only once written back with setAttributes.
    lp.width = context.getResources().getDimensionPixelOffset(R.dimen.tb);
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);

    titleView = (TextView) findViewById(R.id.jy);
    messageView = (TextView) findViewById(R.id.jz);
    findViewById(R.id.k0).setOnClickListener(this);
    // Needs the two text views found above, so it must run after the findViewById calls.
    bindTexts();
  }

  private void bindTexts()
  {
    String app = "LuckyGift";
    titleView.setText(resources.getString(R.string.iu, app));
    messageView.setText(resources.getString(R.string.iv, app));
  }

  @Override public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.k0:
        // The dialog closes whatever the share state; sharing follows only when both a type other
        // than TYPE_NONE and a non-null url were set.
        closeDialog();
        if (shareType != ShareType.TYPE_NONE && url != null)
          shareUrl();
        break;
    }
  }

  private void shareUrl()
  {
    // TYPE_NONE has no case and does nothing here; only TYPE_OTHER passes the dialog's context
    // along with the url.
    switch (shareType)
    {
      case ShareType.TYPE_EMAIL:
        InviteUtils.shareByEmail(url);
        break;
      case ShareType.TYPE_SMS:
        InviteUtils.shareBySms(url);
        break;
      case ShareType.TYPE_OTHER:
        InviteUtils.shareByOther(getContext(), url);
        break;
    }
  }

  private void closeDialog()
  {
    dismiss();
  }

  /**
   * Source retention means the compiler drops the annotation; it tags the int field and parameter
   * and holds the four allowed values.
   */
  @Retention(RetentionPolicy.SOURCE) public @interface ShareType
  {
    int TYPE_NONE = 0;
    int TYPE_EMAIL = 1;
    int TYPE_SMS = 2;
    int TYPE_OTHER = 3;
  }
}
