/*
 * Reloads an AboutPage's detail data in the background, replaces both its menus with a rebuilt
 * detail menu left inactive, then hides the loading indicator.
 */
package unnamed;

final class ResetThread extends Thread {

	private AboutPage screen;

	ResetThread(AboutPage screen) {
		this.screen = screen;
	}

	public final void run() {
		screen.detailData = null;
		AboutPage.loadDetail(screen);
		screen.components.removeElement(screen.listMenu);
		screen.components.removeElement(screen.detailMenu);
		AboutPage.buildDetailMenu(screen);
		screen.addComponent(screen.detailMenu);
		if (screen.listMenu != null) {
			screen.listMenu.active = false;
		}
		screen.detailMenu.active = false;
		Backend.hideLoading();
	}
}
