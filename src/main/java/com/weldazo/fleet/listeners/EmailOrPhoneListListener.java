/*
 * Two callbacks: one hands over an account user with an email flag and a String dealer value, the
 * other hands over one Child.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.AccountUsersAllModel.AccountUsersCustomModel;
import com.weldazo.fleet.model.Child;

public interface EmailOrPhoneListListener {
    void getEmailOrPhone(AccountUsersCustomModel accountUsersModel, boolean isEmail, String isDealer);
    void getChildrenArrayElement(Child child);
}
