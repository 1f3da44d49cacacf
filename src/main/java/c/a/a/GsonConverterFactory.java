/*
 * Builds Retrofit converters that write declared Java types as JSON request bodies and read JSON
 * response bodies back into objects. For each type Retrofit asks about, the factory gets a
 * TypeAdapter from its Gson and wraps it in the converter for that direction, so one Gson's
 * settings govern both sides. The no-argument create uses a default Gson.
 */
package c.a.a;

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
 * Factory for converters in both directions; every converter shares the one instance passed to
 * create(Gson).
 */
public final class GsonConverterFactory extends Converter.Factory {
    public static GsonConverterFactory create() {
        // A fresh default Gson per call, so factories made this way never share a Gson instance.
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        // Rejecting null here makes a missing instance fail when the factory is built, not on the
        // first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter for the declared type is looked up once per converter and reused for every
        // body it converts.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Unlike some factories, this one ignores the parameter and method annotations: every body
        // type goes through Gson.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }
}
