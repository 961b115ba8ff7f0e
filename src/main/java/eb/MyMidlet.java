/*
 * Runs a MIDlet that stores itself in a static field, builds a Config canvas in its constructor
 * and shows that canvas when started. showGameCanvas switches back to the same canvas in
 * full-screen mode, and showScreen shows any other displayable. commandAction handles the back and
 * clear commands of a log form, and ignores commands from every other displayable after logging
 * them.
 */
package eb;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import unnamed.Config;
import unnamed.ListLayout;

public class MyMidlet extends MIDlet
        implements CommandListener {

    /**
     * Assigned in the constructor, so it holds the most recently constructed MIDlet.
     */
    public static MyMidlet instance;
    /**
     * Created once in the constructor and reused by startApp and showGameCanvas; subclasses may
     * also hand it to a thread.
     */
    public Config gameCanvas;
    private Form logForm;                  // 顯示程式運行logs的form
    private Command backCommand;
    private Command clearCommand;         // 清除log
    public Display display;

    public MyMidlet() {
        instance = this;
        // Cached here for startApp; the other show methods call Display.getDisplay again instead.
        display = Display.getDisplay(this);
        gameCanvas = new Config();
    }

    public void startApp() {
        display.setCurrent(gameCanvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * 顯示主GAME CANVAS畫布
     */
    public final void showGameCanvas() {
        // The canvas is made current first and then switched to full-screen mode.
        Display.getDisplay(this).setCurrent(gameCanvas);
        gameCanvas.setFullScreenMode(true);
    }

    /**
     * 顯示screen
     */
    public final void showScreen(Displayable d) {
        Display.getDisplay(this).setCurrent(d);
    }

    /**
     * 處理log screen的指令
     */
    public void commandAction(Command cmd, Displayable s) {
        // Every command is logged, whichever displayable sent it.
        ListLayout.log(" commandAction     " + s);
        // The commands are compared by identity with the fields, so only this form's own Command
        // objects match.
        if (s == logForm) {
            if (cmd == backCommand) {
                showGameCanvas();
            } else if (cmd == clearCommand) {
                // Builds the form with both commands and this object as listener if no form
                // exists, then empties it with deleteAll.
                if (logForm == null) {
                    logForm = new Form("LOG", null);
                    if (clearCommand == null) {
                        clearCommand = new Command("清除", Command.SCREEN, 0);
                    }
                    logForm.addCommand(clearCommand);
                    if (backCommand == null) {
                        backCommand = new Command("返回", Command.BACK, 0);
                    }
                    logForm.addCommand(backCommand);
                    logForm.setCommandListener(this);
                }
                logForm.deleteAll();
            }
        }
    }
}
