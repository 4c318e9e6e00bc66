/*
 * Holds the key string used when updating the client id.
 */
package unnamed;

public interface ClientConstants {


    /**
     * 更新client id用到的key
     */
    interface UpdateClientIdKeys {
        String updateClientId = "update_client_id";
    }


}
