/*
 * Builds the column values for a car_documents insert or update and sends updates through a
 * ContentResolver. Callers chain put methods, each of which writes one column into the inherited
 * mContentValues and returns this instance. The update overloads then pass the accumulated
 * values() with an optional CarDocumentsSelection's sel() and args() to the resolver at uri(). All
 * values should be put before update is called, because update reads the values only at that
 * moment.
 */
package com.weldazo.safemate.provider.cardocuments;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code car_documents} table.
 */
public class CarDocumentsContentValues extends AbstractContentValues {
    /**
     * Every update issued by this class targets the whole-table URI, so the selection is the only
     * thing that narrows which rows change.
     */
    @Override
    public Uri uri() {
        return CarDocumentsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable CarDocumentsSelection where) {
        // When where is null, both the selection and its arguments are null, so no row filter is
        // handed to the provider. The result is the resolver's count of rows updated.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable CarDocumentsSelection where) {
        // Behaves the same as the ContentResolver overload, using the resolver that the given
        // context returns.
        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * A null Long goes into the values as an explicit SQL NULL, the same as calling
     * putVehicleIdNull. Putting the same column twice keeps only the last value.
     */
    public CarDocumentsContentValues putVehicleId(@Nullable Long value) {
        mContentValues.put(CarDocumentsColumns.VEHICLE_ID, value);
        return this;
    }

    /**
     * Writes NULL explicitly, so an update clears the stored vehicle_id instead of leaving it
     * untouched. Leaving the column out of the values entirely leaves it unchanged.
     */
    public CarDocumentsContentValues putVehicleIdNull() {
        mContentValues.putNull(CarDocumentsColumns.VEHICLE_ID);
        return this;
    }

    /**
     * The string is stored exactly as given. Nothing here checks its format, trims it or rejects
     * an empty value.
     */
    public CarDocumentsContentValues putDlNumber(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.DL_NUMBER, value);
        return this;
    }

    public CarDocumentsContentValues putDlNumberNull() {
        mContentValues.putNull(CarDocumentsColumns.DL_NUMBER);
        return this;
    }

    public CarDocumentsContentValues putDlPic(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.DL_PIC, value);
        return this;
    }

    public CarDocumentsContentValues putDlPicNull() {
        mContentValues.putNull(CarDocumentsColumns.DL_PIC);
        return this;
    }

    public CarDocumentsContentValues putRcNumber(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.RC_NUMBER, value);
        return this;
    }

    public CarDocumentsContentValues putRcNumberNull() {
        mContentValues.putNull(CarDocumentsColumns.RC_NUMBER);
        return this;
    }

    public CarDocumentsContentValues putRcPic(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.RC_PIC, value);
        return this;
    }

    public CarDocumentsContentValues putRcPicNull() {
        mContentValues.putNull(CarDocumentsColumns.RC_PIC);
        return this;
    }

    /**
     * The validity date is stored as a plain string, so any format or ordering rule for it has to
     * be enforced by the caller.
     */
    public CarDocumentsContentValues putPollutionValidTill(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.POLLUTION_VALID_TILL, value);
        return this;
    }

    public CarDocumentsContentValues putPollutionValidTillNull() {
        mContentValues.putNull(CarDocumentsColumns.POLLUTION_VALID_TILL);
        return this;
    }

    public CarDocumentsContentValues putPollutionPic(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.POLLUTION_PIC, value);
        return this;
    }

    public CarDocumentsContentValues putPollutionPicNull() {
        mContentValues.putNull(CarDocumentsColumns.POLLUTION_PIC);
        return this;
    }

    public CarDocumentsContentValues putServiceValidTill(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.SERVICE_VALID_TILL, value);
        return this;
    }

    public CarDocumentsContentValues putServiceValidTillNull() {
        mContentValues.putNull(CarDocumentsColumns.SERVICE_VALID_TILL);
        return this;
    }

    /**
     * Like the other valid-till columns, this value is stored as a string with no date parsing, so
     * comparing dates depends on every caller writing one consistent format.
     */
    public CarDocumentsContentValues putDlValidTill(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.DL_VALID_TILL, value);
        return this;
    }

    public CarDocumentsContentValues putDlValidTillNull() {
        mContentValues.putNull(CarDocumentsColumns.DL_VALID_TILL);
        return this;
    }

    public CarDocumentsContentValues putIpValidTill(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.IP_VALID_TILL, value);
        return this;
    }

    public CarDocumentsContentValues putIpValidTillNull() {
        mContentValues.putNull(CarDocumentsColumns.IP_VALID_TILL);
        return this;
    }

    public CarDocumentsContentValues putServicePic(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.SERVICE_PIC, value);
        return this;
    }

    public CarDocumentsContentValues putServicePicNull() {
        mContentValues.putNull(CarDocumentsColumns.SERVICE_PIC);
        return this;
    }

    public CarDocumentsContentValues putIpNumber(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.IP_NUMBER, value);
        return this;
    }

    public CarDocumentsContentValues putIpNumberNull() {
        mContentValues.putNull(CarDocumentsColumns.IP_NUMBER);
        return this;
    }

    /**
     * Picture columns hold whatever string the caller supplies. This class never opens or checks
     * the referenced picture.
     */
    public CarDocumentsContentValues putIpPic(@Nullable String value) {
        mContentValues.put(CarDocumentsColumns.IP_PIC, value);
        return this;
    }

    /**
     * This is the last column setter. Any column added to CarDocumentsColumns needs its own pair
     * of setters here, or callers cannot write it through this builder.
     */
    public CarDocumentsContentValues putIpPicNull() {
        mContentValues.putNull(CarDocumentsColumns.IP_PIC);
        return this;
    }
}
