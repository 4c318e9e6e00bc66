/*
 * Extends IAdListener2 with access to a plain IAdListener.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;

public interface AdListenerProvider extends IAdListener2 {

    IAdListener getAdListener();

}
