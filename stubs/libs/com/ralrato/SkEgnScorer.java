// Part of the stand-in for the unserved speech-engine SDK (com.ralrato), which is a cloud scoring
// service: this scores one recording locally, in the result JSON the app parses. Nothing is
// recognised; the score follows from the request and from how much speech the audio holds.
// The audio (16 kHz mono 16-bit) is cut into 20 ms frames and a frame counts as speech when its
// RMS level is at least SPEECH_RMS. The reference text is split into words and punctuation; the
// speech time is laid over the words in order (EXPECTED_MS_PER_WORD each, per letter for
// spelling), so a word fully covered scores 100, one partly covered less, one not reached 0
// (silence scores 0 throughout). Then: pronunciation = mean word score, integrity = share of words
// reached, fluency = share of the recording that is speech (rhythm the same), overall =
// 0.6 pronunciation + 0.2 integrity + 0.2 fluency; these five, each word's and each detail's
// overall and pronunciation and each sentence's overall are scaled to the request's "scale" (100
// when none is sent) and rounded to its "precision", phoneme and phonics scores stay out of 100;
// "slack" raises (or lowers) word scores by that fraction.
// A word's phonemes come from its pronunciation in the request's customized_pron (or the word
// itself when written in phonetic symbols), its time laid over them the same way. Punctuation
// (charType 1) is not read aloud and scores full marks.
package com.ralrato;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SkEgnScorer {
    static final int SAMPLE_RATE = 16000;
    /** Header of the PCM stream SkEgn's stand-in encoder writes. */
    static final String PCM_STREAM_MAGIC = "SKPCM001";

    private static final int FRAME_SAMPLES = SAMPLE_RATE / 50;
    private static final double SPEECH_RMS = 500;
    private static final int EXPECTED_MS_PER_WORD = 400;
    private static final int EXPECTED_MS_PER_LETTER = 450;
    /** Silence after speech that ends a take when voice activity detection is on. */
    private static final int END_SILENCE_MS = 1000;
    /** Two-symbol phonemes that a pronunciation written without spaces runs together. */
    private static final String[] DIGRAPHS = {"tʃ", "dʒ", "eɪ", "aɪ", "ɔɪ", "əʊ", "aʊ", "ɪə", "eə", "ʊə"};
    private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{N}]+(?:['\u2019-][\\p{L}\\p{N}]+)*|[^\\s\\p{L}\\p{N}]");

    private long samples;
    private long speechFrames;
    private long silentFrames;
    private long frameSquares;
    private int frameFill;
    private int volume;
    private int oddByte = -1;

    /** Takes the next len bytes of little-endian 16-bit PCM. */
    void feed(byte[] pcm, int len) {
        for (int i = 0; i < len; i++) {
            int b = pcm[i] & 0xff;
            if (oddByte < 0) {
                oddByte = b;
                continue;
            }
            short sample = (short) (oddByte | (b << 8));
            oddByte = -1;
            samples++;
            frameSquares += (long) sample * sample;
            if (++frameFill == FRAME_SAMPLES) {
                double rms = Math.sqrt((double) frameSquares / FRAME_SAMPLES);
                if (rms >= SPEECH_RMS) {
                    speechFrames++;
                    silentFrames = 0;
                } else {
                    silentFrames++;
                }
                volume = (int) Math.min(100, rms * 100 / 8000);
                frameSquares = 0;
                frameFill = 0;
            }
        }
    }

    /** Volume of the latest frame, 0-100. */
    int volume() {
        return volume;
    }

    /** Speech has been heard and a second of silence has followed it. */
    boolean speechEnded() {
        return speechFrames > 0 && silentFrames * 20 >= END_SILENCE_MS;
    }

    /** 1 once speech has been heard, else 0. */
    int speechState() {
        return speechFrames > 0 ? 1 : 0;
    }

    long durationMs() {
        return samples * 1000 / SAMPLE_RATE;
    }

    long speechMs() {
        return speechFrames * 20;
    }

    /** Reads a recording: a WAV file, SkEgn's PCM stream, ADTS frames, or else raw PCM. */
    static SkEgnScorer fromFile(File file) throws IOException {
        byte[] data;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        }
        return fromBytes(data);
    }

    /** Reads a recording from its bytes: a WAV file, SkEgn's PCM stream, ADTS frames, or else raw PCM. */
    static SkEgnScorer fromBytes(byte[] data) {
        int offset = 0;
        if (data.length >= 7 && (data[0] & 0xff) == 0xff && (data[1] & 0xf6) == 0xf0) {
            // ADTS (STRecorder's AAC): each frame's header (7 bytes, 9 with a CRC) gives the frame's
            // length, and the payloads are scored. The host's codec under Robolectric passes the PCM
            // it is fed through; a phone's AAC payload would need a decoder, which this stand-in has not.
            ByteArrayOutputStream payloads = new ByteArrayOutputStream();
            for (int at = 0; at + 7 <= data.length && (data[at] & 0xff) == 0xff; ) {
                int header = (data[at + 1] & 1) == 0 ? 9 : 7;
                int length = (data[at + 3] & 3) << 11 | (data[at + 4] & 0xff) << 3 | (data[at + 5] & 0xff) >> 5;
                if (length < header) {
                    break;
                }
                int end = Math.min(at + length, data.length);
                if (at + header < end) {
                    payloads.write(data, at + header, end - at - header);
                }
                at += length;
            }
            data = payloads.toByteArray();
        } else if (startsWith(data, "RIFF") && data.length >= 12) {
            offset = 12;
            while (offset + 8 <= data.length) {
                int size = (data[offset + 4] & 0xff) | (data[offset + 5] & 0xff) << 8
                        | (data[offset + 6] & 0xff) << 16 | (data[offset + 7] & 0xff) << 24;
                boolean isData = data[offset] == 'd' && data[offset + 1] == 'a' && data[offset + 2] == 't' && data[offset + 3] == 'a';
                offset += 8;
                if (isData) {
                    break;
                }
                offset += Math.max(0, size);
            }
        } else if (startsWith(data, PCM_STREAM_MAGIC)) {
            offset = PCM_STREAM_MAGIC.length() + 4;
        }
        SkEgnScorer scorer = new SkEgnScorer();
        if (offset < data.length) {
            byte[] pcm = new byte[data.length - offset];
            System.arraycopy(data, offset, pcm, 0, pcm.length);
            scorer.feed(pcm, pcm.length);
        }
        return scorer;
    }

    /** The 44-byte header of a 16 kHz mono 16-bit WAV file holding dataBytes of audio. */
    static byte[] wavHeader(long dataBytes) {
        int data = (int) dataBytes;
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, 36 + data);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        h[32] = 2;
        h[34] = 16;
        put(h, 36, "data");
        putInt(h, 40, data);
        return h;
    }

    /** The engine's answer for this audio and request. */
    String result(String requestJson, String audioPath, String applicationId) {
        JSONObject request;
        try {
            request = new JSONObject(requestJson);
        } catch (JSONException e) {
            request = new JSONObject();
        }
        String coreType = request.optString("coreType", "sent.eval");
        String refText = request.optString("refText", "");
        double scale = request.optDouble("scale", 100);
        double precision = request.optDouble("precision", 1);
        if (!(precision > 0)) {
            precision = 1;
        }
        double slack = Math.max(-1, Math.min(1, request.optDouble("slack", 0)));
        try {
            JSONObject answer = new JSONObject();
            String id = UUID.randomUUID().toString().replace("-", "");
            answer.put("recordId", id);
            answer.put("tokenId", id);
            answer.put("applicationId", applicationId);
            answer.put("refText", refText);
            answer.put("eof", 1);
            answer.put("dtLastResponse", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US).format(new Date()));
            if (audioPath != null && request.optInt("attachAudioUrl", 1) != 0) {
                answer.put("audioUrl", audioPath);
            }
            if (request.optInt("getParam", 1) != 0) {
                answer.put("params", new JSONObject().put("request", request));
            }
            answer.put("result", "wordspell.eval".equals(coreType)
                    ? spellResult(refText)
                    : readResult(coreType, refText, request.optString("customized_pron", null), scale, precision, slack));
            return answer.toString();
        } catch (JSONException e) {
            return error(70001, "cannot build result: " + e.getMessage());
        }
    }

    /**
     * The engine's answer for a recording (its bytes) and request, as the stand-in scores a take:
     * also how the replacement server (stubs/server) scores the takes of a handed-in answer file.
     */
    public static String score(byte[] recording, String requestJson) {
        return fromBytes(recording).result(requestJson, null, "");
    }

    /** The engine's answer when a request fails. */
    static String error(int errId, String message) {
        try {
            return new JSONObject().put("errId", errId).put("error", message)
                    .put("tokenId", UUID.randomUUID().toString().replace("-", "")).put("eof", 1).toString();
        } catch (JSONException e) {
            return "{\"errId\":" + errId + ",\"eof\":1}";
        }
    }

    private JSONObject readResult(String coreType, String refText, String customizedPron, double scale,
                                  double precision, double slack) throws JSONException {
        List<int[]> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(refText);
        int words = 0;
        while (m.find()) {
            boolean isWord = Character.isLetterOrDigit(refText.charAt(m.start()));
            tokens.add(new int[]{m.start(), m.end(), isWord ? 0 : 1});
            if (isWord) {
                words++;
            }
        }
        double coverage = coverage(words, EXPECTED_MS_PER_WORD);
        java.util.function.DoubleUnaryOperator onScale = out100 -> round(out100 * scale / 100, precision);
        JSONArray wordArray = new JSONArray();
        List<JSONObject> details = new ArrayList<>();
        int[] scores = new int[tokens.size()];
        int wordIndex = 0;
        int reached = 0;
        double scoreSum = 0;
        for (int t = 0; t < tokens.size(); t++) {
            int[] token = tokens.get(t);
            String text = refText.substring(token[0], token[1]);
            // Punctuation (charType 1) is not read aloud: it is never faulted.
            int score = 100;
            double covered = 0;
            if (token[2] == 0) {
                covered = Math.max(0, Math.min(1, coverage * words - wordIndex));
                score = (int) Math.round(Math.max(0, Math.min(100, 100 * covered * (1 + slack))));
                wordIndex++;
                scoreSum += score;
                if (covered > 0) {
                    reached++;
                }
            }
            scores[t] = score;
            double scoreOnScale = onScale.applyAsDouble(score);
            JSONObject scoreObj = new JSONObject().put("overall", scoreOnScale).put("pronunciation", scoreOnScale);
            JSONArray phonemes = new JSONArray();
            JSONArray phonics = new JSONArray();
            if (token[2] == 0) {
                List<String> sounds = phonemesOf(pronunciationOf(text, customizedPron, words));
                int n = sounds.size();
                for (int i = 0; i < n; i++) {
                    // The word's share of the speech is laid over its phonemes in order, and its
                    // letters are shared out among them in order.
                    double part = Math.max(0, Math.min(1, covered * n - i));
                    int ps = (int) Math.round(Math.max(0, Math.min(100, 100 * part * (1 + slack))));
                    String sound = sounds.get(i);
                    int mark = sound.charAt(0) == 'ˈ' || sound.charAt(0) == '\'' ? 1 : sound.charAt(0) == 'ˌ' ? 2 : 0;
                    sound = mark == 0 ? sound : sound.substring(1);
                    phonemes.put(new JSONObject().put("phoneme", sound).put("pronunciation", ps).put("stress_mark", mark));
                    phonics.put(new JSONObject().put("spell", text.substring(text.length() * i / n, text.length() * (i + 1) / n))
                            .put("phoneme", new JSONArray().put(sound)).put("overall", ps).put("pronunciation", ps));
                }
                if (n == 0) {
                    phonics.put(new JSONObject().put("spell", text).put("phoneme", new JSONArray())
                            .put("overall", score).put("pronunciation", score));
                }
            }
            wordArray.put(new JSONObject().put("word", text).put("charType", token[2]).put("scores", scoreObj)
                    .put("phonemes", phonemes).put("phonics", phonics));
            boolean read = token[2] == 1 || score > 0;
            details.add(new JSONObject().put("word", text).put("charType", token[2]).put("overall", scoreOnScale)
                    .put("readType", read ? 0 : 3).put("skipped", read ? 0 : 1)
                    .put("scores", new JSONObject().put("overall", scoreOnScale).put("pronunciation", scoreOnScale))
                    .put("phonemes", phonemes)
                    .put("word_parts", new JSONArray().put(new JSONObject().put("part", text)
                            .put("beginIndex", token[0]).put("endIndex", token[1] - 1).put("charType", token[2]))));
        }
        double pronunciation = words == 0 ? 0 : scoreSum / words;
        double integrity = words == 0 ? 0 : 100.0 * reached / words;
        double fluency = durationMs() == 0 ? 0 : Math.min(100, 100.0 * speechMs() / durationMs());
        double overall100 = 0.6 * pronunciation + 0.2 * integrity + 0.2 * fluency;
        JSONObject result = new JSONObject();
        result.put("overall", onScale.applyAsDouble(overall100));
        result.put("pronunciation", onScale.applyAsDouble(pronunciation));
        result.put("integrity", onScale.applyAsDouble(integrity));
        double fluencyOnScale = onScale.applyAsDouble(fluency);
        result.put("fluency", fluencyOnScale);
        result.put("rhythm", fluencyOnScale);
        result.put("speed", durationMs() == 0 ? 0 : Math.round(reached * 60000.0 / durationMs()));
        result.put("words", wordArray);
        StringBuilder recognition = new StringBuilder();
        for (int t = 0, w = 0; t < tokens.size() && w < reached; t++) {
            if (tokens.get(t)[2] == 0) {
                recognition.append(recognition.length() > 0 ? " " : "").append(refText, tokens.get(t)[0], tokens.get(t)[1]);
                w++;
            }
        }
        result.put("recognition", recognition.toString());
        result.put("confidence", Math.round(100 * coverage));
        if (coreType.startsWith("para.eval")) {
            JSONArray sentences = new JSONArray();
            int start = 0;
            for (int t = 0; t < tokens.size(); t++) {
                char c = refText.charAt(tokens.get(t)[0]);
                boolean end = t == tokens.size() - 1 || (tokens.get(t)[2] == 1 && (c == '.' || c == '!' || c == '?'));
                if (!end) {
                    continue;
                }
                JSONArray sentenceDetails = new JSONArray();
                double sum = 0;
                int count = 0;
                for (int k = start; k <= t; k++) {
                    sentenceDetails.put(details.get(k));
                    if (tokens.get(k)[2] == 0) {
                        sum += scores[k];
                        count++;
                    }
                }
                sentences.put(new JSONObject()
                        .put("sentence", refText.substring(tokens.get(start)[0], tokens.get(t)[1]))
                        .put("overall", count == 0 ? 0 : onScale.applyAsDouble(sum / count))
                        .put("details", sentenceDetails));
                start = t + 1;
            }
            result.put("sentences", sentences);
        }
        return result;
    }

    private JSONObject spellResult(String refText) throws JSONException {
        StringBuilder letters = new StringBuilder();
        for (char c : refText.toCharArray()) {
            if (Character.isLetter(c)) {
                letters.append(c);
            }
        }
        double coverage = coverage(letters.length(), EXPECTED_MS_PER_LETTER);
        int heard = (int) Math.round(letters.length() * coverage);
        StringBuilder recognition = new StringBuilder();
        JSONArray details = new JSONArray();
        for (int i = 0; i < heard; i++) {
            String letter = String.valueOf(letters.charAt(i));
            recognition.append(i > 0 ? " " : "").append(letter);
            details.put(new JSONObject().put("word", letter).put("confidence", 100)
                    .put("start", i * EXPECTED_MS_PER_LETTER).put("end", (i + 1) * EXPECTED_MS_PER_LETTER));
        }
        return new JSONObject().put("recognition", recognition.toString()).put("confidence", Math.round(100 * coverage))
                .put("details", details);
    }

    /** Share (0-1) of the expected speaking time that the speech fills. */
    private double coverage(int units, int msPerUnit) {
        if (units == 0) {
            return 0;
        }
        return Math.min(1, (double) speechMs() / (units * (double) msPerUnit));
    }

    /**
     * The word's pronunciation: from customized_pron ({"pron": {word: [pron, ...]}}) when it has
     * one, the whole customized_pron for a single-word request, else the word itself when it is
     * written in phonetic symbols; null when none is known.
     */
    private static String pronunciationOf(String word, String customizedPron, int words) {
        if (customizedPron != null && !customizedPron.isEmpty()) {
            try {
                JSONObject pron = new JSONObject(customizedPron).optJSONObject("pron");
                if (pron != null) {
                    for (java.util.Iterator<String> it = pron.keys(); it.hasNext(); ) {
                        String key = it.next();
                        if (key.equalsIgnoreCase(word)) {
                            JSONArray alternatives = pron.optJSONArray(key);
                            String first = alternatives != null ? alternatives.optString(0, null) : pron.optString(key, null);
                            if (first != null) {
                                return first;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                if (words == 1) {
                    return customizedPron;
                }
            }
        }
        return word.matches("[A-Za-z0-9'\u2019-]+") ? null : word;
    }

    /**
     * The phonemes of a pronunciation, each with its stress mark (ˈ or ˌ) in front: split at the
     * spaces when it has them, else at each symbol (a diphthong or affricate is one, ː joins the
     * one before it). None for null.
     */
    private static List<String> phonemesOf(String pron) {
        List<String> out = new ArrayList<>();
        boolean spaced = pron != null && pron.trim().contains(" ");
        String stress = "";
        for (int i = 0; pron != null && i < pron.length(); ) {
            char c = pron.charAt(i);
            if (c == 'ˈ' || c == 'ˌ' || c == '\'') {
                stress = String.valueOf(c);
                i++;
                continue;
            }
            if (Character.isWhitespace(c) || "/[]().".indexOf(c) >= 0) {
                i++;
                continue;
            }
            int end = i + 1;
            if (spaced) {
                while (end < pron.length() && !Character.isWhitespace(pron.charAt(end)) && "/[]()".indexOf(pron.charAt(end)) < 0) {
                    end++;
                }
            } else {
                for (String d : DIGRAPHS) {
                    if (pron.startsWith(d, i)) {
                        end = i + d.length();
                    }
                }
                if (end < pron.length() && pron.charAt(end) == 'ː') {
                    end++;
                }
            }
            out.add(stress + pron.substring(i, end));
            stress = "";
            i = end;
        }
        return out;
    }

    private static double round(double value, double precision) {
        double rounded = Math.round(value / precision) * precision;
        int decimals = Math.max(0, (int) Math.ceil(-Math.log10(precision) - 1e-9));
        return new java.math.BigDecimal(rounded).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    private static boolean startsWith(byte[] data, String prefix) {
        byte[] p = prefix.getBytes(StandardCharsets.US_ASCII);
        if (data.length < p.length) {
            return false;
        }
        for (int i = 0; i < p.length; i++) {
            if (data[i] != p[i]) {
                return false;
            }
        }
        return true;
    }

    private static void put(byte[] b, int at, String s) {
        byte[] p = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(p, 0, b, at, p.length);
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >>> (8 * i));
        }
    }
}
