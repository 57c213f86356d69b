package com.zenlador.es.student.imgsel;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenlador.es.student.imgsel.common.Constant;
import com.zenlador.es.student.imgsel.common.ImageLoader;
import com.zenlador.es.student.imgsel.config.ISListConfig;
import com.zenlador.es.student.imgsel.ui.ISListActivity;

/**
 * Entry of the picture picker: keeps the image loader and opens the list screen, which returns
 * the chosen paths in the "result" extra.
 */
public class ISNav {
    private static ISNav instance;
    private ImageLoader imageLoader;

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void toListActivity(Activity source, ISListConfig config, int requestCode) {
        if (!config.rememberSelected) {
            Constant.imageList.clear();
        }
        Intent intent = new Intent(source, ISListActivity.class);
        intent.putExtra("config", config);
        source.startActivityForResult(intent, requestCode);
    }

    /** From a fragment: the result comes back to the fragment's onActivityResult. */
    public void toListActivity(Fragment source, ISListConfig config, int requestCode) {
        if (!config.rememberSelected) {
            Constant.imageList.clear();
        }
        Intent intent = new Intent(source.getContext(), ISListActivity.class);
        intent.putExtra("config", config);
        source.startActivityForResult(intent, requestCode);
    }
}
