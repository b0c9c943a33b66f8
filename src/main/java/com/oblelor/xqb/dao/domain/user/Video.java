/*
 * Read-only record of one device video: its file path, which may be null, its title and its
 * duration in milliseconds.
 */
package com.oblelor.xqb.dao.domain.user;

public class Video {
    private String path;
    private String title;
    private long duration;

    public Video(String path, String title, long duration) {
        this.path = path;
        this.title = title;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }
}
