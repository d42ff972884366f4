/*
 * Holds the map's overlays in a list kept sorted by overlay index, with one tiles overlay held
 * apart from it. Drawing goes from the tiles overlay up through the list in ascending order, so
 * higher indices paint on top. Input events go the other way, from the last overlay back to the
 * first, and most handlers stop at the first overlay that returns true. Every positional insert or
 * replacement re-sorts the list, so callers cannot fix a position by index.
 */
package com.weldazo.layers;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.weldazo.MapView;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlayManager extends AbstractList<BaseOverlay> {

    /**
     * Iterators over a copy-on-write list work on a snapshot, so overlays may be added or removed
     * while a draw or dispatch is running. Changes are made one at a time (synchronized), since a
     * re-sort empties and refills the list and would otherwise drop an overlay another thread adds.
     */
    private final CopyOnWriteArrayList<BaseOverlay> overlays;
    /**
     * Not part of the list: drawn before all overlays and detached first, so it always lies
     * beneath them.
     */
    private TilesOverlay tilesOverlay;
    
    public OverlayManager(final TilesOverlay tilesOverlay) {
        setTilesOverlay(tilesOverlay);
        overlays = new CopyOnWriteArrayList<BaseOverlay>();
    }
    
    public TilesOverlay getTilesOverlay() {
        return tilesOverlay;
    }
    
    public void onDetach(final MapView osmv) {
        if(tilesOverlay != null){
            tilesOverlay.onDetach(osmv);
        }
        for (final BaseOverlay overlay : overlaysReversed()) {
            overlay.onDetach(osmv);
        }
    }
    
    /**
     * Same dispatch rule as the handlers below: topmost overlay first, and the first one to
     * consume the event ends the search.
     */
    public boolean onDoubleTap(final MotionEvent e, final MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed())
            if (overlay.onDoubleTap(e, mapView))
                return true;
        return false;
    }

    public boolean onDoubleTapEvent(MotionEvent e, MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed())
            if (overlay.onDoubleTapEvent(e, mapView))
                return true;
        return false;
    }
    
    public boolean onDown(MotionEvent e, MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onDown(e, mapView))
                return true;
        }
        return false;
    }

    /**
     * Disabled overlays are skipped for drawing but still receive events through the handlers.
     */
    public void onDraw(final Canvas c, final MapView osmv){
        if (tilesOverlay != null && tilesOverlay.isEnabled()) {
            tilesOverlay.draw(c, osmv, false);
        }
        for (BaseOverlay overlay : overlays) {
            if (overlay.isEnabled()) {
                overlay.draw(c, osmv, false);
            }
        }
    }

    public boolean onFling(MotionEvent pE1, MotionEvent pE2, final float pVelocityX,
                           final float pVelocityY, final MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onFling(pE1, pE2, pVelocityX, pVelocityY, mapView))
                return true;
        }
        return false;
    }

    public boolean onKeyDown(final int keyCode, final KeyEvent event, final MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onKeyDown(keyCode, event, mapView))
                return true;
        }
        return false;
    }

    public boolean onKeyUp(final int keyCode, final KeyEvent event, final MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onKeyUp(keyCode, event, mapView))
                return true;
        }
        return false;
    }

    public boolean onLongPress(final MotionEvent e, final MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onLongPress(e, mapView))
                return true;
        }
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
                            MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onScroll(e1, e2, distanceX, distanceY, mapView))
                return true;
        }
        return false;
    }
    
    /**
     * Has no result, so every overlay is told, with no early stop.
     */
    public void onShowPress(final MotionEvent e, final MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed())
        	overlay.onShowPress(e, mapView);
    }

    public boolean onSingleTapConfirmed(final MotionEvent e, final MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onSingleTapConfirmed(e, mapView))
                return true;
        }
        return false;
    }
    
    public boolean onSingleTapUp(final MotionEvent e, final MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onSingleTapUp(e, mapView))
                return true;
        }
        return false;
    }
    
	public boolean onSnapToItem(final int x, final int y, final Point snapPoint,
			final MapView mapView) {
		// Only overlays implementing Snappable are asked; the rest are passed over.
		for (final BaseOverlay overlay : overlaysReversed()) {
			if (overlay instanceof BaseOverlay.Snappable
					&& ((BaseOverlay.Snappable) overlay).onSnapToItem(x, y, snapPoint, mapView))
				return true;
		}
		return false;
	}

    public boolean onTouchEvent(final MotionEvent e, final MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onTouchEvent(e, mapView))
                return true;
        }
        return false;
    }

    public boolean onTrackballEvent(MotionEvent event, MapView mapView) {
        for (final BaseOverlay overlay : overlaysReversed()) {
            if (overlay.onTrackballEvent(event, mapView))
                return true;
        }
        return false;
    }
    
    /**
     * Starts a list iterator at the end and walks it backwards; a copy-on-write iterator reads a
     * snapshot, so overlays added or removed during a dispatch do not affect that pass.
     */
    public Iterable<BaseOverlay> overlaysReversed() {
        return new Iterable<BaseOverlay>() {
            @Override
            public Iterator<BaseOverlay> iterator() {
                final ListIterator<BaseOverlay> i = overlays.listIterator(overlays.size());
                return new Iterator<BaseOverlay>() {
                    @Override
                    public boolean hasNext() {
                        return i.hasPrevious();
                    }
                    @Override
                    public void remove() {
                        i.remove();
                    }
                    @Override
                    public BaseOverlay next() {
                        return i.previous();
                    }
                };
            }
        };
    }

    public void setTilesOverlay(TilesOverlay tilesOverlay) {
        this.tilesOverlay = tilesOverlay;
    }
    @Override
    public int size() {
        return overlays.size();
    }

    // AbstractList would walk the list index by index, which fails when another thread removes an
    // overlay meanwhile; the copy-on-write list's own iterator, look-up and removal do not.
    @Override
    public Iterator<BaseOverlay> iterator() {
        return overlays.iterator();
    }

    @Override
    public boolean contains(Object overlay) {
        return overlays.contains(overlay);
    }

    /**
     * Removing by object keeps the others in order, so no re-sort is needed here.
     */
    @Override
    public synchronized boolean remove(Object overlay) {
        return overlays.remove(overlay);
    }

    /**
     * Object sorting in Arrays.sort is stable, so overlays with equal indices keep their insertion
     * order, e.g. two overlays with index 0 stay in the order they were added.
     */
    public synchronized void sortOverlays() {
        BaseOverlay[] overlaysArray = overlays.toArray(new BaseOverlay[overlays.size()]);
        Arrays.sort(overlaysArray, new Comparator<BaseOverlay>() {
            @Override
            public int compare(BaseOverlay overlay, BaseOverlay overlay2) {
                return Integer.valueOf(overlay.getOverlayIndex()).compareTo(overlay2.getOverlayIndex());
            }
        });
        overlays.clear();
        overlays.addAll(Arrays.asList(overlaysArray));
    }

    @Override
    public synchronized void add(int index, BaseOverlay element) {
        // The sort runs in finally, so the list is re-sorted even when the insert throws for a bad
        // position.
        try {
            overlays.add(index, element);
        } finally {
            sortOverlays();
        }
    }

    @Override
    public BaseOverlay get(int index) {
        return overlays.get(index);
    }

    @Override
    public synchronized BaseOverlay remove(int index) {
        try {
            return overlays.remove(index);
        } finally {
            sortOverlays();
        }
    }

    @Override
    public synchronized BaseOverlay set(int index, BaseOverlay element) {
        try {
            return overlays.set(index, element);
        } finally {
            sortOverlays();
        }
    }
}
