package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {

    private final AssetManager mAssetManager;
    private final Context mContext;
    private File mAppDirectory;
    private String asset_list_fileName;

    public AssetCopier(final Context context, String asset_list_fileName) {
        mContext = context;
        mAssetManager = mContext.getAssets();
        this.asset_list_fileName = asset_list_fileName;
    }

    /* Copies the asset file into the app cache directory */
    public boolean copy() throws IOException {
        mAppDirectory = mContext.getCacheDir();

        if (mAppDirectory == null) return false;

        copy(asset_list_fileName);
        return true;
    }

    /**
     * Opening the asset first makes a missing asset throw IOException, even when a copy already
     * exists. An existing file is returned as is and never refreshed from the asset.
     */
    protected File copy(final String filename) throws IOException {
        final InputStream in = mAssetManager.open(new File(filename).getPath());
        final File out = new File(mAppDirectory, filename);
        if (out.exists()) {
            in.close();
            return out;
        }
        // The filename may contain sub-folders, which must exist before the file is opened for
        // writing.
        out.getParentFile().mkdirs();
        final OutputStream fos = new FileOutputStream(out);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            if (len == 0) {
                // read byte by byte else assume 0 to mean EOT
                if ((len = in.read()) < 0) break;
                fos.write(len);
            } else {
                fos.write(buf, 0, len);
            }
        }
        fos.close();
        in.close();
        return out;
    }
}
