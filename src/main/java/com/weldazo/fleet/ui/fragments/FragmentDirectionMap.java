/*
 * A map fragment that takes all its behaviour from FragmentBaseMap and reports an empty title.
 */
package com.weldazo.fleet.ui.fragments;

public class FragmentDirectionMap extends FragmentBaseMap {
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void setTitle(String title) {

    }
}
