/*
 * Thread body that creates the Backend instance when it is absent, then builds a ThemePage into
 * owner.themePage, or hides the loading indicator if no instance exists.
 */
package unnamed;

final class ThemeLoader extends java.lang.Thread
{
    private Backend owner;
    
    ThemeLoader(Backend cmGame)
    {
        this.owner = cmGame;
    }
    
    public final void run()
    {
        if (Backend.instance == null)
        {
            Backend.createInstance();
        }
        
        if (Backend.instance != null)
        {
            owner.themePage = new ThemePage();
        }
        else
        {
            Backend.hideLoading();
        }
    }
}
