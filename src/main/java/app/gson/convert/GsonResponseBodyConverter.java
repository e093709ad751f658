/*
 * Reads one value from a response body with the adapter and requires that only the end of the
 * document follows it.
 */
package app.gson.convert;

import c.c.c.I;
import c.c.c.c.b_2;
import c.c.c.c.c_2;
import c.c.c.p;
import c.c.c.w;

import e.Q;

import g.j;

final class GsonResponseBodyConverter<T> implements j<Q, T> {
    private final p gson;
    private final I<T> adapter;

    GsonResponseBodyConverter(p gson, I<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T a(Q value) {
        b_2 jsonReader = gson.a(value.d());
        try {
            T result = adapter.a(jsonReader);
            if (jsonReader.S() != c_2.END_DOCUMENT) {
                throw new w("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs whether reading succeeds or throws, so the body is always closed.
            value.close();
        }
    }
}
