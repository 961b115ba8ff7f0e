/*
 * Shows the player's friends and incoming friend requests as two paged lists, below an add-contact
 * button and a bar with two tabs. The constructor loads the first friend page synchronously, then
 * lays the parts out from top to bottom with a running y cursor. Later pages, and the first
 * request page, are fetched by FriendPageLoader and RequestPageLoader, which receive this screen;
 * the static helpers at the bottom give package code access to the private paging code. update
 * passes focus between the button, the tabs and the active list. onAction, the listener for all of
 * them, turns presses into state changes, dialogs, backend calls or page reloads. Rows are matched
 * to the friends and requests vectors by row index.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public final class FriendsMenu extends BaseScreen {
	
	private int page;      //当前页码，页码起始值为1
	private int pageSize;  //获取的每页大小
	/**
	 * Backend.lastTotal from the last friend load, handed to the pager.
	 */
	private int pageCount;
	/**
	 * Backend.lastPage from the last friend load. page is reset to it, and it is handed to the
	 * pager.
	 */
	private int lastPage;
	
	
	private int requestPage = 1;      //当前页码，页码起始值为1
	private int requestPageSize = 10;  //获取的每页大小
	private int requestPageCount;
	private int requestLastPage;
	
	/** 好友列表 */
	public PagedList friendList;
	public Vector friends;
	
	/** 请求列表 */
	public PagedList requestList;
	/**
	 * Stays null until the first request page is loaded. buildRequestList reads it, so it must not
	 * run before that.
	 */
	private Vector requests;
	
	/** 添加按钮 */
	private LabelButton addButton;
	/** 菜单 */
	private PagedList menu;
	/**
	 * Running y cursor during construction. It ends as the top of both lists, and their heights
	 * are measured from it.
	 */
	private int listY;
	
	/**
	 * Static. Set whenever a friend row or a request row is pressed, then used by the accept call
	 * below.
	 */
	public static FriendInfo selectedFriend = null;
	
	public FriendsMenu(){
		this.page = 1;
		this.pageSize = 10;
		this.requestPage = 1;
		this.requestPageSize = 10;
		this.title = "Друзья";
		this.softKeyMode = 2;
		
		// Must run before buildFriendList, which reads the friends vector filled here.
		this.initPaging();
		
		this.font = AppFonts.defaultFont;
		// Example with top 30: the button sits at 32, the tabs at 55, and both lists start at 80.
		this.listY = this.top;
		this.listY += 2;
		this.addButton = new LabelButton("Добавить контакт", AppFonts.buttonFont, AppFonts.buttonFont.stringWidth("Добавить контакт"));
		this.addButton.x = this.left+(this.width - this.addButton.width)/2;
		this.addButton.y = this.listY;
		this.addButton.height = 21;
		this.addButton.selected = false;
		this.addButton.style = 1;
		this.addButton.font = AppFonts.buttonFont;
		this.addComponent(this.addButton);
		this.listY += this.addButton.height;
		
		this.listY += 2;
		this.menu = this.createTabs("Список друзей", "Запрос о дружбе", this.left, this.listY, this.width, 25, 6);
		this.menu.active = true;
		this.menu.focus();
		this.listY += 25;
		this.buildFriendList();
		this.addComponent(this.friendList);
		// The tabs take focus first; the list becomes active only when DOWN is pressed from them.
		this.friendList.active = false;
	}
	private void initPaging(){
		this.friends = Backend.loadFriends(this.page, this.pageSize);
		this.pageCount = Backend.lastTotal;
		this.lastPage = Backend.lastPage;
		this.page = this.lastPage;
	}
	
	/**
	 * Focus moves as a chain. On the tabs, UP moves to the add button and DOWN enters the selected
	 * tab's list. On the button, DOWN returns to the tabs.
	 */
	public final void update() {
		super.update();
		if(this.addButton.selected){
			switch (Config.currentAction) {
			case Canvas.DOWN:
				this.addButton.selected = false;
				this.menu.active = true;
				break;
			case Canvas.FIRE:
				this.addButton.press();
				break;
			}
		}
		else if(this.menu.active){
			this.menu.update();
			switch (Config.currentAction) {
			case Canvas.UP:
				this.addButton.selected = true;
				this.menu.active = false;
				break;
			case Canvas.DOWN:
				// The request tab can be entered only once a load has built requestList.
				if(this.menu.selectedIndex==0){
					this.addButton.selected = false;
					this.menu.active = false;
					this.friendList.active = true;
					this.friendList.focus();
				}else if(this.menu.selectedIndex==1 && this.requestList!=null){
					this.addButton.selected = false;
					this.menu.active = false;
					this.requestList.active = true;
					this.requestList.focus();
				}
				break;
			}
		}
		else if(this.friendList!=null&&this.friendList.active){
			// UP on the first row, or on an empty list, gives focus back to the tabs. It
			// also deactivates the row's buttons and sets the selection to -1 so no row stays
			// highlighted.
			if(Config.currentAction == Canvas.UP &&(this.friendList.selectedIndex==0||this.friendList.items.size()==0)){
				this.menu.active = true;
				this.friendList.active = false;
				TextAreaListItem item = (TextAreaListItem)this.friendList.getSelectedItem();
				item.model.active = false;
				this.friendList.selectedIndex = -1;
				this.friendList.refresh();
			}else{
				this.friendList.update();
			}
		}
		else if(this.requestList!=null&&this.requestList.active){
			if(Config.currentAction == Canvas.UP &&(this.requestList.selectedIndex==0||this.requestList.items.size()==0)){
				this.menu.active = true;
				this.requestList.active = false;
				TextAreaListItem item = (TextAreaListItem)this.requestList.getSelectedItem();
				item.model.active = false;
				this.requestList.selectedIndex = -1;
				this.requestList.refresh();
			}else{
				this.requestList.update();
			}
		}
	}
	
	public final void onAction(Object sender, int action) {
		super.onAction(sender, action);
		if (sender == addButton) {
			Backend.controller.pendingState = 53;
		} else if (sender == menu) {
			if(this.menu.selectedIndex==0){
				// Both lists are removed before one is added back, so only the chosen tab's list
				// is in components. The friend list is rebuilt from the cached friends vector,
				// with no new fetch.
				this.components.removeElement(this.requestList);
				this.components.removeElement(this.friendList);
				buildFriendList();
				this.components.addElement(this.friendList);
				friendList.active = false;
				if(this.requestList!=null){
					this.requestList.active = false;
				}
				
			}else if(this.menu.selectedIndex==1){
				if(this.requestList==null){
					// On the first visit requests is still null, so a page is fetched in the
					// background instead of building a list now.
					reloadRequestPage();
				}else{
					this.components.removeElement(this.friendList);
					this.components.removeElement(this.requestList);
					buildRequestList();
					this.components.addElement(this.requestList);
					friendList.active = false;
					requestList.active = false;
				}
				
			}
		} else if (sender == friendList) {
			ListItem li = this.friendList.getSelectedItem();
			switch (li.kind) {
			case 0:
				// Row index equals vector index because the friend rows are added first and the
				// pager last.
				selectedFriend = (FriendInfo) friends.elementAt(friendList.selectedIndex);
				TextAreaListItem item = (TextAreaListItem) this.friendList.getSelectedItem();
				if (item.model.selectedIndex == 0) {// 发送消息
					SelectionState.messageTarget = (FriendInfo) friends
							.elementAt(friendList.selectedIndex);
					Backend.controller.pendingState = 9;
				} else if (item.model.selectedIndex == 1) {
					System.out.println("...............xiang xi ye............");
					DetailScreen.friend = (FriendInfo) friends
							.elementAt(friendList.selectedIndex);
					DetailScreen.title = "Дом друзей";
					Backend.controller.pendingState = 111;// 进入详细页面
					System.out.println("...............xiang xi ye............");
				}else if (item.model.selectedIndex == 2) {
					selectedFriend = (FriendInfo) friends.elementAt(friendList.selectedIndex);
					// The dialog is shown through slot 1 of Backend.dialogs. selectedFriend, set
					// just above, holds the friend to delete.
					ConfirmDeleteDialog dialog = new ConfirmDeleteDialog(this);
					dialog.setMessage("Подтвердите удаление?");
					Backend.dialogs[1] = dialog;
				}
				break;
			// Kind 1 is the pager row. Any button other than the one labelled as the previous page
			// counts as next. The page number changes before the reload because the reload reads
			// page.
			case 1:
				TextAreaListItem item2 = (TextAreaListItem) li;
				ListModel model = item2.model;
				ListItem l = (ListItem) model.selectableItems.elementAt(model.selectedIndex);
				if (l.text.equals("Предыдущая страница")) {
					System.out.println("...prePage");
					page--;
					reloadFriendPage();
				} else {
					System.out.println("...nextPage");
					page++;
					reloadFriendPage();
				}
				break;
			}
		} else if (sender == requestList) {
			ListItem li = this.requestList.getSelectedItem();
			switch (li.kind) {
			case 0:
				selectedFriend = (FriendInfo) requests.elementAt(requestList.selectedIndex);
				TextAreaListItem item = (TextAreaListItem) this.requestList.getSelectedItem();
				if (item.model.selectedIndex == 0) {
					// Accepts at once, then fetches the current request page again.
					Backend.acceptFriend(selectedFriend.guid);
					reloadRequestPage();
				} else if (item.model.selectedIndex == 1) {
					// Ignoring waits for a confirmation dialog; rejectRequest below does a
					// rejection followed by a reload.
					ConfirmIgnoreDialog dialog = new ConfirmIgnoreDialog(this);
					dialog.setMessage("Подтвердите игнорируется?");
					Backend.dialogs[1] = dialog;
				}
				break;
			case 1:
				TextAreaListItem item2 = (TextAreaListItem) li;
				ListModel model = item2.model;
				ListItem l = (ListItem) model.selectableItems.elementAt(model.selectedIndex);
				if (l.text.equals("Предыдущая страница")) {
					System.out.println("...prePage");
					requestPage--;
					reloadRequestPage();
				} else {
					System.out.println("...nextPage");
					requestPage++;
					reloadRequestPage();
				}
				break;

			}
		}
	}
	
	/**
	 * Builds a new list each call. Each friend row gets three buttons in a fixed order, which
	 * onAction relies on.
	 */
	public final void buildFriendList() {
		this.friendList = new PagedList();
		this.friendList.setWidth(this.width);
		this.friendList.scrollable = true;
		this.friendList.active = false;
		this.friendList.listener = this;
		FriendInfo data;
		for (int i = 0; i < this.friends.size(); i++) {
			data = (FriendInfo) this.friends.elementAt(i);
			TextAreaListItem item = new TextAreaListItem();
			item.width = this.friendList.innerWidth;
			ListModel model = new ListModel();
			model.indent = 5;
			model.spacingY = 2;
			model.padding = 2;
			model.font = AppFonts.defaultFont;
			model.drawBorder = false;
			item.setModel(model);
			model.addText(data.nickname, 0);
			// A long nickname pushes status and level onto their own line. Otherwise they sit
			// inline at half the item width. Example: contentWidth 240 gives a threshold of 110 px.
			if (AppFonts.defaultFont.stringWidth(data.nickname) >= this.contentWidth / 2 - 10) {
				model.addText(data.statusName + data.level, 0);
			} else {
				ListItem itemf = model.addItemInline(data.statusName + data.level, 0);
				itemf.x = this.friendList.innerWidth / 2;
			}
			int color = 0x59a9de;
			ListItem item1 = model.addText("Отправить сообщение", color);
			model.selectableItems.addElement(item1);
			ListItem item2 = new ListItem(color, "Вид", model.font);
			model.addItem(item2);
			// Screens under 200 px wide get a 5 px gap before View and Delete, wider screens get
			// 10 px.
			if (this.contentWidth < 200)
				item2.x += 5;
			else
				item2.x += 10;
			// The element just added by addItem becomes the second selectable button; Delete
			// becomes the third in the same way.
			model.selectableItems.addElement(model.items.lastElement());
			ListItem item3 = new ListItem(color, "Удалить", model.font);
			model.addItem(item3);
			if (this.contentWidth < 200)
				item3.x += 5;
			else
				item3.x += 10;
			model.selectableItems.addElement(model.items.lastElement());
			model.active = false;
			// Each row starts on its first button, Send message.
			model.setSelection(0);
			item.setModel(model);
			this.friendList.addItem(item);
			item.setModel(model);
		}
		
		if(this.friends.size() == 0){
			// An empty page shows a placeholder row and no pager. Example: contentWidth 240 gives a
			// size argument of 6.
			TextAreaListItem nodata = ListLayout.createEmptyItem(this.friendList.innerWidth, (byte)(this.contentWidth/40));
			this.friendList.addItem(nodata);
		}else{
			// The pager is added after all rows, so row indices still match the friends vector.
			ListLayout.addPager(this.friendList, this.contentWidth, this.pageCount,
					this.lastPage);
		}
		// Height runs from listY to height + 25.
		this.friendList.setBounds(this.left, this.listY, this.width, this.height + 25
				- this.listY);
		this.friendList.active = false;
	}
	
	/**
	 * Mirrors buildFriendList for requests, but status and level always sit inline at half width,
	 * and each row has only two buttons. requests must already be loaded.
	 */
	public final void buildRequestList() {
		this.requestList = new PagedList();
		this.requestList.setWidth(this.width);
		this.requestList.scrollable = true;
		this.requestList.active = false;
		this.requestList.listener = this;
		FriendInfo data;
		for (int i = 0; i < this.requests.size(); i++) {
			data = (FriendInfo) this.requests.elementAt(i);
			TextAreaListItem item = new TextAreaListItem();
			// Uses friendList.innerWidth, so buildFriendList must have run first, as the
			// constructor ensures.
			item.width = this.friendList.innerWidth;
			ListModel model = new ListModel();
			model.indent = 5;
			model.spacingY = 2;
			model.padding = 2;
			model.font = AppFonts.defaultFont;
			model.drawBorder = false;
			item.setModel(model);
			model.addText(data.nickname, 0);
			ListItem itemf = model.addItemInline(data.statusName + data.level, 0);
			itemf.x = this.friendList.innerWidth / 2;
			int color = 0x59a9de;
			ListItem item1 = model.addText("Добавить",
					color);
			model.selectableItems.addElement(item1);

			// Two buttons: 0 accept, 1 ignore, matching onAction.
			ListItem item2 = new ListItem(color, "Отказать в",
					model.font);
			model.addItem(item2);
			// The ignore button is placed at half of the request list's inner width.
			item2.x = this.requestList.innerWidth / 2;
			model.selectableItems.addElement(model.items.lastElement());
			model.active = false;
			model.setSelection(0);
			item.setModel(model);
			this.requestList.addItem(item);
			item.setModel(model);
		}
		if(this.requests.size() == 0){
			TextAreaListItem nodata = ListLayout.createEmptyItem(this.requestList.innerWidth, (byte)(this.contentWidth/40));
			this.requestList.addItem(nodata);
		}else{
			ListLayout.addPager(this.requestList, this.contentWidth, this.requestPageCount,
					this.requestLastPage);
		}
		this.requestList.setBounds(this.left, this.listY, this.width, this.height + 25
				- this.listY);
		this.requestList.active = false;
	}
	
	/**
	 * Shows the loading indicator and hands the fetch to a FriendPageLoader started with this
	 * screen.
	 */
	private void reloadFriendPage() {
		Backend.showLoading();
		FriendPageLoader loader = new FriendPageLoader(this);
		loader.start();
	}
	
	private void reloadRequestPage() {
		Backend.showLoading();
		RequestPageLoader loader = new RequestPageLoader(this);
		loader.start();
	}
	
	public final void onBack() {
		Backend.controller.pendingState = 0;
	}
	/**
	 * Static wrapper that lets package code run the private initPaging.
	 */
	static void initFriendPaging(FriendsMenu menu){
		menu.initPaging();
	}
	static void initRequestPaging(FriendsMenu menu){
		// Same steps as initPaging but for requests: fetch the page, record the total and last
		// page, then reset requestPage to the backend's value.
		menu.requests = Backend.loadFriendRequests(menu.requestPage, menu.requestPageSize);
		menu.requestPageCount = Backend.lastTotal;
		menu.requestLastPage = Backend.lastPage;
		menu.requestPage = menu.requestLastPage;
	}
	
	/**
	 * Rejects the given request through the backend, then reloads the request page in the
	 * background.
	 */
	static void rejectRequest(FriendsMenu menu,FriendInfo data){
		Backend.rejectFriend(data.guid);
		menu.reloadRequestPage();
	}
	

}
