package c.a.a;

import a.ad;

import c.d;

import com.b.b.e;
import com.b.b.t;

final class c_2<T> implements d<ad, T> {

  private final e a;
  private final t<T> b;

  c_2(e gson, t<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }
  @Override
  public T a(ad value) {
      com.b.b.d.a_2 jsonReader = a.a(value.d());
    try {
      return b.b(jsonReader);
    } finally {
      value.close();
    }
  }
}
