/*
 * Optionally runs the ad-show job first so the panel has something to log. It then opens the SDK's
 * debug panel, reads each page title from the latest Robolectric alert dialog, opens the first
 * page and prints its message text one line per entry.
 */
package example;

import static example.ExampleRun.out;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import unnamed.DebugPanelLauncher;

/** debug [POSITION]: loads and shows POSITION (if given), then opens the debug panel as a host does: each page's title, and the log page's lines. */
final class DebugJob {
    static void run(ExampleActivity activity, List<String> args) throws Exception {
        if (!args.isEmpty()) {
            AdJobs.show(activity, args);
            // A real-time pause, not looper time, which lets background threads from the ad run
            // finish before the panel reads its state.
            Thread.sleep(500);
        }
        new DebugPanelLauncher(activity).showDebugMenu();
        // The menu dialog is only posted; idling the main looper makes it show so
        // getLatestAlertDialog can find it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Titles are printed numbered from 1, while positions are numbered from 0.
        for (int i = 0; i < menu.getCount(); i++) {
            out("page " + (i + 1) + " \"" + menu.getItemAtPosition(i) + "\"");
        }
        // Position 0 is taken to be the log page; the next idle lets its dialog replace the menu
        // as the latest alert dialog.
        shadowOf(menu).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence log = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText();
        // The log text separates entries with CRLF, so a bare LF stays inside one printed line.
        for (String line : log.toString().split("\r\n")) {
            out("log " + line);
        }
    }
}
