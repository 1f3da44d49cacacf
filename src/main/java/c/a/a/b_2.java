package c.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class b_2<T> implements Converter {
  /**
   * The declared charset must stay in step with b, the charset the body is actually written in.
   */
  private static final MediaType a_5 = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset b = Charset.forName("UTF-8");

  private final Gson c;
  private final TypeAdapter<T> d;

    @Override
    public Object convert(Object value) throws IOException {
        return b((T)value);
    }

    b_2(Gson gson, TypeAdapter<T> adapter) {
    this.c = gson;
    this.d = adapter;
  }

  public RequestBody b(T value) throws IOException {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), b);
    JsonWriter jsonWriter = c.newJsonWriter(writer);
    d.write(jsonWriter, value);
    // Closing before buffer.readByteString() pushes any text still held by the OutputStreamWriter
    // into the buffer; reading first could give a truncated body.
    jsonWriter.close();
    return RequestBody.create(a_5, buffer.readByteString());
  }
}
