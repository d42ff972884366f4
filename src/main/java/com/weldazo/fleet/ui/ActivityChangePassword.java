/*
 * Lets the signed-in user change their password. The three fields are checked locally, against
 * each other and against the password held by UserPreference, and only then is a request sent
 * through ChangePasswordIntouch with this activity as the listener. The reply arrives in
 * onPasswordChanged or onErrorMessage. Both hide the progress overlay that was shown before
 * sending. On status 200 a dialog is shown, an analytics event is logged and the stored User is
 * rewritten with the new password.
 */
package com.weldazo.fleet.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.PasswordChangeListener;
import com.weldazo.fleet.model.ApiResponse;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.modules.ChangePasswordIntouch;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import java.util.HashMap;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

/**
 * Acts as the click listener for the update button and as the PasswordChangeListener that receives
 * the outcome of the request.
 */
public class ActivityChangePassword extends ActivityBase implements View.OnClickListener, PasswordChangeListener {

    public static final String TAG = ActivityChangePassword.class.getSimpleName();
    private Toolbar pswd_change_toolbar;
    private AppCompatEditText old_paswd_editText, new_paswd_editText, confirm_paswd_editText;
    private Button btn_update;
    private RelativeLayout relativeLayout;
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pswd);
        inItView();
    }


    /**
     * Binds the views and wires the listeners. It must run after setContentView, because every
     * findViewById here reads that layout. The toolbar's up arrow just finishes the activity. The
     * progress bar gets a rounded, circular indeterminate drawable tinted with base_color.
     */
    private void inItView() {
        old_paswd_editText = findViewById(R.id.old_paswd_editText);
        new_paswd_editText = findViewById(R.id.new_paswd_editText);
        confirm_paswd_editText = findViewById(R.id.confirm_paswd_editText);
        btn_update = findViewById(R.id.update_passwordbtn);
        relativeLayout = findViewById(R.id.relative_progress_bar);
        pswd_change_toolbar = findViewById(R.id.pswd_change_toolbar);
        setSupportActionBar(pswd_change_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        pswd_change_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityChangePassword.this.finish();
            }
        });
        progressBar = findViewById(R.id.progress_bar);
        Drawable drawable = new CircularProgressDrawable.Builder(this)
                .color(getResources().getColor(R.color.base_color)).sweepSpeed(1F).strokeWidth(7F)
                .style(CircularProgressDrawable.Style.ROUNDED).build();
        progressBar.setIndeterminateDrawable(drawable);
        btn_update.setOnClickListener(this);
    }


    /**
     * Validates in a fixed order and stops at the first failure, which is reported with a toast:
     * empty old, empty new, empty confirm, wrong old password, then new and confirm not matching.
     * The request is sent only when every check passes.
     */
    private void hitPasswordApi() {
        if (old_paswd_editText != null && old_paswd_editText.length() < 1) {
            Toast.makeText(ActivityChangePassword.this, getString(R.string.txt_old_pswd), Toast.LENGTH_SHORT).show();
        } else if (new_paswd_editText != null && new_paswd_editText.length() < 1) {
            Toast.makeText(ActivityChangePassword.this, getString(R.string.txt_new_pswd), Toast.LENGTH_SHORT).show();
        } else if (confirm_paswd_editText != null && confirm_paswd_editText.length() < 1) {
            Toast.makeText(ActivityChangePassword.this, getString(R.string.txt_confirm_pswd), Toast.LENGTH_SHORT).show();
        } else if (!Utils.md5(old_paswd_editText.getText().toString()).equals(UserPreference.getUser(this).getPassword()) &&
                !UserPreference.getUser(this).getPassword().equals(old_paswd_editText.getText().toString())) {
            // Reached when the stored password matches neither the value Utils.md5 returns for the
            // typed old password nor the typed text itself. Accepting the raw form matters because
            // resetUserDetails stores the new password as typed, so after one change the stored
            // value is plain text.
            Toast.makeText(ActivityChangePassword.this, getString(R.string.txt_invalid_old_pswd), Toast.LENGTH_SHORT).show();
        } else if (!new_paswd_editText.getText().toString().equals(confirm_paswd_editText.getText().toString())) {
            // The comparison is exact and case-sensitive, so "abc1" against "abc2" or "Abc1" lands
            // here.
            Toast.makeText(ActivityChangePassword.this, getString(R.string.txt_pswd_not_matched), Toast.LENGTH_SHORT).show();
        } else {
            // Shows the progress overlay before sending; both result callbacks hide it again.
            relativeLayout.setVisibility(View.VISIBLE);
            // The request body carries the session token from the stored User plus the new and old
            // passwords, both exactly as typed.
            HashMap<String, String> data = new HashMap<>();
            data.put("token", UserPreference.getUser(this).getToken());
            data.put("password", new_paswd_editText.getText().toString());
            data.put("oldPassword", old_paswd_editText.getText().toString());
            // Passing this activity as the listener routes the result back to onPasswordChanged or
            // onErrorMessage.
            ChangePasswordIntouch.getInstance(this).changePassword(this, data);
        }
    }

    @Override
    public void onPasswordChanged(ApiResponse apiRespose)
    {
        // Only a non-null response whose status is 200 counts as success. Any other status, or a
        // null response, shows the generic error toast and logs an event with that same text.
        if (apiRespose != null && !apiRespose.equals("null")) {
            if (apiRespose.getStatus() == 200) {
                new DialogHandler(this).showpswdDialog(getString(R.string.txt_update_pswd_msg), this);
                FireBaseHelper.getInstance().logFirebaseEvent(""+getString(R.string.txt_update_pswd_msg), "Change Password","Button","Update","");

                // Rewrites the stored User, so the next old-password check on this screen compares
                // against the new password.
                resetUserDetails();
            } else {
                Toast.makeText(ActivityChangePassword.this, getString(R.string.text_Something_Wrong), Toast.LENGTH_SHORT).show();
                FireBaseHelper.getInstance().logFirebaseEvent(""+getString(R.string.text_Something_Wrong), "Change Password","Button","Update","");

            }
        } else {
            Toast.makeText(ActivityChangePassword.this, getString(R.string.text_Something_Wrong), Toast.LENGTH_SHORT).show();
            FireBaseHelper.getInstance().logFirebaseEvent(""+getString(R.string.text_Something_Wrong), "Change Password","Button","Update","");

        }
        // Runs after every branch, so the overlay never stays visible once a response has arrived.
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onErrorMessage(String message) {
        // The message argument is not shown; the user always sees the generic error text.
        Toast.makeText(ActivityChangePassword.this, getString(R.string.text_Something_Wrong), Toast.LENGTH_SHORT).show();
        relativeLayout.setVisibility(View.GONE);
        FireBaseHelper.getInstance().logFirebaseEvent(""+getString(R.string.text_Something_Wrong), "Change Password","Button","Update","");

    }


    @Override
    public void onClick(View v) {
        // Only the update button is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.update_passwordbtn:
                hitPasswordApi();
                break;
        }
    }

    /**
     * Builds a fresh User by copying each listed field from the stored one, calling
     * UserPreference.getUser again for every field. Only the password is replaced, with the new
     * text as typed, before the User is saved back. Because the object starts from new User(), any
     * field not copied here is absent from the saved User.
     */
    private void resetUserDetails() {
        User user = new User();
        user.setUserId(UserPreference.getUser(ActivityChangePassword.this).getUserId());
        user.setAccountId(UserPreference.getUser(ActivityChangePassword.this).getAccountId());
        user.setRoleId(UserPreference.getUser(ActivityChangePassword.this).getRoleId());
        user.setUsername(UserPreference.getUser(ActivityChangePassword.this).getUsername());
        user.setDisplayname(UserPreference.getUser(ActivityChangePassword.this).getDisplayname());
        user.setPhone(UserPreference.getUser(ActivityChangePassword.this).getPhone());
        user.setEmail(UserPreference.getUser(ActivityChangePassword.this).getEmail());
        user.setIsActive(UserPreference.getUser(ActivityChangePassword.this).getIsActive());
        user.setTimestamp(UserPreference.getUser(ActivityChangePassword.this).getTimestamp());
        user.setWorkmateurl(UserPreference.getUser(ActivityChangePassword.this).getWorkmateurl());
        user.setToken(UserPreference.getUser(ActivityChangePassword.this).getToken());
        user.setFeatures(UserPreference.getUser(ActivityChangePassword.this).getFeatures());
        user.setPhoto(UserPreference.getUser(ActivityChangePassword.this).getPhoto());
        user.setUserEnteredUsername(UserPreference.getUser(ActivityChangePassword.this).getUserEnteredUsername());
        user.setPassword(new_paswd_editText.getText().toString());
        UserPreference.setUser(ActivityChangePassword.this, user);
    }
}
