/*
 * Thread body that creates the Backend instance if it is absent. If an instance then exists, it
 * releases resources and stores a new MainPage in owner.mainPage between console traces; otherwise
 * it hides the loading indicator.
 */
package unnamed;

final class MainPageLoader extends java.lang.Thread
{
    private Backend owner;
    
    MainPageLoader(Backend cmGame)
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
            Backend.releaseResources();
            System.out.println("before new CM_Base_Main_Page");
            owner.mainPage = new MainPage();
            System.out.println("after new CM_Base_Main_Page");
        }
        else
        {
            Backend.hideLoading();
        }
    }
}
