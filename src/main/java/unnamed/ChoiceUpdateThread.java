/*
 * Reloads settings in the background, swaps in a rebuilt active menu with cleared selection, then
 * hides the loading indicator.
 */
package unnamed;

final class ChoiceUpdateThread extends Thread {

	private SettingsScreen screen;

	ChoiceUpdateThread(SettingsScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		screen.items = Backend.loadSettings();
		screen.components.removeElement(screen.menu);
		screen.buildMenu();
		screen.addComponent(screen.menu);
		screen.menu.active = true;
		screen.menu.resetSelection();
		Backend.hideLoading();
	}
}
