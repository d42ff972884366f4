/*
 * Base for fragments that must expose a title that can be read and set.
 */
package com.weldazo.fleet.ui.fragments;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract String getTitle();

    public abstract void setTitle(String title);
}
