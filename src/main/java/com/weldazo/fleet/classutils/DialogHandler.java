/*
 * Holds three dialogs that are built once for a context and reused: a two-button confirm, a
 * single-button notice and a password check. Each show method refills one of them with text and
 * click handlers, then shows it. Because the dialogs are shared, every show method drops the call
 * if its dialog is already showing. For the two text dialogs, a show method first restores the
 * labels and cancelability captured from the layouts at construction, so settings from an earlier
 * call don't carry over. Button clicks call the caller's listener and close the dialog, and some
 * buttons also start or finish activities.
 */
package com.weldazo.fleet.classutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldazo.fleet.listeners.AppUrlIntouchListener;
import com.weldazo.fleet.listeners.CancelDialogCustomListener;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.DialogLogoutListener;
import com.weldazo.fleet.listeners.MarkerEditListener;
import com.weldazo.fleet.listeners.SwitchServerListener;
import com.weldazo.fleet.listeners.VerifyPasswordListener;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.modules.AppUrlModuleIntouch;
import com.weldazo.fleet.ui.ActivityLoginInTouch;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.intouch.R;
import com.weldazo.layers.Marker;

public class DialogHandler {
    private Context mContext;
    /**
     * Every show method reuses these instances and only rebinds their text and click handlers.
     */
    private Dialog mTwoButtonDialog, mSingleButtonDialog, mVerifyPasswordDialog;
    /**
     * These texts are read from the freshly inflated layouts and used by the reset methods to undo
     * labels that earlier calls overwrote. mDefaultNegative comes from the two-button layout's
     * ok_button, which serves as the negative button there.
     */
    private CharSequence mDefaultTitle, mDefaultMessage, mDefaultPositive, mDefaultNegative, mDefaultOk;

    public DialogHandler(Context context) {
        mContext = context;
        mTwoButtonDialog = new Dialog(context, R.style.TopBottomDialog);
        mTwoButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTwoButtonDialog.setContentView(R.layout.dialog_two_buttons);
        mTwoButtonDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The defaults must be read right after setContentView, before any show method changes
        // these views.
        mDefaultTitle = ((TextView) mTwoButtonDialog.findViewById(R.id.content_title)).getText();
        mDefaultMessage = ((TextView) mTwoButtonDialog.findViewById(R.id.content_message)).getText();
        mDefaultPositive = ((TextView) mTwoButtonDialog.findViewById(R.id.positive_button)).getText();
        mDefaultNegative = ((TextView) mTwoButtonDialog.findViewById(R.id.ok_button)).getText();

        mVerifyPasswordDialog = new Dialog(context, R.style.TopBottomDialog);
        mVerifyPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mVerifyPasswordDialog.setContentView(R.layout.verify_password_dialog);
        mVerifyPasswordDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        mSingleButtonDialog = new Dialog(context, R.style.TopBottomDialog);
        mSingleButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSingleButtonDialog.setContentView(R.layout.dialog_single_button);
        mSingleButtonDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // In the single-button layout, ok_button is the only button and holds the default OK
        // label.
        mDefaultOk = ((TextView) mSingleButtonDialog.findViewById(R.id.ok_button)).getText();
        setDialogWidth();
    }

