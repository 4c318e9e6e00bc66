/*
 * Decrypts and parses ad-position configuration delivered as a JSON object whose values are
 * RSA-encrypted strings. Each value is decrypted with a private key through RSAUtils, parsed as
 * JSON, and reduced to four string fields read by fixed keys. logDecryptedConfig performs the same
 * decryption but prints the whole decrypted object, and only in debug mode.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密广告配置解析器
 * 使用RSA私钥进行解密
 */
public class EncryptedAdConfigParser {
    
    private static final String rsaPrivateKey = CipherUtil.decrypt("");
    
    /**
     * 解密RSA加密的配置数据
     */
    public static String decrypt(String encryptedData) {
        // A null or empty key makes this a pass-through that returns the input unchanged.
        return TextUtils.isEmpty(rsaPrivateKey) ? encryptedData : RSAUtils.decryptByPrivate(encryptedData, rsaPrivateKey);
    }
    
    /**
     * 解析加密的广告位配置
     * @param encryptedConfig 加密的配置JSON字符串
     * @return 解析后的广告位配置Map，key为广告位，value为包含4个字段的列表
     */
    public static Map<String, List<String>> parseEncryptedConfig(String encryptedConfig) {
        Map<String, List<String>> result = new HashMap<>();
        
        // Null or empty input yields an empty map, never null.
        if (TextUtils.isEmpty(encryptedConfig)) {
            return result;
        }
        
        try {
            // Only this constructor can throw JSONException inside the try, so malformed input
            // yields an empty map.
            JSONObject configJson = new JSONObject(encryptedConfig);
            
            // 遍历每个广告位
            Iterator<String> keys = configJson.keys();
            while (keys.hasNext()) {
                String adPosition = keys.next();
                String encryptedAdData = configJson.optString(adPosition);
                
                List<String> fields = new ArrayList<>();
                if (!TextUtils.isEmpty(encryptedAdData)) {
                    // 解密广告位数据
                    String decryptedAdData = decrypt(encryptedAdData);
                    if (!TextUtils.isEmpty(decryptedAdData)) {
                        // 解析4个字段
                        fields.addAll(parseAdFields(decryptedAdData));
                    }
                }
                
                // Every position gets an entry; the list is empty when its data is empty, decrypts
                // to an empty string, or is not a JSON object.
                result.put(adPosition, fields);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * 解析广告位字段
     * @param decryptedData 解密后的广告位数据
     * @return 包含4个字段的列表
     */
    private static List<String> parseAdFields(String decryptedData) {
        List<String> fields = new ArrayList<>();
        
        try {
            // Only this constructor can throw, so the list has either no entries or all four, with
            // a missing key read as an empty string.
            JSONObject adJson = new JSONObject(decryptedData);
            
            // 按顺序提取4个字段
            String firstValue = adJson.optString(CipherUtil.decrypt(""), "");
            String secondValue = adJson.optString(CipherUtil.decrypt(""), "");
            String thirdValue = adJson.optString(CipherUtil.decrypt(""), "");
            String fourthValue = adJson.optString(CipherUtil.decrypt(""), "");
            
            // 返回4个字段的列表
            fields.add(firstValue);
            fields.add(secondValue);
            fields.add(thirdValue);
            fields.add(fourthValue);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return fields;
    }
    
    /**
     * 获取解密后的完整配置（用于日志打印）
     * @param encryptedConfig 加密的配置
     */
    public static void logDecryptedConfig(String encryptedConfig) {
        // Outside debug mode nothing is decrypted or logged.
        if (!AdSdkManager.isDebugMode()) {
            return;
        }
        
        if (TextUtils.isEmpty(encryptedConfig)) {
            Logger.warn(null, CipherUtil.decrypt(""));
            return;
        }
        
        JSONObject configJson;
        try {
            configJson = new JSONObject(encryptedConfig);
            
            // 将每个广告位的加密数据替换为解密后的JSON
            Iterator<String> keys = configJson.keys();
            while (keys.hasNext()) {
                String adPosition = keys.next();
                String encryptedAdData = configJson.optString(adPosition);
                
                if (!TextUtils.isEmpty(encryptedAdData)) {
                    String decryptedAdData = decrypt(encryptedAdData);
                    // A decrypted value that is not a JSON object aborts the loop, and the log
                    // then shows an empty object.
                    configJson.put(adPosition, new JSONObject(decryptedAdData));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            configJson = new JSONObject();
        }
        
        String resultStr = configJson.toString();
        Logger.info(null, CipherUtil.decrypt("") + resultStr);
    }
}
