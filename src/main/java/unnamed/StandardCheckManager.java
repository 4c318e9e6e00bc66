/*
 * In debug mode only, shows a one-time checklist dialog of integration steps still unmarked, once
 * checkAndShow is called more than 20 seconds after its first call. A lazily created singleton
 * holds three check items, and other code marks them done by id. checkAndShow is meant to be
 * called repeatedly: its first call records a start time, and a later call after the delay reads a
 * persisted flag, so the dialog appears at most once while that flag stays stored and is skipped
 * when every item is marked.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.telmeno.core.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardCheckManager {
    /**
     * These values serve as ids and display orders for the three check items.
     */
    public interface CheckStatus {
        int STATUS_0 = 0;
        int STATUS_1 = 1;
        int STATUS_2 = 2;
    }

    /**
     * Elapsed-realtime milliseconds of the first checkAndShow call, or -1 until that call.
     */
    private long firstShownTime = -1;
    /**
     * True once the stored flag has been read as set or the dialog decision has been made, which
     * ends further checks in this process.
     */
    private boolean checked = false;
    private volatile static StandardCheckManager instance = null;

    private List<CheckItem> items = new ArrayList<>();

    public class CheckItem {
        public CheckItem(int id, int order, String title, String desc, boolean checked) {
            this.id = id;
            this.order = order;
            this.title = title;
            this.desc = desc;
            this.checked = checked;
        }

        private int id;
        private int order;
        private String title;
        private String desc;
        private boolean checked;

        public void markChecked() {
            checked = true;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(id);
            sb.append(CipherUtil.decrypt(""));
            sb.append(title);
            sb.append(CipherUtil.decrypt(""));
            // An unchecked item adds its description on an indented new line so the dialog shows
            // what is left to do.
            sb.append(checked ? CipherUtil.decrypt("") : CipherUtil.decrypt(""));
            if (!checked) {
                sb.append("\n ");
                sb.append(desc);
            }
            return sb.toString();
        }
    }

    public static void checkAndShow(Activity activity) {
        if (!AdSdkManager.isDebugMode()) {
            return;
        }
        getInstance();
        // Once the decision is made in this process, later calls return at once without touching
        // preferences.
        if (instance.checked) {
            return;
        }
        // The first call only starts the clock, so the dialog can appear only on a later call.
        if (instance.firstShownTime <= 0) {
            instance.firstShownTime = SystemClock.elapsedRealtime();
        } else {
            // Example: if the first call came at 5,000 ms, a call at 25,000 ms does nothing
            // (exactly 20,000 ms), and a call at 25,001 ms goes ahead.
            if (SystemClock.elapsedRealtime() - instance.firstShownTime > 20 * 1000) {
                PrefsStore sp = new PrefsStore(activity.getApplicationContext(), CipherUtil.decrypt(""));
                instance.checked = sp.getBoolean(CipherUtil.decrypt(""));
                if (!instance.checked) {
                    // Set before the dialog so later calls in this process skip, whether or not
                    // the dialog is shown.
                    instance.checked = true;
                    if (!instance.allChecked()) {
                        CheckStandardDialog dialog = new CheckStandardDialog(activity);
                        dialog.showMessage(buildMessage());
                    }
                    // Stored even when all items were checked and no dialog appeared, so the check
                    // does not run again after a restart.
                    sp.putBoolean(CipherUtil.decrypt(""), true);
                }

            }
        }
    }

    /**
     * Joins the text of every item, checked or not, with newlines between items and none at the
     * end.
     */
    public static String buildMessage() {
        getInstance();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (CheckItem item : instance.items) {
            if (i != 0) {
                sb.append("\n");
            }
            i++;
            sb.append(item.toString());
        }
        return sb.toString();
    }

    /**
     * Ids run from 1 to 3 and orders from 0 to 2, so each id equals its order plus one.
     */
    private StandardCheckManager() {
        items.add(new CheckItem(CheckStatus.STATUS_1, CheckStatus.STATUS_0, CipherUtil.decrypt(""), CipherUtil.decrypt(""), false));
        items.add(new CheckItem(CheckStatus.STATUS_2, CheckStatus.STATUS_1, CipherUtil.decrypt(""), CipherUtil.decrypt(""), false));
        items.add(new CheckItem(CheckStatus.STATUS_2 + 1, CheckStatus.STATUS_2, CipherUtil.decrypt(""), CipherUtil.decrypt(""), false));

    }

    /**
     * Double-checked locking; the volatile field makes the finished instance visible to other
     * threads.
     */
    public static StandardCheckManager getInstance() {
        if (instance == null) {
            synchronized (StandardCheckManager.class) {
                if (instance == null) {
                    instance = new StandardCheckManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unknown ids are ignored, and only the first matching item is marked.
     */
    public static void markCheckedById(int id) {
        getInstance();
        for (CheckItem item : instance.items) {
            if (item.id == id) {
                item.markChecked();
                break;
            }
        }
    }

    public boolean allChecked() {
        // Reads the static instance rather than this, which is the same object once getInstance
        // has run.
        for (CheckItem item : instance.items) {
            if (item.checked == false) {
                return false;
            }
        }
        return true;
    }


}
