// Stand-in for the Nokia UI API's FullCanvas, which the handset supplies: a Canvas that covers the
// whole screen, so the soft keys reach keyPressed as raw key codes. As on the handset, keys 4 and 6
// also act as LEFT and RIGHT.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }

    public int getGameAction(int keyCode) {
        switch (keyCode) {
            case KEY_NUM4: return LEFT;
            case KEY_NUM6: return RIGHT;
            default: return super.getGameAction(keyCode);
        }
    }
}
