/*
 * Serializes a value into a request body. It writes the value through the adapter as UTF-8 text
 * into an in-memory buffer, then wraps the buffer's bytes with a fixed JSON media type.
 */
package app.gson.convert;

import c.c.c.I;
import c.c.c.c.d_2;
import c.c.c.p;

import e.C;
import e.N;

import f.g_2;

import g.j;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class GsonRequestBodyConverter<T> implements j<T, N> {
    private static final C MEDIA_TYPE = C.a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final p gson;
    private final I<T> adapter;

    GsonRequestBodyConverter(p gson, I<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public N a(T value) throws IOException {
        g_2 buffer = new g_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.c(), UTF_8);
        d_2 jsonWriter = gson.a(writer);
        adapter.a(jsonWriter, value);
        // Closing flushes the writer chain so that every byte reaches the buffer before its
        // contents are taken.
        jsonWriter.close();
        return N.create(MEDIA_TYPE, buffer.e());
    }
}
