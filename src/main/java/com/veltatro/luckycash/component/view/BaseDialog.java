/*
 * Dialog whose content is a layout resource. The layout is set in onCreate, which runs on the
 * first show() or create().
 */
package com.veltatro.luckycash.component.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 以布局资源为内容的对话框
 */
public class BaseDialog extends Dialog {
    private final int layoutRes;

    public BaseDialog(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
    }
}
