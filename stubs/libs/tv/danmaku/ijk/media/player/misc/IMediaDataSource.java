// Stand-in for the unserved ijkplayer library (tv.danmaku.ijk.media.player): random-access media
// bytes handed to IjkMediaPlayer.setDataSource.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    /** Copies up to size bytes from position into buffer at offset; -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
