package unnamed;

public class EmptyLoadCallbacks extends AdRequestCallback {

    @Override
    public void onInit(Completion completion) {
        completion.onDone();
    }

    @Override
    public void onLoad(String context, ResultCallback result) {
        result.onResult(null);
    }

    @Override
    public void onRelease(Completion completion) {
        completion.onDone();
    }

    @Override
    public void onUpdate(String context, boolean delayCheck, Completion completion) {
        completion.onDone();
    }

    @Override
    public void onRequest(String context, AdResponse.AdResponseData allData, Completion completion) {
        completion.onDone();
    }

    @Override
    public void onCheck(String context, Completion completion) {
        completion.onDone();
    }
}
