/*
 * Turns a Uri into a file path. A file Uri gives its path directly. A media-documents Uri is
 * mapped to its images, audio or video store row. Any other content Uri is queried for its DATA
 * column. Anything else yields null.
 */
package com.pelvanor.airon.singleshear.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriUtils {

    /** The file path behind a file:// Uri, a media store content:// Uri (its DATA column) or a media document Uri. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        // A media-documents id has the form "type:number". That id picks the store table and the
        // row.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // For example, id "image:42" splits into "image" and "42", which points to row 42 of
            // the images table.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // Any type other than image or audio is looked up in the video table.
            Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            return dataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
        }
        // Content Uris from other providers are queried directly; null comes back when there is no
        // row.
        if ("content".equalsIgnoreCase(uri.getScheme())) return dataColumn(context, uri);
        return null;
    }

    private static String dataColumn(Context context, Uri uri) {
        // Try-with-resources closes the cursor even if reading throws, and it also allows query to
        // return null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        }
        return null;
    }
}
