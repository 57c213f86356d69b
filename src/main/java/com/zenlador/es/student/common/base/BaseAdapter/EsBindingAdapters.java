/*
 * Static helpers that layout binding expressions call to adjust a view directly. They set an
 * option's width mode, its selected state, or an image loaded from a local answer-package file.
 */
package com.zenlador.es.student.common.base.BaseAdapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.StringUtil;

import java.io.File;

/**
 * 布局绑定表达式调用的静态方法
 */
public class EsBindingAdapters {

    /**
     * Only static methods are meant to be used, so instances are blocked.
     */
    private EsBindingAdapters() {
    }

    /**
     * 文字选项占满一行，图片选项按内容宽度
     */
    public static void setWidth(View view, boolean matchParent) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // A view not yet attached to a parent may have no params, so fresh ones are created with
        // wrap-content height.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (params.width != width) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    public static void setIsSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * 显示作答包（homework/examId）中与 pic 同名的本地图片
     */
    public static void setImgUri(ImageView view, String examId, String pic) {
        // Clearing the image matters for recycled views, which would otherwise keep showing the
        // previous item's picture.
        if (StringUtil.isEmpty(pic)) {
            view.setImageURI(null);
            return;
        }
        // Only the file-name part of pic is used, so a full path or URL maps to a file of that
        // name in the exam's homework directory.
        File file = new File(FileUtil.getDir("homework", examId), StringUtil.getFileName(pic));
        view.setImageURI(Uri.fromFile(file));
    }
}
