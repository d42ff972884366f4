/*
 * Single callback that hands over one selected GetAlarmConfigCustomModel.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.GetAlarmConfigCustomModel;

public interface AlarmConfigListListener {
    void getSelectedAlarmConfigListener(GetAlarmConfigCustomModel getAlarmConfigModel);
}
