/*
 * Robolectric tests that run the account provider and the task data sources against the test SDK
 * prepared by TestSdk.init. begin wraps a data source's callback in a future, so each test can
 * wait for one answer. It turns a failure into "failed " followed by the message, so success and
 * failure can be compared with a single assertEquals.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.starbaba.base.bean.CasarLoginResult;
import com.starbaba.base.bean.TaobaoUser;
import com.starbaba.base.bean.UserInfo;
import com.starbaba.base.bus.LiveDataBus;
import com.starbaba.base.callback.MallCallback;
import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.data.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AccountAndDataSourcesTest {
    /**
     * Uses the remote source when one is given and the local one otherwise; it waits at most ten
     * seconds, so a callback that never fires fails the test with a timeout.
     */
    private static Object begin(com.starbaba.base.data.remote.RemoteDataSource remote, com.starbaba.base.data.local.LocalDataSource local,
                                String type, Object object) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        Task task = new Task();
        task.setLoadingType(type);
        task.setObject(object);
        LoadDataCallback callback = new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                answer.complete(data);
            }

            @Override
            public void onLoadingFailed(String message) {
                answer.complete("failed " + message);
            }
        };
        if (remote != null) {
            remote.beginTask(task, callback);
        } else {
            local.beginTask(task, callback);
        }
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aSavedLoginIsPostedUpdatedAndReadByTheLocalTaskSource() throws Exception {
        TestSdk.init();
        AccountServiceProvider account = new AccountServiceProvider();
        account.init(RuntimeEnvironment.getApplication());
        String login = "{\"access_token\":\"token-1\",\"member\":true}";
        // Saving the login must store the token and membership and post the raw JSON on the
        // login_success LiveData channel.
        account.saveLoginResult(login, true);
        assertEquals("token-1", account.getAccessToken());
        assertTrue(account.hasMember());
        assertEquals(login, LiveDataBus.get().with("login_success").getValue());

        // The failure callback throws, so a refused gender update fails the test.
        account.updateUserGender(2, new MallCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(String message) {
                throw new AssertionError(message);
            }
        });
        // The local source must read the saved login back as a UserInfo that already carries the
        // updated gender.
        UserInfo user = (UserInfo) begin(null, new LocalTaskDataSource(), "loading_user_info", null);
        assertEquals("token-1", user.getAccess_token());
        assertEquals(2, user.getGender());
        account.cleanUserData();
        // After cleanUserData, the user lookup must fail, and the expected text is the failure
        // prefix alone.
        assertEquals("failed ", begin(null, new LocalTaskDataSource(), "loading_user_info", null));
    }

    @Test
    public void aKnownTaobaoUserLogsInWithTheServersTokenAndAnUnknownOneIsRefused() throws Exception {
        TestSdk.init();
        AccountServiceProvider account = new AccountServiceProvider();
        account.init(RuntimeEnvironment.getApplication());
        // Tries the unknown id first and the known one second, so the final checks show that the
        // token and the Taobao flag come from the accepted login.
        for (String userId : new String[]{"nobody", "tb-1"}) {
            TaobaoUser user = new TaobaoUser();
            user.setUserId(userId);
            CompletableFuture<String> answer = new CompletableFuture<>();
            account.gotoLoginWithTaoBao(user, new MallCallback() {
                @Override
                public void onSuccess(Object data) {
                    answer.complete(((CasarLoginResult) data).getAccess_token());
                }

                @Override
                public void onFail(String message) {
                    answer.complete("failed " + message);
                }
            });
            // The test server answers tb-1 with tb-token-1 and refuses any other id with a message
            // that names it.
            assertEquals(userId.equals("tb-1") ? "tb-token-1" : "failed unknown Taobao user nobody", answer.get(10, TimeUnit.SECONDS));
        }
        assertEquals("tb-token-1", account.getAccessToken());
        assertTrue(account.isHavedAuthTb());
    }

    @Test
    public void theClientIdIsUploadedThroughThePushApi() throws Exception {
        TestSdk.init();
        JsonObject upload = new JsonObject();
        upload.addProperty("clientId", "client-1");
        // A clientId upload must return the push API's fixed success text, and an upload without a
        // clientId must fail with "no clientId".
        assertEquals("上传成功", begin(new ClientIdRemoteDataSource(), null, "update_client_id", upload));
        assertEquals("failed no clientId", begin(new ClientIdRemoteDataSource(), null, "update_client_id", new JsonObject()));
    }
}
