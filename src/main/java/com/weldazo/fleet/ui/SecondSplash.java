/*
 * Splash screen that loads the account logo and then hands over to ActivityDriverList. It calls
 * Utils.getAccountLogo, then parses the stored logo data for the current account id as JSON into a
 * UserLogo. If that yields an object, Picasso shows the logo file and the switch to the driver
 * list happens after four seconds. Otherwise the switch happens at once. Either way the splash
 * finishes itself, so back does not return to it.
 */
package com.weldazo.fleet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.weldazo.fleet.model.UserLogo;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SecondSplash extends ActivityBase {

    private static final String TAG = SecondSplash.class.getSimpleName();
    private static final int SPLASH_DURATION = 4000; //4 seconds

    private Handler splashHandler;
    private Runnable splashRunnable;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_splash);


        final ImageView imageView= findViewById(R.id.imageView);

        Utils.getAccountLogo(this);

        // Gson returns null for null input, which takes the immediate-switch branch.
        UserLogo userLogo= new Gson().fromJson(Utils.getUserLogoData(this,Utils.getAccountId(this)),UserLogo.class);
        if(userLogo!=null){



            getWindowManager().getDefaultDisplay().getWidth();
            Picasso.with(this).load(new File(userLogo.getPhotoPath())).into(imageView);

            IntouchLogs.e(TAG,userLogo.getPhotoPath()+" :: "+new File(userLogo.getPhotoPath()).getAbsolutePath());


            splashHandler = new Handler();
            splashRunnable = new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SecondSplash.this, ActivityDriverList.class);
                    startActivity(intent);

                    finish();
                }
            };
            splashHandler.postDelayed(splashRunnable, SPLASH_DURATION);

        }
        else{
            Intent intent = new Intent(SecondSplash.this, ActivityDriverList.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending switch if the activity is destroyed first, so a closed splash does
        // not still open the driver list.
        if (splashHandler != null && splashRunnable != null) {
            splashHandler.removeCallbacks(splashRunnable);
        }
        super.onDestroy();
    }
}
