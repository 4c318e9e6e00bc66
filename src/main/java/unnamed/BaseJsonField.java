/*
 * A subclass writes its own fields into the given header object and returns whether it managed to.
 * The three flags are fixed at construction and are only stored here.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One group of fields of a request's device header; fillParams puts them into the header and says whether it could. */
public abstract class BaseJsonField {
    public final boolean required;
    public final boolean cached;
    public final boolean refreshed;

    public BaseJsonField(boolean required, boolean cached, boolean refreshed) {
        this.required = required;
        this.cached = cached;
        this.refreshed = refreshed;
    }

    public abstract boolean fillParams(JSONObject json) throws JSONException;
}
