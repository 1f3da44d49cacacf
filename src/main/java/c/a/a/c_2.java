package c.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class c_2<T> implements Converter<ResponseBody, T> {

  private final Gson a;
  private final TypeAdapter<T> b;

  c_2(Gson gson, TypeAdapter<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }
  @Override
  public T convert(ResponseBody value) throws IOException {
      JsonReader jsonReader = a.newJsonReader(value.charStream());
    try {
      return b.read(jsonReader);
    } finally {
      value.close();
    }
  }
}
