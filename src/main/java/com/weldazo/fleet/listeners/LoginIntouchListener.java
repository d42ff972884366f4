/*
 * Extends BaseAPIListener and adds one callback that receives a ResponseLoginInTouch object.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.login.ResponseLoginInTouch;

public interface LoginIntouchListener extends BaseAPIListener{

    void onLoginResponse(ResponseLoginInTouch responseLoginInTouch);

     
    }
