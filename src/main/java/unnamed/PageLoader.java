/*
 * Builds one page on a background thread, chosen by a byte code, and hands it to Backend.showPage.
 * The constructor shows the loading indicator and starts the thread itself, so creating a
 * PageLoader is enough to begin loading. run constructs the page named by the code, reports an
 * Exception through Backend.showError with a fixed escaped message followed by the stack trace,
 * and then calls hideLoading whether or not such an exception occurred.
 */
package unnamed;

final class PageLoader extends java.lang.Thread
{
    /**
     * Codes 111 and 112 still fit in a byte, whose range ends at 127.
     */
    private byte pageType;
    private Backend owner;
    
    /**
     * The caller supplies one of the codes run switches on; the owner reference is kept but not
     * used by run.
     */
    public PageLoader(Backend cmGame, byte type)
    {
        this.owner = cmGame;
        this.pageType = type;
        // showLoading() runs on the caller's thread before the loader thread starts.
        Backend.showLoading();
        this.start();
    }
    
    public final void run()
    {
        try
        {
            // An unlisted code builds no page but still reaches hideLoading.
            switch (pageType)
            {
            case 0:
                Backend.showPage(new MainPage());
                break;
            case 11:
                Backend.showPage(new RankPageScreen());
                break;
            case 111:
                Backend.showPage(new DetailScreen());
                break;
            case 2:
                Backend.showPage(new RegisterPage());
                break;
            case 6:
                Backend.showPage(new ShopPage());
                break;
            case 3:
                Backend.showPage(new HelpPage());
                break;
            case 7:
                Backend.showPage(new ThemePage());
                break;
            case 1:
                Backend.showPage(new RatingScreen());
                break;
            case 53:
                Backend.showPage(new FriendsPage());
                break;
            case 8:
                Backend.showPage(new SettingsScreen());
                break;
            case 12:
                Backend.showPage(new AboutPage());
                break;
            case 112:
                Backend.showPage(new ErrorPage());
                break;
            case 32:
                Backend.showPage(new NewsPage());
                break;
            case 5:
                Backend.showPage(new FriendsMenu());
                break;
            }
        }
        catch(Exception e)
        {
            Backend.showError("\u0421\u0442\u0440\u0430\u043d\u0438\u0446\u044b \u043d\u0435 \u0443\u0434\u0430\u0435\u0442\u0441\u044f \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c, \u043f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430");
            e.printStackTrace();
        }
        Backend.hideLoading();
    }
}
