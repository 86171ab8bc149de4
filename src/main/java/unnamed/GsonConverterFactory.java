/*
 * Retrofit converter factory that serializes request bodies and deserializes response bodies with
 * one shared Gson instance. For each declared type it asks Gson for a TypeAdapter and wraps it in
 * GsonRequestBodyConverter or GsonResponseBodyConverter. The response converter also turns
 * non-zero RespResult statuses into exceptions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * a custom GsonConverterFactory which is used by retrofit to get the json format result.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Uses a Gson built with default settings.
     */
    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // A null Gson is rejected here, so the converters never receive a null instance.
        if(gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            this.gson = gson;
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up for the exact declared type, so generic types such as a
        // RespResult of some data class keep their type arguments.
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(this.gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(this.gson, adapter);
    }
}
