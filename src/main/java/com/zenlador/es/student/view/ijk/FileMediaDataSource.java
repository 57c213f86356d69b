/*
 * Serves a local file to the ijk player by reading bytes at the positions the player asks for. The
 * constructor opens the file read-only and takes its length once. close sets the size to zero and
 * releases the file.
 */
package com.zenlador.es.student.view.ijk;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * 本地文件作为播放器的数据源（随机读取）
 */
public class FileMediaDataSource implements IMediaDataSource {

    private RandomAccessFile mFile;
    private long mFileSize;

    public FileMediaDataSource(File file) throws IOException {
        mFile = new RandomAccessFile(file, "r");
        mFileSize = mFile.length();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Seeks only when the position differs from where the last read ended, so sequential reads
        // skip the seek.
        if (mFile.getFilePointer() != position) {
            mFile.seek(position);
        }
        // A zero-size request returns 0 without reaching read.
        if (size == 0) {
            return 0;
        }
        // May return fewer than size bytes, or -1 at end of file, as RandomAccessFile.read does.
        return mFile.read(buffer, offset, size);
    }

    @Override
    public long getSize() throws IOException {
        return mFileSize;
    }

    @Override
    public void close() throws IOException {
        mFileSize = 0;
        if (mFile != null) {
            mFile.close();
            mFile = null;
        }
    }
}
