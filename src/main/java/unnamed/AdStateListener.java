/*
 * Callbacks for an ad request, its report, its result and a candidate check.
 */
package unnamed;

public interface AdStateListener {
	boolean onRequest(String uuid, AdRequestInfo adPlacementRequest);
	boolean onReport(String uuid, AdRequestInfo adPlacementRequest);

	void onAdResult(AdCandidate cad);

	boolean onCheck(AdCandidate cad);
}
