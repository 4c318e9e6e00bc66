/*
 * Declares one init callback that takes the host's Application, returns nothing and declares no
 * checked exceptions.
 */
package unnamed;

import android.app.Application;

/** What every service that ServiceLocator creates has: a start with the host's Application. */
public interface ServiceBase {
    void init(Application application);
}
