/*
 * Read-only record of one ad placement request: identifiers, strategy and module fields, result
 * codes and timing values. Every field is reached through a plain getter, and getDuration is the
 * only derived value.
 */
package unnamed;

/** One placement request as the request reports see it: identity, strategy, timings and result. */
public class RequestInfo {
    private String adPosId;
    private String sessionId;
    private String requestId;
    private String adPosName;
    private String productId;
    private int adPositionType;
    private String virtualAdPosId;
    private String virtualAdPosName;
    private String stgId;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String adPosDbId;
    private int requestResult;
    private int resultCode;
    private int requestMode;
    private long startTime;
    private long endTime;
    /**
     * fillTake is returned as stored; it is not computed from startTime and endTime.
     */
    private long fillTake;
    private long responseTime;
    private String responseMessage;
    /**
     * statusCode starts at -1 while the other ints start at 0, so a status that was never filled
     * can be told apart from a status of 0.
     */
    private int statusCode = -1;
    private int fillCount;
    private String socialAdId;

    public String getAdPosId() { return adPosId; }
    public String getSessionId() { return sessionId; }
    public String getRequestId() { return requestId; }
    public String getAdPosName() { return adPosName; }
    public String getProductId() { return productId; }
    public int getAdPositionType() { return adPositionType; }
    public String getVirtualAdPosId() { return virtualAdPosId; }
    public String getVirtualAdPosName() { return virtualAdPosName; }
    public String getStgId() { return stgId; }
    public String getStgType() { return stgType; }
    public String getCrowdId() { return crowdId; }
    public String getAdModule() { return adModule; }
    public String getAdModuleName() { return adModuleName; }
    public String getAdPosDbId() { return adPosDbId; }
    public int getRequestResult() { return requestResult; }
    public int getResultCode() { return resultCode; }
    public int getRequestMode() { return requestMode; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    /**
     * Derived on each call from the two timestamps: a start of 1000 and an end of 1350 give 350.
     * If endTime is still 0, the result is negative.
     */
    public long getDuration() { return endTime - startTime; }
    public long getFillTake() { return fillTake; }
    public long getResponseTime() { return responseTime; }
    public String getResponseMessage() { return responseMessage; }
    public int getStatusCode() { return statusCode; }
    public int getFillCount() { return fillCount; }
    public String getSocialAdId() { return socialAdId; }
}
