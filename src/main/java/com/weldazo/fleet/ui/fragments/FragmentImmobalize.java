/*
 * Drives a hold-to-confirm immobilizer control. Pressing the button starts a one-second Timer that
 * counts a display down from 10 and fills a circular progress bar. Releasing early cancels it and
 * starts a second timer that counts the display and bar back up. Reaching zero sends the
 * immobilize request through ImmobilizeCarModule, with this fragment as the listener. Both timer
 * tasks run on background threads and push each step to the UI thread, where all the shared
 * counters are read and changed. A success callback closes the host activity after five seconds;
 * an error callback resets the counters to their starting values.
 */
package com.weldazo.fleet.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldazo.fleet.listeners.ImmobalizeCarListener;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.modules.ImmobilizeCarModule;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.widgets.CircleProgressBar;
import com.weldazo.intouch.R;

import java.util.Timer;
import java.util.TimerTask;

public class FragmentImmobalize extends Fragment implements ImmobalizeCarListener {
    public static String TAG = FragmentImmobalize.class.getSimpleName();

    private View rootView;
    Button button_long_press;
    private TextView activateTxt;
    TextSwitcher percentTxt;
    Handler handler;
    private boolean isCarImmobalized;
    CircleProgressBar circleProgressBar = null;
    Timer countdownTimer = null;
    /**
     * Whole seconds left, shown in percentTxt; it is computed by long division, so it only takes
     * whole values.
     */
    float seekPos = 0;
    /**
     * Integer copy of seekPos taken when the count-back starts; only the count-back task changes
     * it.
     */
    private int seekPosition = 0;
    private long timerDelay = 1000;
    /**
     * Milliseconds left before the request fires. Each countdown tick subtracts timerDelay and
     * each count-back tick adds it back, so the full hold is 10 ticks.
     */
    private long remainingTime = 10000;
    /**
     * Number of progress steps currently shown on the circle: +1 per countdown tick, -1 per
     * count-back tick.
     */
    private int seekCounter = 0;
    private User user;

    private Timer countBackTimer = null;
    private String vehicleId;
    /**
     * Read from the "d_output_1" and "d_output_2" arguments. The value -1 means the output is not
     * used, and the value picks both the label and the request parameters.
     */
    private int dOutputOne;
    private int dOutputTwo;

    private void animateTextValueBack(float percentage) {
        scheduleCountBack();
    }

    private void scheduleCountdown() {
        countdownTimer = new Timer();
        // The zero delay makes the first tick run at once, so the display shows 9 as soon as the
        // button is pressed.
        countdownTimer.schedule(new FragmentImmobalize.GetLastLocation(), 0, timerDelay);
    }

    private void scheduleCountBack() {
        countBackTimer = new Timer();
        // The count-back starts from the last displayed value. For example, releasing at 7 gives
        // three upward ticks to 10.
        seekPosition = Integer.valueOf((int) seekPos);
        countBackTimer.schedule(new FragmentImmobalize.GetLastLocation1(), 0, timerDelay);
    }

    private void setUpUi(View rootView) {
        button_long_press = rootView.findViewById(R.id.button_long_press);
        percentTxt = rootView.findViewById(R.id.perct_txt);
        activateTxt = rootView.findViewById(R.id.activate_txt);
        // A value of 1 shows the mobilize label; any other value shows the immobilize label.
        if (dOutputOne != -1) {
            if (dOutputOne == 1) {
                activateTxt.setText(getResources().getString(R.string.activate_mobalizer));
            } else {
                activateTxt.setText(getResources().getString(R.string.activate_immobalizer));
            }
        }

        // When both outputs are set, the label follows dOutputOne, as the request does.
        if (dOutputOne == -1 && dOutputTwo != -1) {
            if (dOutputTwo == 1) {
                activateTxt.setText(getResources().getString(R.string.activate_mobalizer));
            } else {
                activateTxt.setText(getResources().getString(R.string.activate_immobalizer));
            }
        }
        // Returning true consumes ACTION_DOWN, which Android needs before it delivers the later UP
        // and CANCEL events for the same gesture.
        button_long_press.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {

                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    if (countBackTimer != null)
                        countBackTimer.cancel();
                    // Once the countdown has reached zero, new presses start nothing, so the
                    // request is sent only once unless an error resets the flag.
                    if (!isCarImmobalized)
                        scheduleCountdown();
                } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    try {
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            if (!isCarImmobalized) {
                                // The count-back runs only when a countdown timer existed and the
                                // request has not been triggered.
                                animateTextValueBack(seekPos);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                return true;
            }
        });

