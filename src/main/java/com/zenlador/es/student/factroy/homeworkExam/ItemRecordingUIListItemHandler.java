/*
 * Builds the recording item's view and binds the item to it. When the item names an image, that
 * image is loaded from the exam's local homework directory. The binding is kept in the public
 * recordingBinding field, so each call replaces the previous one, and the title TextView is
 * exposed through needScaleTV.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemRecordingBinding;

import java.io.File;

public class ItemRecordingUIListItemHandler extends UIListItemHandler {
    public LayoutHomeworkExamItemRecordingBinding recordingBinding;

    public ItemRecordingUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem,String examId) {
        recordingBinding=LayoutHomeworkExamItemRecordingBinding.inflate(inflater,null,false);
        recordingBinding.setItem(uiListItem);

        // A null image string and an empty one both skip loading and leave the image view
        // untouched.
        if (uiListItem.getItemObject().getItemImage()!=null&&uiListItem.getItemObject().getItemImage().length()>0){
            File imageDir = FileUtil.getDir("homework", examId);
            // Only the file-name part of the image reference is used, and the file is looked up
            // locally under the homework directory for this exam.
            File imageFile = new File(imageDir, StringUtil.getFileName(uiListItem.getItemObject().getItemImage()));
            recordingBinding.homewrokExamPartImage.setImageURI(Uri.fromFile(imageFile));
        }
        needScaleTV=recordingBinding.tvPaperItemTextTitle;
        return recordingBinding.getRoot();
    }
}
