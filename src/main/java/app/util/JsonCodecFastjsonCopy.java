// Kept out of the build: a copy of fastjson2 internals, now done through fastjson2's public API
// The first commit's lines of app/util/JsonCodec.java that the build no longer uses, in their order.

// lines 2-6

import M.F_2;
import M.O0_2;

import P.L0_2;

// lines 10-19
import com.alibaba.fastjson2.A_2;
import com.alibaba.fastjson2.B_2;
import com.alibaba.fastjson2.C_2;
import com.alibaba.fastjson2.D_2;
import com.alibaba.fastjson2.g_2;
import com.alibaba.fastjson2.h_2;
import com.alibaba.fastjson2.q_2;
import com.alibaba.fastjson2.w_2;
import com.alibaba.fastjson2.y_2;
import com.alibaba.fastjson2.z_2;

// lines 53-69
        O0_2 provider = g_2.t;
        q_2 context = new q_2(provider);
        try (w_2 reader = new w_2(context, str, str.length())) {
            if (reader.o0()) {
                return null;
            }
            com.alibaba.fastjson2.b object = new com.alibaba.fastjson2.b(0, 0, 0);
            reader.y0(object);
            if (reader.b_3 != null) {
                reader.M(object);
            }
            // Trailing input is an error unless the context's 0x100000 feature is set
            if (reader.d != '\u001a' && (context.a & 0x100000L) == 0L) {
                throw new com.alibaba.fastjson2.c_2(reader.N("input not end"), 0);
            }
            return object;
        }

// lines 80-93
        O0_2 provider = g_2.t;
        q_2 context = new q_2(provider);
        List list;
        try (w_2 reader = new w_2(context, text, text.length())) {
            list = reader.C0(type);
            if (reader.b_3 != null) {
                reader.M(list);
            }
            // Same trailing-input rule as in parseJsonObject.
            if (reader.d != '\u001a' && (context.a & 0x100000L) == 0L) {
                throw new com.alibaba.fastjson2.c_2(reader.N("input not end"), 0);
            }
        }
        return (ArrayList) list;

// lines 102-115
            O0_2 provider = g_2.t;
            q_2 context = new q_2(provider);
            F_2 objectReader = provider.l(type, false);
            Object object;
            try (w_2 reader = new w_2(context, text, text.length())) {
                object = objectReader.e(reader, type, null, 0L);
                if (reader.b_3 != null) {
                    reader.M(object);
                }
                if (reader.d != '\u001a' && (context.a & 0x100000L) == 0L) {
                    throw new com.alibaba.fastjson2.c_2(reader.N("input not end"), 0);
                }
            }
            return object;

// lines 125-133
        if (text == null) {
            return new byte[]{-81};
        }
        try (C_2 jsonWriter = new C_2(new y_2(g_2.s))) {
            jsonWriter.T0(text);
            // Copies only the first i bytes of r, so the result's length equals the written count
            // i.
            return Arrays.copyOf(jsonWriter.r, jsonWriter.i);
        }

// lines 140-170
    public static String writeSearchHistoryJson(SearchHistory object, I.d_2 filter, z_2... features) throws IOException {
        L0_2 provider = g_2.s;
        y_2 context = new y_2(provider, filter, features);
        boolean fieldBased = (context.c & 1L) != 0L;
        B_2 jsonWriter = B_2.K(context);

        String json;
        try {
            if (object == null) {
                jsonWriter.I0();
            } else {
                jsonWriter.j_2 = object;
                jsonWriter.l = A_2.g;
                provider.e(SearchHistory.class, SearchHistory.class, fieldBased).p(jsonWriter, object, null, null, 0L);
            }

            json = jsonWriter.toString();
        } catch (Throwable e) {
            try {
                jsonWriter.close();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }

            throw e;
        }

        // The writer is closed only after toString, so the text is read before the writer is
        // released.
        jsonWriter.close();
        return json;

// lines 174-196
        L0_2 provider = g_2.s;
        y_2 context = new y_2(provider);
        try {
            try (D_2 jsonWriter = new D_2(context)) {
                if (object == null) {
                    jsonWriter.I0();
                } else {
                    jsonWriter.j_2 = object;
                    jsonWriter.l = A_2.g;
                    Class valueClass = object.getClass();
                    // The direct T path for h_2 is used only when c has no feature bits set; any
                    // feature sends h_2 through the general serializer.
                    if (valueClass == h_2.class && context.c == 0L) {
                        jsonWriter.T((h_2) object);
                    } else {
                        provider.e(valueClass, valueClass, (context.c & 1L) != 0L).p(jsonWriter, object, null, null, 0L);
                    }
                }
                return jsonWriter.toString();
            }
        } catch (NullPointerException | NumberFormatException e) {
            throw new com.alibaba.fastjson2.c_2("JSON#toJSONString cannot serialize '" + object + "'", e);
        }

// lines 199-231
    public static String toJsonStringWithFilters(Object object, z_2... features) {
        try {
            L0_2 provider = g_2.s;
            y_2 context = new y_2(provider, features);
            boolean fieldBased = (context.c & 1L) != 0L;
            B_2 jsonWriter = B_2.K(context);

            String json;
            try {
                jsonWriter.j_2 = object;
                jsonWriter.l = A_2.g;
                // A null object throws NullPointerException here. It reaches the outer catch and
                // is rethrown unwrapped.
                Class valueClass = object.getClass();
                provider.e(valueClass, valueClass, fieldBased).p(jsonWriter, object, null, null, 0L);
                json = jsonWriter.toString();
            } catch (Throwable e) {
                try {
                    jsonWriter.close();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }

                throw e;
            }

            jsonWriter.close();
            return json;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            // Checked exceptions escape even though this method declares none.
            throw sneakyThrow(thrown);
        }

