/*
 * Pages through a list of route leg steps, inflating one view per step that shows a maneuver icon,
 * HTML instruction text and a close button. instantiateItem returns the inflated view itself as
 * the page key, which isViewFromObject compares against and destroyItem removes from the
 * container. The text for each step is compiled from the step, and for every step but the last it
 * is followed by its distance and, from 60 duration units upward, its duration. Pager state is
 * neither saved nor restored.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.weldazo.fleet.maneuverview.ManeuverConstants;
import com.weldazo.fleet.maneuverview.ManeuverView;
import com.weldazo.fleet.ui.fragments.StepsPagerFragment;
import com.weldazo.fleet.utils.TextInstructions;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.services.api.directions.models.LegStep;

import java.util.List;

public class StepsPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private List<LegStep> list;
    private Context mContext;
    /**
     * One compiler instance builds the instruction text for every page.
     */
    private TextInstructions textInstructions = new TextInstructions("en", "v5");
    /**
     * Told when any page's close button is pressed; may be null.
     */
    private StepsPagerFragment.StepsPagerListener mStepsPagerListener;

    public StepsPagerAdapter(Context context, List<LegStep> list, StepsPagerFragment.StepsPagerListener stepsPagerListener) {
        this.mContext = context;
        this.list = list;
        mStepsPagerListener = stepsPagerListener;
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object key is the page view returned by instantiateItem, so a plain equality check
        // matches them.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the view; the step list is not changed.
        container.removeView((View) object);
    }


    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LegStep step;
        String instructions;

        View view = inflater.inflate(R.layout.viewpager_item, container, false);
        TextView stepsTV = view.findViewById(R.id.stepsTV);
        ManeuverView maneuverView = view.findViewById(R.id.direction_icon);
        ImageView closeButton = view.findViewById(R.id.steps_pager_close);

        step = list.get(position);

        // The compiled instruction is the base text; the distance and duration are appended to it
        // below.
        instructions = textInstructions.compile(list.get(position));
        try {
            // If reading the maneuver fails, the icon is hidden rather than drawn with partial
            // data.
            maneuverView.setManeuverType(list.get(position).maneuver().type());
            maneuverView.setManeuverModifier(list.get(position).maneuver().modifier());

            String manueverType = list.get(position).maneuver().type();
            // Roundabout and rotary types match in any letter case and also get an exit angle.
            if (manueverType != null && (manueverType.equalsIgnoreCase("roundabout") || manueverType.equalsIgnoreCase("rotary"))) {
                // The angle uses the current step and the next one; the last step has no
                // successor, so it passes itself twice.
                if (list.size() > position + 1) {
                    maneuverView.setRoundaboutAngle(ManeuverConstants.roundaboutAngle(list.get(position), list.get(position + 1)));
                } else {
                    maneuverView.setRoundaboutAngle(ManeuverConstants.roundaboutAngle(list.get(position), list.get(position)));
                }

            }
        } catch (Exception e) {
            if (maneuverView.getVisibility() == View.VISIBLE) {
                maneuverView.setVisibility(View.GONE);
            }
        }

        try {


        // The last step and steps with zero distance get no "Drive" suffix.
        if (position < getCount() - 1 && step.distance() > 0) {

            // A duration of 45 appends only the distance, while 120 also appends "for <duration>",
            // each wrapped in black bold font tags.
            if (step.duration() < 60) {
                instructions += ". Drive <font color=\"#000000\"><b>"
                        + Utils.getLength(step.distance()) + "</b></font>";
            } else {
                instructions += ". Drive <font color=\"#000000\"><b>"
                        + Utils.getLength(step.distance()) + "</b></font> for <font color=\"#000000\"><b>" + Utils.getDuration(step.duration()) + "</b></font>";
            }

        }

        } catch (Exception e) {
        }

        // The font and bold tags are rendered as styled text instead of appearing literally.
        stepsTV.setText(Html.fromHtml(instructions));

        // The page view is inserted at index 0 of the container.
        container.addView(view, 0);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStepsPagerListener != null) {
                    mStepsPagerListener.onCloseButtonClicked();
                }
            }
        });
        // This view is also the key object that isViewFromObject and destroyItem receive.
        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state across recreation.
        return null;
    }

}
