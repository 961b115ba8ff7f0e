package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import eb.MyMidlet;

/**
 * A page that asks for a line of text in a TextBox: OK hands the text to send, and both commands
 * go back to the game canvas and then onBack.
 */
abstract class TextBoxPage extends BaseScreen implements CommandListener {
	TextBox box;
	Command ok = new Command("OK", Command.OK, 1);
	private Command cancel = new Command("Назад", Command.BACK, 1);

	TextBoxPage(String title, String label, int size) {
		this.title = title;
		this.softKeyMode = 2;
		box = new TextBox(label, "", size, TextField.ANY);
		box.addCommand(ok);
		box.addCommand(cancel);
		box.setCommandListener(this);
	}

	public final void enter() {
		MyMidlet.instance.showScreen(box);
	}

	public final void commandAction(Command c, Displayable d) {
		MyMidlet.instance.showGameCanvas();
		if (c != ok || send(box.getString())) {
			onBack();
		}
	}

	/** Sends the text to the server; false when the page has switched elsewhere. */
	abstract boolean send(String text);
}
