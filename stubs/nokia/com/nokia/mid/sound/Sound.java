// Stand-in for the Nokia UI API's Sound, which the handset supplies: it holds the sound data and
// its format.
package com.nokia.mid.sound;

public class Sound {
    private final byte[] data;
    private final int type;

    public Sound(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }
}
