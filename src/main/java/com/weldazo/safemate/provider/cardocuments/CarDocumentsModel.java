package com.weldazo.safemate.provider.cardocuments;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.BaseModel;

/**
 * Data model for the {@code car_documents} table.
 */
public interface CarDocumentsModel extends BaseModel {

    /**
     * Get the {@code vehicle_id} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getVehicleId();

    /**
     * Get the {@code dl_number} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDlNumber();

    /**
     * Get the {@code dl_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDlPic();

    /**
     * Get the {@code rc_number} value.
     * Can be {@code null}.
     */
    @Nullable
    String getRcNumber();

    /**
     * Get the {@code rc_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    String getRcPic();

    /**
     * Get the {@code pollution_valid_till} value.
     * Can be {@code null}.
     */
    @Nullable
    String getPollutionValidTill();

    /**
     * Get the {@code pollution_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    String getPollutionPic();

    /**
     * Get the {@code service_valid_till} value.
     * Can be {@code null}.
     */
    @Nullable
    String getServiceValidTill();

    /**
     * Get the {@code dl_valid_till} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDlValidTill();

    /**
     * Get the {@code ip_valid_till} value.
     * Can be {@code null}.
     */
    @Nullable
    String getIpValidTill();

    /**
     * Get the {@code service_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    String getServicePic();

    /**
     * Get the {@code ip_number} value.
     * Can be {@code null}.
     */
    @Nullable
    String getIpNumber();

    /**
     * Get the {@code ip_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    String getIpPic();
}
