package com.weldazo.safemate.provider.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * The values put so far for one row, and where they are written.
 */
public abstract class AbstractContentValues {
    protected final ContentValues mContentValues = new ContentValues();

    /** The content URI of the table these values go to. */
    public abstract Uri uri();

    public ContentValues values() {
        return mContentValues;
    }

    /** Inserts a row with these values and returns its URI. */
    public Uri insert(ContentResolver contentResolver) {
        return contentResolver.insert(uri(), values());
    }
}
