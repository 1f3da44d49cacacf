package c.a.a;

import a.ab;
import a.v;

import c.d;

import com.b.b.e;
import com.b.b.t;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

final class b_2<T> implements d {
  /**
   * The declared charset must stay in step with b, the charset the body is actually written in.
   */
  private static final v a_5 = v.a("application/json; charset=UTF-8");
  private static final Charset b = Charset.forName("UTF-8");

  private final e c;
  private final t<T> d;

    @Override
    public Object a(Object value) throws IOException {
        return b((T)value);
    }

    b_2(e gson, t<T> adapter) {
    this.c = gson;
    this.d = adapter;
  }

  public ab b(T value) throws IOException {
    b.c_2 buffer = new b.c_2();
    Writer writer = new OutputStreamWriter(buffer.d(), b);
    com.b.b.d.c_2 jsonWriter = c.a(writer);
    d.a(jsonWriter, value);
    // Closing before buffer.o() pushes any text still held by the OutputStreamWriter into the
    // buffer; reading first could give a truncated body.
    jsonWriter.close();
    return ab.a(a_5, buffer.o());
  }
}
