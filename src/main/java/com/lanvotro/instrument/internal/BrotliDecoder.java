package com.lanvotro.instrument.internal;

import okio.Buffer;
import okio.Okio;

import org.brotli.dec.BrotliInputStream;

public final class BrotliDecoder {

    /**
     * @param compressed compressed data
     * @return decompressed data, empty if decoding failed
     */
    public static Buffer decompress(Buffer compressed) {
        Buffer decompressedData = new Buffer();
        try {
            // Any failure, including malformed input, is swallowed. The result may be empty or may
            // hold output decoded before the error.
            decompressedData.writeAll(Okio.source(new BrotliInputStream(compressed.inputStream())));
        } catch (Throwable ignored) {
        }
        return decompressedData;
    }
}
