/*
 * Supplies Retrofit with fastjson-backed converters: request bodies are serialized with fastjson
 * defaults, and response bodies are parsed into the declared return type using this factory's
 * parser settings.
 */
package http.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class JsonConverterFactory extends Converter.Factory {

    /**
     * Both fields are public and are read each time a response converter is built, so a change
     * affects only converters created after it.
     */
    public ParserConfig parserConfig = ParserConfig.global;
    public int parserFeatures = JSON.DEFAULT_PARSER_FEATURE;

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                        Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>(null, null);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>(type, parserConfig, parserFeatures, null);
    }
}
