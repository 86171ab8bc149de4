/*
 * Lazily builds one shared Retrofit instance with double-checked locking on a volatile field, and
 * creates API service proxies from it. The instance uses ApiUrls.baseUrl, an OkHttp client with
 * LogInterceptor, the custom Gson converter factory and the RxJava call adapter, so service
 * methods can return Observables.
 */
package unnamed;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitClient {
    protected static volatile Retrofit retrofit = null;
    static TlsConfigs.SslConfig sslParams = TlsConfigs.createSslConfig(null, null, null);

    private RetrofitClient() {
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building separate instances.
                if (retrofit == null) {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new LogInterceptor())
                            .build();

                    retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUrls.baseUrl)
                            .addConverterFactory(GsonConverterFactory.createDefault())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(okHttpClient)
                            .build();
                }
            }
        }
        return retrofit;
    }


    public static <T> T createService(Class<T> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

}
