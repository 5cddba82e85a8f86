/*
 * A snapshot of one video file: its name, full path and last-modified time in milliseconds, read
 * once at construction.
 */
package nortador.hdvideoplayer.adapter;

import java.io.File;

public class Video {

    public String name;
    public String path;
    public long date;

    public Video(File file) {
        name = file.getName();
        path = file.getPath();
        date = file.lastModified();
    }
}
