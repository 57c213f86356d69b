/*
 * Callbacks for an Image at a position: a plain click, and a checked-click that returns an int.
 */
package com.zenlador.es.student.imgsel.common;

import com.zenlador.es.student.imgsel.bean.Image;

/**
 * 点击
 */

public interface OnItemClickListener {

    void onImageClick(int position, Image image);
    int onCheckedClick(int position, Image image);
}
