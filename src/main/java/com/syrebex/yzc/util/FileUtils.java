/*
 * Resolves file locations and file types. The app's own files sit in the external files directory
 * of the application context, so DYApplication must have started; getFileUri and
 * getApkDownloadPath build paths there. getOpenFileIntent wraps a path in a view intent, with a
 * URI from ActivityNavigator and a MIME type taken from the extension. Paths behind picked content
 * are found by querying the media DATA column, and readAssetText loads an asset whole into memory.
 */
package com.syrebex.yzc.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.syrebex.yzc.ui.base.DYApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FileUtils {

    /**
     * Lower-case and without the dot, the same form that getExtension returns.
     */
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /**
     * The app's own files (photos, update packages) go to its external files directory, which the
     * FileProvider paths cover.
     */
    private static File getAppDir() {
        return DYApplication.getAppContext().getExternalFilesDir(null);
    }

    public static Uri getFileUri(String fileName) {
        // Builds a file-scheme URI, not a provider URI; the file need not exist yet.
        return Uri.fromFile(new File(getAppDir(), fileName));
    }

    public static String getApkDownloadPath(String versionName) {
        // The version name plus ".apk" inside the app directory, so each version gets its own
        // file.
        return new File(getAppDir(), versionName + ".apk").getPath();
    }

    /**
     * A view intent for a local file, typed by its extension, e.g. an .apk opens the installer.
     */
    public static Intent getOpenFileIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = ActivityNavigator.getUriForFile(DYApplication.getAppContext(), new File(path), intent);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path));
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        return intent;
    }

    public static boolean isImageFile(String fileName) {
        return IMAGE_EXTENSIONS.contains(getExtension(fileName));
    }

    private static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Everything after the last dot, lower-cased: "a.Tar.GZ" gives "gz". A name with no dot
        // matches no image type.
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * The file path behind a file or media content URI, or null when the provider has none.
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        // A file URI carries the path directly; any other scheme goes to the content resolver with
        // no filter.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return queryDataColumn(activity, uri, null, null);
    }

    /**
     * The file path of an image picked through the documents UI: its document id
     * (e.g. "image:42") is looked up in the media store.
     */
    public static String getPathFromIntent(Activity activity, Intent data) {
        String docId = DocumentsContract.getDocumentId(data.getData());
        // Keeps the text after the first colon: "image:42" gives "42". An id with no colon is used
        // whole, because indexOf returns -1 and the substring starts at 0.
        String id = docId.substring(docId.indexOf(':') + 1);
        return queryDataColumn(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media._ID + "=?", new String[]{id});
    }

    private static String queryDataColumn(Activity activity, Uri uri, String selection, String[] args) {
        // Only the DATA column is requested, so getString(0) reads it. A null cursor or an empty
        // result gives null.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed on every path, including when the read throws.
            cursor.close();
        }
    }

    /**
     * The whole asset file as UTF-8 text, or null when it cannot be read.
     */
    public static String readAssetText(Activity activity, String fileName) {
        InputStream in = null;
        try {
            in = activity.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The whole asset is buffered before decoding, so multi-byte characters split across
            // 4096-byte reads still decode correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed whether or not reading failed; a failure while closing is
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
