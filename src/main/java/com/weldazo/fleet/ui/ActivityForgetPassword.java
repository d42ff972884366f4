/*
 * Lets a user request a password reset by email. A tap on submit checks that the address is not
 * empty and is a valid email, then hitPasswordApi posts it to the forget-password endpoint through
 * the shared Volley queue. The progress overlay is shown for as long as the request is pending and
 * is hidden on every response or error. A 200 status shows the server's message and closes the
 * screen, and a 403 shows the message but keeps the screen open.
 */
package com.weldazo.fleet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.weldazo.fleet.model.ApiResponse;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import com.weldazo.fleet.networking.GSONRequest;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class ActivityForgetPassword extends ActivityBase implements View.OnClickListener {

    public static final String TAG = ActivityForgetPassword.class.getSimpleName();
    private AppCompatEditText emailEditText;
    private Button btn_submit;
    private Toolbar pswdForgetToolbar;
    private ProgressBar progressBar;
    /**
     * Progress overlay that is visible only while the reset request is pending.
     */
    private RelativeLayout relativeLayout;

    private void hitPasswordApi() {
        relativeLayout.setVisibility(View.VISIBLE);

        GSONRequest<ApiResponse> apiResponseGsonRequest = new GSONRequest<ApiResponse>
                (Request.Method.POST, InTouchUrls.forgetPassword(this), ApiResponse.class, new Response.Listener<ApiResponse>() {

                    @Override
                    public void onResponse(ApiResponse response) {
                        // The toast text starts empty and takes either the server's message or the
                        // generic error string, so one toast covers all three outcomes.
                        String messgae_error = "";
                        // With status 200 the screen finishes, while a 403 leaves it open so the
                        // user can correct the address; a null response or any other status falls
                        // through to the generic message.
                        if (response != null && response.getStatus() == 200) {

                            messgae_error = messgae_error + response.getMessage();

                            finish();

                        } else if (response != null && response.getStatus() == 403)  {

                            messgae_error = messgae_error + response.getMessage();

                        } else {
                            messgae_error = messgae_error + getResources().getString(R.string.something_went_wrong);

                        }
                        Toast.makeText(ActivityForgetPassword.this, messgae_error, Toast.LENGTH_SHORT).show();

                        relativeLayout.setVisibility(View.GONE);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and HTTP errors reach this listener, which hides the
                        // overlay and shows the generic error message.
                        relativeLayout.setVisibility(View.GONE);
                        Toast.makeText(ActivityForgetPassword.this, getResources().getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                    }

                }) {
            @Override
            protected Map<String, String> getParams() {
                // The form body contains only the email field; the empty-string prefix forces the
                // value to a String.
                super.getParams();
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", "" + emailEditText.getText().toString());

                return params;
            }
        };

        MapsVolley.getRequestQueue().add(apiResponseGsonRequest);
    }

    private void inItView() {

        emailEditText = findViewById(R.id.email_editText);
        btn_submit = findViewById(R.id.submit_forgetpasswordbtn);
        relativeLayout = findViewById(R.id.relative_progress_bar);

        pswdForgetToolbar = findViewById(R.id.pswd_forget_toolbar);
        setSupportActionBar(pswdForgetToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        pswdForgetToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(this)
                .color(getResources().getColor(R.color.base_color)).
                        sweepSpeed(1.0F).strokeWidth(7.0F).style(CircularProgressDrawable.Style.ROUNDED).build());

        btn_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.submit_forgetpasswordbtn:
                // An empty field and an invalid address show the same error message, and only
                // input that passes both checks reaches the network call.
                if (emailEditText != null && emailEditText.getText().toString().length() < 1) {
                    Toast.makeText(this, getString(R.string.forgot_pswderror_message), Toast.LENGTH_SHORT).show();
                } else if (!Utils.isValidEmail(emailEditText.getText().toString())) {
                    Toast.makeText(this, getString(R.string.forgot_pswderror_message), Toast.LENGTH_SHORT).show();
                } else {
                    hitPasswordApi();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forgot_password_fragment);
        inItView();


    }
}
