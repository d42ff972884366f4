package com.weldazo.fleet.ui;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g_2;

/**
 * Hands ActivityPeopleDetails and its view source to ActivityPeopleDetails_ViewBinding.
 */
public final class ActivityPeopleDetails_ViewBinder implements g_2<ActivityPeopleDetails> {
    @Override
    public Unbinder bind(b finder, ActivityPeopleDetails target, Object source) {
        return new ActivityPeopleDetails_ViewBinding<>(target, finder, source);
    }
}
