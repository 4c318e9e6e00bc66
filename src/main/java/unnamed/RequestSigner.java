/*
 * Adds an encrypted access key and an HMAC signature to a JSON request's parameters. The signature
 * covers the product id, the request parameter and the timestamp. It is keyed with the secret key
 * from the scene ad service. The encrypted key is computed once and cached. If either value comes
 * out empty, the object is left as it was.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求签名工具类
 */
public class RequestSigner {
    private static final String akKey = EncodeUtils.AK;
    private static final String signKey = EncodeUtils.SIGN;
    private static final String macAlgorithm = EncodeUtils.HMAC_ALGORITHM;
    private static final String charsetName = CipherUtil.decrypt("");


    /**
     * Volatile so the unsynchronized null check sees a value written by another thread; it stays
     * null while the ak is empty or encryption fails, so those calls retry.
     */
    private static volatile String cachedEncryptedAk;

    private static String hmacHex(String secretKey, String data) throws Exception {
        SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), macAlgorithm);
        Mac mac = Mac.getInstance(macAlgorithm);
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));

        StringBuilder result = new StringBuilder();
        for (byte b : rawHmac) {
            // Each byte becomes two hex digits: OR with 256 forces three digits, e.g. 0x0A gives
            // "10a", and the substring keeps "0a"; uppercasing happens once at the end.
            result.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
        }
        return result.toString().toUpperCase();
    }


    public static void putSignedParams(JSONObject paramsObject) {
        String encryptedAk = getEncryptedAk();
        String reqSign = computeSign(paramsObject);
        // Both values must be present; if either is missing, neither the ak nor the sign entry is
        // added.
        if (TextUtils.isEmpty(encryptedAk) || TextUtils.isEmpty(reqSign)) {
            return;
        }

        try {
            paramsObject.put(akKey, encryptedAk);
            paramsObject.put(signKey, reqSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用 AES 加密 ak，结果缓存
     */
    private static String getEncryptedAk() {
        if(cachedEncryptedAk == null) {
            synchronized (RequestSigner.class) {
                String ak = getAk();
                try {
                    // An empty ak is stored as null rather than encrypted.
                    cachedEncryptedAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedEncryptedAk;
    }

    private static String getAk(){
        return ServiceLocator.getService(IModuleSceneAdService.class).getAk();
    }

    /**
     * 使用 sk 对待签名字符串计算 HMAC，以 HEX 大写输出；sk 为空时返回 null
     */
    private static String computeSign(JSONObject paramsObject) {
        String sk = getSk();
        if(TextUtils.isEmpty(sk)) {
            return null;
        }
        String toSignStr = buildSignSource(paramsObject);
        String reqSign = null;
        try {
            // If the HMAC fails, null is returned, which makes putSignedParams skip both entries.
            reqSign = hmacHex(sk, toSignStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqSign;
    }

    /**
     * 由请求参数拼接待签名字符串，必要时先解密请求参数
     */
    private static String buildSignSource(JSONObject paramsObject) {
        String plainReqParam = paramsObject.optString(EncodeUtils.SIGNATURE);
        // Falls back to the encrypted field only when the plain one is empty or absent; if
        // decryption throws, the still-encrypted text is what gets signed.
        if(TextUtils.isEmpty(plainReqParam) && paramsObject.has(EncodeUtils.SIGNATURE_D)){
            plainReqParam = paramsObject.optString(EncodeUtils.SIGNATURE_D);
            try{
                plainReqParam = AESUtils.decrypt(plainReqParam);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // A missing product id contributes an empty string and a missing timestamp contributes 0,
        // so the source string is always built.
        return CipherUtil.decrypt("") + paramsObject.optString(EncodeUtils.PRD_ID) + CipherUtil.decrypt("") + plainReqParam + CipherUtil.decrypt("") + paramsObject.optLong(EncodeUtils.TIMESTAMP);
    }

    private static String getSk(){
        return ServiceLocator.getService(IModuleSceneAdService.class).getSk();
    }
}
