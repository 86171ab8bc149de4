/*
 * Parses a JSON response body into the declared type and, when the result is a RespResult, turns a
 * non-zero status into an exception thrown from the Retrofit call. The status equal to
 * kTokenInvalid's code raises TokenErrorException, the one equal to kUnLogin's code raises
 * UserNotLoginErrorException, and any other non-zero status raises RespException with the status
 * and message.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.welvanex.baselibrary.net.ErrorCode;
import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.baselibrary.net.exception.RespException;
import com.welvanex.baselibrary.net.exception.TokenErrorException;
import com.welvanex.baselibrary.net.exception.UserNotLoginErrorException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * a custome GsonResponseBodyConverter
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Only RespResult results are checked; other types, and a status of 0, are returned as
            // they are.
            if (result instanceof RespResult) {
                RespResult resultBean = (RespResult) result;
                if (resultBean.getStatus() != 0) {
                    if(resultBean.getStatus() == ErrorCode.kTokenInvalid.getCode() ) {
                        throw new TokenErrorException(resultBean.getMsg());
                    }else if(resultBean.getStatus() == ErrorCode.kUnLogin.getCode()){
                        throw new UserNotLoginErrorException(resultBean.getMsg());
                    } else {
                        throw new RespException(resultBean.getStatus(), resultBean.getMsg());
                    }
                }
            }
            return result;
        } finally {
            responseBody.close();
        }
    }
}
