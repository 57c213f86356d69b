/*
 * Callback that receives a list position and its Folder when the folder changes.
 */
package com.zenlador.es.student.imgsel.common;

import com.zenlador.es.student.imgsel.bean.Folder;

public interface OnFolderChangeListener {
    void onChange(int position, Folder folder);
}
