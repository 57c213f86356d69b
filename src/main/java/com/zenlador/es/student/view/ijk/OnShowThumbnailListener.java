/*
 * One-method callback interface that passes an ImageView to onShowThumbnail, returning nothing.
 */
package com.zenlador.es.student.view.ijk;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView imageView);
}
