/*
 * Parses a Retrofit response body into the target Java type with fastjson, using the parser
 * configuration and feature bitmask handed in by the factory.
 */
package http.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public static final Feature[] EMPTY_FEATURES = new Feature[0];
    public ParserConfig parserConfig;
    public Type javaType;
    public int featureValues;

    // The features argument is not kept; parsing always passes EMPTY_FEATURES.
    public JsonResponseBodyConverter(Type javaType, ParserConfig parserConfig, int featureValues,
                                     Feature... features) {
        this.javaType = javaType;
        this.parserConfig = parserConfig;
        this.featureValues = featureValues;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The whole body is read into a string first, and the finally block closes the body
        // whether parsing succeeds or throws, so it is released on every path.
        try {
            return JSON.parseObject(value.string(), javaType,
                    parserConfig,
                    featureValues,
                    EMPTY_FEATURES);
        } finally {
            value.close();
        }
    }
}
