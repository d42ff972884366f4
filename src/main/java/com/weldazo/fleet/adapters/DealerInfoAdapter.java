/*
 * Feeds a RecyclerView with one header row at position 0 followed by one row per DealerListInfo,
 * so list index equals adapter position minus one. The header holds an alert text and three
 * buttons. VHHeader's constructor stores those views in adapter fields, and setBtnColor and
 * setHeaderAlertText act through the fields, so both need the header to have been created first.
 * Item clicks and header button clicks are passed to two listener interfaces set through the
 * setters.
 */
package com.weldazo.fleet.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldazo.fleet.model.DealerListInfo;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

import java.util.ArrayList;

public class DealerInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Each DealerInfoAdapter holds its own listener of each kind and the last setter call wins. A
     * row click before a listener is set throws NullPointerException.
     */
    private OnListViewInteractionListener onListViewInteractionListener;
    private OnHeaderInteractionListener onHeaderItemClickListener;
    ArrayList<DealerListInfo> dealerListItemData ;
    /**
     * These header views stay null until a VHHeader is constructed; if the header holder is
     * created again, they point at the newest one.
     */
    TextView alert_txt;

    Button car_service_button;
    Button road_side_assistance_button;
    Button get_directions_button;


    public DealerInfoAdapter(ArrayList<DealerListInfo> dealerListItemData) {
        this.dealerListItemData = dealerListItemData;
    }



    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty dealer list still gives a count of 1, and the
        // header is shown alone.
        return dealerListItemData.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHItem) {
            VHItem vhItem = (VHItem)holder;
            // The header takes position 0, so adapter position 3 reads list index 2.
            vhItem.dealer_item_title_txt.setText(dealerListItemData.get(position-1).getTitle());
            vhItem.dealer_item_subtitle_txt.setText(dealerListItemData.get(position-1).getValue());
            vhItem.car_image.setImageResource(dealerListItemData.get(position-1).getImage(), Color.GRAY);

        } else if (holder instanceof VHHeader) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mydealer_list_item, parent, false);
            return new VHItem(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mydealer_info_container_layout, parent, false);
            return new VHHeader(v);
        }

        // getItemViewType only returns TYPE_HEADER or TYPE_ITEM, so this is reached only when some
        // other view type is passed in directly.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    class VHItem extends RecyclerView.ViewHolder implements  View.OnClickListener {
        TextView dealer_item_title_txt;
        TextView dealer_item_subtitle_txt;
        CircularContactView car_image;


        public VHItem(View itemView) {
            super(itemView);
            this.dealer_item_title_txt = itemView.findViewById(R.id.dealer_item_title_txt);
            this.dealer_item_subtitle_txt = itemView.findViewById(R.id.dealer_item_subtitle_txt);
            this.car_image = itemView.findViewById(R.id.car_image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition counts the header, so the first dealer reports 1; the listener
            // must subtract one to index dealerListItemData.
            onListViewInteractionListener.onListViewItemClick(getAdapterPosition(),v);
        }


    }

    class VHHeader extends RecyclerView.ViewHolder implements  View.OnClickListener{

        public VHHeader(View itemView) {
            super(itemView);
            alert_txt = itemView.findViewById(R.id.alert_txt);
            int arid = alert_txt.getId();
            car_service_button = itemView.findViewById(R.id.car_service_button);
            road_side_assistance_button = itemView.findViewById(R.id.road_side_assistance_button);
            get_directions_button = itemView.findViewById(R.id.get_directions_button);

            car_service_button.setClickable(true);
            road_side_assistance_button.setClickable(true);
            get_directions_button.setClickable(true);

            // All three buttons share this holder's onClick, so the header listener has to tell
            // them apart by the id of the view it receives.
            car_service_button.setOnClickListener(this);
            get_directions_button.setOnClickListener(this);
            road_side_assistance_button.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            // The position passed here is the header's own adapter position, 0 while the header is
            // in place.
            onHeaderItemClickListener.onHeaderItemClick(getAdapterPosition(),v);

        }
    }

    /**
     * param 1 selects the car service button, 2 the road-side assistance button, and any other
     * value the directions button. b true dims the button to half opacity and false restores full
     * opacity, so setBtnColor(5, true) dims the directions button.
     */
    public void setBtnColor(int param, boolean b){
        if(param == 1){
            if (b){
                car_service_button.setAlpha(.5f);
            }else{
                car_service_button.setAlpha(1f);
            }
        }else if(param == 2){
            if (b){
                road_side_assistance_button.setAlpha(.5f);
            }else{
                road_side_assistance_button.setAlpha(1f);
            }
        }else {
            if (b){
                get_directions_button.setAlpha(.5f);
            }else{
                get_directions_button.setAlpha(1f);
            }
        }

    }

    /**
     * alert_txt is set only when the header holder is built, so calling this earlier throws
     * NullPointerException.
     */
    public void setHeaderAlertText(String param){
        alert_txt.setText(param);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public interface OnListViewInteractionListener {
        void onListViewItemClick(int position, View v);
    }

    public interface OnHeaderInteractionListener {
        void onHeaderItemClick(int position, View v);
    }

    public void setOnListItemClickListener(OnListViewInteractionListener onListItemClickListener) {
        this.onListViewInteractionListener = onListItemClickListener;
    }

    public void setOnHeaderItemClickListener(OnHeaderInteractionListener onItemClickListener) {
        this.onHeaderItemClickListener = onItemClickListener;
    }




}
