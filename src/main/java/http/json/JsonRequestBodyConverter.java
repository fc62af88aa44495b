/*
 * Turns any outgoing Retrofit body object into a JSON request body: fastjson serializes the value
 * to bytes, which are wrapped with the application/json UTF-8 media type.
 */
package http.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * Parsed once and shared by every request body created here.
     */
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");

    // The arguments are not used; serialization always uses the defaults.
    public JsonRequestBodyConverter(SerializeFilter serializeFilter, SerializerFeature... features) {
    }

    @Override
    public RequestBody convert(T value) {
        byte[] content = JSON.toJSONBytes(value);
        return RequestBody.create(JSON_MEDIA_TYPE, content);
    }
}
