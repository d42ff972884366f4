/*
 * Runs the startup screen, which restores the session before opening the main screens. Each
 * onResume requests the app URL pair. A usable pair, fresh or stored, leads to hitLoginApi.
 * checkAppVersion then either continues at once when offline or waits for onVersionApiResponse.
 * contLoginApi then logs in with the stored credentials. An accepted login either reuses a cached
 * account logo or fetches account data, whose photo saveImage writes on a worker thread before
 * moveToNextActivity. responseLoginInTouches, currentAccountId and versionName carry state between
 * these callbacks, and failures show the error block, whose retry button restarts the URL request.
 */
package com.weldazo.fleet.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.AccountsIntouchListener;
import com.weldazo.fleet.listeners.AppUrlIntouchListener;
import com.weldazo.fleet.listeners.BaseAPIListener;
import com.weldazo.fleet.listeners.CancelDialogCustomListener;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.LiveChildListener;
import com.weldazo.fleet.listeners.LoginIntouchListener;
import com.weldazo.fleet.listeners.RefreshTokenListener;
import com.weldazo.fleet.listeners.SwitchServerListener;
import com.weldazo.fleet.listeners.VersionApiListener;
import com.weldazo.fleet.model.UserLogo;
import com.weldazo.fleet.model.VersionModel;
import com.weldazo.fleet.model.appurl.AppUrlModel;
import com.weldazo.fleet.model.appurl.UrlPrefModel;
import com.weldazo.fleet.model.login.ResponseLoginInTouch;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.modules.AccessTokenRefresh;
import com.weldazo.fleet.modules.AccountsInTouch;
import com.weldazo.fleet.modules.AppUrlModuleIntouch;
import com.weldazo.fleet.modules.GetAccountUsersModule;
import com.weldazo.fleet.modules.GetGeofenceModule;
import com.weldazo.fleet.modules.GetLiveChildModule;
import com.weldazo.fleet.modules.LoginInTouch;
import com.weldazo.fleet.modules.VersionApiModule;
import com.weldazo.fleet.utils.AppUrlPreference;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionContentValues;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import org.json.JSONException;
import org.json.JSONObject;
import io.fabric.sdk.android.Fabric;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

