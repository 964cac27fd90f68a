/*
 * Wraps Retrofit's asynchronous enqueue for calls that return a BaseResponse envelope. callEntity
 * and callEntities differ only in the Parser they hand to enqueue: one object, or one per array
 * element, each built by parseData. enqueue checks HTTP success and a non-null body first, then
 * ret, then parsing. It calls the listener with either a result or a message, never both.
 */
package com.ellano.zhicheng.html.net.utils;

import com.ellano.zhicheng.html.net.BaseResponse;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a call and hands its answer to the listener: on ret 200 the data parsed into the given
 * class (or a list of it), otherwise the answer's msg, the HTTP status message or the transport
 * error to onFailure. A null listener only sends.
 */
public class ServiceHelper {

    /**
     * Success code inside the envelope, checked separately from the HTTP status.
     */
    private static final int RET_OK = 200;

    /**
     * One shared Gson instance serves every parse.
     */
    private static final Gson GSON = new Gson();

    private ServiceHelper() {
    }

    public static <T> void callEntity(Call<BaseResponse> call, final Class<T> clazz, final OnRequestListener<T> listener) {
        enqueue(call, listener, new Parser<T>() {
            @Override
            public T parse(JsonElement data) {
                return parseData(data, clazz);
            }
        });
    }

    public static <T> void callEntities(Call<BaseResponse> call, final Class<T> clazz, final OnRequestListener<List<T>> listener) {
        enqueue(call, listener, new Parser<List<T>>() {
            @Override
            public List<T> parse(JsonElement data) {
                // Null or JSON-null data gives a null list, not an empty one, so listeners must
                // handle null.
                if (data == null || data.isJsonNull()) {
                    return null;
                }
                List<T> list = new ArrayList<>();
                // getAsJsonArray throws IllegalStateException when data is an object or a
                // primitive; enqueue turns that into onFailure.
                for (JsonElement item : data.getAsJsonArray()) {
                    // A JSON null element becomes a null entry in the list.
                    list.add(parseData(item, clazz));
                }
                return list;
            }
        });
    }

    /**
     * String.class receives the data's JSON text.
     */
    @SuppressWarnings("unchecked")
    private static <T> T parseData(JsonElement data, Class<T> clazz) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // Example: data {"a":1} with String.class yields the text {"a":1} instead of being parsed
        // as a string.
        if (clazz == String.class) {
            return (T) data.toString();
        }
        return GSON.fromJson(data, clazz);
    }

    private interface Parser<R> {
        R parse(JsonElement data);
    }

    private static <R> void enqueue(Call<BaseResponse> call, final OnRequestListener<R> listener, final Parser<R> parser) {
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Checked before the body is read, so a call without a listener is still sent and
                // its answer dropped.
                if (listener == null) {
                    return;
                }
                BaseResponse body = response.body();
                // A non-2xx status or an empty body reports the HTTP reason phrase, such as Not
                // Found for a 404.
                if (!response.isSuccessful() || body == null) {
                    listener.onFailure(response.message());
                    return;
                }
                // An HTTP 200 whose ret is not 200 still fails, with the server's msg as the
                // message.
                if (body.getRet() != RET_OK) {
                    listener.onFailure(body.getMsg());
                    return;
                }
                R result;
                try {
                    result = parser.parse(body.getData());
                } catch (JsonParseException | IllegalStateException e) {
                    listener.onFailure(e.getMessage());
                    return;
                }
                // Called outside the try, so an exception thrown by the listener is never reported
                // back as a failure.
                listener.onResponse(result);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (listener != null) {
                    // Some transport errors carry no message; toString then gives at least the
                    // exception class name.
                    listener.onFailure(t.getMessage() != null ? t.getMessage() : t.toString());
                }
            }
        });
    }
}
