/*
 * List adapter that shows each video as a two-line row, with the title above and whole seconds
 * below.
 */
package com.oblelor.xqb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblelor.xqb.base.BaseAppCompatActivity;
import com.oblelor.xqb.dao.domain.user.Video;

import java.util.List;

public class VideoInfoAdapter extends ArrayAdapter<Video> {

    public VideoInfoAdapter(BaseAppCompatActivity activity, List<Video> videos) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the two-line row, and both text fields are then
        // overwritten.
        View view = super.getView(position, convertView, parent);
        // Duration is in milliseconds and integer division drops the rest, so 60000 shows 60秒,
        // 300001 shows 300秒 and 999 shows 0秒.
        Video video = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(video.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(video.getDuration() / 1000 + "秒");
        return view;
    }
}
