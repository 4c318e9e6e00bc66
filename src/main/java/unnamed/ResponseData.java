/*
 * JSON-shaped reply: data holds a list of bid items, each with price text, price value and
 * template, all kept as strings.
 */
package unnamed;

import java.util.List;

/** Reply data of ApiClient's report: the bid items. */
public class ResponseData {
    public BidData data;

    public static class BidData {
        public List<BidItem> items;

        public static class BidItem {
            public String priceText;
            public String priceValue;
            public String template;
        }
    }
}
