package com.weldazo.safemate.provider.cardocuments;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code car_documents} table.
 */
public class CarDocumentsCursor extends AbstractCursor implements CarDocumentsModel {
    /**
     * Getters read from the wrapped cursor's current row, so the caller must move it to a valid
     * row first.
     */
    public CarDocumentsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key.
     */
    public long getId() {
        // Unlike the other getters, this one never returns null. A NULL _id throws
        // NullPointerException, because the model requires a primary key on every row.
        Long res = getLongOrNull(CarDocumentsColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code vehicle_id} value.
     * Can be {@code null}.
     */
    @Nullable
    public Long getVehicleId() {
        // A NULL vehicle_id comes back as null rather than 0, so callers must check it before
        // unboxing to a long.
        Long res = getLongOrNull(CarDocumentsColumns.VEHICLE_ID);
        return res;
    }

    /**
     * Get the {@code dl_number} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getDlNumber() {
        String res = getStringOrNull(CarDocumentsColumns.DL_NUMBER);
        return res;
    }

    /**
     * Get the {@code dl_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getDlPic() {
        String res = getStringOrNull(CarDocumentsColumns.DL_PIC);
        return res;
    }

    /**
     * Get the {@code rc_number} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getRcNumber() {
        String res = getStringOrNull(CarDocumentsColumns.RC_NUMBER);
        return res;
    }

    /**
     * Get the {@code rc_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getRcPic() {
        String res = getStringOrNull(CarDocumentsColumns.RC_PIC);
        return res;
    }

    /**
     * Get the {@code pollution_valid_till} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getPollutionValidTill() {
        // Returned as the stored text, unparsed. Callers must interpret the date format
        // themselves, as with the other valid-till getters.
        String res = getStringOrNull(CarDocumentsColumns.POLLUTION_VALID_TILL);
        return res;
    }

    /**
     * Get the {@code pollution_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getPollutionPic() {
        String res = getStringOrNull(CarDocumentsColumns.POLLUTION_PIC);
        return res;
    }

    /**
     * Get the {@code service_valid_till} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getServiceValidTill() {
        String res = getStringOrNull(CarDocumentsColumns.SERVICE_VALID_TILL);
        return res;
    }

    /**
     * Get the {@code dl_valid_till} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getDlValidTill() {
        String res = getStringOrNull(CarDocumentsColumns.DL_VALID_TILL);
        return res;
    }

    /**
     * Get the {@code ip_valid_till} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getIpValidTill() {
        String res = getStringOrNull(CarDocumentsColumns.IP_VALID_TILL);
        return res;
    }

    /**
     * Get the {@code service_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getServicePic() {
        String res = getStringOrNull(CarDocumentsColumns.SERVICE_PIC);
        return res;
    }

    /**
     * Get the {@code ip_number} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getIpNumber() {
        String res = getStringOrNull(CarDocumentsColumns.IP_NUMBER);
        return res;
    }

    /**
     * Get the {@code ip_pic} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getIpPic() {
        String res = getStringOrNull(CarDocumentsColumns.IP_PIC);
        return res;
    }
}
