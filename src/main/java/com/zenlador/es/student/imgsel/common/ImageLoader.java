/*
 * Contract for drawing the image at a path into an ImageView; extending Serializable makes every
 * implementation serializable.
 */
package com.zenlador.es.student.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
