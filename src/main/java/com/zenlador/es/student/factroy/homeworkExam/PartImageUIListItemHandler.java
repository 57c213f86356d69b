/*
 * Shows a locally stored part image. The node value is reduced to a file name, looked up in the
 * exam's homework directory, and set on the ImageView as a file URI. The binding is kept in
 * imageBinding and is overwritten on each call.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartImageBinding;

import java.io.File;

public class PartImageUIListItemHandler extends UIListItemHandler {
    public LayoutHomeworkExamPartImageBinding imageBinding;

    public PartImageUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examid) {
        imageBinding=LayoutHomeworkExamPartImageBinding.inflate(inflater,null,false);
        File imageDir = FileUtil.getDir("homework", examid);
        // The path follows the same rule as the recording handler: the directory comes from
        // FileUtil.getDir with "homework" and the exam id, and the name from
        // StringUtil.getFileName.
        File imageFile = new File(imageDir, StringUtil.getFileName(uiListItem.getNodeValue()));
        imageBinding.homewrokExamPartImage.setImageURI(Uri.fromFile(imageFile));
        return imageBinding.getRoot();
    }
}
