/*
 * Runs a list of account steps through one AccountServiceProvider and prints one line per step.
 * Each step gets a fresh one-slot answer array that starts as PENDING. Asynchronous steps fill it
 * through a LoadDataCallback made by answerTo, and synchronous steps fill it directly. The loop
 * then waits on the main looper until the slot changes, printing the answer or "no answer". The
 * steps run in order against the same provider, so a later "info" step sees the state that earlier
 * logins or logouts left.
 */
package example;

import static example.ExampleRun.await;
import static example.ExampleRun.out;

import com.alibaba.fastjson.JSON;
import com.starbaba.base.bean.TaobaoUser;
import com.starbaba.base.bus.LiveDataBus;
import com.starbaba.base.callback.MallCallback;
import com.starbaba.base.data.LoadDataCallback;

import java.util.Iterator;
import java.util.List;

import unnamed.AccountServiceProvider;

/** account STEP...: taobao USER_ID, associate USER_ID, youzan, youzan-logout, info, logout; one line each. */
final class AccountJob {
    /**
     * Sentinel for "no answer yet". It is compared by identity, so a callback that delivers null
     * or any real value still counts as answered.
     */
    private static final Object PENDING = new Object();

    /** Puts the labelled answer (its data as JSON, or the error) in answer[0]. */
    private static LoadDataCallback answerTo(Object[] answer, String label) {
        // Both callbacks only write the slot and never throw, so the waiting loop in run is what
        // notices the change, on its next poll.
        return new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                answer[0] = label + " " + JSON.toJSONString(data);
            }

            @Override
            public void onLoadingFailed(String message) {
                answer[0] = label + " error " + message;
            }
        };
    }

    private static TaobaoUser taobaoUser(String userId) {
        TaobaoUser user = new TaobaoUser();
        user.setUserId(userId);
        return user;
    }

    /**
     * Steps come from args in order, and a step that takes an id consumes the next argument. For
     * example ["taobao", "u1", "info"] runs two steps and prints two lines.
     */
    static void run(ExampleActivity activity, List<String> args) throws Exception {
        // the router's part: ARouter cannot register its routes under Robolectric
        AccountServiceProvider account = new AccountServiceProvider();
        // The provider must be initialised with the activity before any step calls it.
        account.init(activity);
        // An explicit iterator, because id-taking steps call next() inside the switch; a missing
        // id throws NoSuchElementException and ends the run.
        Iterator<String> steps = args.iterator();
        while (steps.hasNext()) {
            String step = steps.next();
            // A new array per step, so a late callback from an earlier step cannot overwrite this
            // step's answer.
            Object[] answer = {PENDING};
            switch (step) {
                case "taobao":
                    String userId = steps.next();
                    LoadDataCallback login = answerTo(answer, step + " " + userId);
                    // MallCallback is adapted onto the LoadDataCallback so this step's output has
                    // the same "label data-as-JSON" or "label error message" form as the others.
                    account.gotoLoginWithTaoBao(taobaoUser(userId), new MallCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            login.onLoadingSuccess(data);
                        }

                        @Override
                        public void onFail(String message) {
                            login.onLoadingFailed(message);
                        }
                    });
                    break;
                case "associate":
                    String associated = steps.next();
                    account.gotoNewAssociate(taobaoUser(associated), answerTo(answer, step + " " + associated));
                    break;
                case "youzan":
                    LiveDataBus.Channel channel = LiveDataBus.get().with("youzan_login_success");
                    // Seeds the bus channel with PENDING so that a value left from before this
                    // step is not taken as the login result.
                    channel.postValue(PENDING);
                    account.gotoYouZanLogin();
                    // Waits up to 10 seconds for anything other than PENDING to be posted; if
                    // nothing arrives, the value stays PENDING and is printed as such.
                    await(() -> channel.getValue() != PENDING, 10);
                    // A posted null is reported as a failed login; any other value is appended as
                    // text.
                    answer[0] = channel.getValue() == null ? "youzan login failed" : "youzan login " + channel.getValue();
                    break;
                case "youzan-logout":
                    account.gotoYouZanLogout(answerTo(answer, "youzan logout"));
                    break;
                case "info":
                    // Synchronous: the slot is filled at once, so the wait below returns after one
                    // looper round.
                    answer[0] = "token=" + account.getAccessToken() + " user=" + JSON.toJSONString(account.getUserInfo())
                            + " member=" + account.hasMember() + " phone=" + account.hasBindPhone() + " taobao=" + account.isHavedAuthTb();
                    break;
                case "logout":
                    account.cleanUserData();
                    answer[0] = "logout";
                    break;
                default:
                    // Throws before printing, so steps after an unknown one never run.
                    throw new IllegalArgumentException("unknown step " + step);
            }
            // Polls for up to 10 seconds; the slot is printed with String.valueOf, so a null
            // answer would print "null".
            out(await(() -> answer[0] != PENDING, 10) ? String.valueOf(answer[0]) : step + " no answer");
        }
    }
}
