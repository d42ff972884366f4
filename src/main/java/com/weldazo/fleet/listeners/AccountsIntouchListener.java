/*
 * Callbacks that receive an account response as a raw JSON string, or an error string.
 */
package com.weldazo.fleet.listeners;

public interface AccountsIntouchListener {

    void onAccountResponse(String jsonResponse);

    void onAccountError(String error);

    
}
