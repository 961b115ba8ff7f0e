/*
 * Reloads the current ranking page in the background, swaps in a rebuilt active list with cleared
 * selection, then hides the loading indicator.
 */
package unnamed;

final class RankPageThread extends Thread {

	private RankPageScreen screen;

	RankPageThread(RankPageScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		screen.loadEntries();
		screen.components.removeElement(screen.pageMenu);
		screen.buildPage();
		screen.addComponent(screen.pageMenu);
		screen.pageMenu.active = true;
		screen.pageMenu.resetSelection();
		Backend.hideLoading();
	}
}
