// Stand-in for the Nokia UI API's DirectGraphics, which the handset supplies. Rotations turn the
// image counter-clockwise by the given degrees; FLIP_HORIZONTAL mirrors it left to right.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
    int FLIP_HORIZONTAL = 1;
    int ROTATE_90 = 90;
    int ROTATE_270 = 270;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
