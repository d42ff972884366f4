/*
 * Shows a pop-up, driven by fragment arguments, that either lists account users so one email or
 * phone can be picked, or takes a new email or phone typed by the user. onAttach requires the
 * hosting activity to implement EmailOrPhoneListListener and keeps it as the receiver of results.
 * onCreateView reads "email_phone_array", "is_new_entry" and "is_email_clicked" to pick the
 * layout, and the matching setup methods find the views and wire the clicks. Each pick or accepted
 * entry goes to getEmailOrPhone, or to getChildrenArrayElement for a child list, and the dialog
 * then dismisses; onResume sizes the window from dimension resources.
 */
package com.weldazo.fleet.ui.fragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.weldazo.fleet.adapters.ChildrenListAdapter;
import com.weldazo.fleet.adapters.EmailOrPhoneListAdapter;
import com.weldazo.fleet.listeners.EmailOrPhoneListListener;
import com.weldazo.fleet.model.AccountUsersAllModel.AccountUsersCustomModel;
import com.weldazo.fleet.model.Child;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

import java.util.ArrayList;
import java.util.List;

public class EmailPhoneDialogFragment extends DialogFragment implements View.OnClickListener {

    private static String TAG = "EmailPhoneDialogFragment";
    private View view;


    private ArrayList<AccountUsersCustomModel> accountUsersCustomModelArrayList;
    private EmailOrPhoneListListener emailOrPhoneListListener;
    /**
     * Last text read from the entry field when add-new was tapped.
     */
    private String getNewEmailOrPhone;
    private RelativeLayout dialogContainer;
    /**
     * True means email and false means phone; it is set from the arguments in both modes and also
     * picks the validator and the hint.
     */
    private boolean isEmailClicked;
    private LinearLayout newEmailPhoneLayout;
    private CircularContactView circularContactView;
    private EditText newEmailPhoneEdtxt;
    private TextView addNewtxt;
    private TextView cancelTxt;

    private TextView noDataTxt;
    private ListView listDialog;
    private LinearLayout listDialogHeader;

    /**
     * Wires the add-new layout: cancel and add both route to onClick, and the entry field starts
     * empty.
     */
    private void setUpAddNewUi(View view) {
        ButterKnife.bind(this, view);
        noDataTxt = view.findViewById(R.id.no_data_txt);
        cancelTxt = view.findViewById(R.id.cancel_dialog_txt);
        cancelTxt.setOnClickListener(this);
        addNewtxt = view.findViewById(R.id.add_new_dialog_txt);
        addNewtxt.setOnClickListener(this);
        newEmailPhoneEdtxt = view.findViewById(R.id.new_email_phone_edtxt);
        newEmailPhoneEdtxt.setText("");

    }

    private void setUiListUi(View view) {
        ButterKnife.bind(this, view);
        noDataTxt = view.findViewById(R.id.no_data_txt);
        listDialog = view.findViewById(R.id.list_dialog);
        // Placeholder list; setUpListView replaces it with the list from the arguments before the
        // adapter is built.
        accountUsersCustomModelArrayList = new ArrayList<>();
    }

