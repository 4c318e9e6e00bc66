package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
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
        TestSdk.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileIOUtils.writeFileFromString(AppPaths.Files.LOG_FILE, "tag/saved line\r\n");
        assertEquals("tag/saved line\r\n", open(activity, 0));
        assertEquals(true, open(activity, 1).contains("prdId 20001"));
        assertEquals(StandardCheckManager.buildMessage(), open(activity, 4));
    }
}
