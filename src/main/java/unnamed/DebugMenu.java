/*
 * Shows a list dialog built from DebugModel entries. builder(context).build() gives an empty menu,
 * add() appends entries in order and returns the menu for chaining, and show() turns their titles
 * into the dialog's rows. Tapping a row runs that entry's action.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/** The debug panel's menu: a list of the added items over the app; a tap runs the item. */
public class DebugMenu {
    private final Context context;
    private final List<DebugModel> items = new ArrayList<>();

    private DebugMenu(Context context) {
        this.context = context;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public DebugMenu add(DebugModel model) {
        items.add(model);
        return this;
    }

    public void show() {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).title;
        }
        // The tapped index maps straight back to items because titles was filled in the same
        // order.
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(titles, (d, which) -> items.get(which).action.run()).create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, the window is typed as an application overlay so it can appear
            // above other apps; this type needs the overlay permission to be granted.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public DebugMenu build() {
            return new DebugMenu(context);
        }
    }
}
