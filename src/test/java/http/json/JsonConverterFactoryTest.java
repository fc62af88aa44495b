package http.json;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.TypeReference;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class JsonConverterFactoryTest {
    private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(new JsonConverterFactory()).build();
    private final Annotation[] none = new Annotation[0];

    @Test
    public void requestIsUtf8JsonAndResponseParsesIntoTargetType() throws Exception {
        // The non-ASCII "é" shows that the body is encoded as UTF-8, not the platform default.
        RequestBody body = retrofit.<Map<String, String>>requestBodyConverter(Map.class, none, none)
                .convert(Collections.singletonMap("name", "\u00e9t\u00e9"));
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        assertEquals("{\"name\":\"\u00e9t\u00e9\"}", sink.readUtf8());

        // TypeReference keeps the full generic type, so list elements come back as Integer.
        Type type = new TypeReference<Map<String, List<Integer>>>() {}.getType();
        Map<String, List<Integer>> parsed = retrofit.<Map<String, List<Integer>>>responseBodyConverter(type, none)
                .convert(ResponseBody.create(MediaType.parse("application/json"), "{\"ids\":[1,2]}"));
        // The second element of [1,2] is 2.
        assertEquals(Integer.valueOf(2), parsed.get("ids").get(1));
    }
}
