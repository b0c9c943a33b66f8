/*
 * Reads every video in the device's external media store into Video records, on the calling
 * thread.
 */
package com.oblelor.xqb.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.oblelor.xqb.dao.domain.user.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoProvider {

    private Context context;

    public VideoProvider(Context context) {
        this.context = context;
    }

    public List<Video> getList() {
        List<Video> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION}, null, null, null);
        // A null cursor, as when no media provider answers, yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: path, title, then duration in
                // milliseconds. A null path is kept as is.
                list.add(new Video(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
            cursor.close();
        }
        return list;
    }
}
