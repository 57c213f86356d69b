// Stand-in for the unserved speech-engine SDK (com.ralrato): the SDK's native audio encoder
// (used by the app to write .opus files beside its .wav recordings). No Opus codec exists here:
// the stand-in "encoder" writes a small header (SkEgnScorer.PCM_STREAM_MAGIC + sample rate) and
// then passes the 16-bit PCM through unchanged. SkEgnManager reads that stream back when it
// scores such a file.
package com.ralrato;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class SkEgn {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Set<Long> OPEN = Collections.synchronizedSet(new HashSet<>());

    /** A new encoder handle, never 0. */
    public static long skegn_encode_new(int channels) {
        long handle = NEXT_HANDLE.getAndIncrement();
        OPEN.add(handle);
        return handle;
    }

    /** Writes the stream header into out; returns its length, or 0 for an unknown handle. */
    public static int skegn_encode_start(long handle, byte[] out, int size) {
        byte[] magic = SkEgnScorer.PCM_STREAM_MAGIC.getBytes(StandardCharsets.US_ASCII);
        if (!OPEN.contains(handle) || size < magic.length + 4) {
            return 0;
        }
        System.arraycopy(magic, 0, out, 0, magic.length);
        int rate = SkEgnScorer.SAMPLE_RATE;
        for (int i = 0; i < 4; i++) {
            out[magic.length + i] = (byte) (rate >>> (8 * i));
        }
        return magic.length + 4;
    }

    /**
     * Encodes len bytes of PCM from input into out (at most size bytes); last is 1 on the closing
     * call. Returns the number of bytes written to out.
     */
    public static int skegn_encode_append(long handle, byte[] input, int len, int last, byte[] out, int size) {
        if (!OPEN.contains(handle) || input == null || len <= 0) {
            return 0;
        }
        int n = Math.min(Math.min(len, input.length), size);
        System.arraycopy(input, 0, out, 0, n);
        return n;
    }

    public static void skegn_encode_delete(long handle) {
        OPEN.remove(handle);
    }
}
