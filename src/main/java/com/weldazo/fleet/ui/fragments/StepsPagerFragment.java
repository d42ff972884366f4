package com.weldazo.fleet.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weldazo.fleet.adapters.StepsPagerAdapter;
import com.weldazo.intouch.R;
import com.weldazo.services.api.directions.models.DirectionsRoute;
import com.weldazo.services.api.directions.models.LegStep;
import com.weldazo.services.api.directions.models.RouteLeg;
import com.weldazo.util.GeoPoint;

import com.mapbox.geojson.Point;

/**
 * The StepsPagerFragment shows a ViewPager of all the steps of the first leg of the current
 * directions route. New routes are passed in through {@link StepsPagerFragment#onNewResult(DirectionsRoute)}.
 * <p>
 * This Fragment also contains logic for moving between steps and navigating the parent's map
 * to each step's maneuver location.
 */
public class StepsPagerFragment extends Fragment {

    
    public static final String TAG = StepsPagerFragment.class.getSimpleName();

    private ViewPager mViewPager;
    private View mShadowView;
    private StepsPagerAdapter mPagerAdapter;
    /**
     * Event codes accepted by handleArrowClicks.
     */
    public static final int NEXT = 2, PREVIOUS = 3;

    DirectionsRoute trip = null;

    /**
     * Static method to get a new instance of this fragment type.
     *
     * @return StepsPagerFragment as an Object
     */
    public static StepsPagerFragment getInstance() {
        return new StepsPagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_steps_pager, null);
        mViewPager = view.findViewById(R.id.steps_pager);
        mShadowView = view.findViewById(R.id.direction_strip);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeArrowCounter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    /**
     * Sets the steps of the given route in the pager.
     *
     * @param trip DirectionsRoute object
     */
    public void onNewResult(final DirectionsRoute trip) {
        // The route is kept even when the fragment is not added, because handleArrowClicks reads
        // its steps by page index.
        this.trip = trip;
        // Every new result starts with the pager hidden, once the DirectionInputFragment
        // parent and the view exist.
        if (getParentFragment() != null && mShadowView != null) {
            setStepsPagerFragmentVisibility(false);
        }
        if (isAdded()) {
            try {
                // A route without legs, or any failure while building the adapter, leaves
                // mPagerAdapter null, and that makes handleArrowClicks a no-op.
                if (trip == null || trip.legs() == null || trip.legs().size() < 1) {
                    mPagerAdapter = null;
                    return;
                }
                mPagerAdapter = new StepsPagerAdapter(getActivity(), ((RouteLeg) trip.legs().get(0)).steps(), new StepsPagerListener() {

                    @Override
                    public void onCloseButtonClicked() {
                        ((DirectionInputFragment)getParentFragment()).hideDirectionStepContainer();
                    }
                });

                mViewPager.setAdapter(mPagerAdapter);
            } catch (Exception e) {
                mPagerAdapter = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the parent's visibility flag and the shadow strip in step.
     */
    private void setStepsPagerFragmentVisibility(boolean makeShow) {
        ((DirectionInputFragment)getParentFragment()).setStepsPagerFragmentVisibility(makeShow);
        mShadowView.setVisibility(makeShow ? View.VISIBLE : View.GONE);
    }


    public void clearAdapter() {
        mViewPager.setAdapter(null);
    }

    private void changeArrowCounter(int position) {
        isAdded();
    }

    /**
     * Handles Click events of next and previous arrow buttons.
     *
     * @param event value of arrow click (next or previous)
     */
    public boolean handleArrowClicks(int event, View ivRight, View ivLeft) {

        if (mViewPager == null || mPagerAdapter == null) {
            return false;
        }

        // While the pager is hidden, the first arrow click only reveals it and does not change the
        // step.
        if (!((DirectionInputFragment) getParentFragment()).getStepsPagerFragmentVisibility()) {
            setStepsPagerFragmentVisibility(true);
            return true;
        }

        if (event == NEXT) {
            //Zoom to next maneuver point on map
            final int nextPageNumber = (mViewPager.getCurrentItem()) + 1 <= mPagerAdapter.getCount() - 1 ? mViewPager.getCurrentItem() + 1 : mPagerAdapter.getCount() - 1;

            mViewPager.setCurrentItem(nextPageNumber);
            // Page index equals step index in the first leg, because the adapter was built from
            // that leg's steps.
            final Point geoPoint = ((LegStep) ((RouteLeg) trip.legs().get(0)).steps().get(nextPageNumber)).maneuver().location();
            ((DirectionInputFragment) getParentFragment()).addMarkerAndNavigateTo(new GeoPoint(geoPoint.latitude(), geoPoint.longitude()));

            if ((mViewPager.getCurrentItem()) + 1 <= mPagerAdapter.getCount() - 1) {
                ivRight.setEnabled(true);
            } else {
                ivRight.setEnabled(false);
            }
            // Here event is always NEXT (2), so the left arrow is always enabled after a forward
            // move.
            if (event != 0) {
                ivLeft.setEnabled(true);
            } else {
                ivLeft.setEnabled(false);
            }
            // Returns true once the last step is reached.
            return nextPageNumber >= mPagerAdapter.getCount() - 1;

        } else if (event == PREVIOUS) {
            // The previous page is clamped to 0.
            final int nextPageNumber = (mViewPager.getCurrentItem()) - 1 >= 0 ? mViewPager.getCurrentItem() - 1 : 0;

            mViewPager.setCurrentItem(nextPageNumber);
            final Point geoPoint = ((LegStep) ((RouteLeg) trip.legs().get(0)).steps().get(nextPageNumber)).maneuver().location();
            ((DirectionInputFragment) getParentFragment()).addMarkerAndNavigateTo(new GeoPoint(geoPoint.latitude(), geoPoint.longitude()));

            if (mViewPager.getCurrentItem() - 1 >= 0) {
                ivLeft.setEnabled(true);
            } else {
                ivLeft.setEnabled(false);
            }
            if (mViewPager.getCurrentItem() != mPagerAdapter.getCount() - 1) {
                ivRight.setEnabled(true);
            } else {
                ivRight.setEnabled(false);
            }
            // Returns true while not on the first step, which is the opposite sense to the NEXT
            // result.
            return nextPageNumber > 0;
        }

        // Any other event code changes nothing.
        return false;

    }


    public interface StepsPagerListener {
        void onCloseButtonClicked();
    }

}
