package c.a.a;

import a.ab;
import a.ad;

import c.d;
import c.l;

import com.b.b.e;
import com.b.b.t;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Factory for converters in both directions; every converter shares the one instance passed to
 * a(e).
 */
public final class a_2 extends d.a_2 {
    public static a_2 a() {
        return a(new e());
    }

    public static a_2 a(e gson) {
        // Rejecting null here makes a missing instance fail when the factory is built, not on the
        // first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new a_2(gson);
    }

    @Override
    public d<ad, ?> a(Type type, Annotation[] annotations, l retrofit) {
        // The adapter for the declared type is looked up once per converter and reused for every
        // body it converts.
        t<?> adapter = a.a(com.b.b.c.a_2.a(type));
        return new c_2<>(a, adapter);
    }

    @Override
    public d<?, ab> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, l retrofit) {
        t<?> adapter = a.a(com.b.b.c.a_2.a(type));
        return new b_2<>(a, adapter);
    }

    private final e a;

    private a_2(e gson) {
        this.a = gson;
    }
}
