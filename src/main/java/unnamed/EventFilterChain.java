/*
 * Decides whether a tracking event may be uploaded by checking its type against the whitelist from
 * the scene-ad module service and, for three specially keyed types, against status values in the
 * params. Filters form a singly linked chain: when one link rejects an event, the next link is
 * asked, so acceptance by any link accepts the event.
 */
package unnamed;

import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.List;

import org.json.JSONObject;

public class EventFilterChain {
    private final EventFilterChain next;

    public EventFilterChain(EventFilterChain next) {
        this.next = next;
    }

    public boolean accept(String type, JSONObject params) {
        List<String> uploadEventWhiteList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        boolean isRequestSuccess = params.optInt(CipherUtil.decrypt("")) == 0;

        // A missing or empty whitelist rejects every type here.
        boolean acceptType = (uploadEventWhiteList != null && uploadEventWhiteList.size() > 0)
                && uploadEventWhiteList.contains(type);
        boolean acceptExtFail = acceptType && apiRequestFail(params);

        boolean isAdFill = CipherUtil.decrypt("").equals(type);
        boolean isRequest = CipherUtil.decrypt("").equals(type);
        boolean isrequestExt = CipherUtil.decrypt("").equals(type);

        boolean accept;
        // The three special types skip plain whitelist acceptance: one needs a status of zero, one
        // needs to be whitelisted and to have a non-200 code, and one needs only the whitelist.
        if (isRequest || isrequestExt|| isAdFill) {
            accept = (isRequest && isRequestSuccess)
                    || (isrequestExt && acceptExtFail)
                    || (isAdFill && acceptType);
        } else {
            if (acceptType) {
                accept = true;
            } else {
                accept = false;
            }
        }
        return accept || (next != null && next.accept(type, params));
    }

    /**
     * optInt reads a missing key as 0, and 0 is not 200, so an absent code counts as a failed
     * request.
     */
    private boolean apiRequestFail(JSONObject params) {
        return 200 != params.optInt(CipherUtil.decrypt(""));
    }


}