        circleProgressBar = rootView.findViewById(R.id.custom_progressBar);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView is reused instead of inflated again; the
        // handler, arguments and listeners are still set up fresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_immobalizer, container, false);
        }
        handler = new Handler();
        if (getActivity() != null && UserPreference.getUser(getActivity()) != null) {
            user = UserPreference.getUser(getActivity());
        }

        if (getArguments() != null) {
            vehicleId = getArguments().getString("vehicle_id");
            // Bundle.getInt returns 0 for a missing key, so an absent output counts as 0, not as
            // -1.
            dOutputOne = getArguments().getInt("d_output_1");
            dOutputTwo = getArguments().getInt("d_output_2");
        }
        setUpUi(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending delayed API call or finish. Nulling the handler also makes
            // onImmobalizeSuccess skip scheduling after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countBackTimer != null) {
            countBackTimer.cancel();
            countBackTimer = null;
        }
    }

    @Override
    public void onImmobalizeError(String errorMsg) {
        Log.e(TAG, "onImmobalizeError: " + errorMsg);
        if (getActivity() != null) {
            // The reset runs on the UI thread because it writes the same counters and views that
            // the timer tasks change there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isCarImmobalized = false;
                    remainingTime = 10000;
                    seekCounter = 0;
                    // The reset restores the start state: 10000 / 1000 gives seekPos 10, which is
                    // shown, and the progress returns to 0 steps.
                    seekPos = remainingTime / timerDelay;
                    percentTxt.setText("" + (int) seekPos);
                    circleProgressBar.setProgressWithAnimation(seekCounter);
                }
            });
        }
    }

    @Override
    public void onImmobalizeSuccess(String successMsg) {
        if (handler != null) {
            // The activity is finished five seconds after success, and only if it is still
            // attached at that time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 5000);
        }

        Log.e(TAG, successMsg);
    }

    // Counts the display back up once the button is released before the countdown finished.
    private class GetLastLocation1 extends TimerTask {
        @Override
        public void run() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick adds one second and one step back, up to 10. For example, from
                        // 7 with seekCounter 3, it passes through 8/2, 9/1 and 10/0, and the
                        // fourth tick cancels the timer.
                        if (seekPosition < 10) {
                            seekPosition++;

                            if (remainingTime > 0) {
                                // remainingTime is restored together with the display, so the next
                                // press continues counting down from the restored value.
                                remainingTime += timerDelay;
                            }
                            percentTxt.setText("" + seekPosition);
                            seekCounter--;
                            circleProgressBar.setProgressWithAnimation(seekCounter);
                        } else {
                            if (countBackTimer != null)
                                countBackTimer.cancel();
                        }

                    }
                });
            }
        }
    }

    // Counts down while the button is held; at zero it triggers the immobilize request.
    private class GetLastLocation extends TimerTask {
        @Override
        public void run() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting at 10000, the first tick gives 9000 and seekPos 9; the tenth
                        // tick gives 0 and ends the countdown.
                        remainingTime -= timerDelay;
                        seekPos = remainingTime / timerDelay;
                        percentTxt.setText("" + (int) seekPos);

                        seekCounter++;
                        circleProgressBar.setProgressWithAnimation(seekCounter);
                        // The flag is set and the timer cancelled here, so no further ticks run
                        // and no count-back can undo the completed hold.
                        if (seekPos == 0) {
                            isCarImmobalized = true;
                            if (countdownTimer != null)
                                countdownTimer.cancel();
                            // The request is sent 500 ms after the last tick, through the handler,
                            // so onDestroy can cancel it.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null && user.getToken() != null) {
                                        // dOutputOne is sent with -1 as the second value.
                                        // Otherwise dOutputTwo 0 is paired with 9 and 1 with 10.
                                        // Any other combination sends no request.
                                        if (dOutputOne != -1) {
                                            ImmobilizeCarModule.getInstance(getActivity()).immobalizeCarApiCall(FragmentImmobalize.this, vehicleId, user.getToken(), dOutputOne, -1);
                                        } else {
                                            if (dOutputTwo == 0) {
                                                ImmobilizeCarModule.getInstance(getActivity()).immobalizeCarApiCall(FragmentImmobalize.this, vehicleId, user.getToken(), dOutputTwo, 9);
                                            } else if (dOutputTwo == 1) {
                                                ImmobilizeCarModule.getInstance(getActivity()).immobalizeCarApiCall(FragmentImmobalize.this, vehicleId, user.getToken(), dOutputTwo, 10);
                                            }
                                        }
                                    }
                                }
                            }, 500);
                        }
                    }
                });
            }
        }
    }
}