    private void setUpListView() {
        isEmailClicked = getArguments().getBoolean("is_email_clicked");
        accountUsersCustomModelArrayList = getArguments().getParcelableArrayList("email_phone_array");
        // The no-data text shows when the list is null or empty, and hides once the list has at
        // least one entry.
        if(accountUsersCustomModelArrayList == null) {
            noDataTxt.setVisibility(View.VISIBLE);
        } else if(accountUsersCustomModelArrayList != null && accountUsersCustomModelArrayList.size() == 0) {
            noDataTxt.setVisibility(View.VISIBLE);
        } else {
            noDataTxt.setVisibility(View.GONE);
        }

        listDialog.setAdapter(new EmailOrPhoneListAdapter(getActivity(), accountUsersCustomModelArrayList, isEmailClicked));
        // A tap passes the tapped model and the flag, with null as the typed value, so the
        // receiver can tell a list pick from a new entry; the dialog then closes.
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isEmailClicked) {
                    Log.e(TAG, "" + accountUsersCustomModelArrayList.get(position).getEmail());
                    if (emailOrPhoneListListener != null) {
                        emailOrPhoneListListener.getEmailOrPhone(accountUsersCustomModelArrayList.get(position), isEmailClicked, null);
                    }
                } else {
                    if (emailOrPhoneListListener != null) {
                        emailOrPhoneListListener.getEmailOrPhone(accountUsersCustomModelArrayList.get(position), isEmailClicked, null);
                    }
                    Log.e(TAG, "" + accountUsersCustomModelArrayList.get(position).getPhone());
                }
                dismiss();
            }
        });

        // Runs from onCreateView, before the fragment's view is put into the dialog, because
        // requestFeature must precede adding content to the window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Follows the same pattern for a child list: the tapped Child goes to getChildrenArrayElement
     * and the dialog closes.
     */
    private void setUpListViewForChildren(final List<Child> childList) {
        listDialog.setAdapter(new ChildrenListAdapter(getActivity(), childList));
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (emailOrPhoneListListener != null) {
                    emailOrPhoneListListener.getChildrenArrayElement(childList.get(position));
                }
                dismiss();
            }
        });

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with ClassCastException when the host does not implement EmailOrPhoneListListener,
        // so after attach the listener is set.
        if (activity instanceof EmailOrPhoneListListener) {
            emailOrPhoneListListener = (EmailOrPhoneListListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implemenet EmailOrPhoneListListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dialog_txt:
                dismiss();
                break;
            case R.id.add_new_dialog_txt:
                // Validate the entered value as an email or a phone number, depending on isEmailClicked,
                // and pass it on if valid; otherwise show a message.

                getNewEmailOrPhone = newEmailPhoneEdtxt.getText().toString();
                // On success the field is cleared and the listener gets a null model with the
                // typed text. An invalid entry only shows a toast and leaves the dialog open.
                if (isEmailClicked) {
                    if (Utils.isValidEmail(getNewEmailOrPhone)) {
                        Log.e(TAG, "is valid email");
                        newEmailPhoneEdtxt.setText("");
                        if (emailOrPhoneListListener != null) {
                            emailOrPhoneListListener.getEmailOrPhone(null, isEmailClicked, getNewEmailOrPhone);
                            dismiss();
                        }
                    } else {
                        Log.e(TAG, "not valid email");
                        if(getActivity() != null)
                        Toast.makeText(getActivity(), "Please enter valid email-id", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (Utils.isValidPhone(getNewEmailOrPhone)) {
                        newEmailPhoneEdtxt.setText("");
                        if (emailOrPhoneListListener != null) {
                            emailOrPhoneListListener.getEmailOrPhone(null, isEmailClicked, getNewEmailOrPhone);
                            dismiss();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please enter valid phone number", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both modes need the array argument, even the add-new mode that never shows it. Without
        // it the activity's back action runs, and the returned view is whatever the field holds,
        // which is null on a first creation.
        if (getArguments() != null && getArguments().getParcelableArrayList("email_phone_array") != null) {
            boolean isNewEntryClicked = getArguments().getBoolean("is_new_entry");
            if (isNewEntryClicked) {
                view = inflater.inflate(R.layout.add_new_email_phone_layout, null, false);

                setUpAddNewUi(view);
                // The add-new path never runs setUpListView, so the flag is read here to choose
                // the hint and, later in onClick, the validator.
                isEmailClicked = getArguments().getBoolean("is_email_clicked");
                if (isEmailClicked) {

                    newEmailPhoneEdtxt.setHint(getResources().getString(R.string.enter_new_email));
                } else {

                    newEmailPhoneEdtxt.setHint(getResources().getString(R.string.enter_new_phone));
                }
            } else {
                view = inflater.inflate(R.layout.list_dialog_fragment, null, false);
                // setUiListUi must run first so that listDialog and noDataTxt exist when
                // setUpListView uses them.
                setUiListUi(view);
                setUpListView();
            }
        } else {
            getActivity().onBackPressed();
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The dialog window exists once the fragment resumes, so its size is set here from the
        // popup dimensions, converted to pixels, and applied again on every resume.
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        getDialog().getWindow().setLayout(width, height);

    }

    private void setUpUi(View view) {

    }
}
