/*
 * Holds observable row state: a type flag, the info and item beans, and bound fields for position,
 * status and texts. getColor picks the row's text color from the type and two positions.
 */
package com.zenlador.es.student.entity;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.global.EsStudentApp;

public class Trans49Bean {
    public int type;
    public ObservableInt uiStatus = new ObservableInt(0);
    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean;
    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemBean;
    public ObservableInt pos = new ObservableInt(0);
    public ObservableField<String> header = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> des = new ObservableField<>();

    /**
     * For type 1, cu is compared with move: below move gives color_262626, equal gives
     * color_14cc2d, and above gives color_737373. For example, cu 3 and move 3 yield color_14cc2d,
     * and cu 4 yields color_737373. Every other type gets color_262626. The colour resource is
     * resolved through the application instance's resources.
     */
    public int getColor(int cu, int move, Context context) {
        int color;
        if (type == 1) {
            color = R.color.color_262626;
            if (cu >= move) {
                if (cu == move) {
                    color = R.color.color_14cc2d;
                } else {
                    color = R.color.color_737373;
                }
            }
        } else {
            color = R.color.color_262626;
        }
        return EsStudentApp.getInstance().getResources().getColor(color);
    }
}
