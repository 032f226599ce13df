package com.lanvotro.instrument.internal;

import okio.Buffer;
import okio.Okio;

import org.brotli.dec.BrotliInputStream;

public final class BrotliDecoder {

    /**
     * @param paramBuffer compressed data
     * @return decompressed data, empty if decoding failed
     */
    public static Buffer decompress(Buffer paramBuffer) {
        Buffer decompressedData = new Buffer();
        try {
            // Any failure, including malformed input, is swallowed. The result may be empty or may
            // hold output decoded before the error.
            decompressedData.writeAll(Okio.source(new BrotliInputStream(paramBuffer.inputStream())));
        } catch (Throwable localThrowable) {
        }
        return decompressedData;
    }
}
