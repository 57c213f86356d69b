// Stand-in for the unserved speech-engine SDK (com.ralrato): one scoring request. Each setter
// fills one request parameter; toString() gives the request as the JSON the engine scores from
// (a raw request given to setRequest, with the parameters set here on top). Where the recording
// is read from or saved to (recordFilePath/recordName) stays outside the request.
// RecordSetting(refText, qType) asks for an open answer ("open.eval") of that question type.
package com.ralrato.setting;

import com.ralrato.CustomParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class RecordSetting implements Serializable {
    private String request;
    private String coreType;
    private String refText;
    private Integer qType;
    private Double scale;
    private Double precision;
    private Double slack;
    private String dict_type;
    private String customized_pron;
    private String keypoints;
    private Double keypoints_weight;
    private String negativeReftext;
    private String negative_keypoints;
    private Integer agegroup;
    private Integer seek;
    private Integer ref_length;
    private Integer realtime_feedback;
    private Integer output_rawtext;
    private Integer readtypeDiagnosis;
    private Integer max_ogg_delay;
    private Integer chunkSize;
    private Boolean needAttachAudioUrlInResult;
    private Boolean needRequestParamsInResult;
    private Boolean needWordScoreInParagraph;
    private Boolean needPhonemeOutputInWord;
    private Boolean needSoundIntensity;
    private Boolean vadEnabled;
    private String protocol;
    private String audioType;
    private List<CustomParam> newParams;
    private String recordFilePath;
    private String recordName;

    public RecordSetting() {
    }

    public RecordSetting(String coreType, String refText) {
        this.coreType = coreType;
        this.refText = refText;
    }

    public RecordSetting(String refText, int qType) {
        this.coreType = "open.eval";
        this.refText = refText;
        this.qType = qType;
    }

    /** A whole request as JSON, e.g. from a mini-program. */
    public void setRequest(String request) {
        this.request = request;
    }

    public String getCoreType() {
        if (coreType == null && request != null) {
            try {
                return new JSONObject(request).optString("coreType", null);
            } catch (JSONException e) {
                return null;
            }
        }
        return coreType;
    }

    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public void setqType(int qType) {
        this.qType = qType;
    }

    public void setScale(int scale) {
        this.scale = (double) scale;
    }

    public void setScaleD(double scale) {
        this.scale = scale;
    }

    public void setPrecision(double precision) {
        this.precision = precision;
    }

    public void setSlack(double slack) {
        this.slack = slack;
    }

    public void setDict_type(String dict_type) {
        this.dict_type = dict_type;
    }

    public void setCustomized_pron(String customized_pron) {
        this.customized_pron = customized_pron;
    }

    public void setKeypoints(String keypoints) {
        this.keypoints = keypoints;
    }

    public void setKeypoints_weight(double keypoints_weight) {
        this.keypoints_weight = keypoints_weight;
    }

    public void setNegativeReftext(String negativeReftext) {
        this.negativeReftext = negativeReftext;
    }

    public void setNegative_keypoints(String negative_keypoints) {
        this.negative_keypoints = negative_keypoints;
    }

    public void setAgegroup(int agegroup) {
        this.agegroup = agegroup;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    public void setRef_length(int ref_length) {
        this.ref_length = ref_length;
    }

    public void setRealtime_feedback(int realtime_feedback) {
        this.realtime_feedback = realtime_feedback;
    }

    public void setOutput_rawtext(int output_rawtext) {
        this.output_rawtext = output_rawtext;
    }

    public void setReadtypeDiagnosis(int readtypeDiagnosis) {
        this.readtypeDiagnosis = readtypeDiagnosis;
    }

    public void setMax_ogg_delay(int max_ogg_delay) {
        this.max_ogg_delay = max_ogg_delay;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public void setNeedAttachAudioUrlInResult(boolean need) {
        this.needAttachAudioUrlInResult = need;
    }

    public void setNeedRequestParamsInResult(boolean need) {
        this.needRequestParamsInResult = need;
    }

    public void setNeedWordScoreInParagraph(boolean need) {
        this.needWordScoreInParagraph = need;
    }

    public void setNeedPhonemeOutputInWord(boolean need) {
        this.needPhonemeOutputInWord = need;
    }

    public void setNeedSoundIntensity(boolean need) {
        this.needSoundIntensity = need;
    }

    public void setVADEnabled(boolean enabled) {
        this.vadEnabled = enabled;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /** Format of the audio file: "wav", "mp3" or "opus". */
    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setNewParams(List<CustomParam> newParams) {
        this.newParams = newParams;
    }

    /** Folder of the recording (or the recording file itself). */
    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordName() {
        return recordName;
    }

    /** The request as JSON text. */
    @Override
    public String toString() {
        JSONObject json;
        try {
            json = request == null ? new JSONObject() : new JSONObject(request);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        try {
            json.putOpt("coreType", coreType);
            json.putOpt("refText", refText);
            json.putOpt("qType", qType);
            json.putOpt("scale", scale);
            json.putOpt("precision", precision);
            json.putOpt("slack", slack);
            json.putOpt("dict_type", dict_type);
            json.putOpt("customized_pron", customized_pron);
            json.putOpt("keypoints", keypoints);
            json.putOpt("keypoints_weight", keypoints_weight);
            json.putOpt("negativeReftext", negativeReftext);
            json.putOpt("negative_keypoints", negative_keypoints);
            json.putOpt("agegroup", agegroup);
            json.putOpt("seek", seek);
            json.putOpt("ref_length", ref_length);
            json.putOpt("realtime_feedback", realtime_feedback);
            json.putOpt("output_rawtext", output_rawtext);
            json.putOpt("readtype_diagnosis", readtypeDiagnosis);
            json.putOpt("max_ogg_delay", max_ogg_delay);
            json.putOpt("chunkSize", chunkSize);
            json.putOpt("attachAudioUrl", flag(needAttachAudioUrlInResult));
            json.putOpt("getParam", flag(needRequestParamsInResult));
            json.putOpt("paragraph_need_word_score", flag(needWordScoreInParagraph));
            json.putOpt("phoneme_output", flag(needPhonemeOutputInWord));
            json.putOpt("soundIntensityEnable", flag(needSoundIntensity));
            json.putOpt("vadEnable", flag(vadEnabled));
            json.putOpt("protocol", protocol);
            json.putOpt("audioType", audioType);
            if (newParams != null) {
                for (CustomParam param : newParams) {
                    json.put(param.getKey(), param.getValue());
                }
            }
        } catch (JSONException e) {
            // Only non-finite numbers are refused; such a parameter is left out.
        }
        return json.toString();
    }

    private static Integer flag(Boolean value) {
        return value == null ? null : (value ? 1 : 0);
    }
}
