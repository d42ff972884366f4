/*
 * Extends BaseAPIListener and adds one callback that delivers a PeopleDetails object.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.people.PeopleDetails;

public interface PeopleDetailsListener extends BaseAPIListener {
    void onResponse(PeopleDetails peopleDetails);
}
