/*
 * Reloads the shared AboutPage list in the background, replaces both menus with a rebuilt list
 * menu that is active with cleared selection, then hides the loading indicator.
 */
package unnamed;

final class RestoreThread extends Thread {

	private AboutPage screen;

	RestoreThread(AboutPage screen) {
		this.screen = screen;
	}

	public final void run() {
		AboutPage.listData = null;
		AboutPage.loadList();
		screen.components.removeElement(screen.detailMenu);
		screen.components.removeElement(screen.listMenu);
		AboutPage.buildListMenu(screen);
		screen.addComponent(screen.listMenu);
		if (screen.detailMenu != null)
			screen.detailMenu.active = false;
		screen.listMenu.active = true;
		screen.listMenu.resetSelection();
		Backend.hideLoading();
	}
}
