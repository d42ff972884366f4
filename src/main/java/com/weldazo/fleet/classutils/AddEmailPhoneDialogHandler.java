/*
 * Builds one reusable, title-less dialog that asks whether to type a new email or phone value or
 * choose from earlier entries. The constructor inflates the layout once and stretches the window
 * to full width. showNewOrPreviousEntryDialog relabels the first option for email or phone and
 * wires both options to report the choice through the listener, true for a new entry and false for
 * a previous one. It then closes the dialog. A call made while the dialog is already showing does
 * nothing.
 */
package com.weldazo.fleet.classutils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldazo.fleet.listeners.AddEmailPhoneDialogListener;
import com.weldazo.intouch.R;

public class AddEmailPhoneDialogHandler {
    private Context mContext;
    /**
     * Created once in the constructor and reused by every call to showNewOrPreviousEntryDialog.
     */
    private Dialog addEmailPhoneDialog;

    public AddEmailPhoneDialogHandler(Context context) {
        mContext = context;

        addEmailPhoneDialog = new Dialog(context, R.style.TopBottomDialog);
        addEmailPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addEmailPhoneDialog.setContentView(R.layout.add_email_phone_dialog);
        // The transparent window background means only the layout's own drawing is visible, not
        // the default dialog frame.
        addEmailPhoneDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // This runs after setContentView so the width change applies to the window that already
        // holds the layout.
        setDialogWidth();
    }

    private void dismissDialog() {
        if (addEmailPhoneDialog != null && addEmailPhoneDialog.isShowing())
            addEmailPhoneDialog.dismiss();
    }

    private void setDialogWidth() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = addEmailPhoneDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        addEmailPhoneDialog.getWindow().setAttributes(lp);
    }

    /**
     * The click listeners are replaced on every show, so the listener and isEmail from the latest
     * call are the ones used.
     */
    public void showNewOrPreviousEntryDialog(final AddEmailPhoneDialogListener addEmailPhoneDialogListener, boolean isEmail) {
        if (addEmailPhoneDialog != null && !addEmailPhoneDialog.isShowing()) {
            TextView newEntry = addEmailPhoneDialog.findViewById(R.id.new_entry);
            if (isEmail){
                newEntry.setText(mContext.getResources().getString(R.string.enter_new_email));
            }else {
                newEntry.setText(mContext.getResources().getString(R.string.enter_new_phone));
            }
            TextView previousEntry = addEmailPhoneDialog.findViewById(R.id.previous_entries);
            newEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told the choice before the dialog closes, and a null
                    // listener just closes it.
                    if (addEmailPhoneDialogListener != null)
                        addEmailPhoneDialogListener.onAddEmailPhoneDialogCallback(true);
                    dismissDialog();
                }
            });

            previousEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addEmailPhoneDialogListener != null)
                        addEmailPhoneDialogListener.onAddEmailPhoneDialogCallback(false);
                    dismissDialog();
                }
            });

            addEmailPhoneDialog.show();
        }
    }
}
