/*
 * Runs the login screen: it checks the typed username and password, sends them through the
 * LoginInTouch module, and handles the result in onLoginResponse. For an active user it saves the
 * user record and starts the geofence, account-user and live-child fetches. It then fetches
 * account data only when no cached logo record exists or the record is over three days old;
 * otherwise it goes straight to the driver list. onAccountResponse decodes the returned base64
 * photo on a new thread, writes it to external storage and records its path. Every branch of that
 * account step ends in gotoActivityDriverList. currentAccountId and logoFlag are set in
 * onLoginResponse before the account fetch and read later by saveImage.
 */
package com.weldazo.fleet.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.weldazo.fleet.listeners.AccountsIntouchListener;
import com.weldazo.fleet.listeners.LiveChildListener;
import com.weldazo.fleet.listeners.LoginIntouchListener;
import com.weldazo.fleet.model.UserLogo;
import com.weldazo.fleet.model.login.ResponseLoginInTouch;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.modules.AccountsInTouch;
import com.weldazo.fleet.modules.GetAccountUsersModule;
import com.weldazo.fleet.modules.GetGeofenceModule;
import com.weldazo.fleet.modules.GetLiveChildModule;
import com.weldazo.fleet.modules.LoginInTouch;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.PasswordView;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable.Builder;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable.Style;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the result of each asynchronous step through its listener interfaces: login, account
 * data, live children and geofence.
 */
