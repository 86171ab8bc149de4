/*
 * OkHttp interceptor that logs each request URL and the full response body at error level. It then
 * returns a copy of the response whose body is rebuilt from the bytes it read.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    public LogInterceptor() {
        super();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {


        //获取request
        Request request = chain.request();
        String url =request.url().toString();
        Log.e("LogInterceptor", url);
        // the builder is not built; the original request is sent below
        request.newBuilder().url(url)
                .method(request.method(), request.body());
        Response response = chain.proceed(request);

        //打印结果需拷贝response对象
        byte[] data = response.body().bytes();
        // Decoded with the platform default charset for logging only; the returned body keeps the
        // raw bytes.
        Log.e("LogInterceptor", new String(data));
        ResponseBody body = ResponseBody.create(response.body().contentType(), data);
        return response.newBuilder().body(body).build();
    }
}
