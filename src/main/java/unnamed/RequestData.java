/*
 * JSON-shaped data: a category string and a list of items that each hold one value string.
 */
package unnamed;

import java.util.List;

/** Body of ApiClient's report: a category and its items. */
public class RequestData {
    public String category;
    public List<RequestItem> items;

    public static class RequestItem {
        public String value;
    }
}