public class ActivityLoginInTouch extends ActivityBase implements View.OnClickListener, LoginIntouchListener,
        AccountsIntouchListener, LiveChildListener,
        GetGeofenceModule.OnGetGeofenceSuccessListener {
    public static final String TAG = ActivityLoginInTouch.class.getSimpleName();
    private AppCompatEditText etxt_username;
    private PasswordView etxt_password;
    private Button btn_Login;
    private RelativeLayout relativeLayout;
    private ImageView imgLogo;
    private CheckBox remember_me_checkbox;
    /**
     * Text form of the logged-in account id. It is used as the key for the stored logo record, so
     * it must be set before saveImage or saveUserLogoData run.
     */
    private String currentAccountId;
    /**
     * 0 when no logo record was cached for the account, 1 when a cached record had expired.
     * onLoginResponse sets it just before requesting account data, and saveImage reads it.
     */
    private int logoFlag = 0;

    /**
     * Builds the target path inside a hidden folder under external storage, creating the folder on
     * first use. The file name is fixed, so each saved logo overwrites the one before.
     */
    private File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/.DriveMate/");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been
        // uninstalled.
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            // A null result makes saveImage log the problem and write nothing.
            return null;
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm")
                .format(new Date());
        File mediaFile;
        // The name has no per-call part, so every call returns the same path.
        String mImageName = "DriveMate" + "_splash" + ".jpg";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + mImageName);

        return mediaFile;
    }

    private ProgressBar progressBar;

    /**
     * Waits 500 ms before opening the driver list. It finishes this activity so that Back does not
     * return to the login form.
     */
    private void gotoActivityDriverList() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                Intent i = new Intent(ActivityLoginInTouch.this, ActivityDriverList.class);
                startActivity(i);
                finish();
            }
        }, 500);
    }

    private void inItView() {
        etxt_username = findViewById(R.id.fragment_login_email);
        etxt_password = findViewById(R.id.fragment_login_password);
        btn_Login = findViewById(R.id.fragment_login_loginBtn);
        relativeLayout = findViewById(R.id.relative_progress_bar);
        remember_me_checkbox = findViewById(R.id.remember_me_checkbox);

        // Fills in the username saved when "remember me" was checked, but only if one was stored
        // and it is not empty.
        if (Utils.getLastUserLogin(this) != null && Utils.getLastUserLogin(this).length() > 0) {
            etxt_username.setText(Utils.getLastUserLogin(this) + "");
        }
        progressBar = findViewById(R.id.progress_bar);
        // Spinner shown inside the progress overlay while a login request is pending.
        Drawable circularProgressDrawable = new Builder
                (ActivityLoginInTouch.this)
                .color(getResources().getColor(R.color.base_color))
                .sweepSpeed(1.0f)
                .strokeWidth(7.0f)
                .style(Style.ROUNDED)
                .build();

        progressBar.setIndeterminateDrawable(circularProgressDrawable);

        btn_Login.setOnClickListener(this);

        imgLogo = findViewById(R.id.img_Logo);

        // The logo image depends on whether the package name ends with the suffix checked here.
        if (getPackageName().endsWith("drivemate")) {
            Picasso.with(this).load(R.drawable.drivemate_app_logo).fit().centerInside().into(imgLogo);
        } else {
            Picasso.with(this).load(R.drawable.app_logo).fit().centerInside().into(imgLogo);
        }
    }

    // Function to convert base64 to image file
    private void saveImage(String encodedString) {
        // Runs on the worker thread started by onAccountResponse. The finally block navigates on
        // every path, including the early returns and any caught exception.
        try {
            if (encodedString != null && !encodedString.isEmpty()) {
                /*
                 * encodedString here contains our Base64 encoded string that we decode into a byte[] , via the decode
                 * function of the Base64 class of the android.util package here, the word encodedImage is used to
                 * reffer to the Base64 encoded string equivalent of the image here, the Base64 encoded string here is
                 * encodedImage / encoded string word is used simply to refer to a string that is in its base64
                 * presentation form.
                 */
                String encodedImage = encodedString.replaceAll("data:image/png;base64,", "");
                // Removes the PNG data-URI prefix if present, then decodes with flag 0
                // (Base64.DEFAULT).
                byte[] imageBytes = Base64.decode(encodedImage, 0);
                // BitmapFactory returns null when the bytes are not a decodable image. The
                // compress call below then throws, and the generic catch only logs it.
                Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                File photoFile = getOutputMediaFile();

                if (photoFile != null) {
                    // The stream is closed in the inner finally even when compress throws.
                    FileOutputStream fos = new FileOutputStream(photoFile);
                    try {
                        image.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    } finally {
                        fos.close();
                    }
                    // Stores the path as the account logo whatever the value of logoFlag.
                    Utils.saveAccountLogo(ActivityLoginInTouch.this, photoFile.getAbsolutePath());

                    // On a refresh (flag 1) the record is rewritten only if the path is non-empty;
                    // on a first fetch (flag 0) it is always written.
                    if (logoFlag == 1) {
                        if (photoFile.getAbsolutePath() != null && !photoFile.getAbsolutePath().isEmpty()) {
                            saveUserLogoData(photoFile);
                        } else {
                            Utils.removeUserLogoData(this, currentAccountId);
                            return;
                        }
                    } else {
                        saveUserLogoData(photoFile);
                    }
                } else {
                    IntouchLogs.d(TAG, "Error creating media file, check storage permissions: ");
                }
            } else {
                // A null or empty photo clears any stored logo record for the current account; the
                // finally block still navigates.
                Utils.removeUserLogoData(this, currentAccountId);
                return;
            }
        } catch (FileNotFoundException e) {
            IntouchLogs.d(TAG, "File not found: " + e.getMessage());
        } catch (Exception e) {
            IntouchLogs.d(TAG, "Error accessing file: " + e.getMessage());
        } finally {
            gotoActivityDriverList();
        }
    }

    /**
     * Copies every field of the response data into a new User, adds the password and username
     * exactly as typed, and persists it. Only after that does it start the geofence fetch, which
     * reports back to this activity, and the account-users fetch.
     */
    private void saveUserDetails(ResponseLoginInTouch mResponseLoginInTouch) {
        User mUser = new User();
        mUser.setUserId(mResponseLoginInTouch.getData().getUserId());
        mUser.setAccountId(mResponseLoginInTouch.getData().getAccountId());
        mUser.setRoleId(mResponseLoginInTouch.getData().getRoleId());
        mUser.setUsername(mResponseLoginInTouch.getData().getUsername());
        mUser.setDisplayname(mResponseLoginInTouch.getData().getDisplayname());
        mUser.setPhone(mResponseLoginInTouch.getData().getPhone());
        mUser.setEmail(mResponseLoginInTouch.getData().getEmail());
        mUser.setIsActive(mResponseLoginInTouch.getData().getIsActive());
        mUser.setTimestamp(mResponseLoginInTouch.getData().getTimestamp());
        mUser.setWorkmateurl(mResponseLoginInTouch.getData().getWorkmateurl());
        mUser.setToken(mResponseLoginInTouch.getData().getToken());
        mUser.setFeatures(mResponseLoginInTouch.getData().getFeatures());
        mUser.setPhoto(mResponseLoginInTouch.getData().getPhoto());
        mUser.setPassword(etxt_password.getText().toString());
        mUser.setUserEnteredUsername(etxt_username.getText().toString());
        UserPreference.setUser(ActivityLoginInTouch.this, mUser);
        GetGeofenceModule.getInstance(this).getGeofenceAllData(this);
        GetAccountUsersModule.getInstance(this).getAccountUsersData();
    }

    /**
     * Serializes a UserLogo record keyed by account id. lastUpdatedOn holds the current epoch
     * milliseconds as a string, and onLoginResponse reads it back to judge expiry.
     */
    private void saveUserLogoData(File photoFile) {
        UserLogo mUserLogo = new UserLogo();
        mUserLogo.setPhotoPath(photoFile.getAbsolutePath());
        mUserLogo.setAccountId(currentAccountId);
        mUserLogo.setLastUpdatedOn(String.valueOf(System.currentTimeMillis()));
        Utils.saveUserLogoData(this, new Gson().toJson(mUserLogo), currentAccountId);
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        inItView();
    }

    @Override
    public void onLoginResponse(ResponseLoginInTouch mResponseLoginInTouch) {

        // Clears the position-data flag, passing this method as the caller tag.
        FleetApplication.getInstance().setIs_position_data(false, TAG + " onLoginResponse");

        // The overlay shown in onClick is hidden on any response, whether success or failure.
        relativeLayout.setVisibility(View.GONE);
        if (mResponseLoginInTouch != null) {

            if (mResponseLoginInTouch.getData() != null) {

                // The user is accepted only when isActive is exactly the string "1". A null value
                // or any other value shows the deactivated-user message and stays on this screen.
                if (mResponseLoginInTouch.getData().getIsActive() != null && mResponseLoginInTouch.getData().getIsActive().equals("1")) {
                    FireBaseHelper.getInstance().logFirebaseEvent(etxt_username.getText().toString() + " login success", TAG, "Button", "login", "Dashboard");
                    saveUserDetails(mResponseLoginInTouch);
                    GetLiveChildModule.getInstance(this).getLiveChildData(this, mResponseLoginInTouch.getData().getToken());

                    // The username is remembered only when the checkbox is ticked. An older saved
                    // value is left in place when it is not.
                    if (remember_me_checkbox.isChecked()) {
                        Utils.saveLastUserLogin(this, etxt_username.getText().toString());
                    }

                    // Concatenating with "" turns the id into the text key used for logo storage.
                    currentAccountId = "" + mResponseLoginInTouch.getData().getAccountId();
                    String userLogoData = Utils.getUserLogoData(this, currentAccountId);
                    Gson gson = new Gson();
                    // With no stored record the JSON string is null, and Gson returns null, which
                    // leads to the first-fetch branch.
                    UserLogo mAccountLogo = gson.fromJson(userLogoData, UserLogo.class);
                    long lastLogoUpdatedTime = 0;
                    if (mAccountLogo != null) {
                        // Expiry is the last update plus 3 days, which is 1000*60*60*24*3 =
                        // 259,200,000 ms and still fits in an int. For example, an update at
                        // 1,000,000,000,000 expires at 1,000,259,200,000.
                        lastLogoUpdatedTime = Long.valueOf(mAccountLogo.getLastUpdatedOn()) + (1000 * 60 * 60 * 24 * 3);
                    }
                    // No record gives flag 0 and a fetch. An expired record gives flag 1 and a
                    // fetch. A fresh record skips the fetch and navigates directly.
                    if (mAccountLogo == null) {
                        logoFlag = 0;
                        AccountsInTouch.getInstance(this).getAccountData(this, mResponseLoginInTouch.getData().getAccountId() + "");
                    } else if (System.currentTimeMillis() > lastLogoUpdatedTime) {
                        logoFlag = 1;
                        AccountsInTouch.getInstance(this).getAccountData(this, mResponseLoginInTouch.getData().getAccountId() + "");
                    } else {

                        gotoActivityDriverList();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.txt_user_deactivate_msg), Toast.LENGTH_LONG).show();
                }

            } else {
                // A response without data is treated as wrong credentials and logged as a failed
                // login.
                Toast.makeText(this, getString(R.string.txt_invalid_userpswd), Toast.LENGTH_SHORT).show();
                FireBaseHelper.getInstance().logFirebaseEvent("Login fail:- " + getString(R.string.txt_invalid_userpswd), TAG, "Button", "login", "Login Screen");
            }

        } else {
            Toast.makeText(this, getString(R.string.txt_invalid_userpswd), Toast.LENGTH_SHORT).show();
            FireBaseHelper.getInstance().logFirebaseEvent("Login fail:- " + getString(R.string.txt_invalid_userpswd), TAG, "Button", "login", "Login Screen");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Hides the overlay and shows the module's message; an empty or null message still prints
        // through string concatenation.
        relativeLayout.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_login_loginBtn:
                String userName = etxt_username.getText().toString();
                String password = etxt_password.getText().toString();
                FireBaseHelper.getInstance().logFirebaseEvent("Login clicked", TAG, "Button", "login", "");
                // Both fields must be non-empty. The overlay stays visible until onLoginResponse
                // or onError hides it.
                if (userName != null && userName.length() > 0 && password != null && password.length() > 0) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    LoginInTouch.getInstance(this).getLoginData(this, userName, password);
                } else {
                    Toast.makeText(this, "Invalid Parameters", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccountResponse(String mResponseAccountAccountData) {

        try {
            if (mResponseAccountAccountData != null) {
                final JSONObject jsonObject = new JSONObject(mResponseAccountAccountData);
                // The status is read from the JSON body. If the key is missing, getInt throws, and
                // the outer catch still navigates.
                if (jsonObject != null && jsonObject.getInt("status") == 200) {
                    // Decoding the image and writing the file run off the UI thread on a new
                    // thread.
                    Thread mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // If the photo key is missing, getString throws, and the catch
                                // navigates instead of saveImage.
                                saveImage(jsonObject.getString("photo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                gotoActivityDriverList();
                            }
                        }
                    });
                    mThread.start();
                } else {
                    gotoActivityDriverList();
                    // A non-200 status clears the stored logo path.
                    Utils.saveAccountLogo(ActivityLoginInTouch.this, "");
                }
            } else {
                gotoActivityDriverList();
                // A null body is handled like a failed status.
                Utils.saveAccountLogo(ActivityLoginInTouch.this, "");
            }
        } catch (Exception e) {
            gotoActivityDriverList();
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountError(String errorMessage) {
        // A failed account request does not stop the login; it still moves to the driver list.
        gotoActivityDriverList();
    }

    /**
     * Empty: this screen takes no action when geofences load.
     */
    @Override
    public void onGeofenceSuccess() {

    }

    /**
     * Empty implementation required by an implemented listener.
     */
    @Override
    public void onLogOut(boolean isSuccess) {

    }

    /**
     * Empty: the live-child fetch started after login reports here, and the result is not used on
     * this screen.
     */
    @Override
    public void onLiveChildResponse(ArrayList<com.weldazo.fleet.model.schoolbus.User> mUsers) {

    }

    /**
     * Live-child errors are ignored and do not block navigation.
     */
    @Override
    public void onLiveChildError(String errorMessage) {

    }
}
