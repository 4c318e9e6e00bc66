/*
 * Loads and shows an ad, then opens the debug menu three times and checks that its log page, info
 * page and check page show the text the rest of the program produces.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DebugPanelTest extends AdPlacementTestBase {
    /**
     * Builds a new menu each call, checks that it has five entries, clicks the given index and
     * returns the message of whichever dialog is newest afterwards. The main looper is idled after
     * showing and after clicking so that each dialog really exists before it is read.
     */
    private static String open(Activity activity, int item) {
        new DebugPanelLauncher(activity).showDebugMenu();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(5, menu.getCount());
        shadowOf(menu).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theMenuOpensTheLogInfoAndCheckPages() throws Exception {
        loadAndShow("baidu-feed", "shown");
        Thread.sleep(300);
        assertTrue(open(activity, 0).contains("AD_LOADbaidu-feed"));
        assertEquals(true, open(activity, 1).contains("prdId 20001"));
        assertEquals(StandardCheckManager.buildMessage(), open(activity, 4));
    }
}
