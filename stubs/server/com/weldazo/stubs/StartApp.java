/*
 * The start command of the README ("Start the app"), not a stand-in: it starts the stand-in server, then
 * launches the app in Robolectric as Android would (the manifest's Application, then the launcher
 * activity's intent), runs the main looper while the app's own start-up talks to the stand-in, opens
 * each activity the app starts, answers each permission request as a user pressing Allow does, and
 * saves a PNG of the screen it reaches and prints that screen's texts.
 * With -Dusername=.. -Dpassword=.. it types them into the log-in screen (from Splash's login button)
 * and presses Login. -Dscreenshot=path names the PNG (default target/start-app.png).
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * (its name is outside surefire's default includes, so "mvn test" does not run it).
 */
package com.weldazo.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private Application app;
    private ShadowActivity.PermissionsRequest answered;
    private final AtomicInteger requestsInFlight = new AtomicInteger();

    @Test
    public void start() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        MapsVolley.getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                requestsInFlight.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestsInFlight.decrementAndGet();
            }
        });
        Activity screen = run(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));

        String username = System.getProperty("username", "");
        String password = System.getProperty("password", "");
        if (!username.isEmpty()) {
            View loginButton = screen.findViewById(R.id.login_button);
            if (loginButton == null || !loginButton.isShown()) {
                throw new AssertionError("no login button on " + screen.getClass().getSimpleName() + ": " + texts(screen));
            }
            loginButton.performClick();
            screen = run(screen);
            ((TextView) screen.findViewById(R.id.fragment_login_email)).setText(username);
            ((TextView) screen.findViewById(R.id.fragment_login_password)).setText(password);
            screen.findViewById(R.id.fragment_login_loginBtn).performClick();
            screen = run(screen);
        }

        File png = new File(System.getProperty("screenshot", "target/start-app.png")).getAbsoluteFile();
        Bitmap bitmap = draw(screen);
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\n==== Screen: " + screen.getClass().getName());
        System.out.println("==== Saved: " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        System.out.println("==== Visible texts:");
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
    }

    /** Builds the activity an intent names, through create, start, resume and visible. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        System.out.println("==== Opening " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper (its clock moving on 100 ms a step) while the app works, opening each
     * activity it starts, until no request is in flight and no activity has started for 2 s (60 s at
     * most). Returns the screen in front.
     */
    private Activity run(Activity screen) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + 60000;
        long lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            allow(screen);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                if (app.getPackageManager().resolveActivity(started, 0) != null
                        && app.getPackageName().equals(app.getPackageManager().resolveActivity(started, 0).activityInfo.packageName)) {
                    screen = open(started);
                } else {
                    System.out.println("==== The app asked another app to open: " + started);
                }
                lastChange = System.currentTimeMillis();
            } else if (requestsInFlight.get() == 0 && System.currentTimeMillis() - lastChange > 2000) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return screen;
    }

    /**
     * Answers the screen's latest permission request as a user pressing Allow does: grants what it
     * asked for and hands the result to the activity, as Android would.
     */
    private void allow(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        System.out.println("==== Allowed: " + String.join(", ", request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The window of the screen, with a dialog on top of it if one is showing. */
    private static Bitmap draw(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        return bitmap;
    }

    /** The texts on screen (an empty field shows its hint, in brackets), then those of a showing dialog. */
    private static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("-- dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0 && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                texts.add(textView.getText().toString().replaceAll(".", "\u2022"));
            } else if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
