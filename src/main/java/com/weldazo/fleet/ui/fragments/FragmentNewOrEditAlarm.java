/*
 * Screen for creating or editing a vehicle alarm configuration. The alarm type spinner is filled
 * from the user's features, and the chosen type id decides which inputs are visible: type,
 * geofence, duration or speed limit. When a config arrives in the arguments, its values are copied
 * into the inputs and the type spinner is locked. Email and phone recipients are gathered through
 * dialogs into lists and index-keyed maps. On save, the host calls hitSetAlarmConfig, which
 * validates the inputs, builds form fields and posts them with Volley; delete goes through a
 * confirmation dialog and RemoveAlarmModule, and both paths return to the host activity on
 * success.
 */
package com.weldazo.fleet.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.weldazo.fleet.adapters.AlarmTypeAdapter;
import com.weldazo.fleet.adapters.EmailListAdapter;
import com.weldazo.fleet.adapters.PhoneListAdapter;
import com.weldazo.fleet.classutils.AddEmailPhoneDialogHandler;
import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.AddEmailPhoneDialogListener;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.RemoveAlarmListener;
import com.weldazo.fleet.listeners.RemoveEmailOrPhoneListener;
import com.weldazo.fleet.model.AccountUsersAllModel.AccountUsersCustomModel;
import com.weldazo.fleet.model.AccountUsersAllModel.AccountUsersModel;
import com.weldazo.fleet.model.DynamicEmailPhoneListModel;
import com.weldazo.fleet.model.GetAlarmConfigCustomModel;
import com.weldazo.fleet.model.GetGeofenceCustomModel;
import com.weldazo.fleet.model.login.Feature;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.modules.GetGeofenceModule;
import com.weldazo.fleet.modules.RemoveAlarmModule;
import com.weldazo.fleet.ui.ActivityManageAlarm;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listener interfaces let the recipient dialogs, the delete confirmation, the delete module
 * and the geofence module call back into this fragment.
 */
