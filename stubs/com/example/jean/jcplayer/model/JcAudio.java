// Stand-in for the JcPlayer library (not served by any reachable registry): one audio of a playlist, kept in the app's assets.
package com.example.jean.jcplayer.model;

public class JcAudio {
    private static long nextId;

    private final long id = nextId++;
    private final String title;
    private final String path;
    private int position;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromAssets(String title, String assetName) {
        return new JcAudio(title, assetName);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
