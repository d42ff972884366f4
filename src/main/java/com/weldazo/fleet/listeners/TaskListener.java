/*
 * Callbacks that deliver a PeopleJobSync result, or an error string on failure.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.people.PeopleJobSync;

public interface TaskListener {

    void onTaskList(PeopleJobSync jsonResponse);

    void onTaskError(String error);

    

}