public class FragmentNewOrEditAlarm extends BaseFragment implements RemoveEmailOrPhoneListener, DialogCustomListener,
        RemoveAlarmListener, GetGeofenceModule.OnGetGeofenceSuccessListener, AddEmailPhoneDialogListener {

    /**
     * Kept across onCreateView calls, so a fragment coming back from the back stack reuses the
     * same inflated hierarchy and its current input values; setUpUi runs only for a new inflation.
     */
    private View rootView;
    /**
     * Also used as the Volley request tag, so sendData can cancel an earlier save that is still
     * pending before it queues a new one.
     */
    private static String TAG = FragmentNewOrEditAlarm.class.getSimpleName();
    @BindView(R.id.alarm_type_spinner)
    Spinner alarmTypeSpinner;
    @BindView(R.id.geofence_add_image)
    CircularContactView geofenceAddImage;
    @BindView(R.id.duration_edtxt)
    EditText durationEdtxt;
    @BindView(R.id.speed_limit_edtxt)
    EditText speedLimitEdtxt;
    @BindView(R.id.tap_to_add_email_edtxt)
    Button tapToAddEmail;
    @BindView(R.id.email_list_layout)
    LinearLayout emailListLayout;
    @BindView(R.id.tap_to_add_sms)
    Button tapToAddSms;
    @BindView(R.id.phone_list_layout)
    LinearLayout phoneListLayout;
    @BindView(R.id.email_listView)
    ListView emailListView;
    @BindView(R.id.sms_listView)
    ListView smsListView;
    @BindView(R.id.speed_limit_layout)
    LinearLayout speedLimitLayout;
    @BindView(R.id.duration_layout)
    LinearLayout durationLayout;
    @BindView(R.id.geofence_layout)
    LinearLayout geofenceLayout;
    @BindView(R.id.geofence_spinner)
    Spinner geofenceSpinner;
    @BindView(R.id.type_spinner)
    Spinner typeSpinner;
    @BindView(R.id.type_layout)
    LinearLayout typeLayout;
    /**
     * Default screen title returned by getTitle until setTitle replaces it.
     */
    String mTitle = "Edit Alarm Configuration";
    /**
     * Made visible just before a save or delete request is sent and hidden again in that request's
     * result callbacks.
     */
    @BindView(R.id.linear_Error_Inner)
    LinearLayout linearErrorInner;

    /**
     * Set by the two add buttons before the dialog opens, then passed to the dialog handler and
     * into the dialog arguments so the pick goes to the email list or the phone list.
     */
    private boolean isEmailClicked;
    private EmailListAdapter emailListAdapter;
    private PhoneListAdapter phoneListAdapter;
    private Handler handler;
    private EmailPhoneDialogFragment emailPhoneDialogFragment;
    /**
     * Email recipients in the order added. A row's remove button sets its slot to null instead of
     * shrinking the list, so the indices stored in other rows' button tags still point at their
     * own slots.
     */
    private ArrayList<DynamicEmailPhoneListModel> emailArrayList = null;
    /**
     * Phone recipients, kept the same way as the email list: removed slots become null and keep
     * their index.
     */
    private ArrayList<DynamicEmailPhoneListModel> phoneArrayList;
    /**
     * Maps each email list index to its text and is filled while rows are drawn; getEmailList
     * joins its values for the request's "email" field.
     */
    private HashMap<Integer, String> hashMapList;
    /**
     * Phone counterpart of hashMapList, read by getMobList for the "mobile" field.
     */
    private HashMap<Integer, String> hashPhoneList;
    /**
     * Created once, when an activity is available, and kept on later setUpUi calls because of the
     * null check.
     */
    private AddEmailPhoneDialogHandler addEmailPhoneDialogHandler = null;
    private AlarmTypeAdapter alarmTypeAdapter;
    /**
     * Index 0 is a placeholder with a null id; every other entry holds a feature name and the
     * feature id as text in its geofenceId field. Positions of alarmTypeSpinner index straight
     * into this list.
     */
    private ArrayList<GetGeofenceCustomModel> alarmTypeArray;
    private DialogHandler mDialogHandler;
    /**
     * Config being edited, or null when a new alarm is created; its id, group ids and user ids
     * feed the request built in setUpAlarmHashMap.
     */
    private GetAlarmConfigCustomModel getAlarmConfigCustomModel = null;
    private AccountUsersModel accountUsersModel = null;
    /**
     * Account users reduced to email, phone and id, handed to the recipient dialog in its
     * arguments.
     */
    private ArrayList<AccountUsersCustomModel> accountUsersCustomModelArrayList;
    /**
     * Stay null until populateEmailViews or populatePhoneViews first looks them up, which is why
     * every removeAllViews call checks them first.
     */
    private LinearLayout email_list_layout, phone_list_layout;
    private TextView name;
    /**
     * Choices behind typeSpinner, rebuilt by setUpTypeArray each time type 21 or 26 is shown.
     */
    private ArrayList<GetGeofenceCustomModel> typeBasedOnAlarmArray;
    private User user;
    /**
     * Stored by hitSetAlarmConfig and sent as the "entityid" field.
     */
    private String vehicleId;
    /**
     * Geofences currently bound to geofenceSpinner; getSelectedGeozoneId reads the entry at that
     * spinner's position.
     */
    private ArrayList<GetGeofenceCustomModel> getGeofenceCustomModels;

    /**
     * Binds the views and creates the recipient lists and maps. It runs only for a new inflation,
     * so recipients picked earlier survive a reused view.
     */
    private void setUpUi(View view) {
        ButterKnife.bind(this, view);
        handler = new Handler();

        if (getActivity() != null) {
            mDialogHandler = new DialogHandler(getActivity());
            if (addEmailPhoneDialogHandler == null)
                addEmailPhoneDialogHandler = new AddEmailPhoneDialogHandler(getActivity());
        }
        emailPhoneDialogFragment = new EmailPhoneDialogFragment();
        emailArrayList = new ArrayList<>();
        geofenceAddImage.setImageResource(R.drawable.ic_content_add_small, getResources().getColor(R.color.base_color));
        hashMapList = new HashMap<>();
        hashPhoneList = new HashMap<>();
        phoneArrayList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Recorded before inflating, because rootView is non-null right after the inflate below.
        boolean isFreshView = rootView == null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_or_edit_alarm, container, false);
            setUpUi(rootView);
        } else {
            // A reused view can still be attached to its previous container; Android refuses to
            // add a view that already has a parent, so it is detached before being returned.
            ViewGroup _container = (ViewGroup) rootView.getParent();
            if (_container != null) {
                _container.removeView(rootView);
            }
        }

        // Restore path: the saved types, account users and config come back from the bundle, the
        // user is read again from preferences, and the type adapter and recipient choices are
        // rebuilt. Recipient rows and typed values are not part of the saved state.
        if (savedInstanceState != null) {
            alarmTypeArray = savedInstanceState.getParcelableArrayList("alarm_type_array");
            accountUsersModel = savedInstanceState.getParcelable("account_user_model");
            getAlarmConfigCustomModel = savedInstanceState.getParcelable(Utils.SELECTED_ALARM_CONFIG);
            user = UserPreference.getUser(getActivity());
            setAlarmTypeAdapter();
            setUpEmailPhoneArray(accountUsersModel);
        } else {
            // Fresh path: each value is loaded only when the field is still null, so fields that
            // survived on this fragment instance are kept.
            if (user == null && getActivity() != null)
                user = UserPreference.getUser(getActivity());

            // Alarm types are built from the user's features only the first time; after that the
            // existing list and adapter stay.
            if (alarmTypeArray == null)
                setUpAlarmTypeSpinner(user.getFeatures());

            if (accountUsersModel == null && getActivity() != null) {
                // Account users are stored as a JSON string and parsed with Gson each time this
                // path needs them.
                if (Utils.getAccountUsersData(getActivity()) != null)
                    accountUsersModel = new Gson().fromJson(Utils.getAccountUsersData(getActivity()),
                            AccountUsersModel.class);

                setUpEmailPhoneArray(accountUsersModel);
            }
        }

        // Arguments are applied after the restore step, so a config passed in arguments replaces
        // the one restored from state.
        // A reused view already holds the config's values, so they are applied only to a new view.
        if (getArguments() != null && isFreshView) {
            // getParcelable gives null when the key is absent, so arguments without a config also
            // clear a config restored above.
            getAlarmConfigCustomModel = getArguments().getParcelable(Utils.SELECTED_ALARM_CONFIG);
            if (email_list_layout != null)
                email_list_layout.removeAllViews();
            // Copying config values into the inputs happens only in edit mode; a new alarm keeps
            // the inputs empty.
            if (getAlarmConfigCustomModel != null)
                setUpAlarmUi(getAlarmConfigCustomModel);
        }
        Log.e(TAG, "onCreateView");
        return rootView;
    }

    /**
     * Binds alarmTypeArray to the spinner and maps each selection to a type id, which
     * setUiForPosition uses to show or hide the optional inputs.
     */
    private void setAlarmTypeAdapter() {
        alarmTypeAdapter = new AlarmTypeAdapter(alarmTypeArray, getActivity());
        alarmTypeSpinner.setAdapter(alarmTypeAdapter);

        alarmTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentSpinner, View view, int position, long id) {

                Log.e(TAG, "position: " + position);

                // The placeholder row has a null id, so choosing it calls setUiForPosition(0) and
                // hides every optional input. For example, an entry with id "22" parses to 22 and
                // shows duration and speed limit.
                if (alarmTypeArray == null || alarmTypeArray.get(position).getGeofenceId() == null) {
                    setUiForPosition(0);
                } else {
                    // The ids here come from String.valueOf(feature.getId()) in
                    // setUpAlarmTypeSpinner, so parseInt receives digits on that path.
                    int alarmPosition = Integer.parseInt(alarmTypeArray.get(position).getGeofenceId());
                    setUiForPosition(alarmPosition);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentSpinner) {
                // Nothing to do when the selection is cleared.
            }
        });
    }

    // Shows only the inputs that the given alarm type id needs.
    private void setUiForPosition(int position) {
        // The argument is an alarm type id, not a spinner index. Ids not listed fall to default
        // and leave the current visibility unchanged.
        switch (position) {
            case 0:
                resetUi();
                break;
            // Type 21 shows only the type spinner, with the Both/On/Off choices.
            case 21:
                if (typeLayout.getVisibility() == View.GONE)
                    typeLayout.setVisibility(View.VISIBLE);
                if (speedLimitLayout.getVisibility() == View.VISIBLE)
                    speedLimitLayout.setVisibility(View.GONE);
                if (durationLayout.getVisibility() == View.VISIBLE)
                    durationLayout.setVisibility(View.GONE);
                if (geofenceLayout.getVisibility() == View.VISIBLE)
                    geofenceLayout.setVisibility(View.GONE);

                // Building the new adapter resets the type spinner to index 0, so the saved type
                // must be reapplied after this call, not before.
                setUpTypeArray(false);
                // The saved type number is used directly as a spinner index: "2" selects index 2,
                // which is "On" here. A type stored as the text "null" is skipped, and a
                // non-numeric one only logs its exception.
                if (getAlarmConfigCustomModel != null &&
                        !getAlarmConfigCustomModel.getType().equalsIgnoreCase("null")) {
                    try {
                        int position_ = Integer.parseInt(getAlarmConfigCustomModel.getType());
                        typeSpinner.setSelection(position_);
                    } catch (Exception e) {
                        Log.e(TAG, "format exp: " + e.toString());
                    }
                }
                break;
            // Type 22 needs both duration and speed limit; hitSetAlarmConfig checks both before
            // saving.
            case 22:
                if (durationLayout.getVisibility() == View.GONE)
                    durationLayout.setVisibility(View.VISIBLE);
                if (speedLimitLayout.getVisibility() == View.GONE)
                    speedLimitLayout.setVisibility(View.VISIBLE);
                if (geofenceLayout.getVisibility() == View.VISIBLE)
                    geofenceLayout.setVisibility(View.GONE);
                if (typeLayout.getVisibility() == View.VISIBLE)
                    typeLayout.setVisibility(View.GONE);
                break;
            case 23:
                resetUi();
                break;
            case 33:
                resetUi();
                break;
            case 32:
                resetUi();
                break;
            case 24:
                resetUi();
                break;
            case 43:
                resetUi();
                break;
            // Types 27 and 28 need only a duration.
            case 27:
                showOnlyDurationView();
                break;
            case 28:
                showOnlyDurationView();
                break;
            // Type 26 needs a geofence and an entry/exit type, so both spinners show and the other
            // two inputs hide.
            case 26:
                if (typeLayout.getVisibility() == View.GONE)
                    typeLayout.setVisibility(View.VISIBLE);

                if (geofenceLayout.getVisibility() == View.GONE)
                    geofenceLayout.setVisibility(View.VISIBLE);

                if (speedLimitLayout.getVisibility() == View.VISIBLE)
                    speedLimitLayout.setVisibility(View.GONE);

                if (durationLayout.getVisibility() == View.VISIBLE)
                    durationLayout.setVisibility(View.GONE);

                // Locally stored geofence names are shown at once; the fetch started in onResume
                // later refills the spinner through onGeofenceSuccess.
                if (getActivity() != null)
                    populateGeoFenceSpinner(Utils.getAllGeofenceNames(getActivity()));

                setUpTypeArray(true);
                // Same index rule as for type 21: a saved type of "3" selects "Exit" in the
                // geofence choice list.
                if (getAlarmConfigCustomModel != null &&
                        !getAlarmConfigCustomModel.getType().equalsIgnoreCase("null")) {
                    try {
                        int position_ = Integer.parseInt(getAlarmConfigCustomModel.getType());
                        typeSpinner.setSelection(position_);
                    } catch (Exception e) {
                        Log.e(TAG, "geofence:no_format_exp: " + e.toString());
                    }
                }
                break;
            case 44:
                resetUi();
                break;
            case 45:
                resetUi();
                break;
            case 46:
                resetUi();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the type, geofence and speed inputs and shows the duration input; each layout changes
     * only when it is not already in the wanted state.
     */
    private void showOnlyDurationView() {
        if (typeLayout.getVisibility() == View.VISIBLE)
            typeLayout.setVisibility(View.GONE);
        if (geofenceLayout.getVisibility() == View.VISIBLE)
            geofenceLayout.setVisibility(View.GONE);
        if (speedLimitLayout.getVisibility() == View.VISIBLE)
            speedLimitLayout.setVisibility(View.GONE);
        if (durationLayout.getVisibility() == View.GONE)
            durationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all four optional layouts; used for the placeholder and for every type that needs no
     * extra input.
     */
    private void resetUi() {
        if (typeLayout.getVisibility() == View.VISIBLE)
            typeLayout.setVisibility(View.GONE);
        if (durationLayout.getVisibility() == View.VISIBLE)
            durationLayout.setVisibility(View.GONE);
        if (speedLimitLayout.getVisibility() == View.VISIBLE)
            speedLimitLayout.setVisibility(View.GONE);
        if (geofenceLayout.getVisibility() == View.VISIBLE)
            geofenceLayout.setVisibility(View.GONE);
    }

    /**
     * Save entry point called with the vehicle id. Each check for the selected type shows a toast
     * and returns on the first failure; only when all checks pass does it show the busy layout and
     * post. Spinner position 0 is the placeholder and counts as no type chosen.
     */
    public void hitSetAlarmConfig(String vehicleId) {
        Log.e(TAG, "menu_save_alarm clicked");
        this.vehicleId = vehicleId;

        if (alarmTypeSpinner.getSelectedItemPosition() != 0) {

            // Ids are compared as text, so type 26 is matched against the string "26".
            if (alarmTypeArray.get(alarmTypeSpinner.getSelectedItemPosition()).getGeofenceId()
                    .equalsIgnoreCase(String.valueOf(26))) {

                // Index 0 of the geofence spinner counts as no geofence chosen.
                if (geofenceSpinner.getSelectedItemPosition() == 0) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Please select a geofence",
                                Toast.LENGTH_SHORT).show();

                    return;
                }

                // Index 0 of the type spinner is the "Choose type" placeholder.
                if (typeSpinner.getSelectedItemPosition() == 0) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Please select geofence type",
                                Toast.LENGTH_SHORT).show();

                    return;
                }
            } else if (alarmTypeArray.get(alarmTypeSpinner.getSelectedItemPosition()).getGeofenceId()
                    .equalsIgnoreCase(String.valueOf(27)) || alarmTypeArray.get(alarmTypeSpinner.getSelectedItemPosition()).getGeofenceId()
                    .equalsIgnoreCase(String.valueOf(28))) {
                // Types 27 and 28 need a duration of at least 30: "45" passes, while an empty
                // field or "20" stops with the same toast.
                if (TextUtils.isEmpty(durationEdtxt.getText().toString().trim())) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Minimum allowed duration is 30 seconds",
                                Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.parseInt(durationEdtxt.getText().toString()) < 30) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Minimum allowed duration is 30 seconds",
                                Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (alarmTypeArray.get(alarmTypeSpinner.getSelectedItemPosition()).getGeofenceId()
                    .equalsIgnoreCase(String.valueOf(22))) {
                // For type 22 the duration is checked before the speed: duration 60 with speed 40
                // passes the first two checks and stops on the 50 km/hr minimum.
                if (TextUtils.isEmpty(durationEdtxt.getText().toString().trim())) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Minimum allowed duration is 30 seconds",
                                Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.parseInt(durationEdtxt.getText().toString()) < 30) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Minimum allowed duration is 30 seconds",
                                Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(speedLimitEdtxt.getText().toString().trim())) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Minimum allowed speed is 50 km/hr",
                                Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.parseInt(speedLimitEdtxt.getText().toString()) < 50) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Minimum allowed speed is 50 km/hr",
                                Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Shown before sending; both callbacks in sendData hide it again.
            if (linearErrorInner.getVisibility() == View.GONE)
                linearErrorInner.setVisibility(View.VISIBLE);
            // The fields are read from the current views and lists at the moment of saving.
            sendData(setUpAlarmHashMap());
        } else {
            if (getActivity() != null)
                Toast.makeText(getActivity(), "Please select alarm type",
                        Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the POST form fields. Missing values are sent as empty strings, while alarmtimetype
     * is always "0" and alarmtime, hourslimit and webhookId are always empty.
     */
    private Map<String, String> setUpAlarmHashMap() {
        Map<String, String> cardetailValues = new HashMap<String, String>();

        // The "" + prefix turns each value into a String; a null value becomes the text "null".
        cardetailValues.put("token", "" + user.getToken());

        // An empty id goes with a new alarm; an existing config supplies its own id.
        if (getAlarmConfigCustomModel != null && !getAlarmConfigCustomModel.getId().equalsIgnoreCase(""))
            cardetailValues.put("id", "" + getAlarmConfigCustomModel.getId());
        else
            cardetailValues.put("id", "");

        cardetailValues.put("entityid", "" + vehicleId);

        // Group ids of the edited config are joined with commas, for example [4, 9] gives "4,9"; a
        // new alarm sends an empty string.
        if (getAlarmConfigCustomModel != null &&
                getAlarmConfigCustomModel.getGroupId() != null &&
                getAlarmConfigCustomModel.getGroupId().size() > 0) {
            cardetailValues.put("groupid", getGroupIds(getAlarmConfigCustomModel.getGroupId()));
        } else {
            cardetailValues.put("groupid", "");
        }

        // Geozone and type come from whatever the spinners hold, even when their layouts are
        // hidden.
        cardetailValues.put("geozoneid", "" + getSelectedGeozoneId());
        cardetailValues.put("alarmtype", "" + getSelectedAlarmType());

        cardetailValues.put("type", getTypeId());
        cardetailValues.put("alarmtimetype", "0");
        cardetailValues.put("alarmtime", "");
        cardetailValues.put("hourslimit", "");
        // Duration and limit are sent as typed, including when their layouts are hidden for the
        // selected type.
        cardetailValues.put("duration", "" + durationEdtxt.getText().toString());
        cardetailValues.put("limit", "" + speedLimitEdtxt.getText().toString());

        // Only ids of the config's email users that are still in emailArrayList are sent; see
        // getFinalEmailUserIds.
        if (getAlarmConfigCustomModel != null &&
                getAlarmConfigCustomModel.getEmailUserId() != null &&
                getAlarmConfigCustomModel.getEmailUserId().size() > 0) {
            cardetailValues.put("emailUserId",
                    "" + getFinalEmailUserIds(getAlarmConfigCustomModel.getEmailUserId()));
        } else {
            cardetailValues.put("emailUserId", "");
        }

        if (getAlarmConfigCustomModel != null &&
                getAlarmConfigCustomModel.getMobileUserId() != null &&
                getAlarmConfigCustomModel.getMobileUserId().size() > 0) {
            cardetailValues.put("mobileUserId",
                    "" + getFinalMobileUserIds(getAlarmConfigCustomModel.getMobileUserId()));
        } else {
            cardetailValues.put("mobileUserId", "");
        }

        // Free-text addresses and numbers come from the index-keyed maps, so removed rows are left
        // out.
        cardetailValues.put("email", getEmailList());
        cardetailValues.put("mobile", getMobList());
        cardetailValues.put("webhookId", "");

        Log.e(TAG, cardetailValues.toString());
        return cardetailValues;
    }

    /**
     * Returns the id of the geofence at the spinner's position, or an empty string when no
     * geofence list has been bound yet or that entry has no id.
     */
    private String getSelectedGeozoneId() {
        if (getGeofenceCustomModels != null &&
                getGeofenceCustomModels.get(geofenceSpinner.getSelectedItemPosition()).getGeofenceId() != null) {
            return getGeofenceCustomModels.get(geofenceSpinner.getSelectedItemPosition()).getGeofenceId();
        }

        return "";
    }

    /**
     * Returns the selected type id as text, for example "26"; the placeholder's null id gives an
     * empty string.
     */
    private String getSelectedAlarmType() {
        if (alarmTypeArray != null &&
                alarmTypeArray.get(alarmTypeSpinner.getSelectedItemPosition()).getGeofenceId() != null) {
            return alarmTypeArray.get(alarmTypeSpinner.getSelectedItemPosition()).getGeofenceId();
        }

        return "";
    }

    /**
     * Returns the id of the chosen type entry, for example "2" for "Entry" at index 2; placeholder
     * or an unbuilt list gives an empty string.
     */
    private String getTypeId() {
        if (typeBasedOnAlarmArray != null &&
                typeBasedOnAlarmArray.get(typeSpinner.getSelectedItemPosition()).getGeofenceId() != null) {
            return typeBasedOnAlarmArray.get(typeSpinner.getSelectedItemPosition()).getGeofenceId();
        }

        return "";
    }

    /**
     * Parses the id of each current email entry, keeps only ids also present in userIdList and
     * joins them with commas. Example: entries with ids "5" and "7", userIdList [7, 9]: copy
     * becomes [5, 7], retainAll leaves [7], and the result is "7". Entries with a null id, such as
     * those copied from the config in setUpAlarmUi, never contribute.
     */
    private String getFinalEmailUserIds(List<Integer> userIdList) {
        ArrayList<Integer> copy = new ArrayList<>();
        String userIds = "";

        if (emailArrayList != null) {
            if (emailArrayList.size() > 0) {
                for (int i = 0; i < emailArrayList.size(); i++) {
                    if (emailArrayList.get(i) == null || emailArrayList.get(i).getId() == null)
                        continue;
                    copy.add(Integer.parseInt(emailArrayList.get(i).getId()));
                }

                copy.retainAll(userIdList);
                if (copy.size() > 0) {
                    for (int i = 0; i < copy.size(); i++) {
                        userIds = userIds + copy.get(i) + ",";
                    }
                    // Removes the one trailing comma, for example "7,12," becomes "7,12".
                    userIds = userIds.replaceAll(",$", "");
                }
            }
        }

        return userIds;
    }

    /**
     * Phone counterpart of getFinalEmailUserIds: for ids "3" and "8" with userIdList [8], the
     * result is "8"; null slots and null ids are skipped.
     */
    private String getFinalMobileUserIds(List<Integer> userIdList) {
        ArrayList<Integer> copy = new ArrayList<>();
        String userIds = "";

        if (phoneArrayList != null) {
            if (phoneArrayList.size() > 0) {
                for (int i = 0; i < phoneArrayList.size(); i++) {
                    if (phoneArrayList.get(i) == null || phoneArrayList.get(i).getId() == null)
                        continue;
                    copy.add(Integer.parseInt(phoneArrayList.get(i).getId()));
                }

                copy.retainAll(userIdList);

                if (copy.size() > 0) {
                    for (int i = 0; i < copy.size(); i++) {
                        userIds = userIds + copy.get(i) + ",";
                    }
                    userIds = userIds.replaceAll(",$", "");
                }
            }
        }

        return userIds;
    }

    /**
     * Joins the phone map values with commas and prints each key and value to standard output.
     * HashMap iteration order is not guaranteed to follow insertion, so the order may differ from
     * the rows on screen.
     */
    private String getMobList() {
        String mobList = "";

        if (hashPhoneList != null && hashPhoneList.size() > 0) {
            for (Integer key : hashPhoneList.keySet()) {
                System.out.println("key : " + key);
                System.out.println("value : " + hashPhoneList.get(key));
                mobList = mobList + hashPhoneList.get(key) + ",";
            }

            if (!mobList.equalsIgnoreCase(""))
                mobList = mobList.replaceAll(",$", "");
        }

        return mobList;
    }

    /**
     * Email counterpart of getMobList: two kept entries give "a,b" with no trailing comma, and an
     * empty map gives "".
     */
    private String getEmailList() {
        String emailList = "";

        if (hashMapList != null && hashMapList.size() > 0) {
            for (Integer key : hashMapList.keySet()) {
                System.out.println("key : " + key);
                System.out.println("value : " + hashMapList.get(key));
                emailList = emailList + hashMapList.get(key) + ",";
            }

            if (!emailList.equalsIgnoreCase(""))
                emailList = emailList.replaceAll(",$", "");
        }

        return emailList;
    }

    /**
     * Joins the string form of each element with commas, for example [3, 8] gives "3,8"; an empty
     * list gives "".
     */
    private String getGroupIds(List<Object> list) {
        String groupIds = "";

        for (int i = 0; i < list.size(); i++) {
            groupIds = groupIds + list.get(i) + ",";
        }

        if (!groupIds.equalsIgnoreCase("")) {
            groupIds = groupIds.replaceAll(",$", "");
        }

        return groupIds;
    }

    /**
     * Cancels any pending save with the same tag, then posts the fields to the update URL. On
     * success it sets the shared alarms flag, shows a toast and asks the host to go back; on
     * failure it only hides the busy layout and shows a toast.
     */
    private void sendData(final Map<String, String> cardetailValues) {
        MapsVolley.getRequestQueue().cancelAll(TAG);

        StringRequest putRequest = new StringRequest(Request.Method.POST,
                InTouchUrls.updateGeoStateUrl(getActivity()),
                new Response.Listener<String>() {
                    @Override
                    public synchronized void onResponse(String response) {
                        try {
                            Log.e(TAG, "response: " + response);

                            if (linearErrorInner.getVisibility() == View.VISIBLE)
                                linearErrorInner.setVisibility(View.GONE);

                            if (getActivity() != null) {
                                Utils.setAlarmsBool(getActivity(), true);
                                // The cast needs the host to be ActivityManageAlarm; a failed cast
                                // is caught below and shows the exception toast.
                                Toast.makeText(getActivity(), "Alarm configured successfully", Toast.LENGTH_SHORT).show();
                                ((ActivityManageAlarm) getActivity()).backButtonPress();
                            }

                        } catch (Exception e) {
                            // Any exception while handling the response hides the busy layout and
                            // shows a different toast from the network-error path.
                            if (linearErrorInner.getVisibility() == View.VISIBLE)
                                linearErrorInner.setVisibility(View.GONE);

                            Log.e(TAG, "exception: " + e.toString());
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Exception - Alarm not configured", Toast.LENGTH_SHORT).show();
                            }

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                        if (linearErrorInner.getVisibility() == View.VISIBLE)
                            linearErrorInner.setVisibility(View.GONE);

                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Alarm not configured", Toast.LENGTH_SHORT).show();
                        }

                        Log.e(TAG, "onErrorResponse: " + error.toString());
                    }
                }
        ) {
            // Volley sends this map as the form-encoded body of the POST.
            @Override
            public Map<String, String> getParams() {
                return cardetailValues;
            }
        };

        // Lets the cancelAll(TAG) call at the start of the next save drop this request.
        putRequest.setTag(TAG);
        putRequest.setShouldCache(false);
        // 30000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        putRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MapsVolley.getRequestQueue().add(putRequest);
    }

    /**
     * Copies the config into the inputs, selects its alarm type and disables the type spinner so
     * the type stays fixed while editing. The selection listener from setAlarmTypeAdapter then
     * shows the matching inputs. A failure at any step skips the rest and is only logged.
     */
    private void setUpAlarmUi(GetAlarmConfigCustomModel createOrUpdateAlarmConfigCustomModel) {
        try {
            alarmTypeSpinner.setSelection(getCurrentAlarmType());
            alarmTypeSpinner.setEnabled(false);

            // The duration is filled only for types 22, 27 and 28, and the limit only for 22, the
            // types whose layouts show these fields.
            if (createOrUpdateAlarmConfigCustomModel != null &&
                    createOrUpdateAlarmConfigCustomModel.getDuration() != null &&
                    (createOrUpdateAlarmConfigCustomModel.getAlertType() == 22 ||
                            createOrUpdateAlarmConfigCustomModel.getAlertType() == 28 ||
                            createOrUpdateAlarmConfigCustomModel.getAlertType() == 27))
                durationEdtxt.setText("" + createOrUpdateAlarmConfigCustomModel.getDuration());

            if (createOrUpdateAlarmConfigCustomModel != null &&
                    createOrUpdateAlarmConfigCustomModel.getLimit() != null &&
                    createOrUpdateAlarmConfigCustomModel.getAlertType() == 22)
                speedLimitEdtxt.setText("" + createOrUpdateAlarmConfigCustomModel.getLimit());

            // Config emails are added with a null id, so they go into the free-text "email" field
            // and not into emailUserId.
            if (createOrUpdateAlarmConfigCustomModel.getEmail() != null &&
                    createOrUpdateAlarmConfigCustomModel.getEmail().size() > 0) {
                for (int i = 0; i < createOrUpdateAlarmConfigCustomModel.getEmail().size(); i++) {
                    emailArrayList.add(new DynamicEmailPhoneListModel(createOrUpdateAlarmConfigCustomModel.getEmail().get(i),
                            null));
                }

                // Cleared first because populateEmailViews adds a row for every non-null entry,
                // not only the new ones.
                if (email_list_layout != null)
                    email_list_layout.removeAllViews();

                populateEmailViews(emailArrayList, true);
            }

            if (createOrUpdateAlarmConfigCustomModel.getMobile() != null &&
                    createOrUpdateAlarmConfigCustomModel.getMobile().size() > 0) {
                for (int i = 0; i < createOrUpdateAlarmConfigCustomModel.getMobile().size(); i++) {
                    phoneArrayList.add(new DynamicEmailPhoneListModel(createOrUpdateAlarmConfigCustomModel.getMobile().get(i),
                            null));
                }

                if (phone_list_layout != null)
                    phone_list_layout.removeAllViews();

                populatePhoneViews(phoneArrayList, true);
            }

            Log.e(TAG, createOrUpdateAlarmConfigCustomModel.getEmailUserId().toString());
            Log.e(TAG, createOrUpdateAlarmConfigCustomModel.getMobileUserId().toString());
        } catch (Exception e) {
            Log.e(TAG, "Exception: setUpAlarmUi() " + e.toString());
        }
    }

    /**
     * Returns the index whose id equals the config's alert type as text: alert 26 matching "26" at
     * index 4 gives 4, and no match gives the placeholder 0. Reached only through setUpAlarmUi,
     * which runs when a config is set.
     */
    private int getCurrentAlarmType() {
        if (alarmTypeArray != null &&
                alarmTypeArray.size() > 0) {
            for (int i = 0; i < alarmTypeArray.size(); i++) {
                if (alarmTypeArray.get(i).getGeofenceId() == null)
                    continue;
                if (alarmTypeArray.get(i).getGeofenceId().equalsIgnoreCase(getAlarmConfigCustomModel.getAlertType() + ""))
                    return i;
            }
        }

        return 0;
    }

    /**
     * Returns the index, not the name, of the geofence whose id equals the config's geozone id;
     * with no match it returns 0.
     */
    private int getCurrentGeofenceName() {
        if (getGeofenceCustomModels != null &&
                getGeofenceCustomModels.size() > 0) {
            for (int i = 0; i < getGeofenceCustomModels.size(); i++) {
                if (getGeofenceCustomModels.get(i).getGeofenceId() == null)
                    continue;
                if (getGeofenceCustomModels.get(i).getGeofenceId()
                        .equalsIgnoreCase(getAlarmConfigCustomModel.getGeozoneId()))
                    return i;
            }
        }

        return 0;
    }

    /**
     * Opens the geofence creation screen through the host, which must be ActivityManageAlarm.
     */
    @OnClick(R.id.geofence_add_image)
    public void onClick() {
        ((ActivityManageAlarm) getActivity()).navigateTo(new FragmentCreateGeoFence(), false);
    }

    /**
     * Passes this fragment as the listener; its onAddEmailPhoneDialogCallback opens the recipient
     * picker with the chosen mode.
     */
    private void showDialog() {
        addEmailPhoneDialogHandler.showNewOrPreviousEntryDialog(this, isEmailClicked);
    }

    /**
     * Draws one row per non-null entry, records index and text in hashMapList and stores the index
     * in the remove button's tag. With bool false, entries are recorded but no rows are added to
     * the layout.
     */
    private void populateEmailViews(ArrayList<DynamicEmailPhoneListModel> tempArray, boolean bool) {
        for (int i = 0; i < tempArray.size(); i++) {
            if (tempArray.get(i) == null)
                continue;

            final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            final View itemView = inflater.inflate(R.layout.email_or_phone_item, null);
            final Button remove = itemView.findViewById(R.id.remove);
            name = itemView.findViewById(R.id.name);
            name.setText(tempArray.get(i).getEmailOrPhone() + "");

            // Keys are list indices, so redrawing overwrites the same keys instead of adding
            // duplicates.
            hashMapList.put(i, tempArray.get(i).getEmailOrPhone());

            remove.setTag(i);
            if (bool) {
                // Looked up here because the field is needed by the remove handler and by callers
                // that clear the layout before redrawing.
                email_list_layout = rootView.findViewById(R.id.email_list_layout);
                email_list_layout.addView(itemView);
            }
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "remove_btn_clicked");
                    int position = (int) remove.getTag();
                    email_list_layout.removeView(itemView);
                    // Nulling the slot keeps the other rows' tags valid and drops the entry from
                    // both the request and the emailUserId filter.
                    tempArray.set(position, null);
                    hashMapList.remove(position);
                }
            });
        }
    }

    /**
     * Phone counterpart of populateEmailViews, using hashPhoneList and the phone layout with the
     * same index-as-tag rule.
     */
    private void populatePhoneViews(ArrayList<DynamicEmailPhoneListModel> tempArray, boolean bool) {
        for (int i = 0; i < tempArray.size(); i++) {
            if (tempArray.get(i) == null)
                continue;

            final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            final View itemView = inflater.inflate(R.layout.email_or_phone_item, null);
            final Button remove = itemView.findViewById(R.id.remove);
            name = itemView.findViewById(R.id.name);
            name.setText(tempArray.get(i).getEmailOrPhone() + "");

            hashPhoneList.put(i, tempArray.get(i).getEmailOrPhone());

            remove.setTag(i);
            if (bool) {
                phone_list_layout = rootView.findViewById(R.id.phone_list_layout);
                phone_list_layout.addView(itemView);
            }
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "remove_btn_clicked");
                    int position = (int) remove.getTag();
                    phone_list_layout.removeView(itemView);
                    tempArray.set(position, null);
                    hashPhoneList.remove(position);
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Both add buttons record which list the pick is for before the new-or-previous dialog opens.
     */
    @OnClick({R.id.tap_to_add_email_edtxt, R.id.tap_to_add_sms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tap_to_add_email_edtxt:
                isEmailClicked = true;
                showDialog();
                break;
            case R.id.tap_to_add_sms:
                isEmailClicked = false;
                showDialog();
                break;
        }
    }

    /**
     * The flag says whether a new entry was chosen and is forwarded unchanged to the picker.
     */
    @Override
    public void onAddEmailPhoneDialogCallback(boolean bool) {
        showEmailPhoneDialog(bool);
    }

    /**
     * The one dialog instance is reused, and its arguments are replaced with the account users,
     * the list kind and the new-entry flag before each show through the platform fragment manager.
     */
    private void showEmailPhoneDialog(boolean isNewEntry) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("email_phone_array",
                accountUsersCustomModelArrayList);
        bundle.putBoolean("is_email_clicked", isEmailClicked);
        bundle.putBoolean("is_new_entry", isNewEntry);
        emailPhoneDialogFragment.setArguments(bundle);
        emailPhoneDialogFragment.show(getActivity().getFragmentManager(), "dialog");
    }

    /**
     * Adds a picked account user's email or phone together with its id, or else free text with a
     * null id, then clears and redraws the matching list. For example, picking a user with id "12"
     * lets 12 reach emailUserId if the edited config also lists 12.
     */
    public void getEmailOrPhoneData(AccountUsersCustomModel mModel, boolean isEmail, String previousEntry) {
        if (isEmail) {
            if (mModel != null) {
                emailArrayList.add(new DynamicEmailPhoneListModel(mModel.getEmail(),
                        mModel.getId()));
            } else {
                // previous entry
                if (previousEntry != null && !previousEntry.equalsIgnoreCase(null)) {
                    emailArrayList.add(new DynamicEmailPhoneListModel(previousEntry,
                            null));
                }
            }

            if (email_list_layout != null)
                email_list_layout.removeAllViews();

            populateEmailViews(emailArrayList, true);
        } else {
            if (mModel != null) {
                phoneArrayList.add(new DynamicEmailPhoneListModel(mModel.getPhone(),
                        mModel.getId()));
            } else {
                // previous entry
                if (previousEntry != null && !previousEntry.equalsIgnoreCase(null)) {
                    phoneArrayList.add(new DynamicEmailPhoneListModel(previousEntry,
                            null));
                }
            }

            if (phone_list_layout != null)
                phone_list_layout.removeAllViews();

            populatePhoneViews(phoneArrayList, true);
        }
    }


    /**
     * Saves the types, account users and config only; the recipient lists and typed values are not
     * written here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("alarm_type_array", alarmTypeArray);
        outState.putParcelable("account_user_model", accountUsersModel);
        outState.putParcelable(Utils.SELECTED_ALARM_CONFIG, getAlarmConfigCustomModel);
    }

    /**
     * Removes the entry at the given position from the chosen list and notifies that list's
     * adapter.
     */
    @Override
    public void getRemoveElementPosition(int position, boolean isEmail) {
        if (isEmail) {
            emailArrayList.remove(position);
            emailListAdapter.notifyDataSetChanged();
        } else {
            phoneArrayList.remove(position);
            phoneListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a confirmation with this fragment as listener; confirming runs onCustomDialogClick,
     * which starts the delete.
     */
    public void deleteAlarm() {
        if (getActivity() != null) {
            mDialogHandler
                    .showCustomDialog(this,
                            getActivity().getResources().getString(R.string.txt_delete_alamr_msg));
        }
    }

    @Override
    public void onCustomDialogClick() {
        Log.e(TAG, "delete alarm YES");

        // A delete needs an activity, an existing config id and a user token; without them nothing
        // is sent and no message is shown.
        if (getActivity() != null &&
                getAlarmConfigCustomModel != null &&
                getAlarmConfigCustomModel.getId() != null && user != null && user.getToken() != null) {
            if (linearErrorInner.getVisibility() == View.GONE)
                linearErrorInner.setVisibility(View.VISIBLE);

            // The result comes back through onRemoveAlarmSuccess or onRemoveAlarmError.
            RemoveAlarmModule.getInstance(getActivity()).deleteAlarm(this,
                    getAlarmConfigCustomModel.getId(),
                    user.getToken());
        }
    }

    /**
     * On success the alarms flag is set, the busy layout hidden and the host asked to go back, all
     * only while an activity is attached.
     */
    @Override
    public void onRemoveAlarmSuccess(String message) {
        Log.e(TAG, "delete alarm success: " + message);
        if (getActivity() != null) {
            Utils.setAlarmsBool(getActivity(), true);
            if (linearErrorInner.getVisibility() == View.VISIBLE)
                linearErrorInner.setVisibility(View.GONE);

            ((ActivityManageAlarm) getActivity()).backButtonPress();
        }
    }

    /**
     * On failure the module's message is shown, and the busy layout is hidden even without an
     * activity.
     */
    @Override
    public void onRemoveAlarmError(String message) {
        Log.e(TAG, "Delete alarm error: " + message);
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        if (linearErrorInner.getVisibility() == View.VISIBLE)
            linearErrorInner.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
    }

    /**
     * Each resume starts the geofence fetch on a new thread; onGeofenceSuccess then refills the
     * geofence spinner.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");

        if (getActivity() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GetGeofenceModule.getInstance(getActivity()).getGeofenceAllData(FragmentNewOrEditAlarm.this);
                }
            }).start();
        }
    }

    /**
     * Turns each account user into email, phone and text id for the picker. A null model or an
     * empty data list leaves the previous value of the field in place.
     */
    private void setUpEmailPhoneArray(AccountUsersModel model) {
        if (model != null) {
            if (model.getData().size() > 0) {
                accountUsersCustomModelArrayList = new ArrayList<>();
                accountUsersCustomModelArrayList.clear();
                for (int i = 0; i < model.getData().size(); i++) {
                    accountUsersCustomModelArrayList.add(
                            new AccountUsersCustomModel(
                                    model.getData().get(i).getEmail(),
                                    model.getData().get(i).getPhone(),
                                    String.valueOf(model.getData().get(i).getId())));
                }
            }
        }
    }

    // Fills the type spinner with geofence or on/off choices
    private void setUpTypeArray(boolean hasGeofence) {
        typeBasedOnAlarmArray = new ArrayList<>();
        typeBasedOnAlarmArray.clear();

        // In both sets each choice's id equals its index, which is why setUiForPosition can use a
        // saved type number directly as a spinner index.
        if (hasGeofence) {
            typeBasedOnAlarmArray.add(new GetGeofenceCustomModel("Choose type", null));
            typeBasedOnAlarmArray.add(new GetGeofenceCustomModel("Entry & Exit", "1"));
            typeBasedOnAlarmArray.add(new GetGeofenceCustomModel("Entry", "2"));
            typeBasedOnAlarmArray.add(new GetGeofenceCustomModel("Exit", "3"));
            // The shared adapter field is reassigned here, so afterwards it holds the type
            // spinner's adapter rather than the alarm type spinner's.
            alarmTypeAdapter = new AlarmTypeAdapter(typeBasedOnAlarmArray, getActivity());
        } else {
            typeBasedOnAlarmArray.add(new GetGeofenceCustomModel("Choose type", null));
            typeBasedOnAlarmArray.add(new GetGeofenceCustomModel("Both", "1"));
            typeBasedOnAlarmArray.add(new GetGeofenceCustomModel("On", "2"));
            typeBasedOnAlarmArray.add(new GetGeofenceCustomModel("Off", "3"));
            alarmTypeAdapter = new AlarmTypeAdapter(typeBasedOnAlarmArray, getActivity());
        }

        typeSpinner.setAdapter(alarmTypeAdapter);
    }

    /**
     * Keeps the list for getSelectedGeozoneId and rebinds the spinner. When the geofence flag is
     * set, the last entry is selected; otherwise, in edit mode, the config's geofence is selected.
     */
    private void populateGeoFenceSpinner(ArrayList<GetGeofenceCustomModel> getGeofenceCustomModels) {
        this.getGeofenceCustomModels = getGeofenceCustomModels;
        alarmTypeAdapter = new AlarmTypeAdapter(getGeofenceCustomModels, getActivity());
        geofenceSpinner.setAdapter(alarmTypeAdapter);

        if (getActivity() != null && Utils.getGeoFenceBool(getActivity())) {
            // With five geofences this selects index 4; onDestroy clears the flag.
            geofenceSpinner.setSelection(getGeofenceCustomModels.size() - 1);
        } else {
            if (getAlarmConfigCustomModel != null &&
                    getAlarmConfigCustomModel.getGeozoneId() != null)
                geofenceSpinner.setSelection(getCurrentGeofenceName());
        }
    }

    /**
     * Builds the placeholder plus one entry for each feature of type 2, named by the feature and
     * keyed by its id. Example: features (id 22, type 2) and (id 5, type 1) give the placeholder
     * and "22". A null or empty list leaves the array and adapter unset.
     */
    private void setUpAlarmTypeSpinner(List<Feature> featureList) {
        if (featureList != null && featureList.size() > 0) {
            alarmTypeArray = new ArrayList<>();
            alarmTypeArray.clear();
            alarmTypeArray.add(new GetGeofenceCustomModel(getResources()
                    .getString(R.string.please_select_alarm_type), null));

            for (Feature feature : featureList) {
                if (feature.getType() == 2) {
                    alarmTypeArray.add(new GetGeofenceCustomModel(feature.getName(), String.valueOf(feature.getId())));
                }
            }

            setAlarmTypeAdapter();
        }
    }

    /**
     * After a fetch, rebinds the geofence spinner from the names stored by Utils.
     */
    @Override
    public void onGeofenceSuccess() {
        if (getActivity() != null)
            populateGeoFenceSpinner(Utils.getAllGeofenceNames(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }

        Log.e(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach");
    }

    /**
     * Clears the geofence flag so a later instance selects the config's geofence instead of the
     * last entry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null)
            Utils.setGeofenceBool(getActivity(), false);

        Log.e(TAG, "onDestroy");
    }
}
