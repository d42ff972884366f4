package com.weldazo.fleet.ui;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g_2;

/**
 * Hands ActivityPeopleActivity and its view source to ActivityPeopleActivity_ViewBinding.
 */
public final class ActivityPeopleActivity_ViewBinder implements g_2<ActivityPeopleActivity> {
    @Override
    public Unbinder bind(b finder, ActivityPeopleActivity target, Object source) {
        return new ActivityPeopleActivity_ViewBinding<>(target, finder, source);
    }
}
