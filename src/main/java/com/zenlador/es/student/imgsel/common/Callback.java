package com.zenlador.es.student.imgsel.common;

import java.io.File;
import java.io.Serializable;

/**
 * 回调
 */

public interface Callback extends Serializable {

    //拍照完毕
    void onCameraShot(File imageFile);

    //图片选定
    void onSingleImageSelected(String path);
    //图片选定
    void onImageSelected(String path);
    //图片取消选定
    void onImageUnselected(String path);
    //图片预览改变
    void onPreviewChanged(int selected, int current, boolean clear);
}
