/*
 * Shows the details and document status of one vehicle: a header with five document badges (DL,
 * RC, PC, IP, S) and a list of attribute rows such as name, type, colour, manufacturer, model,
 * year and tire size. The vehicle id, device type and bus-admin flag come from the fragment
 * arguments or the saved state, and onResume rebuilds everything. setUpListHeader fills the badges
 * from the car documents table, then prepareListData overwrites the RC, PC, IP and S values with
 * due dates from the vehicle position table when they are present, and builds the adapter. Tapping
 * any badge icon opens ActivityCarDocuments for that document type, and fuel consumption callbacks
 * append one row to the adapter afterwards.
 */
package com.weldazo.fleet.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weldazo.fleet.adapters.CarCareAdapter;
import com.weldazo.fleet.listeners.FuelConsumptionListener;
import com.weldazo.fleet.model.CarCare;
import com.weldazo.fleet.model.FuelConsumption;
import com.weldazo.fleet.ui.ActivityCarCare;
import com.weldazo.fleet.ui.ActivityCarDocuments;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.safemate.provider.cardocuments.CarDocumentsCursor;
import com.weldazo.safemate.provider.cardocuments.CarDocumentsSelection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Implements FuelConsumptionListener so a fuel result can add one row to the list that
 * prepareListData already built.
 */
public class FragmentCarDetails extends BaseFragment implements FuelConsumptionListener {

	 /**
	  * Document type codes sent to ActivityCarDocuments as the DOCUMENT_TYPE extra; each header
	  * badge maps to one code.
	  */
	 private final int COSTANT_DL = 1;
	 private final int COSTANT_RC = 2;
	 private final int COSTANT_PC = 3;
	 private final int COSTANT_IP = 4;
	 private final int COSTANT_S = 5;
	 /**
	  * Intent extra key under which navigateToDocumentActivity passes one of the COSTANT_* codes.
	  */
	 private final String DOCUMENT_TYPE = "document_type";
	private static final String TAG = FragmentCarDetails.class.getSimpleName();

