/*
 * Builds converters for a requested Type. Both overridden a methods ask the shared gson object for
 * an adapter matching that Type and wrap it: one converter reads response bodies and the other
 * writes request bodies. Instances come only from the static create methods.
 */
package app.gson.convert;

import c.c.c.I;
import c.c.c.p;

import e.N;
import e.Q;

import g.G;
import g.j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends j.a_2 {
    private final p gson;

    private GsonConverterFactory(p gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return create(new p());
    }

    public static GsonConverterFactory create(p gson) {
        // Rejecting null here makes a missing instance fail at creation rather than on the first
        // conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    @Override
    public j<Q, ?> a(Type type, Annotation[] annotations, G retrofit) {
        I<?> adapter = gson.a(c.c.c.b.a_2.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public j<?, N> a(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations,
        G retrofit) {
        I<?> adapter = gson.a(c.c.c.b.a_2.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