/**
 * The activity passes itself as the callback to each network module and dialog, so every listener
 * method here is a step in the startup chain.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener,
        LoginIntouchListener, AppUrlIntouchListener, SwitchServerListener, AccountsIntouchListener,
        VersionApiListener, DialogCustomListener, CancelDialogCustomListener, LiveChildListener,
        GetGeofenceModule.OnGetGeofenceSuccessListener {

    private static final String TAG = SplashActivity.class.getSimpleName();


    public static final String    prefs_name      = "mireo_fleet";
    private static final int SPLASH_DURATION = 4000;
    private View relative_Error, linear_Error_Inner;
    /**
     * Set true in onCreate and false in onDestroy.
     */
    private boolean               isAlive;
    private Button                loginButton;
    private View loginButtonContainer;
    private Button                button_Try_Again;
    private TextView              textView_Error;
    private ProgressBar           progress_bar;
    Context           context;
    private View txt_label_mode;
    private View viewAppMode, view_OR;
    /**
     * 86,400,000 ms is 24 hours; isApiCall compares the age of the stored URL timestamp against
     * it.
     */
    private final Long APP_URL_CALL_TIME = 86400000L;
    private DialogHandler dialogHandler;
    /**
     * Holds the accepted login response from onLoginResponse until moveToNextActivity or
     * onAccountResponse saves it through saveUserDetails, so it must be non-null before those run.
     */
    ResponseLoginInTouch responseLoginInTouches = null;
    private String versionName;
    /**
     * Version code from the package manager, stored with the URL preference; it stays 0 if the
     * package lookup fails.
     */
    private int verName = 0;
    /**
     * A touch must be held 10,000 ms (10 seconds) on the mode view before the server dialog
     * appears.
     */
    private int longClickDuration = 10000;
    /**
     * Cleared on finger up or cancel so that a timer already posted does nothing.
     */
    private boolean isLongPress = false;
    private final Handler longPressHandler = new Handler();
    /**
     * String form of the logged-in account id, set in checkUserLogoData before the account request
     * so that saveImage and saveUserLogoData can key the cached logo by it.
     */
    private String currentAccountId;

    /**
     * Must run after setContentView because it looks up views in the inflated layout.
     */
    private void initializeErrorView() {
        relative_Error = findViewById(R.id.relative_Error);
        linear_Error_Inner = findViewById(R.id.linear_Error_Inner);
        textView_Error = findViewById(R.id.textView_Error);
        button_Try_Again = findViewById(R.id.button_Try_Again);
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(this)
                .color(getResources().getColor(R.color.base_color)).sweepSpeed(1f).strokeWidth(7f)
                .style(CircularProgressDrawable.Style.ROUNDED).build());
        // Retry switches the error block back to its loading look and requests the app URL again,
        // which restarts the whole startup chain.
        button_Try_Again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the translucent white background that showErrorBlock sets.
                linear_Error_Inner.setBackgroundColor(Color.TRANSPARENT);
                if (textView_Error != null && textView_Error.isShown()) {
                    textView_Error.setVisibility(View.GONE);
                }
                if (button_Try_Again != null && button_Try_Again.isShown()) {
                    button_Try_Again.setVisibility(View.GONE);
                }
                if (progress_bar != null && !progress_bar.isShown()) {
                    progress_bar.setVisibility(View.VISIBLE);
                }
                AppUrlModuleIntouch.getInstance(SplashActivity.this).getAppUrl(SplashActivity.this);

            }
        });
    }

    ImageView parallaxImageView;

    /**
     * Picks one of two layouts by package name suffix: which buttons show, which background image
     * loads, and which view takes the hidden long press that switches servers.
     */
    private void setProjectBasedUI() {
        RelativeLayout parent_view = findViewById(R.id.relative_splash_parent);
        Button activate_button = findViewById(R.id.activate_button);
        TextView forgot_password_button = findViewById(R.id.forgot_password_button);
        TextView know_more_button = findViewById(R.id.know_more_button);
        LinearLayout linear_view_or = findViewById(R.id.linear_view_or);
        LinearLayout linear_view_activate = findViewById(R.id.linear_view_activate);
        LinearLayout linear_view_bottom = findViewById(R.id.linear_view_bottom);
        activate_button.setOnClickListener(this);
        forgot_password_button.setOnClickListener(this);
        know_more_button.setOnClickListener(this);
        loginButton = findViewById(R.id.login_button);
        loginButtonContainer = findViewById(R.id.login_button_container);
        parallaxImageView = findViewById(R.id.splash_background_image);
        view_OR = findViewById(R.id.view_OR);
        viewAppMode = findViewById(R.id.demo_mode);
        txt_label_mode = findViewById(R.id.txt_label_mode);
        // The mode label is visible only while the saved development flag is on.
        if (Utils.getIsDevelopement(this)) {
            txt_label_mode.setVisibility(View.VISIBLE);
        } else {
            txt_label_mode.setVisibility(View.GONE);
        }
        // In this branch the long-press target is the "or" view, and the activate, forgot-password
        // and know-more buttons are all shown.
        if (getPackageName().endsWith("drivemate")) {
            shiftServerMode(view_OR);
            parent_view.setBackgroundColor(getResources().getColor(R.color.text_color_splash_bg));
            parallaxImageView.setBackgroundResource(R.drawable.drivemate_splash_bg);

            Picasso.with(this).load(R.drawable.drivemate_splash_bg).fit().into(parallaxImageView);
            parallaxImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            parallaxImageView.setPadding(0, 0, 0, 0);


            activate_button.setVisibility(View.VISIBLE);
            forgot_password_button.setVisibility(View.VISIBLE);
            know_more_button.setVisibility(View.VISIBLE);
            viewAppMode.setVisibility(View.GONE);
            linear_view_or.setVisibility(View.VISIBLE);
            linear_view_activate.setVisibility(View.VISIBLE);
        } else {
            shiftServerMode(viewAppMode);
            parent_view.setBackgroundColor(getResources().getColor(R.color.splash_bg_color));
            Picasso.with(this).load(R.drawable.splash_bg).fit().into(parallaxImageView);
            parallaxImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            parallaxImageView.setPadding(0, 0, 0, 0);
            activate_button.setVisibility(View.GONE);
            forgot_password_button.setVisibility(View.VISIBLE);
            know_more_button.setVisibility(View.GONE);
            viewAppMode.setVisibility(View.VISIBLE);
            linear_view_or.setVisibility(View.INVISIBLE);
            linear_view_activate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A finger-down arms a timer of longClickDuration. Lifting or cancelling disarms it, so only
     * an unbroken 10-second hold opens the server dialog. The dialog offers the release message
     * while in development and the debug message otherwise, and onSwitchResponse performs the
     * switch.
     */
    private void shiftServerMode(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isLongPress = true;
                    // Drops any timer left from an earlier touch so that repeated taps never stack
                    // runnables.
                    longPressHandler.removeCallbacksAndMessages(null);
                    longPressHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isLongPress) {
                                if (Utils.getIsDevelopement(SplashActivity.this)) {
                                    // The dialog handler is created after the listener is
                                    // attached, and the activity may be finishing by the time the
                                    // timer fires, so both are checked.
                                    if (dialogHandler != null && !isFinishing()) {
                                        dialogHandler.showServerDialog(SplashActivity.this, getResources().getString(R.string.txt_release_msg));
                                    }
                                } else {
                                    if (dialogHandler != null && !isFinishing()) {
                                        dialogHandler.showServerDialog(SplashActivity.this, getResources().getString(R.string.txt_debug_msg));
                                    }
                                }
                            }
                        }
                    }, longClickDuration);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    isLongPress = false;
                    longPressHandler.removeCallbacksAndMessages(null);
                }
                // Returning true claims the gesture, so the later UP or CANCEL events reach this
                // listener and disarm the timer.
                return true;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that inflated text views get the configured
        // custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Copies the named database file from this app's databases folder to the external storage root
     * as "<name>_backupname.db". It copies only when external storage is writable and the source
     * exists, and any exception ends the copy without a report.
     */
    public void exportDatabase(String databaseName) {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                String currentDBPath = "//data//" + getPackageName()
                        + "//databases//" + databaseName;
                String backupDBPath = databaseName + "_backupname.db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);
                if (currentDB.exists()) {
                    // try-with-resources closes both channels; transferFrom copies src.size()
                    // bytes starting at offset 0.
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts before anything else so that failures later in onCreate are
        // captured.
        Fabric.with(this, new Crashlytics());
        // Needs only the stored token, so it can run before the layout exists; when no user or
        // token is stored it sends nothing.
        hitLiveChildAPI();
        isAlive = true;
        ((FleetApplication) getApplication()).setIs_position_data(false, (TAG + " onCreate"));
        context = this;
        FleetApplication.getInstance().setActivity(SplashActivity.this);
        try {
            // versionCode is saved into the URL preference later by onSuccessResponse.
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AllVehiclePositionSelection allPositionsSelection = new AllVehiclePositionSelection();
        AllVehiclePositionContentValues resetStateValues = new AllVehiclePositionContentValues();
        // Resets the last state id to 0 on the vehicle position rows matched by a fresh,
        // unfiltered selection.
        resetStateValues.putLastStateId(0L);
        resetStateValues.update(getContentResolver(), allPositionsSelection);
        // The layout must be inflated before setProjectBasedUI and initializeErrorView look up
        // their views.
        setContentView(R.layout.activity_splash);
        setProjectBasedUI();
        dialogHandler = new DialogHandler(this);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen and finishes the splash so that Back does not return
                // here.
                FireBaseHelper.getInstance().logFirebaseEvent("Login clicked", TAG, "Button", "login", "Login Screen");
                Intent intent = new Intent(context, ActivityLoginInTouch.class);
                startActivity(intent);
                finish();
            }
        });
        initializeErrorView();
    }

    /**
     * Routing depends on the saved logo path: a path longer than one character opens SecondSplash,
     * anything else opens the driver list. It then persists responseLoginInTouches as the stored
     * user and finishes. Callers are saveImage's finally block, onAccountResponse and
     * onAccountError.
     */
    void moveToNextActivity() {
        String accountLogoPath = Utils.getAccountLogo(this);
        if (accountLogoPath != null && accountLogoPath.length() > 1) {
            startActivity(new Intent(this, SecondSplash.class));
        } else {
            startActivity(new Intent(this, ActivityDriverList.class));
        }
        saveUserDetails(responseLoginInTouches);
        finish();

    }

    /**
     * The URL comes from the clicked view's tag, and the intent lets the system pick a handler for
     * it.
     */
    void moveToWebView(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Results arrive at onSuccessResponse or onErrorResponse.
     */
    private void hitAapUrlApi() {
        AppUrlModuleIntouch.getInstance(SplashActivity.this)
                .getAppUrl(SplashActivity.this);
    }

    /**
     * checkAppVersion returns true only offline, when no cached version exists or the cached
     * version allows login. Online it returns false and login continues later from
     * onVersionApiResponse, and a mandatory mismatch stops the chain.
     */
    private void hitLoginApi(String name, String psw) {
      if (checkAppVersion()) contLoginApi(name, psw);
    }

    /**
     * Online with both credentials non-empty, it logs in. Online with either missing, it shows the
     * login block. Offline, it skips login and routes from the stored account id.
     */
    private void contLoginApi(String name, String psw){
        if (Connectivity.isConnected(SplashActivity.this)) {
            if (name != null && name.length() > 0
                    && psw != null && psw.length() > 0
            )
                LoginInTouch.getInstance(SplashActivity.this)
                        .getLoginData(SplashActivity.this, name, psw);
            else {
                relative_Error.setVisibility(View.GONE);
                showLoginBlock();
            }
        } else {
            relative_Error.setVisibility(View.GONE);
            redirectToDriverListActivityIntouch();
        }
    }

    /**
     * Only an active flag of "1" is accepted. An inactive user, a response without data and a null
     * response all show a failure dialog and log the user out, with the inactive case using its
     * own message.
     */
    @Override
    public void onLoginResponse(ResponseLoginInTouch loginResponse) {
        relative_Error.setVisibility(View.GONE);
        if (loginResponse != null) {
            if (loginResponse.getData() != null) {
                if (loginResponse.getData().getIsActive().equals("1")) {
                    responseLoginInTouches = loginResponse;
                    checkUserLogoData(loginResponse);
                } else {
                    relative_Error.setVisibility(View.GONE);
                    dialogHandler.showLoginFailureDialog(getString(R.string.txt_user_deactivate_msg), this);
                    Utils.onLogOut(this);
                }
            } else {
                relative_Error.setVisibility(View.GONE);
                dialogHandler.showLoginFailureDialog(getString(R.string.txt_invalid_user_msg), this);
                Utils.onLogOut(this);
            }
        } else {
            relative_Error.setVisibility(View.GONE);
            dialogHandler.showLoginFailureDialog(getString(R.string.txt_invalid_user_msg), this);
            Utils.onLogOut(this);
        }
    }

    /**
     * The cached logo JSON for this account decides the next step. When it is missing or older
     * than three days, account data is fetched and onAccountResponse continues. Otherwise
     * SecondSplash opens with the cached logo and the user is saved.
     */
    private void checkUserLogoData(ResponseLoginInTouch loginResponse) {
        String profile_data = Utils.getUserLogoData(this, "" + loginResponse.getData().getAccountId());
        Gson gson = new Gson();
        UserLogo userLogo = gson.fromJson(profile_data, UserLogo.class);
        currentAccountId = "" + loginResponse.getData().getAccountId();
        if (userLogo == null) {
            AccountsInTouch.getInstance(this).getAccountData(this, loginResponse.getData().getAccountId());
        } else {
            // 259,200,000 ms is 3 × 86,400,000. For example, a lastUpdatedOn of 1,000,000 expires
            // at 260,200,000, and any later current time triggers a fresh fetch.
            Long exptime = Long.valueOf((userLogo.getLastUpdatedOn())) + 259200000L;// 3 days
            Long currentTime = System.currentTimeMillis();
            if (currentTime > exptime) {
                AccountsInTouch.getInstance(this).getAccountData(this, loginResponse.getData().getAccountId());
            } else {
                startActivity(new Intent(this, SecondSplash.class));
                saveUserDetails(loginResponse);
                finish();
            }
        }
    }

    @Override
    public void onSuccessResponse(AppUrlModel appUrlModel) {

        // A fresh pair is accepted only when both url and durl are non-empty. It is saved with the
        // current time and version code, and login proceeds.
        if (appUrlModel != null && appUrlModel.getUrl() != null && appUrlModel.getUrl().length() > 0
                && appUrlModel.getDurl() != null && appUrlModel.getDurl().length() > 0) {
            UrlPrefModel urlModel = new UrlPrefModel();
            urlModel.setUrl(appUrlModel.getUrl());
            urlModel.setDurl(appUrlModel.getDurl());
            urlModel.setTimeStamp(System.currentTimeMillis());
            urlModel.setAppVer(verName);
            AppUrlPreference.setUrlPref(SplashActivity.this, urlModel);
            // Refreshes the shared static flag from the saved preference, which onSwitchResponse
            // may have changed, before any login request is built.
            InTouchUrls.IS_DEVELOPMENT = Utils.getIsDevelopement(SplashActivity.this);
            hitLoginApi(
                    UserPreference.getUser(this).getUserEnteredUsername(),
                    UserPreference.getUser(this).getPassword()
            );
        } else {
            // When the response is unusable, a complete stored pair still allows login, and only
            // the absence of both shows the error block.
            if (AppUrlPreference.getUrlPref(SplashActivity.this).getDurl() != null
                    && AppUrlPreference.getUrlPref(SplashActivity.this).getDurl().length() > 0
                    && AppUrlPreference.getUrlPref(SplashActivity.this).getUrl() != null
                    && AppUrlPreference.getUrlPref(SplashActivity.this).getUrl().length() > 0
            ) {
                InTouchUrls.IS_DEVELOPMENT = Utils.getIsDevelopement(SplashActivity.this);
                hitLoginApi(
                        UserPreference.getUser(this).getUserEnteredUsername(),
                        UserPreference.getUser(this).getPassword()
                );
            } else {
                showErrorBlock(getResources().getString(R.string.text_Something_Wrong));
            }
        }
    }

    /**
     * True when more than 24 hours have passed since the stored URL timestamp; at exactly
     * 86,400,000 ms it is still false.
     */
    private boolean isApiCall() {
        return System.currentTimeMillis() - AppUrlPreference.getUrlPref(SplashActivity.this).getTimeStamp()
                > APP_URL_CALL_TIME;
    }

    /**
     * The return value means "log in now". false covers three cases: waiting for the version API
     * callback, a mandatory update being required, and a failed package lookup.
     */
    private boolean checkAppVersion() {
        PackageManager manager = this.getPackageManager();
        try {

            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            versionName = info.versionName;
            // The dot is escaped because split takes a regular expression; "2.3.4" splits into
            // three parts and is rewritten as "2.34" so that it parses as a double.
            String[] versionNameSplit = versionName.split("\\.");
            if (versionNameSplit.length > 2) {
                versionName = concatVersionName(versionNameSplit);
            }
            IntouchLogs.d(TAG, "versionName: " + versionName);
            if (!Connectivity.isConnected(SplashActivity.this)) {
                // An empty cached version string means no earlier version check was stored, so
                // offline startup proceeds.
                if (!(Utils.getAppVersionData(SplashActivity.this)
                        .equalsIgnoreCase(""))) {
                    return compareAppVersion(new Gson().fromJson(Utils.getAppVersionData(SplashActivity.this), VersionModel
                            .class), versionName);
                }
                return true;
            } else {
                // The online result comes back through onVersionApiResponse or onVersionApiError.
                VersionApiModule.getInstance(SplashActivity.this).getAppVersion(SplashActivity.this, versionName);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            IntouchLogs.d(TAG, "error while getting versionName: " + e);
            return false;
        }
        return false;
    }

    /**
     * Both strings are parsed as doubles and checked for equality only, not for which is newer. A
     * mismatch with type 1 shows the mandatory dialog and blocks login. Any other type proceeds
     * without a dialog: for example "2.34" against "2.35" with type 2 returns true.
     */
    private boolean compareAppVersion(VersionModel versionModel, String versionName) {
        double apiVersion = Double.valueOf(versionModel.getVersion());
        double verName = Double.valueOf(versionName);
        int updateType = versionModel.getType();
        if (apiVersion == verName) {
            IntouchLogs.d(TAG, "compareAppVersion: equal");
            return true;
        } else {
            IntouchLogs.d(TAG, "compareAppVersion: Not equal");
            if (updateType == 1) {
                showAppVerDialog(updateType);
                return false;
            } else {
                return true;
            }
        }
    }

    private void showAppVerDialog(int type) {
        if (type == 1) {
            // This activity is passed twice because it implements both dialog listeners, so the
            // update button reaches onCustomDialogClick and cancel reaches
            // onCustomDialogClickCancel.
            dialogHandler.showAppVersionCustomDialog(this, this,
                    getString(R.string.txt_mandatory_update), type);
        } else {
            dialogHandler.showAppVersionCustomDialog(this, this,
                    getString(R.string.txt_optional_update), type);
        }
    }

    private String concatVersionName(String[] arr) {
        return arr[0] + "." + arr[1] + arr[2];
    }

    /**
     * The offline path. A stored account id opens SecondSplash when a cached logo exists for it
     * and the driver list otherwise, without saving user details. With no account id the login
     * block is shown.
     */
    private void redirectToDriverListActivityIntouch() {
        if (Utils.getAccountId(this) != null &&
                Utils.getAccountId(this).length() > 0) {
            String profile_data = Utils.getUserLogoData(this, Utils.getAccountId(this));
            Gson gson = new Gson();
            UserLogo userLogo = gson.fromJson(profile_data, UserLogo.class);
            if (userLogo != null) {
                startActivity(new Intent(this, SecondSplash.class));
                finish();
            } else {
                startActivity(new Intent(this, ActivityDriverList.class));
                finish();
            }

        } else {
            showLoginBlock();
        }
    }

    /**
     * The app URL request failed. A complete stored pair still lets login proceed, otherwise the
     * message depends on whether the error equals the network-error string.
     */
    @Override
    public void onErrorResponse(String Error) {

        if (AppUrlPreference.getUrlPref(SplashActivity.this).getDurl() != null
                && AppUrlPreference.getUrlPref(SplashActivity.this).getDurl().length() > 0
                && AppUrlPreference.getUrlPref(SplashActivity.this).getUrl() != null
                && AppUrlPreference.getUrlPref(SplashActivity.this).getUrl().length() > 0
        ) {
            InTouchUrls.IS_DEVELOPMENT = Utils.getIsDevelopement(SplashActivity.this);
            hitLoginApi(
                    UserPreference.getUser(this).getUserEnteredUsername(),
                    UserPreference.getUser(this).getPassword()
            );
        } else {
            if (Error != null && Error.equals(getResources().getString(R.string.txt_error_net)))
                showErrorBlock(getResources().getString(R.string.internet_not_available));
            else
                showErrorBlock(getResources().getString(R.string.text_Something_Wrong));
        }
    }

    @Override
    public void onError(String Error) {
        // Every error reported here shows the same generic message with the retry button.
        showErrorBlock(getResources().getString(R.string.text_Something_Wrong));
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.activate_button:
                // The activate and know-more buttons carry their target URL in the view tag.
                moveToWebView(v.getTag().toString());
                break;
            case R.id.forgot_password_button:
                // The splash is not finished here, so returning resumes it and onResume restarts
                // the startup chain.
                startActivity(new Intent(this, ActivityForgetPassword.class));
                break;
            case R.id.know_more_button:
                moveToWebView(v.getTag().toString());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IntouchLogs.d(TAG, "onPause()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntouchLogs.d(TAG, "onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        IntouchLogs.d(TAG, "onStop()");
    }

    @Override
    public void onBackPressed() {
        IntouchLogs.d(TAG, "onBackPressed()");
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IntouchLogs.d(TAG, "onDestroy()");
        isAlive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntouchLogs.d(TAG, "onResume()");
        // Runs on every resume, so each return to this screen repeats the full URL, version and
        // login sequence.
        hitAapUrlApi();

        // Geofence and account-user data are fetched only when a user is stored.
        if (UserPreference.getUser(this) != null) {
            GetGeofenceModule.getInstance(this).getGeofenceAllData(this);
            GetAccountUsersModule.getInstance(this).getAccountUsersData();
        }
    }

    /**
     * The progress bar is hidden only if it is currently shown; the retry button reverses these
     * steps.
     */
    private void showErrorBlock(String msg) {
        relative_Error.setVisibility(View.VISIBLE);
        linear_Error_Inner.setBackgroundColor(getResources().getColor(R.color.background_trans_white));
        textView_Error.setVisibility(View.VISIBLE);
        textView_Error.setText(msg);
        button_Try_Again.setVisibility(View.VISIBLE);
        if (progress_bar != null && progress_bar.isShown()) {
            progress_bar.setVisibility(View.GONE);
        }
    }

    private void showLoginBlock() {
        // An account id of at least one character hides the login button, and otherwise the button
        // is shown. For the package suffix checked, the background switches between the full
        // splash image and the padded, centered logo to match.
        if (UserPreference.getUser(this) != null && UserPreference.getUser(this).getAccountId() != null
                && UserPreference.getUser(this).getAccountId().length() >= 1) {
            loginButtonContainer.setVisibility(View.GONE);
            if (getPackageName().endsWith("intouch")) {
                Picasso.with(this).load(R.drawable.splash_bg).fit().into(parallaxImageView);
                parallaxImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                parallaxImageView.setPadding(0, 0, 0, 0);
            }
        } else {
            loginButtonContainer.setVisibility(View.VISIBLE);
            if (getPackageName().endsWith("intouch")) {
                Picasso.with(this).load(R.drawable.app_logo).into(parallaxImageView);
                parallaxImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                parallaxImageView.setPadding(20, 20, 20, 20);
            }
        }
    }

    /**
     * Logs out first, then flips the development flag in both the saved preference and the static
     * field and toggles the mode label. The startup chain is not restarted here.
     */
    @Override
    public void onSwitchResponse() {
        FlurryHelper.getInstance().logEvent("logout_manual");
        Utils.onLogOut(this);
        if (Utils.getIsDevelopement(this)) {
            Utils.saveIsDevelopement(this, false);
            InTouchUrls.IS_DEVELOPMENT = false;
            txt_label_mode.setVisibility(View.GONE);
        } else {
            Utils.saveIsDevelopement(this, true);
            InTouchUrls.IS_DEVELOPMENT = true;
            txt_label_mode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the stored user from the login data but keeps the password and entered username from
     * the currently stored user, so that user must already exist. The result replaces the stored
     * user.
     */
    private void saveUserDetails(ResponseLoginInTouch loginResponse) {
        User user = new User();
        user.setUserId(loginResponse.getData().getUserId());
        user.setAccountId(loginResponse.getData().getAccountId());
        user.setRoleId(loginResponse.getData().getRoleId());
        user.setUsername(loginResponse.getData().getUsername());
        user.setDisplayname(loginResponse.getData().getDisplayname());
        user.setPhone(loginResponse.getData().getPhone());
        user.setEmail(loginResponse.getData().getEmail());
        user.setIsActive(loginResponse.getData().getIsActive());
        user.setTimestamp(loginResponse.getData().getTimestamp());
        user.setWorkmateurl(loginResponse.getData().getWorkmateurl());
        user.setToken(loginResponse.getData().getToken());
        user.setPhoto(loginResponse.getData().getPhoto());
        user.setFeatures(loginResponse.getData().getFeatures());
        user.setPassword(UserPreference.getUser(this).getPassword().toString());
        user.setUserEnteredUsername(UserPreference.getUser(this).getUserEnteredUsername().toString());
        UserPreference.setUser(SplashActivity.this, user);
    }

    @Override
    public void onCustomDialogClick() {
        String appPackageName = getPackageName();
        // Tries the store app through the market scheme; when no activity handles it, the store
        // web page opens instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onCustomDialogClickCancel() {
        IntouchLogs.d(TAG, "optional update cancel btn");
        // Dismissing an optional update continues straight to login, skipping the version gate.
        contLoginApi(
                UserPreference.getUser(this).getUserEnteredUsername(),
                UserPreference.getUser(this).getPassword()
        );
    }

    /**
     * Continues the online branch of checkAppVersion. A mandatory mismatch has already shown its
     * dialog inside compareAppVersion, so nothing else happens here.
     */
    @Override
    public void onVersionApiResponse(VersionModel versionModel) {
        IntouchLogs.d(TAG, "onVersionApiResponse: " + versionModel.getStatus() + " : " + versionModel
                .getType() + " : " + versionModel.getVersion());
        if (compareAppVersion(versionModel, versionName)) {
            contLoginApi(
                    UserPreference.getUser(this).getUserEnteredUsername(),
                    UserPreference.getUser(this).getPassword()
            );
        }
    }

    @Override
    public void onVersionApiError(String errorMsg) {
        IntouchLogs.d(TAG, "onVersionApiError: " + errorMsg);
        showErrorBlock(getResources().getString(R.string.text_Something_Wrong));
    }

    // Refresh token
    void refreshToken() {
        // Only the logout callback acts: it clears the access token preferences synchronously with
        // commit and reveals the login button.
        AccessTokenRefresh.getInstance(SplashActivity.this).refreshToken(new RefreshTokenListener() {
            @Override
            public void OnRefreshTokenSuccess(BaseAPIListener baseAPIListener) {
            }

            @Override
            public void onRefreshTokenNetworkFailure(BaseAPIListener baseAPIListener) {
            }

            @Override
            public void onLogOut(BaseAPIListener baseAPIListener) {
                context.getSharedPreferences("access_token_pref", MODE_PRIVATE)
                        .edit().clear().commit();

                loginButtonContainer.setVisibility(View.VISIBLE);
            }
        }, null);
    }

    @Override
    public void onLiveChildResponse(ArrayList<com.weldazo.fleet.model.schoolbus.User> userArrayList) {

    }

    @Override
    public void onLiveChildError(String errorMsg) {

    }

    @Override
    public void onLogOut(boolean loggedOut) {

    }

    /**
     * Fetches and saves an FCM token only when a stored user has an account id and no token is
     * saved yet; otherwise it logs the saved token. Exceptions are printed and not rethrown.
     */
    private void hitFCMTOKEN() {
        if (UserPreference.getUser(this) != null && UserPreference.getUser(this).getAccountId() != null
                && UserPreference.getUser(this).getAccountId().length() > 0 && Utils.getFcmToken(this).trim().length() < 1) {
            String token = null;
            try {
                token = FirebaseInstanceId.getInstance().getToken();
                Utils.saveFCMToken(getApplicationContext(), token);
                IntouchLogs.e(TAG, "Before Delay Splash: " + token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            IntouchLogs.e(TAG, "FCM Delay Splash: " + Utils.getFcmToken(this));

        }
    }

    public void hitLiveChildAPI() {
        User user = UserPreference.getUser(this);
        if (user != null && user.getToken() != null)
            GetLiveChildModule.getInstance(this)
                    .getLiveChildData(this, UserPreference.getUser(this).getToken());
    }

    @Override
    public void onGeofenceSuccess() {
    }

    /**
     * Status 200 hands the photo to saveImage on a new thread, which ends in moveToNextActivity.
     * Any other status clears the logo path and moves on at once. Parse failures show the generic
     * error block.
     */
    @Override
    public void onAccountResponse(String accountData) {
        try {
            if (accountData != null) {
                final JSONObject jsonObject = new JSONObject(accountData);
                if (jsonObject.getInt("status") == 200) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                saveImage(jsonObject.getString("photo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A response without a photo field still moves on, using whatever
                                // logo path is saved.
                                moveToNextActivity();
                            }
                        }
                    }).start();

                } else {
                    Utils.saveAccountLogo(SplashActivity.this, "");
                    moveToNextActivity();
                }
            } else {
                // A null response has no photo to save. The login data is stored as the user,
                // keeping the saved credentials, and the driver list opens.
                Utils.saveAccountLogo(SplashActivity.this, "");
                startActivity(new Intent(SplashActivity.this, ActivityDriverList.class));
                saveUserDetails(responseLoginInTouches);

                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorBlock(getResources().getString(R.string.text_Something_Wrong));
        }
    }

    /**
     * Runs on the worker thread started by onAccountResponse. Every return path, including the
     * early empty-photo return and the exception path, passes through the finally block and calls
     * moveToNextActivity once.
     */
    private void saveImage(String photo) {
        try {
            if (photo == null || photo.isEmpty()) {
                Utils.removeUserLogoData(this, currentAccountId);
                // With an empty logo path, the finally block opens the driver list.
                Utils.saveAccountLogo(this, "");
                return;
            }
            // Removes the data-URI prefix before Base64 decoding, so both prefixed and bare
            // strings decode.
            byte[] logoBytes = Base64.decode(photo.replaceAll("data:image/png;base64,", ""), Base64.DEFAULT);
            Bitmap logoBitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
            File pictureFile = getOutputMediaFile();
            if (pictureFile != null) {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    // For PNG, compress ignores the quality value of 90 because the format is
                    // lossless.
                    logoBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                } finally {
                    fos.close();
                }
                Utils.saveAccountLogo(this, pictureFile.getAbsolutePath());
                if (pictureFile.getAbsolutePath() == null && pictureFile.getAbsolutePath().isEmpty()) {
                    Utils.removeUserLogoData(this, currentAccountId);
                } else {
                    saveUserLogoData(pictureFile);
                }
                // the finally block moves on to the next screen
                return;
            }
            // Reached only when the storage directory could not be created: no new logo path is
            // saved, and the finally block still moves on.
            IntouchLogs.d(TAG,
                    "Error creating media file, check storage permissions: ");
        } catch (Exception e) {
            IntouchLogs.d(TAG, "Error accessing file: " + e.getMessage());
            Utils.removeUserLogoData(this, currentAccountId);
            return;
        } finally {
            moveToNextActivity();
        }
    }

    @Override
    public void onAccountError(String Error) {
        // Moves on with whatever logo path and user logo data are already saved.
        moveToNextActivity();
    }

    /**
     * The string timestamp stored here is what checkUserLogoData reads to apply the three-day
     * expiry.
     */
    private void saveUserLogoData(File pictureFile) {
        UserLogo userLogo = new UserLogo();
        userLogo.setPhotoPath(pictureFile.getAbsolutePath());
        userLogo.setAccountId(currentAccountId);
        userLogo.setLastUpdatedOn(String.valueOf(System.currentTimeMillis()));
        Utils.saveUserLogoData(this, new Gson().toJson(userLogo), currentAccountId);
    }

    /**
     * Returns null only when the directory is missing and mkdirs fails. The file name is fixed, so
     * each saved logo overwrites the previous one regardless of account.
     */
    private File getOutputMediaFile() {
        File file = new File(Environment.getExternalStorageDirectory() +
                "/.DriveMate/");

        // Create the storage directory if it does not exist
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        File mediaFile;
        // Create a media file name
        mediaFile = new File(file.getPath() + File.separator + "DriveMate_splash.jpg");
        return mediaFile;
    }
}
