/*
 * The verdict arrives through NatureResultCallback.onResult, so an implementation may answer after
 * judge returns.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/** The host's own nature judgement of an attribution answer (AdConfig2.setLogicNatureJudge); it calls back with its verdict. */
public interface LogicNatureJudge {
    void judge(PrejudgeNatureBean bean, NatureCallbacks.NatureResultCallback callback);
}
