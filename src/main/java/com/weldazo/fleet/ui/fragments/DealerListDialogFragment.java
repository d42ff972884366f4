/*
 * Builds an AlertDialog that either offers to phone a number or lists email actions, depending on
 * type. Callers pass the inputs through the five-argument constructor and register an
 * OnDialogInteractionListener, which receives the tapped index together with type.
 * onSaveInstanceState and onCreate carry type, phoneOrEmail and callTo across re-creation, and
 * onCreateDialog reads them to rebuild the item list, title and buttons. When type is 1, the
 * positive button dials phoneOrEmail directly with ACTION_CALL.
 */
package com.weldazo.fleet.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldazo.fleet.model.DealerListInfo;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.intouch.R;

import java.util.ArrayList;

public class DealerListDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = DealerListDialogFragment.class.getSimpleName();
    ListView mylist;
    /**
     * Rebuilt on each onCreateDialog call and turned into the dialog's item array.
     */
    ArrayList<String> listitems = new ArrayList<>();
    OnDialogInteractionListener onDialogInteractionListener;
    ArrayList<DealerListInfo> values;
    /**
     * A value of 1 builds the call dialog; any other value builds the email dialog with two fixed
     * items.
     */
    int type;
    private Context ctx;
    String phoneOrEmail;
    /**
     * Only read when type is 1: the values 1, 2 and 3 pick the dealer, car service and rsa titles,
     * and any other value leaves the dialog without a title.
     */
    int callTo;

    /**
     * Receives the index of the tapped item and the dialog's type, so one listener can tell the
     * call list from the email list.
     */
    public interface OnDialogInteractionListener {
        void onDialogListItemClick(int position, int type);
    }

    /**
     * The system uses this one when it re-creates the dialog; onCreate then reads the saved inputs.
     */
    public DealerListDialogFragment() {
    }

    /**
     * All inputs are held in fields, and type, phoneOrEmail and callTo are saved with the state.
     * When type is 1, callTo picks the title, and phoneOrEmail is both the shown item and the
     * number dialled.
     */
    public DealerListDialogFragment(ArrayList<DealerListInfo> values, int type, Context ctx, String phoneOrEmail, int callTo) {
        this.values = values;
        this.type = type;
        this.ctx = ctx;
        this.phoneOrEmail = phoneOrEmail;
        this.callTo = callTo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only these three inputs come back from the Bundle, while values and the listener stay as
        // set on this instance. ctx is taken from the hosting activity because a Context cannot be
        // stored in a Bundle.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            phoneOrEmail = savedInstanceState.getString("phone_or_email");
            callTo = savedInstanceState.getInt("call_to");
            ctx = getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putString("phone_or_email", phoneOrEmail);
        outState.putInt("call_to", callTo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(false);
        // Cleared first so that a second call, for example after re-creation, does not append the
        // same entries again; for any type other than 1 the array is then exactly {"Email", "Copy
        // to clipboard"}.
        listitems.clear();
        if (type == 1) {
            listitems.add(phoneOrEmail);
        } else {
            listitems.add("Email");
            listitems.add("Copy to clipboard");
        }
        CharSequence[] sequences = listitems.toArray(new CharSequence[listitems.size()]);
        if (type == 1) {
            if (callTo == 1) {
                builder.setTitle(R.string.Call_dealer);
            } else if (callTo == 2) {
                builder.setTitle(R.string.Call_car_service);
            } else if (callTo == 3) {
                builder.setTitle(R.string.Call_rsa);
            }
            builder.setItems(sequences, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The listener is called without a null check, so
                    // setOnDialogListItemClickListener must have run before the user can tap an
                    // item.
                    onDialogInteractionListener.onDialogListItemClick(which, type);
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.yes_btn_txt), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntouchLogs.d(TAG, "call number -> " + phoneOrEmail);
                    // The number is appended to the tel: scheme as given, so 5551234 becomes
                    // tel:5551234. ACTION_CALL places the call at once and needs the CALL_PHONE
                    // permission.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneOrEmail));
                    DealerListDialogFragment.this.startActivity(callIntent);
                }
            });

            // The empty handler only lets the button close the dialog, since AlertDialog buttons
            // dismiss it after their listener runs.
            builder.setNegativeButton(getString(R.string.no_btn_txt), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            builder.setTitle(R.string.Email).setItems(sequences, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onDialogInteractionListener.onDialogListItemClick(which, type);
                }
            });
        }
        return builder.create();
    }

    private void setUpListView() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses on any row click; the position is not used.
        dismiss();
    }

    /**
     * Stores the listener that both item-click handlers call; it is not saved with the instance
     * state.
     */
    public void setOnDialogListItemClickListener(OnDialogInteractionListener onDialogInteractionListener) {
        this.onDialogInteractionListener = onDialogInteractionListener;

    }
}
