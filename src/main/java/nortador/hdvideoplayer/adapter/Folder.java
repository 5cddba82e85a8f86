/*
 * Groups videos by the directory that directly holds them. scan walks a tree depth first. It
 * gathers each directory's video files into a new Folder and appends that Folder to the shared
 * result list only when it has any, so sub folders land before their parent. A Folder keeps only
 * the directory's base name, so two directories with the same name give two entries that look
 * alike.
 */
package nortador.hdvideoplayer.adapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Folder {

    private String name;
    public ArrayList<Video> videoList = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    public String getname() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Walks dir and its sub folders and adds to folders each folder that holds videos, with
     * its videos in file name order.
     */
    public static ArrayList<Folder> scan(File dir, ArrayList<Folder> folders) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that cannot be listed, and the list then comes back
        // unchanged.
        if (files == null) {
            return folders;
        }
        // Sorting by path puts a folder's videos in name order and visits sub folders in that
        // order too.
        Arrays.sort(files);
        Folder folder = new Folder(dir.getName());
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, folders);
            } else if (file.getName().toLowerCase().matches(".*\\.(mp4|mkv|avi|3gp|mov|webm)")) {
                folder.videoList.add(new Video(file));
            }
        }
        if (!folder.videoList.isEmpty()) {
            folders.add(folder);
        }
        return folders;
    }
}
