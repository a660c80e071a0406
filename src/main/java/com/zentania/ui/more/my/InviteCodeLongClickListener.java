/*
 * On a long press, copies the invite code shown on the invite screen to the system clipboard, then
 * shows a centred toast.
 */
package com.zentania.ui.more.my;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;

class InviteCodeLongClickListener
    implements android.view.View.OnLongClickListener
{

    final MyInviteCodeActivity activity;

    InviteCodeLongClickListener(MyInviteCodeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Below API 11 only the text-only android.text.ClipboardManager exists. From API 11 on,
        // the android.content version with ClipData is used. Either manager is kept in its own
        // field on the activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            activity.textClipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            activity.textClipboard.setText(activity.inviteCodeView.getText().toString());
        } else
        {
            activity.clipboardService = (android.content.ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipdata = ClipData.newPlainText(null, activity.inviteCodeView.getText().toString());
            activity.clipboardService.setPrimaryClip(clipdata);
        }
        activity.showToastCenter("\u9080\u8BF7\u7801\u5DF2\u590D\u5236\u5230\u7C98\u8D34\u677F");
        // Returning false leaves the long press unconsumed, so the view's other long-click
        // handling can still run.
        return false;
    }
}
