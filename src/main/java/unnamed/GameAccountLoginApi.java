/*
 * Sends game account login requests to the shared login path. It serialises a request object to
 * JSON with fastjson and hands the parsed response to the caller's callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.net.decode.GameAccountLoginRequest;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

public class GameAccountLoginApi extends BaseGameApi<GameAccountLoginResponse> {

    public void loginByAccount(String account,String password,AdDataCallback<GameAccountLoginResponse> callback){
        String json = JSON.toJSONString(new GameAccountLoginRequest(account, password, null));
        request(AdSdkManager.getApplication(), GameApiPaths.GAME_ACCOUNT_LOGIN, json,callback);

    }

    /**
     * Ticket login sends a null password and password login sends a null ticket; both use the
     * application context and the same endpoint.
     */
    public void loginByTicket(String account,String ticket, AdDataCallback<GameAccountLoginResponse> callback){
        String json = JSON.toJSONString(new GameAccountLoginRequest(account, null, ticket));
        request(AdSdkManager.getApplication(), GameApiPaths.GAME_ACCOUNT_LOGIN, json,callback);
    }

}
