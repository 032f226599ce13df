/*
 * Converts a Payload object to and from a JSON object through Gson's streaming API. Reading runs
 * read → dispatchRead → readDispatch → readPayload, which walks the object's members, matches each
 * member name first by hash code and then against a name produced by decode, and fills the
 * matching Payload field. Writing runs write → writePayload, which emits the members in a fixed
 * order and uses writeList for the two arrays. Nested PayloadDetail, PayloadItem and
 * WAFConfiguration values go to adapters taken from the Gson instance given at construction. The
 * static counters are shared by every instance and updated mod 128 on most calls, and their parity
 * picks between branches.
 */
package com.amazonaws.waf.mobilesdk.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.publicmodel.PayloadDetail;
import com.amazonaws.waf.mobilesdk.publicmodel.PayloadItem;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFConfiguration;
import com.amazonaws.waf.mobilesdk.runtime.ReflectionTable;
import com.cipher.support.CipherCursor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PayloadTypeAdapter extends TypeAdapter {
    /**
     * Base value that decode adds fixed offsets to when it updates decodeFlow.
     */
    private static int decodeCounter;
    private static int decodeFlow = 1;
    /**
     * Passed as the fourth argument to the reflected round method when decode computes the new
     * left half.
     */
    private static char secondMixKey = '\u9319';
    /**
     * flowState and flowCounter are each recomputed from the other plus a constant, mod 128, so
     * their values depend on the order of earlier calls.
     */
    private static int flowState = 1;
    /**
     * Round keys are XORed with a 64-bit constant and then cast to char, so only the low 16 bits
     * of the result reach the mixing sum.
     */
    private static char firstRoundKey = '\ufe12';
    private static char secondRoundKey = '\u9dde';
    private static int flowCounter;
    private static char firstMixKey = '\u4430';
    /**
     * Every nested read or write calls getAdapter on this instance, so it must be non-null and its
     * registered adapters decide the nested JSON form.
     */
    private Gson gson;

    public PayloadTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Expects the reader to be at the start of an object and consumes it through endObject. The
     * last member name is kept in name across iterations, so a NAME token only records it and the
     * next value token is dispatched against it. Members that never appear leave their Payload
     * fields unset.
     */
    private Payload readPayload(JsonReader reader) throws IOException {
        Payload payload = new Payload();
        reader.beginObject();
        String name = null;
        while (reader.hasNext()) {
            JsonToken token = reader.peek();
            if (token == JsonToken.NAME) {
                // For example, flowCounter 0 gives 87, which is odd, so the name is read normally.
                // An even sum takes the branch that consumes the name and then throws.
                int flow = flowCounter + 87;
                flowState = flow % 128;
                if (flow % 2 == 0) {
                    reader.nextName();
                    throw null;
                }
                name = reader.nextName();
                continue;
            }
            // A value token that arrives before any name bypasses dispatch and falls through to
            // nextNull.
            if (name != null) {
                flowState = (flowCounter + 85) % 128;
                // A JSON null skips the switch, and nextNull consumes it, so the field stays
                // unset.
                if (token != JsonToken.NULL) {
                    // The hash code is only a quick filter. The equals check against the decoded
                    // name confirms the match, so a different name with the same hash has its
                    // value skipped rather than assigned.
                    switch (name.hashCode()) {
                        case -1357712437: {
                            // View.resolveSize(0, 0) returns 0, so the decoded name is 6
                            // characters long.
                            int length = 6 - View.resolveSize(0, 0);
                            Object[] out = new Object[1];
                            decode("", length, out);
                            if (name.equals(((String) out[0]).intern())) {
                                // nextString accepts a string or number token; any other value
                                // type makes it throw.
                                payload.thirdText = reader.nextString();
                                continue;
                            }
                            reader.skipValue();
                            continue;
                        }
                        case -1326197564: {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            // The elapsed time since boot is positive on a running device, giving
                            // 1 + 5 = 6.
                            int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 5;
                            Object[] out = new Object[1];
                            decode("", length, out);
                            if (name.equals(((String) out[0]).intern())) {
                                int flow = flowState + 57;
                                flowCounter = flow % 128;
                                if (flow % 2 != 0) {
                                    break;
                                }
                                payload.fourthText = reader.nextString();
                                continue;
                            }
                            reader.skipValue();
                            continue;
                        }
                        case 166968901: {
                            // makeMeasureSpec(0, 0) is 0, so the length is 14.
                            int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 14;
                            Object[] out = new Object[1];
                            decode("", length, out);
                            if (name.equals(((String) out[0]).intern())) {
                                payload.fifthText = reader.nextString();
                                continue;
                            }
                            reader.skipValue();
                            continue;
                        }
                        case 955826371: {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int length = 8 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            Object[] out = new Object[1];
                            decode("", length, out);
                            if (name.equals(((String) out[0]).intern())) {
                                flowState = (flowCounter + 111) % 128;
                                // Each array element is read by Gson's WAFConfiguration adapter.
                                // If the member appears twice, a fresh list replaces the earlier
                                // one.
                                reader.beginArray();
                                payload.configurations = new ArrayList<>();
                                while (reader.hasNext()) {
                                    WAFConfiguration configuration = this.gson.getAdapter(TypeToken.get(WAFConfiguration.class))
                                            .read(reader);
                                    payload.configurations.add(configuration);
                                }
                                reader.endArray();
                                continue;
                            }
                            reader.skipValue();
                            continue;
                        }
                        case 1402633315: {
                            // normalizeMetaState(0) is 0, giving a length of 9, the same length
                            // writePayload uses for the detail member.
                            int length = 9 - KeyEvent.normalizeMetaState(0);
                            Object[] out = new Object[1];
                            decode("", length, out);
                            if (name.equals(((String) out[0]).intern())) {
                                flowCounter = (flowState + 23) % 128;
                                // The nested adapter consumes the whole object value, leaving the
                                // reader at the next member.
                                payload.detail = this.gson.getAdapter(TypeToken.get(PayloadDetail.class))
                                        .read(reader);
                                continue;
                            }
                            reader.skipValue();
                            continue;
                        }
                        case 1491946873: {
                            int length = 7 - android.os.Process.getGidForName("");
                            Object[] out = new Object[1];
                            decode("", length, out);
                            if (name.equals(((String) out[0]).intern())) {
                                payload.firstText = reader.nextString();
                                continue;
                            }
                            reader.skipValue();
                            continue;
                        }
                        case 1536908355: {
                            int length = 8 - (ViewConfiguration.getEdgeSlop() >> 16);
                            Object[] out = new Object[1];
                            decode("", length, out);
                            if (name.equals(((String) out[0]).intern())) {
                                payload.secondText = reader.nextString();
                                continue;
                            }
                            reader.skipValue();
                            continue;
                        }
                        case 2088265419: {
                            // The empty string has no '0', so lastIndexOf returns -1 and the
                            // length is 7.
                            int length = TextUtils.lastIndexOf("", '0') + 8;
                            Object[] out = new Object[1];
                            decode("", length, out);
                            if (name.equals(((String) out[0]).intern())) {
                                flowCounter = (flowState + 41) % 128;
                                // Unlike the other cases, a match leaves the switch and reaches
                                // the shared array-reading code below, which fills payload.items.
                                break;
                            }
                            reader.skipValue();
                            continue;
                        }
                        default:
                            reader.skipValue();
                            continue;
                    }
                    // Reached only by breaking out of the switch. The value must be a JSON array
                    // of PayloadItem objects, and a new list replaces any earlier one.
                    reader.beginArray();
                    payload.items = new ArrayList<>();
                    while (reader.hasNext()) {
                        // The counter is updated per element, and the sum's parity selects between
                        // the two branches below.
                        int flow = flowCounter + 23;
                        flowState = flow % 128;
                        if (flow % 2 == 0) {
                            PayloadItem item = this.gson.getAdapter(TypeToken.get(PayloadItem.class))
                                    .read(reader);
                            payload.items.add(item);
                            int ignored = 45 / 0;
                            continue;
                        }
                        PayloadItem item = this.gson.getAdapter(TypeToken.get(PayloadItem.class))
                                .read(reader);
                        payload.items.add(item);
                    }
                    reader.endArray();
                    continue;
                }
            }
            // Consumes a JSON null. For a non-null value with no preceding name, nextNull throws
            // because the token is not null.
            reader.nextNull();
        }
        // The loop consumes or skips every value, so the object is fully read when endObject is
        // called.
        reader.endObject();
        return payload;
    }

    /**
     * Deciphers an obfuscated string in two-character blocks over sixteen rounds
     * and stores the first {@code length} characters in {@code out[0]}.
     */
    private static void decode(String encoded, int length, Object[] out) {
        // Any throwable from the body, checked or not, is caught and passed on unchanged through
        // sneakyThrow.
        try {
            // These are the keys for the reflected methods in ReflectionTable.methodCache. Each
            // method is loaded on the first miss and reused after that.
            Integer advanceKey = -85436860;
            Integer decipherKey = -725252154;
            int flow = decodeCounter;
            decodeFlow = (flow + 77) % 128;
            Object source;
            // A null encoded leaves input null, so input.length below throws a
            // NullPointerException.
            if (encoded != null) {
                flow += 93;
                decodeFlow = flow % 128;
                if (flow % 2 == 0) {
                    encoded.toCharArray();
                    throw null;
                }
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            CipherCursor cursor = new CipherCursor();
            // output matches input in length, but only the first length characters become the
            // result. length must therefore not exceed the input length, or new String throws.
            char[] output = new char[input.length];
            cursor.position = 0;
            // Input is processed in pairs, so an odd-length input makes input[position] read past
            // the end for the last pair.
            char[] block = new char[2];
            decodeFlow = (decodeCounter + 43) % 128;
            blocks: while (true) {
                int position = cursor.position;
                // Only the reflected advance method moves cursor.position, and the loop ends once
                // it reaches the input length.
                if (position >= input.length) {
                    break;
                }
                block[0] = input[position];
                position++;
                block[1] = input[position];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. For example,
                // it is 17721 after the first round, so each round mixes with a different value.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        decodeFlow = (decodeCounter + 85) % 128;
                        char right = block[1];
                        char left = block[0];
                        // By operator precedence this is (left + sum) XOR ((left << 4) + key),
                        // which combines the half with the round sum and a shifted copy of itself.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (firstRoundKey ^ 0xff7c16d4295f1bf0L);
                        int shifted = left >>> 5;
                        char mixKey = firstMixKey;
                        Object[] args;
                        Map cache;
                        Object method;
                        try {
                            args = new Object[4];
                            args[3] = (int) mixKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            cache = ReflectionTable.methodCache;
                            // On a cache miss, the method is loaded through
                            // ReflectionTable.loadClass and stored under decipherKey, so later
                            // rounds and blocks skip the lookup.
                            method = cache.get(decipherKey);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            // A failure while building arguments or reading the cache ends the
                            // round loop, and it is rethrown after the loop.
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char newRight;
                        try {
                            if (method == null) {
                                int offset = ViewConfiguration.getJumpTapTimeout() >> 16;
                                int count = 90 - AndroidCharacter.getMirror('0');
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = ((Class) ReflectionTable.loadClass(offset, count,
                                        (char) (63065
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))))
                                        .getMethod("", intType, intType, intType, intType);
                                cache.put(decipherKey, method);
                            }
                            // The reflected static method takes four ints and returns a Character.
                            // The new right half is stored before the left half is derived from
                            // it, so the two updates must keep this order.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        block[1] = newRight;
                        char currentLeft = block[0];
                        // Mixes the new right half the same way, using secondRoundKey and the same
                        // round sum.
                        int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (secondRoundKey ^ 0xff7c16d4295f1bf0L);
                        int shiftedRight = newRight >>> 5;
                        char secondKey = secondMixKey;
                        char newLeft;
                        try {
                            Object[] leftArgs = new Object[4];
                            leftArgs[3] = (int) secondKey;
                            leftArgs[2] = shiftedRight;
                            leftArgs[1] = mixedRight;
                            leftArgs[0] = (int) currentLeft;
                            // Both half-updates use the one method cached under decipherKey; only
                            // the argument values differ.
                            Object leftMethod = cache.get(decipherKey);
                            if (leftMethod == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1;
                                int count = 41 - TextUtils.lastIndexOf("", '0', 0, 0);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                leftMethod = ((Class) ReflectionTable.loadClass(offset, count,
                                        (char) (63065 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                        .getMethod("", intType, intType, intType, intType);
                                cache.put(decipherKey, leftMethod);
                            }
                            newLeft = (Character) ((Method) leftMethod).invoke(null, leftArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        block[0] = newLeft;
                        // The sum is lowered only after both halves are updated, so each round
                        // uses one sum for the pair.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After all 16 rounds, the deciphered pair is written at the cursor's position
                    // in output.
                    int outputPosition = cursor.position;
                    output[outputPosition] = block[0];
                    output[outputPosition + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        // The cursor is passed as both arguments to the advance method.
                        args[1] = cursor;
                        args[0] = cursor;
                        Map cache = ReflectionTable.methodCache;
                        Object method = cache.get(advanceKey);
                        if (method == null) {
                            method = ((Class) ReflectionTable.loadClass(182 - View.resolveSize(0, 0),
                                    49 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) Color.alpha(0)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(advanceKey, method);
                        }
                        // advances the cursor to the next block
                        ((Method) method).invoke(null, args);
                        // Moves on to the next pair. Only a failure in the advance call reaches
                        // the break below.
                        continue blocks;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Method.invoke wraps exceptions from the called method in
                // InvocationTargetException. Rethrowing the cause surfaces the underlying
                // exception, and the throwable itself is used when it has no cause.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Keeps only the first length characters of the deciphered buffer.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, and the throw statement lets this catch block end without
            // falling through.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * args must hold the adapter at index 0 and the reader at index 1, or the casts throw a
     * ClassCastException.
     */
    private static Object readDispatch(Object[] args) throws IOException {
        PayloadTypeAdapter adapter = (PayloadTypeAdapter) args[0];
        JsonReader reader = (JsonReader) args[1];
        // An odd sum takes the branch that reads the payload, discards it and throws. An even sum
        // returns the payload.
        int flow = flowState + 21;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            adapter.readPayload(reader);
            throw null;
        }
        Payload payload = adapter.readPayload(reader);
        // The parity check runs again after reading, and an even sum throws instead of returning.
        int next = flowCounter + 37;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return payload;
    }

    /**
     * seed, inverse and identity are not read here, and only args is passed on.
     */
    public static Object dispatchRead(Object[] args, int seed, int inverse, int identity) throws IOException {
        return readDispatch(args);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Packs this adapter and the reader in the order readDispatch unpacks them.
        return dispatchRead(new Object[]{this, reader}, 1631298089, -1631298089, System.identityHashCode(this));
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // value must be a Payload, or the cast throws. A null value reaches writePayload and fails
        // there when payload.detail is read.
        flowState = (flowCounter + 123) % 128;
        writePayload(writer, (Payload) value);
        int flow = flowCounter + 89;
        flowState = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
    }

    /**
     * The adapter is looked up once and reused for every element. An empty list writes [], and a
     * null list throws at iterator().
     */
    private <T> void writeList(JsonWriter writer, List<T> list, Class<T> type) throws IOException {
        flowCounter = (flowState + 73) % 128;
        writer.beginArray();
        TypeAdapter<T> adapter = gson.getAdapter(TypeToken.get(type));
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            // The counter is advanced once per element written.
            flowCounter = (flowState + 5) % 128;
            adapter.write(writer, iterator.next());
        }
        writer.endArray();
        int flow = flowState + 123;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
    }

    /**
     * Writes the members in a fixed order: detail, firstText, secondText, thirdText, fourthText,
     * items, fifthText, configurations. Each member name is produced by decode just before it is
     * written.
     */
    private void writePayload(JsonWriter writer, Payload payload) throws IOException {
        flowCounter = (flowState + 101) % 128;
        writer.beginObject();
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the length is 9.
        int detailLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 9;
        Object[] detailName = new Object[1];
        decode("", detailLength, detailName);
        writer.name(((String) detailName[0]).intern());
        this.gson.getAdapter(TypeToken.get(PayloadDetail.class))
                .write(writer, payload.detail);
        // lastIndexOf on the empty string returns -1, giving 8.
        int firstLength = TextUtils.lastIndexOf("", '0', 0) + 9;
        Object[] firstName = new Object[1];
        decode("", firstLength, firstName);
        writer.name(((String) firstName[0]).intern()).value(payload.firstText);
        // getCapsMode with no requested modes returns 0, giving 8.
        int secondLength = TextUtils.getCapsMode("", 0, 0) + 8;
        Object[] secondName = new Object[1];
        decode("", secondLength, secondName);
        writer.name(((String) secondName[0]).intern()).value(payload.secondText);
        // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the length is 6. This matches
        // readPayload's thirdText case.
        int thirdLength = Color.rgb(0, 0, 0) + 16777222;
        Object[] thirdName = new Object[1];
        decode("", thirdLength, thirdName);
        writer.name(((String) thirdName[0]).intern()).value(payload.thirdText);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // A process's CPU time is normally positive, which gives 7 - 1 = 6.
        int fourthLength = 7 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] fourthName = new Object[1];
        decode("", fourthLength, fourthName);
        writer.name(((String) fourthName[0]).intern()).value(payload.fourthText);
        // The highest key code is far below 65536, so the shift gives 0 and the length is 7.
        int itemsLength = (KeyEvent.getMaxKeyCode() >> 16) + 7;
        Object[] itemsName = new Object[1];
        decode("", itemsLength, itemsName);
        writer.name(((String) itemsName[0]).intern());
        // payload.items must be non-null, because writeList iterates it directly.
        writeList(writer, payload.items, PayloadItem.class);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is never below zero, so the comparison with -1 gives 1 and the length is
        // 14. This matches readPayload's fifthText case.
        int fifthLength = 15 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        Object[] fifthName = new Object[1];
        decode("", fifthLength, fifthName);
        writer.name(((String) fifthName[0]).intern()).value(payload.fifthText);
        // resolveSizeAndState(0, 0, 0) is 0, giving 7.
        int configurationsLength = 7 - View.resolveSizeAndState(0, 0, 0);
        Object[] configurationsName = new Object[1];
        decode("", configurationsLength, configurationsName);
        writer.name(((String) configurationsName[0]).intern());
        // payload.configurations must be non-null for the same reason as items.
        writeList(writer, payload.configurations, WAFConfiguration.class);
        writer.endObject();
        // The counter update after writing picks by parity whether the method returns or throws.
        int flow = flowCounter + 35;
        flowState = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
