// Generated code from Butter Knife. Do not modify!
package com.zenlador.es.student.activity.module;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the activity it bound; unbind uses it to clear that activity's title bar field. Each
 * instance serves one bind and one unbind.
 */
public class VideoSoundActivity_ViewBinding implements Unbinder {
  private VideoSoundActivity target;

  @UiThread
  public VideoSoundActivity_ViewBinding(VideoSoundActivity target) {
    // The lookup root is the window's decor view, so the search covers the whole activity layout.
    // The content view must already be set, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSoundActivity_ViewBinding(VideoSoundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when R.id.title_bar is missing or is not a TitleBar, and names
    // the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSoundActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
