/*
 * Turns an image Uri into a filesystem path. A file Uri gives its path directly. A document Uri
 * becomes an id lookup in the external images table, and any other Uri is queried as is for its
 * data column.
 */
package com.sylavan.ecoach.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriUtil {
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            selection = MediaStore.Images.Media._ID + "=?";
            // Document ids have the form type:id, so image:42 gives 42 and the query becomes _ID =
            // 42. The lookup always uses the images table.
            selectionArgs = new String[] { DocumentsContract.getDocumentId(uri).split(":")[1] };
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { MediaStore.Images.Media.DATA }, selection, selectionArgs, null);
        // Null is returned when the query yields no cursor or no row.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
