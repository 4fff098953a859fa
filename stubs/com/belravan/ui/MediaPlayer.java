/* Stand-in for the smartpen platform: the pen's speaker, printing the key of each sound it plays. */
package com.belravan.ui;

import com.belravan.penlet.Penlet;

public class MediaPlayer {
    public static MediaPlayer newInstance(Penlet penlet) {
        return new MediaPlayer();
    }

    public void play(String audioKey) {
        System.out.println("play " + audioKey);
    }
}
