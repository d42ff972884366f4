/*
 * Builds a RecyclerView list of alarm configurations from a flat list of GetAlarmConfigCustomModel
 * entries. Entries flagged as headers render as a title row showing the alarm name. Every other
 * entry renders as a row with its emails, its mobile numbers and a configuration description built
 * by Utils. An email or phone list with three or more entries gets a "Show more"/"Show less"
 * toggle that swaps between two Utils formats. Clicking a row passes its model to the
 * AlarmConfigListListener.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldazo.fleet.listeners.AlarmConfigListListener;
import com.weldazo.fleet.model.GetAlarmConfigCustomModel;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

import java.util.ArrayList;

public class AlarmConfigAdapter extends RecyclerView.Adapter<AlarmConfigAdapter.ViewHolder> {
    /**
     * The view-type ids returned by getItemViewType. onCreateViewHolder and onBindViewHolder
     * switch on them.
     */
    private static final int TYPE_HEADER_ROW = 1, TYPE_ROW = 0;
    private static String TAG = AlarmConfigAdapter.class.getSimpleName();

    private Context ctx;

    private ArrayList<GetAlarmConfigCustomModel> alarmConfigs = new ArrayList<>();
    private AlarmConfigListListener alarmConfigListListener;

    public AlarmConfigAdapter(Context ctx, ArrayList<GetAlarmConfigCustomModel> alarmConfigs, AlarmConfigListListener alarmConfigListListener) {
        this.alarmConfigs = alarmConfigs;
        this.ctx = ctx;
        this.alarmConfigListListener = alarmConfigListListener;
    }

    @Override
    public int getItemCount() {
        return alarmConfigs.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A header entry and a normal entry can sit at any positions in the same list, so the row
        // kind is chosen per item.
        return alarmConfigs.get(position).isHeader() ? TYPE_HEADER_ROW : TYPE_ROW;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The holder's view type decides which cast below is used; it was created by
        // onCreateViewHolder for this same type.
        final int type = holder.getItemViewType();
        switch (type) {
            case TYPE_HEADER_ROW:
                ((HeaderHolder) holder).textView.setText(Utils.getAlarmNAme(alarmConfigs.get(position).getAlertType()));
                break;
            case TYPE_ROW:
                final RowHolder rh = (RowHolder) holder;
                // An email list that formats to an empty string counts as not configured. The row
                // then shows the not_configured text in base_color and hides the toggle.
                if (Utils.getEmailsString(alarmConfigs.get(position).getEmail()).equalsIgnoreCase("")) {
                    rh.emailTextView.setText(ctx.getResources().getString(R.string.not_configured));
                    rh.emailTextView.setTextColor(ContextCompat.getColor(ctx, R.color.base_color));
                    rh.readMoreTxt.setVisibility(View.GONE);
                } else {
                    rh.emailTextView.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_info_page_sup_heading));
                    // Holders are recycled, so visibility is restored here rather than assumed
                    // from the layout.
                    if (rh.emailLayout.getVisibility() == View.GONE) {
                        rh.emailLayout.setVisibility(View.VISIBLE);
                    }
                    // The cut-off is three entries. For example, two addresses are shown in full
                    // with the toggle hidden, while three show the getEmailsString1 text with the
                    // "Show more" label.
                    if (alarmConfigs.get(position).getEmail().size() < 3) {
                        if (rh.readMoreTxt.getVisibility() == View.VISIBLE) {
                            rh.readMoreTxt.setVisibility(View.GONE);
                        }
                        rh.emailTextView.setText(Utils.getEmailsString(alarmConfigs.get(position).getEmail()));
                    } else {
                        if (rh.readMoreTxt.getVisibility() == View.GONE) {
                            rh.readMoreTxt.setVisibility(View.VISIBLE);
                        }
                        rh.readMoreTxt.setText("Show more");
                        // Resets the toggle state, because a recycled holder may still be expanded
                        // from an earlier row.
                        rh.expandable = false;
                        rh.emailTextView.setText(Utils.getEmailsString1(alarmConfigs.get(position).getEmail()));
                    }
                }
                // The listener captures this bind's position and is replaced on each bind, so it
                // reads the entry this holder currently shows. The first click switches to the
                // full getEmailsString text, and the next click switches back.
                rh.readMoreTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!rh.expandable) {
                            rh.expandable = true;
                            rh.emailTextView.setText(Utils.getEmailsString(alarmConfigs.get(position).getEmail()));
                            rh.readMoreTxt.setText("Show less");
                        } else {
                            rh.expandable = false;
                            rh.emailTextView.setText(Utils.getEmailsString1(alarmConfigs.get(position).getEmail()));
                            rh.readMoreTxt.setText("Show more");
                        }
                    }
                });
                // This mirrors the email toggle for mobile numbers, formatted with the same Utils
                // methods.
                rh.readMorePhoneTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!rh.expandablePhoneBool) {
                            rh.expandablePhoneBool = true;
                            rh.phoneTextView.setText(Utils.getEmailsString(alarmConfigs.get(position).getMobile()));
                            rh.readMorePhoneTxt.setText("Show less");
                        } else {
                            rh.expandablePhoneBool = false;
                            rh.phoneTextView.setText(Utils.getEmailsString1(alarmConfigs.get(position).getMobile()));
                            rh.readMorePhoneTxt.setText("Show more");
                        }
                    }
                });
                // Same rules as the email block: an empty result means not configured, and three
                // or more numbers get the toggle.
                if (Utils.getEmailsString(alarmConfigs.get(position).getMobile()).equalsIgnoreCase("")) {
                    rh.phoneTextView.setText(ctx.getResources().getString(R.string.not_configured));
                    rh.phoneTextView.setTextColor(ContextCompat.getColor(ctx, R.color.base_color));
                    rh.readMorePhoneTxt.setVisibility(View.GONE);
                } else {
                    rh.phoneTextView.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_info_page_sup_heading));
                    if (rh.phoneLayout.getVisibility() == View.GONE) {
                        rh.phoneLayout.setVisibility(View.VISIBLE);
                    }
                    if (alarmConfigs.get(position).getMobile().size() < 3) {
                        if (rh.readMorePhoneTxt.getVisibility() == View.VISIBLE) {
                            rh.readMorePhoneTxt.setVisibility(View.GONE);
                        }
                        rh.phoneTextView.setText(Utils.getEmailsString(alarmConfigs.get(position).getMobile()));
                    } else {
                        if (rh.readMorePhoneTxt.getVisibility() == View.GONE) {
                            rh.readMorePhoneTxt.setVisibility(View.VISIBLE);
                        }
                        rh.readMorePhoneTxt.setText("Show more");
                        rh.expandablePhoneBool = false;
                        rh.phoneTextView.setText(Utils.getEmailsString1(alarmConfigs.get(position).getMobile()));
                    }
                }
                // The description takes the entry's alert type, type, limit, duration and geozone
                // id. Every row prefixes it with "Configuration: ".
                rh.configTextView.setText("Configuration: " + Utils.getAlarmDescription(alarmConfigs.get(position).getAlertType(), alarmConfigs.get(position).getType(), alarmConfigs.get(position).getLimit(), alarmConfigs.get(position).getDuration(), alarmConfigs.get(position).getGeozoneId(), ctx));
                Log.e(TAG, Utils.getAlarmDescription(alarmConfigs.get(position).getAlertType(), alarmConfigs.get(position).getType(), alarmConfigs.get(position).getLimit(), alarmConfigs.get(position).getDuration(), alarmConfigs.get(position).getGeozoneId(), ctx));
                // All three icons are tinted gray, whatever the alarm state.
                rh.alamrImg.setImageResource(R.drawable.ic_alarms, Color.GRAY);
                rh.phoneImg.setImageResource(R.drawable.ic_call_white_24dp, Color.GRAY);
                rh.emailImg.setImageResource(R.drawable.ic_email_white_24dp, Color.GRAY);
                break;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int type) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (type) {
            case TYPE_HEADER_ROW:
                final ViewGroup vHeader = (ViewGroup) inflater.inflate(R.layout.alarm_config_header_row, viewGroup, false);
                return new HeaderHolder(vHeader);
            case TYPE_ROW:
                final ViewGroup vRow = (ViewGroup) inflater.inflate(R.layout.alarm_config_item_row, viewGroup, false);
                return new RowHolder(vRow);
        }
        return null;
    }


    /**
     * The header is made clickable with an empty handler, so taps on it are consumed and do
     * nothing.
     */
    public class HeaderHolder extends ViewHolder implements View.OnClickListener {
        TextView textView;

        public HeaderHolder(View view) {
            super(view);
            view.setClickable(true);
            view.setOnClickListener(this);
            textView = view.findViewById(R.id.alarm_header_txt);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holds the views of one configuration row and its two expand flags. Because the flags live on
     * the holder, they must be reset on every bind.
     */
    public class RowHolder extends ViewHolder implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
        CircularContactView alamrImg, phoneImg, emailImg;
        LinearLayout configLayout, phoneLayout, emailLayout;
        TextView emailTextView, configTextView, readMoreTxt, phoneTextView, readMorePhoneTxt;
        boolean expandable, expandablePhoneBool;


        public RowHolder(View view) {
            super(view);
            view.setClickable(true);
            view.setOnClickListener(this);
            alamrImg = view.findViewById(R.id.profile_image);
            phoneImg = view.findViewById(R.id.profile_image_phone);
            emailImg = view.findViewById(R.id.profile_image_email);
            emailLayout = view.findViewById(R.id.email_layout);
            phoneLayout = view.findViewById(R.id.phone_layout);
            configLayout = view.findViewById(R.id.config_layout);
            this.expandable = false;
            this.expandablePhoneBool = false;
            readMoreTxt = view.findViewById(R.id.readMoreTxt);
            readMorePhoneTxt = view.findViewById(R.id.readMoreTxt_phone);
            emailTextView = view.findViewById(R.id.name_textView);
            phoneTextView = view.findViewById(R.id.phone_textView);
            configTextView = view.findViewById(R.id.message_textView);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position, so the model passed on matches the row
            // even after items shift.
            alarmConfigListListener.getSelectedAlarmConfigListener(alarmConfigs.get(getAdapterPosition()));
        }

        @Override
        public void onGlobalLayout() {
        }

    }

    /**
     * A common base type lets one adapter produce both header and row holders; onBindViewHolder
     * casts to the concrete one.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

}
