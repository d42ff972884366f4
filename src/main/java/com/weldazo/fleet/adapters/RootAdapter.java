/*
 * Generic list adapter base that keeps a list of items and a context for subclasses, forwards
 * getView to their doGetView, and offers methods that add to or clear that list. The list is the
 * one passed in, so these methods change the caller's list. None of them calls
 * notifyDataSetChanged, so callers must call it before the list redraws.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class RootAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected List<T> mObjects;

    public RootAdapter(Context context, List<T> objects) {
        mObjects = objects;
        mContext = context;
    }

    public abstract View doGetView(int i, View view, ViewGroup viewGroup);

    public void add(T object) {
        mObjects.add(object);
    }

    public void add(int i, T object) {
        mObjects.add(i, object);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            mObjects.addAll(list);
        }
    }

    public void addAll(int i, List<T> list) {
        if (list != null) {
            mObjects.addAll(i, list);
        }
    }

    /**
     * Unlike add and addAll, this creates the list when it is null and ignores a null or empty
     * argument.
     */
    public void addItems(List<T> list) {
        if (list != null && list.size() > 0) {
            if (mObjects == null) {
                mObjects = new ArrayList<>();
            }
            mObjects.addAll(list);
        }
    }

    /**
     * For example, with items a, b, c and list x, y, the result is a, b, x, y, c.
     */
    public void addItemsToLast(LinkedList<T> list) {
        if (list != null && list.size() > 0) {
            if (mObjects == null) {
                mObjects = new ArrayList<>();
            }
            // Inserts before the current last element; an empty list takes the items at 0
            int objectsSize = Math.max(mObjects.size() - 1, 0);
            List<T> objects = mObjects;

            objects.addAll(objectsSize, list);
        }
    }

    public void clear() {
        mObjects.clear();
    }

    public int getCount() {
        return mObjects.size();
    }

    public Object getItem(int i) {
        return mObjects.get(i);

    }

    public List<T> getObjects() {
        return mObjects;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        return doGetView(i, convertView, viewGroup);
    }
}
