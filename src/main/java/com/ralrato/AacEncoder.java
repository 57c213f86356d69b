/*
 * Encodes raw PCM into AAC LC frames with Android's MediaCodec and returns them as ADTS data, each
 * frame prefixed by a 7-byte header built from the sample rate and channel count saved in init.
 * init must run first; encode and flush return an empty array until it has. encode pushes PCM into
 * input buffers and drains whatever output is ready. flush queues end of stream and collects the
 * rest. close releases the codec and clears the flag so init can run again. The codec and a single
 * BufferInfo are shared by encode, drainOutput and flush.
 */
package com.ralrato;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

class AacEncoder {
    private static final String TAG = "AacEncoder";
    private static final String MIME_TYPE = "audio/mp4a-latm";

    private MediaCodec codec;
    private MediaCodec.BufferInfo bufferInfo;
    /**
     * Guards init against running twice and makes encode and flush return empty until set; close
     * resets it.
     */
    private boolean initialized = false;
    private int sampleRate;
    private int channelCount;
    private int bitrate;

    /**
     * Initialize the AAC encoder
     */
    void init(int sampleRate, int channelCount, int bitrate) throws Exception {
        // A second call returns at once, keeping the first sample rate, channel count and bitrate
        // even if the new arguments differ.
        if (initialized) return;

        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitrate = bitrate;

        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // Any channel count other than 1 is given the stereo mask.
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        // Two bytes per sample, so this is one second of 16-bit PCM: 44100 Hz stereo gives 44100 *
        // 2 * 2 = 176400 bytes.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, sampleRate * channelCount * 2);

        // If createEncoderByType, configure or start throws, initialized stays false and the
        // exception reaches the caller.
        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();

        bufferInfo = new MediaCodec.BufferInfo();
        initialized = true;
    }

    /**
     * Encode raw PCM data to AAC
     * @param pcmData raw PCM data bytes
     * @param length valid length in the byte array
     * @return encoded AAC frame bytes, or empty byte array
     */
    byte[] encode(byte[] pcmData, int length) throws Exception {
        // Returns empty rather than throwing when init has not run or close has cleared the codec.
        if (!initialized || codec == null) return new byte[0];

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // feed input
        int offset = 0;
        // A call may use several input buffers: each chunk is capped by the buffer's remaining
        // capacity, so a large block is split and offset advances by each chunk; a length of 0
        // skips straight to the drain.
        while (offset < length) {
            // A negative index means no input buffer came free within the wait.
            int inputIndex = codec.dequeueInputBuffer(10000); // 10ms timeout
            if (inputIndex < 0) {
                // Collect ready output so the codec can hand input buffers back.
                drainOutput(baos);
                continue;
            }

            ByteBuffer inputBuffer = getInputBuffer(codec, inputIndex);
            ((Buffer) inputBuffer).clear();

            int chunkSize = Math.min(inputBuffer.remaining(), length - offset);
            inputBuffer.put(pcmData, offset, chunkSize);

            // Each chunk is stamped with the current monotonic clock in microseconds, not a time
            // derived from the number of samples fed.
            long presentationTimeUs = System.nanoTime() / 1000;
            codec.queueInputBuffer(inputIndex, 0, chunkSize, presentationTimeUs, 0);
            offset += chunkSize;
        }

        // drain output
        drainOutput(baos);

        return baos.toByteArray();
    }

