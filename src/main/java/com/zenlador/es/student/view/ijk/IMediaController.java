package com.zenlador.es.student.view.ijk;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     *
     * @param view 父视图
     */
    void setAnchorView(View view);

    /**
     * Set the MediaPlayerControl interface which communicate the media controller
     * with the the media player.
     *
     * @param player {@link MediaController.MediaPlayerControl}
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * Show the controller on screen for the given time.
     *
     * @param timeout The timeout in milliseconds.
     */
    void show(int timeout);

    /**
     * Show the controller on screen.
     */
    void show();

    /**
     * Remove the controller from the screen.
     */
    void hide();

    void showOnce(View view);

    boolean isShowing();

    void setEnabled(boolean enabled);
}
