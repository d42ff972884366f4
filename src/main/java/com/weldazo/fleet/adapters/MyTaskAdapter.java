/*
 * Lists jobs under sticky section headers that split them by whether their due time has passed.
 * getHeaderId and getHeaderView both compare the job's due date, in seconds, with the current time
 * in seconds. Overdue jobs get id 0 and the first label, and all others get id 1 and the second
 * label. getView applies the same test to pick the due wording and text colour, and each row also
 * shows the due day of month in a circular icon and a marker chosen by the job's status code.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.fleet.model.people.SyncJobList;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MyTaskAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final String TAG = MyTaskAdapter.class.getSimpleName();
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a, MMMM dd, yyyy");
    SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
    ArrayList<SyncJobList> arrayList;
    Context mContext;
    /**
     * Header labels indexed by header id: index 0 for jobs already past due, index 1 for the rest.
     */
    String[] cat = {"Running Late", "Jobs Due Today"};
    private LayoutInflater inflater;

    public MyTaskAdapter(Context context,
                         ArrayList<SyncJobList> jobList) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        arrayList = jobList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public long getHeaderId(int position) {

        long currentTs = System.currentTimeMillis() / 1000;

        if(arrayList.get(position).getDueDate() < currentTs ){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.mytask_list_header, parent,
                    false);
            viewHolder.txt_header = (TextView) convertView.findViewById(R.id.txt_header);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // Recomputes the current time rather than reading a stored value, so the label uses the
        // same test as getHeaderId at the moment of drawing.
        long currentTs = System.currentTimeMillis() / 1000;

        if(arrayList.get(position).getDueDate() < currentTs ){
            viewHolder.txt_header.setText(cat[0]);
        }else {
            viewHolder.txt_header.setText(cat[1]);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // getId returns a boxed number; intValue narrows it to int before it widens back to long.
        return arrayList.get(position).getId().intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mytask_list_item, parent,
                    false);
            viewHolder.txt_task_name = (TextView) convertView.findViewById(R.id.txt_task_name);
            viewHolder.txt_due_date = (TextView) convertView.findViewById(R.id.txt_due_date);
            viewHolder.txt_task_status = (TextView) convertView.findViewById(R.id.txt_task_status);
            viewHolder.job_id_icon = (CircularContactView) convertView.findViewById(R.id.job_id_icon);
            viewHolder.img_complete = (ImageView) convertView.findViewById(R.id.img_complete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txt_task_name.setText(arrayList.get(position).getName());
        long currentTs = System.currentTimeMillis() / 1000;
        // Overdue jobs read as due on the formatted time and pending ones as due by it; the
        // seconds value is multiplied by 1000L to give Date its milliseconds.
        if(arrayList.get(position).getDueDate() < currentTs ){
            viewHolder.txt_due_date.setText(mContext.getResources().getString(R.string.txt_due_on) + " " + simpleDateFormat2.format(new Date(arrayList.get(position).getDueDate() * 1000L)));
        }else {
            viewHolder.txt_due_date.setText(mContext.getResources().getString(R.string.txt_due_by) + " " + simpleDateFormat2.format(new Date(arrayList.get(position).getDueDate() * 1000L)));
        }

        // The icon text is only the two-digit day of month from sdf, drawn white on the base
        // colour.
        viewHolder.job_id_icon.setTextAndBackgroundColor(sdf.format(new Date(arrayList.get(position).getDueDate() * 1000L)), mContext.getResources().getColor(R.color.base_color));
        viewHolder.job_id_icon.getTextView().setTextColor(Color.WHITE);

        if(arrayList.get(position).getDueDate() < currentTs ){
            viewHolder.txt_due_date.setTextColor(Color.RED);
        }else{
            viewHolder.txt_due_date.setTextColor(Color.BLACK);
        }

        // Status 4 shows the status text, 6, 7 or 8 show the completion image, and any other
        // status hides both. All three branches set both views so a recycled row does not keep its
        // old marker.
        if(arrayList.get(position).getStatus() == 4){
            viewHolder.txt_task_status.setVisibility(View.VISIBLE);
            viewHolder.img_complete.setVisibility(View.GONE);
        }else if(arrayList.get(position).getStatus() == 6 || arrayList.get(position).getStatus() == 7 || arrayList.get(position).getStatus() == 8)
        {
            viewHolder.txt_task_status.setVisibility(View.GONE);
            viewHolder.img_complete.setVisibility(View.VISIBLE);
        }else{
            viewHolder.txt_task_status.setVisibility(View.GONE);
            viewHolder.img_complete.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView txt_task_name;
        TextView txt_due_date;
        TextView txt_task_status;
        ImageView img_complete;
        CircularContactView  job_id_icon;
    }

    class HeaderViewHolder {
        TextView txt_header;
    }
}