    /**
     * Drain encoder output that is ready now into ADTS frames
     */
    private void drainOutput(ByteArrayOutputStream baos) throws Exception {
        while (true) {
            // A zero timeout collects only output that is ready now; a format change is passed over,
            // and no output ready ends the drain.
            int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) break;
            if (outputIndex < 0) continue;

            ByteBuffer outputBuffer = getOutputBuffer(codec, outputIndex);
            // Codec-config buffers are dropped, since the ADTS header already carries profile,
            // rate and channels; empty buffers are skipped too but still released below.
            if (bufferInfo.size > 0 && outputBuffer != null
                    && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                // Add ADTS header
                byte[] adtsFrame = new byte[bufferInfo.size + 7];
                addAdtsHeader(adtsFrame, bufferInfo.size);

                ((Buffer) outputBuffer).position(bufferInfo.offset);
                ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
                // The copy is bounded by bufferInfo offset and size and lands after the 7 header
                // bytes.
                outputBuffer.get(adtsFrame, 7, bufferInfo.size);
                baos.write(adtsFrame);
            }
            // Every dequeued buffer is handed back, written or not, so the codec can reuse it.
            codec.releaseOutputBuffer(outputIndex, false);
        }
    }

    /**
     * Flush encoder
     */
    byte[] flush() throws Exception {
        if (!initialized || codec == null) return new byte[0];

        // If no input buffer frees within 10 ms, end of stream is not queued and the loop below
        // returns only what is ready.
        int inputIndex = codec.dequeueInputBuffer(10000);
        if (inputIndex >= 0) {
            long presentationTimeUs = System.nanoTime() / 1000;
            codec.queueInputBuffer(inputIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while (true) {
            // Each output wait lasts up to 10 ms; the loop ends on the end-of-stream flag or on a
            // wait that yields nothing, and other negative codes loop again.
            int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 10000);
            if (outputIndex >= 0) {
                ByteBuffer outputBuffer = getOutputBuffer(codec, outputIndex);
                if (bufferInfo.size > 0 && outputBuffer != null) {
                    byte[] adtsFrame = new byte[bufferInfo.size + 7];
                    addAdtsHeader(adtsFrame, bufferInfo.size);

                    ((Buffer) outputBuffer).position(bufferInfo.offset);
                    ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
                    outputBuffer.get(adtsFrame, 7, bufferInfo.size);
                    baos.write(adtsFrame);
                }
                boolean endOfStream = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                codec.releaseOutputBuffer(outputIndex, false);
                if (endOfStream) break;
            } else if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            }
        }

        return baos.toByteArray();
    }

    /**
     * Close encoder
     */
    void close() {
        // stop and release are tried separately so a failing stop does not skip release; the
        // finally block clears state either way, letting init run again.
        try {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception e) {
                    // ignore
                }
                try {
                    codec.release();
                } catch (Exception e) {
                    // ignore
                }
            }
        } finally {
            codec = null;
            initialized = false;
        }
    }

    /**
     * Get input buffer in a version-compatible way
     */
    private ByteBuffer getInputBuffer(MediaCodec codec, int index) {
        // getInputBuffer by index exists from API 21 (Lollipop); older releases index the buffer
        // array instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return codec.getInputBuffer(index);
        } else {
            return codec.getInputBuffers()[index];
        }
    }

    /**
     * Get output buffer in a version-compatible way
     */
    private ByteBuffer getOutputBuffer(MediaCodec codec, int index) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return codec.getOutputBuffer(index);
        } else {
            return codec.getOutputBuffers()[index];
        }
    }

    /**
     * Add ADTS header to the AAC frame
     * @param adtsFrame output array with space for 7-byte header + AAC data
     * @param length length of the AAC frame data
     */
    private void addAdtsHeader(byte[] adtsFrame, int length) {
        // The header's frame length counts its own 7 bytes, e.g. 371 payload bytes give 378.
        int frameLength = length + 7;
        int adtsProfile = 2; // AAC LC
        int sampleRateIndex = getAacSampleRateIndex(sampleRate);
        int channelConfig = channelCount;

        // 0xFF and 0xF9 hold the 12-bit ADTS sync word, MPEG-2 id, layer 0 and protection absent,
        // so no CRC follows and the header stays 7 bytes.
        adtsFrame[0] = (byte) 0xFF;
        adtsFrame[1] = (byte) 0xF9;
        // Packs profile minus one, the 4-bit rate index and the top bit of the 3-bit channel
        // configuration; 48000 Hz stereo gives (1 << 6) | (3 << 2) | 0 = 0x4C.
        adtsFrame[2] = (byte) (((adtsProfile - 1) << 6) | (sampleRateIndex << 2) | (channelConfig >> 2));
        // The 13-bit frame length spans bytes 3 to 5: for 378 in stereo, byte 3 is (2 << 6) | 0 =
        // 0x80, byte 4 is (378 & 0x7FF) >> 3 = 47, byte 5 is ((378 & 7) << 5) + 0x1F = 0x5F.
        adtsFrame[3] = (byte) (((channelConfig & 3) << 6) | (frameLength >> 11));
        adtsFrame[4] = (byte) ((frameLength & 0x7FF) >> 3);
        // 0x1F here and 0xFC next set the 11-bit buffer fullness to all ones and the raw-block
        // field to 0, meaning one AAC frame per header.
        adtsFrame[5] = (byte) (((frameLength & 7) << 5) + 0x1F);
        adtsFrame[6] = (byte) 0xFC;
    }

    /**
     * Get AAC sample rate index for ADTS header
     */
    private int getAacSampleRateIndex(int sampleRate) {
        // Position in this table is the ADTS sampling-frequency index, e.g. 44100 maps to 4.
        int[] sampleRates = {
            96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350
        };
        for (int i = 0; i < sampleRates.length; i++) {
            if (sampleRates[i] == sampleRate) {
                return i;
            }
        }
        // Any rate not listed falls back to index 8, the 16000 Hz entry.
        return 8; // 16000
    }
}
