/*
 * Builds the subtitle text for a practice-preparation screen from an exercise detail bean. It
 * counts the paper sections whose qs_type is "43" and picks one of two string-resource templates
 * depending on whether that count is above zero. mSubPaperTitle is an observable field for data
 * binding; this class declares it but never writes to it.
 */
package com.zenlador.es.student.activity.homework.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;

import java.util.List;

public class PhoneticPrepareViewModel extends AndroidViewModel {

    public PhoneticPrepareViewModel(Application application) {
        super(application);
    }


    /**
     * 子标题
     */
    public ObservableField<String> mSubPaperTitle = new ObservableField<>("");


    /**
     * @return 获取 共xx题 or 标音xx/题n/共题
     */
    public String getSubPaperTitle(ExerciseDeatailBean exerciseDetailBean) {

        int totalPhoneticNum = getTotalPhoneticCount(exerciseDetailBean);
        // With two type-"43" sections and item_num 15, the first template gets 2 and 15. With
        // none, the second template gets only 15. This path reads getPaper_info() directly, so the
        // bean must be non-null here.
        if (totalPhoneticNum > 0) {
            return String.format(getApplication().getString(R.string.phonetic_num_topic_num_text_template), totalPhoneticNum, exerciseDetailBean.getPaper_info().getItem_num());
        } else {
            return String.format(getApplication().getString(R.string.total_num_d), exerciseDetailBean.getPaper_info().getItem_num());
        }
    }

    /**
     * @param exerciseDetailBean
     * @return 获取音标题目总数
     */
    public int getTotalPhoneticCount(ExerciseDeatailBean exerciseDetailBean) {

        int totalPhonetic = 0;
        // A null bean or a null paper_detail list yields 0, and null entries are skipped.
        // getPaper_info() itself is not checked, so it must be non-null.
        if (null != exerciseDetailBean) {
            List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean> paper_detail = exerciseDetailBean.getPaper_info().getPaper_detail();
            if (paper_detail != null) {
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : paper_detail) {
                    if (paperDetailBean != null) {
                        String qsType = paperDetailBean.getQs_type();
                        // Counts sections, not questions: each section of type "43" adds one,
                        // however many items it holds.
                        if (!TextUtils.isEmpty(qsType) && "43".equals(qsType)) {
                            totalPhonetic++;
                        }
                    }
                }
            }
        }
        return totalPhonetic;
    }
}