	TextView carDetailsHeading;
	/**
	 * Kept as a string but parsed with Long.valueOf for the documents query, so it must hold a
	 * numeric id or the parse throws NumberFormatException.
	 */
	private String vehicleID;
	ListView mListView;
	/**
	 * Inflated once in onCreateView and re-bound and re-attached to the ListView on every
	 * onResume.
	 */
	private View listHeader;

    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy");
    SimpleDateFormat _simpleDateFormat=new SimpleDateFormat("MMM dd, yyyy");
	/**
	 * Null until prepareListData finds a position row for the vehicle; the fuel callback does
	 * nothing while it is null.
	 */
	private CarCareAdapter carCareAdapter;
	/**
	 * Each document has an edit and an add icon; the cursor checks below make one VISIBLE and the
	 * other GONE for each document.
	 */
	CircularContactView img_dl_edit,img_dl_add,img_rc_edit,img_rc_add,img_pc_add,img_pc_edit,img_ip_edit,img_ip_add,img_s_edit,img_s_add;
	TextView txt_rc_value,txt_pc_value,txt_ip_value,des_textView_S;
	MenuItem	menuEdit = null;
	MenuItem	menuSave = null;
	/**
	 * Both values come from arguments or saved state and pick which labels, icons and rows are
	 * used for bus admins and for bikes.
	 */
	private boolean isBusAdmin;
	private String deviceType = null;
	/**
	 * Does nothing when the fragment is detached; otherwise passes the document code and the
	 * vehicle id so the next screen knows what to show.
	 */
	private void navigateToDocumentActivity(int documentType)
	{
		if (getActivity() != null) {
			Intent documentActivity = new Intent(getActivity(),
					ActivityCarDocuments.class);
			documentActivity.putExtra(DOCUMENT_TYPE, documentType);
			documentActivity.putExtra("vehicle_id", vehicleID);
			getActivity().startActivity(documentActivity);
		}
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onCreateOptionsMenu is called for this fragment at all.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_car_care, menu);
		menuEdit = menu.findItem(R.id.menu_edit);
		// The edit menu entry is inflated but kept hidden on this read-only screen.
		menuEdit.setVisible(false);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.fragment_todays_stats, container, false);
		mListView = root.findViewById(R.id.listView);
		edit_button = root.findViewById(R.id.edit_button);
		
		// Saved state wins over arguments so a recreated fragment keeps the same vehicle; the keys
		// match those written in onSaveInstanceState.
		if(savedInstanceState != null){
			 vehicleID = savedInstanceState.getString("vehicle_id");
			 deviceType = savedInstanceState.getString("device_type");
			 isBusAdmin = savedInstanceState.getBoolean(
					 "is_bus_admin");
		}else{
			// On first creation the arguments must be set, since getArguments() is not
			// null-checked here.
			vehicleID = getArguments().getString("vehicle_id");
			 isBusAdmin = getArguments().getBoolean(
					 "is_bus_admin");
			deviceType = getArguments().getString("device_type");
		}

		if (getActivity() != null) {
			LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with the ListView as parent only for layout params; it is attached later by
			// prepareListData through addHeaderView.
			listHeader = inflater1.inflate(R.layout.car_care_list_header, mListView, false);
		}

		return root;
	}

	@Override
	public void setTitle(String title) { }

	@Override
	public String getTitle() { return "CAR DETAILS"; }

	@Override
	public void onResume() {

			// Header binding runs first so prepareListData can then overwrite its values with
			// position-table data; swapping the order would let the documents table win.
			if (listHeader != null) {
				setUpListHeader(listHeader);
			}

		prepareListData();
		super.onResume();
	}

	/**
	 * Binds the header views, sets badge letters, icon tints and click targets, then reads the
	 * first car documents row to decide the text and add or edit icon of each badge.
	 */
	private void setUpListHeader(View listHeader) {
		TextView des_textView_DL = listHeader.findViewById(R.id.des_textView_DL);
		CircularContactView contactView_DL = listHeader.findViewById(R.id.contact_view_image_DL);
		txt_rc_value = listHeader.findViewById(R.id.des_textView_RC);
		CircularContactView contactView_RC = listHeader.findViewById(R.id.contact_view_image_RC);
		txt_pc_value = listHeader.findViewById(R.id.des_textView_PC);
		CircularContactView contactView_PC = listHeader.findViewById(R.id.contact_view_image_PC);
		txt_ip_value = listHeader.findViewById(R.id.des_textView_IP);
		des_textView_S = listHeader.findViewById(R.id.des_textView_S);

		carDetailsHeading = listHeader.findViewById(R.id.carDetailsHeading);
		// Bus admins get the bus heading; the bike check below runs afterwards, so a bus admin
		// with a bike device ends up with the bike heading.
		if(isBusAdmin){
			carDetailsHeading.setText(getResources().getString(R.string.txt_bus_details));
		}

		if(deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)){
			carDetailsHeading.setText(getResources().getString(R.string.txt_bike_details));
		}

		CircularContactView contactView_IP = listHeader.findViewById(R.id.contact_view_image_IP);
		CircularContactView contactView_S = listHeader.findViewById(R.id.contact_view_image_S);
		img_rc_edit = listHeader.findViewById(R.id.img_rc_edit);
		img_rc_add = listHeader.findViewById(R.id.img_rc_add);
		img_dl_edit = listHeader.findViewById(R.id.img_dl_edit);
		img_dl_add = listHeader.findViewById(R.id.img_dl_add);
		img_ip_edit = listHeader.findViewById(R.id.img_ip_edit);
		img_s_edit = listHeader.findViewById(R.id.img_s_edit);
		img_ip_add = listHeader.findViewById(R.id.img_ip_add);
		img_s_add= listHeader.findViewById(R.id.img_s_add);
		img_pc_edit= listHeader.findViewById(R.id.img_pc_edit);
		img_pc_add= listHeader.findViewById(R.id.img_pc_add);
		// Each circle shows its document letters in grey on white, matching the COSTANT_* code its
		// icons open.
		contactView_DL.setTextAndBackgroundColor("DL", Color.GRAY, Color.WHITE);
		contactView_RC.setTextAndBackgroundColor("RC", Color.GRAY, Color.WHITE);
		contactView_PC.setTextAndBackgroundColor("PC", Color.GRAY, Color.WHITE);
		contactView_IP.setTextAndBackgroundColor("IP", Color.GRAY,Color.WHITE);
		contactView_S.setTextAndBackgroundColor("S", Color.GRAY, Color.WHITE);

		// Edit icons are tinted grey and add icons green; only the tint and drawable differ
		// between the pairs.
		img_rc_edit.setImageResource(R.drawable.ic_action_edit_small, getResources().getColor(R.color.Grey_400));
		img_rc_add.setImageResource(R.drawable.ic_content_add_small, getResources().getColor(R.color.green_cirle));
		img_dl_edit.setImageResource(R.drawable.ic_action_edit_small, getResources().getColor(R.color.Grey_400));
		img_dl_add.setImageResource(R.drawable.ic_content_add_small, getResources().getColor(R.color.green_cirle));
		img_ip_edit.setImageResource(R.drawable.ic_action_edit_small, getResources().getColor(R.color.Grey_400));
		img_s_edit.setImageResource(R.drawable.ic_action_edit_small, getResources().getColor(R.color.Grey_400));
		img_ip_add.setImageResource(R.drawable.ic_content_add_small, getResources().getColor(R.color.green_cirle));
		img_s_add.setImageResource(R.drawable.ic_content_add_small, getResources().getColor(R.color.green_cirle));
		img_pc_edit.setImageResource(R.drawable.ic_action_edit_small, getResources().getColor(R.color.Grey_400));
		img_pc_add.setImageResource(R.drawable.ic_content_add_small, getResources().getColor(R.color.green_cirle));
		// The edit and add icons of a document both open the same document screen; only their
		// visibility differs.
		img_rc_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_RC);
			}
		});
		img_rc_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_RC);
			}
		});
		img_dl_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_DL);
			}
		});
		img_dl_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_DL);
			}
		});
		img_ip_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_IP);
			}
		});
		img_ip_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_IP);
			}
		});
		img_s_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_S);

			}
		});
		img_s_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_S);
			}
		});
		img_pc_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_PC);
			}
		});
		img_pc_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToDocumentActivity(COSTANT_PC);
			}
		});
		if (getActivity() != null) {
			CarDocumentsSelection carDocumentsSelection = new CarDocumentsSelection();
			// Long.valueOf needs vehicleID to be a numeric string.
			carDocumentsSelection.vehicleId(Long.valueOf(vehicleID));

			CarDocumentsCursor cursor = carDocumentsSelection.query(getActivity());

			// With no documents row the badges keep their layout defaults and both icons keep
			// their default visibility; prepareListData may still set RC, PC, IP and S later.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				// A document counts as present if its number or its picture is non-empty and not
				// the literal text "null". For example, number "null" and picture "" fail both
				// tests, giving "Tap to add" with the add icon.
				if ((cursor.getDlNumber() != null && !cursor.getDlNumber().equalsIgnoreCase("null") &&cursor.getDlNumber().length()>0)||(cursor.getDlPic() != null && !cursor.getDlPic().equalsIgnoreCase("null")&&cursor.getDlPic().length()>0)) {
					img_dl_edit.setVisibility(View.VISIBLE);
					img_dl_add.setVisibility(View.GONE);
					// The DL text is set only for a non-blank number; a document present only by
					// picture shows the edit icon but leaves the text as it was.
					if(cursor.getDlNumber() != null && !TextUtils.isEmpty(cursor.getDlNumber().trim())){
						des_textView_DL.setText(cursor.getDlNumber());
					}

				}else{
					des_textView_DL.setText("Tap to add");
					img_dl_edit.setVisibility(View.GONE);
					img_dl_add.setVisibility(View.VISIBLE);
                   }

				if ((cursor.getRcNumber() != null && !cursor.getRcNumber().equalsIgnoreCase("null") &&cursor.getRcNumber().length()>0)||(cursor.getRcPic() != null && !cursor.getRcPic().equalsIgnoreCase("null")&&cursor.getRcPic().length()>0)) {
					img_rc_edit.setVisibility(View.VISIBLE);
					img_rc_add.setVisibility(View.GONE);
					// This RC number is replaced by the registration number in prepareListData
					// when the position table has one.
					txt_rc_value.setText(cursor.getRcNumber());
				}else{
					img_rc_edit.setVisibility(View.GONE);
					img_rc_add.setVisibility(View.VISIBLE);

				}

				if ((cursor.getPollutionValidTill() != null && !cursor.getPollutionValidTill().equalsIgnoreCase("null") &&cursor.getPollutionValidTill().length()>0)||(cursor.getPollutionPic() != null && !cursor.getPollutionPic().equalsIgnoreCase("null")&&cursor.getPollutionPic().length()>0)) {
					img_pc_edit.setVisibility(View.VISIBLE);
					img_pc_add.setVisibility(View.GONE);
					txt_pc_value.setText(cursor.getPollutionValidTill());
				}else{
					img_pc_edit.setVisibility(View.GONE);
					img_pc_add.setVisibility(View.VISIBLE);

				}
				if ((cursor.getIpNumber() != null && !cursor.getIpNumber().equalsIgnoreCase("null") &&cursor.getIpNumber().length()>0)||(cursor.getIpPic() != null && !cursor.getIpPic().equalsIgnoreCase("null")&&cursor.getIpPic().length()>0)) {
					img_ip_edit.setVisibility(View.VISIBLE);
					img_ip_add.setVisibility(View.GONE);
					// Shows the valid-till date when it is non-blank, else the IP number; when the
					// date is null the text is left unchanged.
					if(cursor.getIpValidTill()!=null) {
                        if (!TextUtils.isEmpty(cursor.getIpValidTill().trim())) {
                            txt_ip_value.setText(cursor.getIpValidTill());
                        } else {
                            txt_ip_value.setText(cursor.getIpNumber());
                        }
                    }
				}else{
					img_ip_edit.setVisibility(View.GONE);
					img_ip_add.setVisibility(View.VISIBLE);

				}
				if ((cursor.getServiceValidTill() != null && !cursor.getServiceValidTill().equalsIgnoreCase("null") &&cursor.getServiceValidTill().length()>0)||(cursor.getServicePic() != null && !cursor.getServicePic().equalsIgnoreCase("null")&&cursor.getServicePic().length()>0)) {
					img_s_edit.setVisibility(View.VISIBLE);
					img_s_add.setVisibility(View.GONE);
					des_textView_S.setText(cursor.getServiceValidTill());
				}else{
					img_s_edit.setVisibility(View.GONE);
					img_s_add.setVisibility(View.VISIBLE);

				}
			}
			// Closed on both the empty and the non-empty path, after every value has been read.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	private View edit_button;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("vehicle_id", vehicleID);
		outState.putString("device_type", deviceType);
		outState.putBoolean(
				"is_bus_admin", isBusAdmin);
	}


	@Override
	public void onLogOut(boolean isLoggedOut) {

	}

	@Override
	public void onError(String errorMsg) {

	}

	/**
	 * Uses only the first entry of the array; for example, liters of 12 gives a row valued "12
	 * liters". The row is added only after prepareListData has created the adapter.
	 */
	@Override
	public void onVehicleFuelConsumptionResponse(FuelConsumption[] fuelConsumptionList) {
		// add fuel consumed data
		if (fuelConsumptionList != null && fuelConsumptionList.length > 0) {
			if (carCareAdapter != null) {
				CarCare fuelConsumedData = new CarCare("Fuel consumed today",fuelConsumptionList[0].getLiters()
						+ " liters", R.drawable.ic_new_icons_white_mileage) ;
				carCareAdapter.add(fuelConsumedData);
				carCareAdapter.notifyDataSetChanged();

			}
		}
	}

	/**
	 * Queries the vehicle position row and the car documents row, refreshes the RC, PC, IP and S
	 * badges from due dates, builds the attribute rows, attaches the header and installs a new
	 * adapter.
	 */
	void prepareListData()
	{
		AllVehiclePositionSelection vehicle;
		vehicle =new AllVehiclePositionSelection();
		// The position selection takes the id as a string while the documents selection below
		// takes it parsed as a long.
		vehicle.vehicleId(vehicleID);

		CarDocumentsSelection documents = new CarDocumentsSelection();
		documents.vehicleId(Long.valueOf(vehicleID).longValue());
		if (getActivity() != null) {
		AllVehiclePositionCursor carCareCursor = vehicle.query(getActivity().getContentResolver());
			CarDocumentsCursor carDocumentsCursor = documents.query(getActivity().getContentResolver());
			ArrayList<CarCare> carCareDataList = new ArrayList<>();
			// Without a position row nothing below runs: the header stays as setUpListHeader left
			// it and no adapter or header is installed.
			if(carCareCursor != null && carCareCursor.getCount() > 0)
			{
				carCareCursor.moveToFirst();
				carDocumentsCursor.moveToFirst();
				// Registration number follows the same non-null, non-empty, not "null" rule as the
				// document fields; otherwise the RC text becomes "Tap to add".
				if ((carCareCursor.getRegistrationNumber() != null && !carCareCursor.getRegistrationNumber().equalsIgnoreCase("null") && carCareCursor.getRegistrationNumber().length() > 0)) {
					img_rc_edit.setVisibility(View.VISIBLE);
					img_rc_add.setVisibility(View.GONE);
					txt_rc_value.setText(carCareCursor.getRegistrationNumber());
				} else {
					txt_rc_value.setText("Tap to add");
					img_rc_edit.setVisibility(View.GONE);
					img_rc_add.setVisibility(View.VISIBLE);
				}

				// A due date counts only when it is non-null and positive; for example, 0 or -1
				// shows the add icon and keeps any PC text set by setUpListHeader.
				if (carCareCursor.getPollutionDueDate() != null && (carCareCursor.getPollutionDueDate() != 0)&&(carCareCursor.getPollutionDueDate() > 0 )) {
					img_pc_edit.setVisibility(View.VISIBLE);
					img_pc_add.setVisibility(View.GONE);
					txt_pc_value.setText(Utils.getDateFromLong(carCareCursor.getPollutionDueDate()));
				} else {
					img_pc_edit.setVisibility(View.GONE);
					img_pc_add.setVisibility(View.VISIBLE);

				}

				if (carCareCursor.getInsuranceDueDate() != null && (carCareCursor.getInsuranceDueDate() != 0) && (carCareCursor.getInsuranceDueDate() > 0) ) {
					img_ip_edit.setVisibility(View.VISIBLE);
					img_ip_add.setVisibility(View.GONE);
					txt_ip_value.setText(Utils.getDateFromLong(carCareCursor.getInsuranceDueDate()));
				} else {
					// Without an insurance due date the IP badge falls back to the documents row:
					// edit icon and IP number if a number is stored, else the add icon.
					if (carDocumentsCursor.getCount() > 0) {
						if ((carDocumentsCursor.getIpNumber() != null && !carDocumentsCursor.getIpNumber().equalsIgnoreCase("null") && carDocumentsCursor.getIpNumber().length() > 0)) {
							txt_ip_value.setText(carDocumentsCursor.getIpNumber());
							img_ip_edit.setVisibility(View.VISIBLE);
							img_ip_add.setVisibility(View.GONE);
						} else {
							img_ip_edit.setVisibility(View.GONE);
							img_ip_add.setVisibility(View.VISIBLE);
						}
					} else {
						img_ip_edit.setVisibility(View.GONE);
						img_ip_add.setVisibility(View.VISIBLE);
					}

				}
				if (carCareCursor.getServiceDueDate() != null && carCareCursor.getServiceDueDate() != 0 && (carCareCursor.getServiceDueDate() >0 ) ) {
					img_s_edit.setVisibility(View.VISIBLE);
					img_s_add.setVisibility(View.GONE);
					des_textView_S.setText(Utils.getDateFromLong(carCareCursor.getServiceDueDate()));
				} else {
					img_s_edit.setVisibility(View.GONE);
					img_s_add.setVisibility(View.VISIBLE);

				}

				// Verbose log of the whole position cursor, written before the rows are read
				// further.
				Log.v(TAG, DatabaseUtils.dumpCursorToString(carCareCursor));
				// Each attribute row is added even when its value is empty, so the list always has
				// the same row labels for a given user and device type.
				String registrationNumber = "";
				if(carCareCursor.getName() != null && !carCareCursor.getName().equals("")){
					registrationNumber = carCareCursor.getName();
				}
				if (getActivity() != null) {
					// Bus admins get the bus label; other users get a bike or car label and icon
					// depending on the device type.
					if (isBusAdmin){
						carCareDataList.add(new CarCare(getActivity().getString(R.string.bus_name),
								registrationNumber, R.drawable.ic_car));
					}else {
						if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
							carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_Name11),
									registrationNumber, R.drawable.ic_bike));
						} else {
							carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_Name),
									registrationNumber, R.drawable.ic_car));
						}
					}
				}

                String vType = "";
                if(carCareCursor.getVehicleType() != null && !carCareCursor.getVehicleType().equals("") ){
                    vType = "" + carCareCursor.getVehicleType();
                }
                if (getActivity() != null) {
                    if (isBusAdmin){
						carCareDataList.add(new CarCare(getActivity().getString(R.string.bus_icon_type),
                                "" + vType, R.drawable.ic_new_icons_white_car_brand));
                    }else {
						// The vehicle type row is skipped for bike devices; bus admins always get
						// it with the bus label.
						if (deviceType == null) {
							carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_vehicle_type),
									"" + vType, R.drawable.ic_new_icons_white_car_brand));
						} else {
							if (deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {

							} else {
								carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_vehicle_type),
										"" + vType, R.drawable.ic_new_icons_white_car_brand));
							}
						}
                    }
                }

				String color = "";
				if(carCareCursor.getColor() != null && !carCareCursor.getColor().equals("") ){
					color = "" + carCareCursor.getColor();
				}
				if (getActivity() != null) {
					if (isBusAdmin){
						carCareDataList.add(new CarCare(getActivity().getString(R.string.bus_icon_color),
								color, R.drawable.ic_new_icons_white_car_color));
					}else {
						if (deviceType == null) {
							carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_color),
									color, R.drawable.ic_new_icons_white_car_color));
						} else {
							// The colour row is skipped only when deviceType equals "11", ignoring
							// case; this compares a literal, not
							// DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE.
							if (deviceType.equalsIgnoreCase("11")) {

							} else {
								carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_color),
										color, R.drawable.ic_new_icons_white_car_color));
							}
						}
					}
				}

				String manufacturer = "";
				if(carCareCursor.getManufacturer() != null && !carCareCursor.getManufacturer().equals("")){
					manufacturer = "" + carCareCursor.getManufacturer();
				}
				if (getActivity() != null) {
					// Manufacturer and model rows are always added; only their icon changes for
					// bikes.
					if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
						carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_manufacturer),
								"" + manufacturer, R.drawable.ic_bike_manufacturer));
					}else {
						carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_manufacturer),
								"" + manufacturer, R.drawable.ic_new_icons_white_car_maker));
					}
				}

				String mod = "";
				if(carCareCursor.getModel() != null && !carCareCursor.getModel().equals("")){
					mod = "" + carCareCursor.getModel();
				}
				if (getActivity() != null) {
					if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
						carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_model),
								"" + mod, R.drawable.ic_bike_model));
					}else {
						carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_model),
								"" + mod, R.drawable.ic_new_icons_white_car_model));
					}
				}

				String year = "";
				// A year of zero or less, or null, gives an empty value; for example, 2015 gives
				// "2015".
				if(carCareCursor.getYearMade() != null && carCareCursor.getYearMade() > 0){
					year = "" + carCareCursor.getYearMade();
				}
				if (getActivity() != null) {
					carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_year_make),
							"" + year, R.drawable.ic_new_icons_white_year));
				}
				String tireSize = "";
				if(carCareCursor.getTireSize() != null && !carCareCursor.getTireSize().equals("")){
					tireSize = "" + carCareCursor.getTireSize();
				}
				if (getActivity() != null) {
					// Tire size is shown for every device type except bikes.
					if(deviceType == null) {
					carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_tire_size),
							"" + tireSize, R.drawable.ic_new_icons_white_tire));
					}else{
						if (deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {

						} else {
							carCareDataList.add(new CarCare(getActivity().getString(R.string.txt_tire_size),
									"" + tireSize, R.drawable.ic_new_icons_white_tire));
						}
					}
				}
				// All fields are read by now; the isClosed guard below stops a second close of
				// this cursor.
				if (!carCareCursor.isClosed()) {
					carCareCursor.close();
				}
				if(listHeader != null) {

					// Removes the header before adding it again, so repeated onResume calls do not
					// stack copies of the same header.
					if(mListView.getHeaderViewsCount() > 0){
						mListView.removeHeaderView(listHeader);
					}

					mListView.addHeaderView(listHeader);
				}

				// A new adapter replaces the old one on each refresh, so rows added earlier by the
				// fuel callback are dropped.
				carCareAdapter = new CarCareAdapter(getActivity(),carCareDataList);
				mListView.setAdapter(carCareAdapter);

				// The button is hidden, but its listener is still set so making it visible would
				// open the edit screen.
				edit_button.setVisibility(View.GONE);

				edit_button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The edit fragment receives only the vehicle id; the cast requires the
						// host activity to be ActivityCarCare, or it throws ClassCastException.
						FragmentEditCarDetails carCareDetails = new FragmentEditCarDetails();
						Bundle arguments = new Bundle();
						arguments.putString("vehicle_id", vehicleID);
						carCareDetails.setArguments(arguments);
						if (getActivity() != null) {
							((ActivityCarCare) getActivity()).navigateTo(carCareDetails);
						}
					}
				});
			}
			// Covers the path where no position row was found and the cursor was not closed above.
			if (carCareCursor != null && !carCareCursor.isClosed()) {
				carCareCursor.close();
			}
			if (carDocumentsCursor != null) {
				carDocumentsCursor.close();
			}
		}
	}

}
