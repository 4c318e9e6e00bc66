/*
 * Wraps one configured Retrofit and creates proxy implementations of API interfaces from it, so
 * every created interface shares that Retrofit's settings.
 */
package unnamed;

import retrofit2.Retrofit;

/** Makes the base library's Retrofit API interfaces. */
public class ServiceFactory {
    private final Retrofit retrofit;

    public ServiceFactory(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> api) {
        return retrofit.create(api);
    }
}
