// Stand-in for the UROI statistics SDK's report sender (not served): the SDK is never started here, so nothing is sent.
package unnamed;

public class ReportSender {
    public static void send(ReportRequest2 request) {
    }
}
