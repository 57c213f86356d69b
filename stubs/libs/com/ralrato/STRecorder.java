// Stand-in for the unserved speech-engine SDK (com.ralrato): the SDK's microphone recorder.
// start() records 16 kHz mono 16-bit audio through android.media.AudioRecord on its own thread
// into the given file: a WAV file for the "wav" format, ADTS AAC (through the tree's AacEncoder)
// for "aac" and "mp3" (no MP3 encoder exists here; when no AAC encoder is available the file holds
// WAV data instead). Every chunk of PCM also goes to the callback; when the recording ends the
// callback gets (null, -1) and, unless it was cancelled, the handler set by setHandler gets
// message 20 (file complete).
package com.ralrato;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import com.ralrato.listener.OnSTRecorderListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class STRecorder {
    /** Receives each chunk of PCM, then (null, -1) at the end. */
    public interface Callback {
        void run(byte[] bytes, int len);
    }

    private static final int MSG_FILE_COMPLETE = 20;
    private static final int CHUNK_BYTES = SkEgnScorer.SAMPLE_RATE * 2 / 10;
    private static final Set<STRecorder> RECORDING = Collections.synchronizedSet(new HashSet<>());
    private static STRecorder instance;

    public volatile boolean isRecording;
    private String format = "wav";
    private Handler handler;
    private OnSTRecorderListener listener;
    private volatile boolean stopRequested;
    private volatile boolean cancelRequested;
    private volatile boolean paused;

    STRecorder() {
    }

    public static synchronized STRecorder getInstance() {
        if (instance == null) {
            instance = new STRecorder();
        }
        return instance;
    }

    public static synchronized STRecorder getInstance(Context context) {
        return getInstance();
    }

    /** The shared recorder, set to write format ("wav", "aac" or "mp3"). */
    public static synchronized STRecorder getInstance(Context context, String format) {
        STRecorder recorder = getInstance();
        recorder.format = format;
        return recorder;
    }

    /** Whether the microphone is in use: by a recorder of this SDK or by any other recording. */
    public static boolean getRecorderOccupied(Context context) {
        if (!RECORDING.isEmpty()) {
            return true;
        }
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return audioManager != null && !audioManager.getActiveRecordingConfigurations().isEmpty();
        }
        return false;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The next recording is written as AAC. */
    public void setAacPath(String path) {
        format = "aac";
    }

    /** The next recording is written in the "mp3" format (see the class comment). */
    public void setMp3Path(String path) {
        format = "mp3";
    }

    public void setOnSTRecorderListener(OnSTRecorderListener listener) {
        this.listener = listener;
    }

    public void start(final String path, final Callback callback) {
        final OnSTRecorderListener startListener = listener;
        if (isRecording) {
            if (startListener != null) {
                startListener.onStartRecordFail("recorder is busy");
            }
            return;
        }
        isRecording = true;
        stopRequested = false;
        cancelRequested = false;
        paused = false;
        final String fileFormat = format;
        final Handler doneHandler = handler;
        new Thread(() -> record(path, fileFormat, callback, startListener, doneHandler), "STRecorder").start();
    }

    public void stop() {
        stopRequested = true;
    }

    /** Stops and deletes the file; no file-complete message is sent. */
    public void cancel() {
        cancelRequested = true;
        stopRequested = true;
    }

    /** Audio heard while paused is left out of the file. */
    public void pause() {
        paused = true;
    }

    public void restart() {
        paused = false;
    }

    /** Cancels any recording and forgets the listener and handler. */
    public void delete() {
        if (isRecording) {
            cancel();
        }
        listener = null;
        handler = null;
    }

    private void record(String path, String fileFormat, Callback callback, OnSTRecorderListener startListener, Handler doneHandler) {
        AudioRecord audioRecord = null;
        Sink sink = null;
        try {
            int minBuffer = AudioRecord.getMinBufferSize(SkEgnScorer.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SkEgnScorer.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, CHUNK_BYTES * 2));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("microphone unavailable");
            }
            sink = Sink.open(new File(path), fileFormat);
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IOException("microphone did not start");
            }
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (sink != null) {
                sink.close();
                new File(path).delete();
            }
            isRecording = false;
            if (startListener != null) {
                startListener.onStartRecordFail(e.getMessage() == null ? e.toString() : e.getMessage());
            }
            return;
        }
        RECORDING.add(this);
        if (startListener != null) {
            startListener.onStart();
        }
        byte[] buffer = new byte[CHUNK_BYTES];
        long startNanos = System.nanoTime();
        long bytesRead = 0;
        while (!stopRequested) {
            int n = audioRecord.read(buffer, 0, buffer.length);
            if (n < 0) {
                break;
            }
            bytesRead += n;
            // A real microphone blocks until audio has arrived; an emulated one may answer at once,
            // so reading is held to real time.
            long aheadMs = bytesRead * 1000 / (SkEgnScorer.SAMPLE_RATE * 2) - (System.nanoTime() - startNanos) / 1000000;
            if (aheadMs > 0) {
                try {
                    Thread.sleep(Math.min(aheadMs, 200));
                } catch (InterruptedException e) {
                    break;
                }
            }
            if (n == 0 || paused) {
                continue;
            }
            sink.write(buffer, n);
            if (callback != null) {
                callback.run(Arrays.copyOf(buffer, n), n);
            }
        }
        audioRecord.stop();
        audioRecord.release();
        sink.close();
        RECORDING.remove(this);
        boolean cancelled = cancelRequested;
        if (cancelled) {
            new File(path).delete();
        }
        isRecording = false;
        if (callback != null) {
            callback.run(null, -1);
        }
        if (!cancelled && doneHandler != null) {
            doneHandler.sendEmptyMessage(MSG_FILE_COMPLETE);
        }
    }

    /** The file a recording is written to. */
    private abstract static class Sink {
        static Sink open(File file, String format) throws IOException {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if ("aac".equals(format) || "mp3".equals(format)) {
                AacEncoder encoder = new AacEncoder();
                try {
                    encoder.init(SkEgnScorer.SAMPLE_RATE, 1, 32000);
                    return new AacSink(file, encoder);
                } catch (Exception e) {
                    encoder.close();
                }
            }
            return new WavSink(file);
        }

        abstract void write(byte[] pcm, int len);

        abstract void close();
    }

    private static class WavSink extends Sink {
        private final RandomAccessFile out;
        private long dataBytes;

        WavSink(File file) throws IOException {
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(SkEgnScorer.wavHeader(0));
        }

        @Override
        void write(byte[] pcm, int len) {
            try {
                out.write(pcm, 0, len);
                dataBytes += len;
            } catch (IOException ignored) {
                // A full disk ends the file early; what was written stays valid.
            }
        }

        @Override
        void close() {
            try {
                out.seek(0);
                out.write(SkEgnScorer.wavHeader(dataBytes));
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static class AacSink extends Sink {
        private final RandomAccessFile out;
        private final AacEncoder encoder;

        AacSink(File file, AacEncoder encoder) throws IOException {
            this.out = new RandomAccessFile(file, "rw");
            this.out.setLength(0);
            this.encoder = encoder;
        }

        @Override
        void write(byte[] pcm, int len) {
            try {
                out.write(encoder.encode(pcm, len));
            } catch (Exception ignored) {
                // A chunk the codec refuses is left out.
            }
        }

        @Override
        void close() {
            try {
                out.write(encoder.flush());
            } catch (Exception ignored) {
            }
            encoder.close();
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
