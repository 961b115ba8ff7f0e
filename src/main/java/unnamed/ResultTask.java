/*
 * Fetches results for one index on behalf of a LoginScreen, stores them in owner.results and then
 * moves the owner to stage 3. When Backend reports offline, it first tries createInstance. If
 * Backend is then online, the owner's message is used and the owner's names are sent; if it is
 * still offline, the task fetches with "0", marks the index done and flushes data instead.
 */
package unnamed;

final class ResultTask implements java.lang.Runnable
{
    private final int index;
    private final LoginScreen owner;
    
    ResultTask(LoginScreen loginScreen, int i)
    {
        this.owner = loginScreen;
        this.index = i;
    }
    
    public final void run()
    {
        if (Backend.isOffline())
        {
            Backend.createInstance();
        }
        
        if (!Backend.isOffline())
        {
            if (LoginScreen.getMessage(this.owner) != null)
            {
                // Falls back to "0" when the owner has no message. timedOut clears the second
                // result.
                this.owner.results = Backend.fetchResults(this.index, LoginScreen.getMessage(this.owner));
            }
            else
            {
                this.owner.results = Backend.fetchResults(this.index, "0");
            }
            // results must have at least two elements for this clear to succeed.
            if (LoginScreen.timedOut) this.owner.results[1] = null;
            // Only names longer than four characters are sent, each cut to its first four
            // characters; shorter names are skipped.
            for (int i = 0; i < LoginScreen.getNames(this.owner).length; i++)
            {
                if (LoginScreen.getNames(this.owner)[i].length() > 4)
                {
                    Backend.sendRecord(LoginScreen.getNames(this.owner)[i].substring(0, 4));
                }
            }
        }
        else
        {
            this.owner.results = Backend.fetchResults(this.index, "0");
            Backend.markDone(this.index);
            Backend.flushData();
            if (LoginScreen.timedOut) this.owner.results[1] = null;
        }
        
        // Stage 3 is set on both paths, after results has been assigned.
        this.owner.setStage(3);
    }
}