    private void setDialogWidth() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mTwoButtonDialog.getWindow();
        // The attributes are copied from the two-button window only, and the same object is
        // applied to all three windows. The other two dialogs therefore take the two-button
        // window's other attributes as well as the full-width, content-height size.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mTwoButtonDialog.getWindow().setAttributes(lp);
        mSingleButtonDialog.getWindow().setAttributes(lp);
        mVerifyPasswordDialog.getWindow().setAttributes(lp);
    }

    /**
     * Resets title, message, both button labels and cancelability, but not click handlers. Each
     * two-button show method sets handlers on both buttons itself.
     */
    private void resetTwoButtonDialog() {
        ((TextView) mTwoButtonDialog.findViewById(R.id.content_title)).setText(mDefaultTitle);
        ((TextView) mTwoButtonDialog.findViewById(R.id.content_message)).setText(mDefaultMessage);
        ((TextView) mTwoButtonDialog.findViewById(R.id.positive_button)).setText(mDefaultPositive);
        ((TextView) mTwoButtonDialog.findViewById(R.id.ok_button)).setText(mDefaultNegative);
        // By default the back key and outside taps close the dialog, and callers that need a
        // forced choice turn both off afterwards.
        mTwoButtonDialog.setCancelable(true);
        mTwoButtonDialog.setCanceledOnTouchOutside(true);
    }

    private void resetSingleButtonDialog() {
        ((TextView) mSingleButtonDialog.findViewById(R.id.ok_button)).setText(mDefaultOk);
        mSingleButtonDialog.setCancelable(true);
        mSingleButtonDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * isForceUpdate picks the dialog. With 1, the single-button dialog shows only Update and
     * cannot be cancelled, so the only way out is the update listener. With 0, the two-button
     * dialog shows Update and Cancel, and only this path uses cancelDialogCustomListener. Any
     * other value shows nothing.
     */
    public void showAppVersionCustomDialog(final DialogCustomListener dialogCustomListener, final CancelDialogCustomListener cancelDialogCustomListener, String description, int isForceUpdate) {
        if (isForceUpdate == 1) {
            if (mSingleButtonDialog != null && !mSingleButtonDialog.isShowing()) {
                // Runs before the custom label and cancel flags below, so those overrides stay in
                // effect for this showing only.
                resetSingleButtonDialog();

                TextView contentDesc = mSingleButtonDialog.findViewById(R.id.content_message);
                TextView positiveButton = mSingleButtonDialog.findViewById(R.id.ok_button);
                positiveButton.setText("Update");

                // The concatenation always hands setText a String, and a null description appears
                // as the text null.
                contentDesc.setText("" + description);
                // Both flags override the true values set by the reset, so back and outside taps
                // are ignored.
                mSingleButtonDialog.setCancelable(false);
                mSingleButtonDialog.setCanceledOnTouchOutside(false);

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The update listener runs before the dismiss, so it runs while the dialog
                        // is still on screen.
                        if (dialogCustomListener != null) {
                            dialogCustomListener.onCustomDialogClick();
                        }
                        if (mSingleButtonDialog != null && mSingleButtonDialog.isShowing()) {
                            mSingleButtonDialog.dismiss();
                        }
                    }
                });

                mSingleButtonDialog.show();
            }
        } else if (isForceUpdate == 0) {
            if (mTwoButtonDialog != null && !mTwoButtonDialog.isShowing()) {
                resetTwoButtonDialog();
                TextView contentDesc = mTwoButtonDialog.findViewById(R.id.content_message);
                TextView positiveButton = mTwoButtonDialog.findViewById(R.id.positive_button);
                positiveButton.setText("Update");
                TextView negativeButton = mTwoButtonDialog.findViewById(R.id.ok_button);
                negativeButton.setText("Cancel");

                contentDesc.setText("" + description);
                // Even the optional update cannot be dismissed by back or an outside tap, only by
                // one of the two buttons.
                mTwoButtonDialog.setCancelable(false);
                mTwoButtonDialog.setCanceledOnTouchOutside(false);

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialogCustomListener != null) {
                            dialogCustomListener.onCustomDialogClick();
                        }
                        if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing()) {
                            mTwoButtonDialog.dismiss();
                        }
                    }
                });

                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel dismisses first and then notifies, the opposite order from the
                        // Update button.
                        if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing()) {
                            mTwoButtonDialog.dismiss();
                        }
                        if (cancelDialogCustomListener != null) {
                            cancelDialogCustomListener.onCustomDialogClickCancel();
                        }
                    }
                });
                mTwoButtonDialog.show();
            }
        }
    }

    /**
     * The text passed as title goes into the message view. The title view keeps the layout default
     * restored by resetTwoButtonDialog, and both buttons keep their default labels.
     */
    public void showCustomDialog(final DialogCustomListener dialogCustomListener, String title) {
        if (mTwoButtonDialog != null && !mTwoButtonDialog.isShowing()) {
            resetTwoButtonDialog();

            TextView contentMessage = mTwoButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mTwoButtonDialog.findViewById(R.id.positive_button);
            TextView negativeButton = mTwoButtonDialog.findViewById(R.id.ok_button);

            contentMessage.setText(title);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener turns the confirm button into a plain close.
                    if (dialogCustomListener != null)
                        dialogCustomListener.onCustomDialogClick();
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            mTwoButtonDialog.show();
        }
    }

    /**
     * remindServiceType 1 selects the first fixed title and any other value selects the second.
     * For example, 2 or 0 both show the second title. The message comes from the caller and
     * confirm runs the listener.
     */
    public void showCustomDialogForDealer(final DialogCustomListener dialogCustomListener, String message, int remindServiceType) {
        if (mTwoButtonDialog != null && !mTwoButtonDialog.isShowing()) {
            resetTwoButtonDialog();

            TextView contentMessage = mTwoButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mTwoButtonDialog.findViewById(R.id.positive_button);
            TextView negativeButton = mTwoButtonDialog.findViewById(R.id.ok_button);
            TextView contentTitle = mTwoButtonDialog.findViewById(R.id.content_title);
            if (remindServiceType == 1) {
                contentTitle.setText("DriveMate Max Car Service");
            } else {
                contentTitle.setText("DriveMate Max RSA");
            }
            contentMessage.setText(message);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogCustomListener != null)
                        dialogCustomListener.onCustomDialogClick();
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            mTwoButtonDialog.show();
        }
    }

    /**
     * Uses a fixed title asking to delete a destination over the caller's message. Confirm runs
     * the listener, and both buttons close the dialog.
     */
    public void showCustomDialogForEta(final DialogCustomListener dialogCustomListener, String message) {
        if (mTwoButtonDialog != null && !mTwoButtonDialog.isShowing()) {
            resetTwoButtonDialog();

            TextView contentMessage = mTwoButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mTwoButtonDialog.findViewById(R.id.positive_button);
            TextView negativeButton = mTwoButtonDialog.findViewById(R.id.ok_button);
            TextView contentTitle = mTwoButtonDialog.findViewById(R.id.content_title);
            contentTitle.setText("Delete Destination?");
            contentMessage.setText(message);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogCustomListener != null)
                        dialogCustomListener.onCustomDialogClick();
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            mTwoButtonDialog.show();
        }
    }

    /**
     * Shows a retry prompt that cannot be cancelled and returns without showing when context is
     * null. Try Again asks AppUrlModuleIntouch for the app URL again with the given listener.
     * Cancel closes the dialog and then ends the process with System.exit(0).
     */
    public void showErrorDialog(final Context context, String errorMessage, final AppUrlIntouchListener appUrlIntouchListener) {
        if (context != null && mTwoButtonDialog != null && !mTwoButtonDialog.isShowing()) {
            resetTwoButtonDialog();

            TextView body = mTwoButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mTwoButtonDialog.findViewById(R.id.positive_button);
            TextView negativeButton = mTwoButtonDialog.findViewById(R.id.ok_button);

            body.setText(errorMessage);

            mTwoButtonDialog.setCancelable(false);
            mTwoButtonDialog.setCanceledOnTouchOutside(false);

            // The button labels come from the passed context's resources, not from mContext.
            positiveButton.setText(context.getResources().getString(R.string.text_Try_Again));
            negativeButton.setText(context.getResources().getString(R.string.txt_cancel));

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is started before the dismiss, so the dialog is free to be shown
                    // again by a later failure once it closes.
                    AppUrlModuleIntouch.getInstance(context).getAppUrl(appUrlIntouchListener);
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                    // Runs after the dismiss, so the dialog is closed before the process exits.
                    System.exit(0);
                }
            });
            mTwoButtonDialog.show();
        }
    }

    /**
     * Shows a plain notice whose button only closes it. The button label is restored to the
     * default OK text by the reset.
     */
    public void showLimitDialog(String message) {
        if (mSingleButtonDialog != null && !mSingleButtonDialog.isShowing()) {
            resetSingleButtonDialog();

            TextView contentDesc = mSingleButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mSingleButtonDialog.findViewById(R.id.ok_button);

            contentDesc.setText("" + message);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSingleButtonDialog != null && mSingleButtonDialog.isShowing()) {
                        mSingleButtonDialog.dismiss();
                    }
                }
            });

            mSingleButtonDialog.show();
        }
    }

    /**
     * OK closes the dialog, opens the login screen and finishes the given activity, so pressing
     * back does not return to it. The intent is built from mContext, the context given at
     * construction, but started from the passed activity. A null activity means nothing is shown.
     */
    public void showLoginFailureDialog (String message, final Activity activity) {
        if (activity != null && mSingleButtonDialog != null && !mSingleButtonDialog.isShowing()) {
            resetSingleButtonDialog();

            TextView contentDesc = mSingleButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mSingleButtonDialog.findViewById(R.id.ok_button);

            contentDesc.setText("" + message);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSingleButtonDialog != null && mSingleButtonDialog.isShowing()) {
                        mSingleButtonDialog.dismiss();
                    }
                    // Starting the login screen comes before finish, so the new screen is queued
                    // before the current one goes away.
                    Intent intent = new Intent(mContext, ActivityLoginInTouch.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });

            mSingleButtonDialog.show();
        }
    }

    /**
     * Only handlers are set, so title, message and labels stay at the layout defaults restored by
     * the reset. Confirm calls onLogoutClicked before closing.
     */
    public void showLogoutDialog(final DialogLogoutListener dialogLogoutListener) {
        if (mTwoButtonDialog != null && !mTwoButtonDialog.isShowing()) {
            resetTwoButtonDialog();
            TextView contentDesc = mTwoButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mTwoButtonDialog.findViewById(R.id.positive_button);
            TextView negativeButton = mTwoButtonDialog.findViewById(R.id.ok_button);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogLogoutListener != null)
                        dialogLogoutListener.onLogoutClicked();
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            mTwoButtonDialog.show();
        }
    }


    /**
     * The marker is kept by the click handler and passed back to the listener on confirm, so the
     * caller learns which marker the answer is for. Cancel only closes.
     */
    public void showMarkerEditDialog(final MarkerEditListener editListener, String message, final Marker marker) {
        if (mTwoButtonDialog != null && !mTwoButtonDialog.isShowing()) {
            resetTwoButtonDialog();
            TextView contentMessage = mTwoButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mTwoButtonDialog.findViewById(R.id.positive_button);
            TextView negativeButton = mTwoButtonDialog.findViewById(R.id.ok_button);
            contentMessage.setText(message);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editListener != null) {
                        editListener.onMarkerEditResponse(marker);
                    }
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            mTwoButtonDialog.show();
        }
    }

    /**
     * Confirm calls onSwitchResponse and then closes, while cancel only closes. The message is the
     * caller's text over the default title.
     */
    public void showServerDialog(final SwitchServerListener switchServerListener, String message) {
        if (mTwoButtonDialog != null && !mTwoButtonDialog.isShowing()) {
            resetTwoButtonDialog();

            TextView contentMessage = mTwoButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mTwoButtonDialog.findViewById(R.id.positive_button);
            TextView negativeButton = mTwoButtonDialog.findViewById(R.id.ok_button);

            contentMessage.setText(message);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (switchServerListener != null)
                        switchServerListener.onSwitchResponse();
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTwoButtonDialog != null && mTwoButtonDialog.isShowing())
                        mTwoButtonDialog.dismiss();
                }
            });
            mTwoButtonDialog.show();
        }
    }

    /**
     * No reset helper covers this dialog, so clearing the field here removes any text left from an
     * earlier opening. Its handlers are rebound on each show with the latest listener.
     */
    public void showVerifyPasswordDialog(final VerifyPasswordListener verifyPasswordListener) {
        if (mVerifyPasswordDialog != null && !mVerifyPasswordDialog.isShowing()) {
            final EditText passwordEdit;
            passwordEdit = mVerifyPasswordDialog.findViewById(R.id.password_edtxt);
            passwordEdit.setText("");
            TextView verify = mVerifyPasswordDialog.findViewById(R.id.verify_txt);
            TextView cancel = mVerifyPasswordDialog.findViewById(R.id.cancel_txt);

            verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored user is read when Verify is clicked, not when the dialog opens,
                    // so it sees the saved user at click time.
                    User user = UserPreference.getUser(mContext);
                    // With no stored user or password, oldPassword stays empty. That leads to the
                    // please-enter branch even when the user typed something.
                    String oldPassword = "";
                    if (user != null && user.getPassword() != null) {
                        oldPassword = user.getPassword();
                    }
                    String enteredPassword = passwordEdit.getText().toString();
                    // Both values must be non-empty before they are compared with an exact,
                    // case-sensitive equals. For example, a stored Abc1 and a typed abc1 pass this
                    // check but fail equals, so the incorrect-password toast shows and the dialog
                    // stays open.
                    if (!oldPassword.equalsIgnoreCase("") && !enteredPassword.equalsIgnoreCase("")) {
                        if (enteredPassword.equals(oldPassword)) {
                            // On a match the listener runs before the dismiss, and a null listener
                            // just closes the dialog.
                            if (verifyPasswordListener != null)
                                verifyPasswordListener.onPasswordVerifiedCallback();
                            if (mVerifyPasswordDialog != null && mVerifyPasswordDialog.isShowing()) {
                                mVerifyPasswordDialog.dismiss();
                            }
                        } else {
                            // The dialog is left open so the user can try again, and the typed
                            // text is kept.
                            Toast.makeText(mContext, "Incorrect password", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "Please enter password", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel closes the dialog without calling the listener.
                    if (mVerifyPasswordDialog != null && mVerifyPasswordDialog.isShowing()) {
                        mVerifyPasswordDialog.dismiss();
                    }
                }
            });
            mVerifyPasswordDialog.show();
        }
    }

    /**
     * OK closes the notice and finishes the given activity without starting another screen. A null
     * activity means nothing is shown.
     */
    public void showpswdDialog(String message, final Activity activity){
        if (activity != null && mSingleButtonDialog != null && !mSingleButtonDialog.isShowing()) {
            resetSingleButtonDialog();

            TextView contentDesc = mSingleButtonDialog.findViewById(R.id.content_message);
            TextView positiveButton = mSingleButtonDialog.findViewById(R.id.ok_button);

            contentDesc.setText("" + message);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSingleButtonDialog != null && mSingleButtonDialog.isShowing()) {
                        mSingleButtonDialog.dismiss();
                    }
                    activity.finish();
                }
            });

            mSingleButtonDialog.show();
        }
    }
}
