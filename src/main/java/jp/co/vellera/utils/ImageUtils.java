/*
 * Queries the shared image collection through the content resolver and turns each row into a
 * PhotoBean with its id, folder, date taken and content URI. Both public lists use one query
 * sorted by date taken, newest first. The folder list keeps the first photo seen per folder id,
 * and the per-folder list filters by folder name. A null cursor or missing read permission yields
 * an empty list instead of an error.
 */
package jp.co.vellera.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.vellera.bean.PhotoBean;

/**
 * Reads the device's photos from the MediaStore.
 */
public class ImageUtils {

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
    };

    private ImageUtils() {
    }

    /**
     * One PhotoBean per folder (bucket), newest first, each carrying the folder's newest photo.
     */
    public static List<PhotoBean> getBucketList(Context context) {
        LinkedHashMap<Long, PhotoBean> buckets = new LinkedHashMap<>();
        for (PhotoBean photo : query(context, null, null)) {
            // Rows arrive newest first, so the photo kept for each folder is its newest, and
            // LinkedHashMap keeps the folders in the order of those photos.
            if (!buckets.containsKey(photo.getBucketId())) {
                buckets.put(photo.getBucketId(), photo);
            }
        }
        return new ArrayList<>(buckets.values());
    }

    /**
     * The photos of the folder named bucketName, newest first.
     */
    public static List<PhotoBean> getPhotoListForBucket(Context context, String bucketName) {
        if (bucketName == null) {
            return new ArrayList<>();
        }
        // The name is bound as a query argument rather than pasted into the selection. Folders
        // that share a display name come back together.
        return query(context, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
                new String[]{bucketName});
    }

    private static List<PhotoBean> query(Context context, String selection, String[] args) {
        List<PhotoBean> list = new ArrayList<>();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(collection, PROJECTION, selection, args,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (cursor == null) {
                return list;
            }
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                PhotoBean photo = new PhotoBean();
                // The id is narrowed to int here, while the URI below is built from the full long
                // id.
                photo.setId((int) id);
                photo.setBucketId(cursor.getLong(bucketIdColumn));
                photo.setBucketName(cursor.getString(bucketNameColumn));
                photo.setTimestamp(cursor.getLong(dateColumn));
                photo.setUriString(ContentUris.withAppendedId(collection, id).toString());
                list.add(photo);
            }
        } catch (SecurityException e) {
            // No permission to read the photos: an empty list.
        } finally {
            // The cursor is closed on every path, including after a SecurityException.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
