/*
 * Builds the game at construction: it registers itself with the GameScreen2 singleton, creates a
 * logo canvas, and initialises the login screen and its server list. startApp does nothing, so
 * showing a screen is left to showMainCanvas. pauseApp forwards to GameScreen2.hideNotify, and
 * exitApp notifies the platform before calling destroyApp.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Fonts;
import unnamed.GameScreen2;
import unnamed.LoginScreen;
import unnamed.LogoCanvas;

public class GameMIDlet extends MIDlet {

    // 显示
    private Display display = null;

    public GameMIDlet() {

        GameScreen2.getInstance().setMidlet(this);
        //*******************logo部分************************
        new LogoCanvas(this, GameScreen2.getInstance());

        // The login screen gets 240 and 320 (the sizes the screens in this program draw to), two
        // negative key codes and the font line height.
        LoginScreen.getInstance().init(this, 240, 320, -6, -7,
                Fonts.lineHeight);
        
        // Eight rows; each pairs the same first string with a different second value.
        String[][] serverData = new String[][]{
            {"1111", "10000"},
            {"1111", "20000"},
            {"1111", "30000"},
            {"1111", "40000"},
            {"1111", "50000"},
            {"1111", "60000"},
            {"1111", "70000"},
            {"1111", "80000"}
        };
        LoginScreen.getInstance().setData(serverData);

    }

    protected void startApp() {
    }

    /**
     * 啟動遊戲輸入窗體
     */
    public final void showMainCanvas() {
        // A null display marks the first call, so GameScreen2.update runs only once, just before
        // the screen is first shown.
        if (display == null) {
            display = Display.getDisplay(this);
            GameScreen2.getInstance().update();
        }
        display.setCurrent(GameScreen2.getInstance());
    }

    /**
     * 退出程序
     */
    public final void exitApp() {
        // Exceptions from either call are printed and not thrown on.
        try {
            notifyDestroyed();
            destroyApp(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
        GameScreen2.getInstance().hideNotify();
    }
}
