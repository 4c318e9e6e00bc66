/*
 * Exposes a static method that takes an ExoPlayer renderer and a volume level, but its body is
 * empty, so a call changes nothing.
 */
package unnamed;

import com.mediamain.android.base.exoplayer2.ExoPlaybackException;
import com.mediamain.android.base.exoplayer2.Renderer;

public final class PlayerVolumeHelper {

    public static void setRendererVolume(Renderer rendererComponent, float volume) throws ExoPlaybackException {
    }
}
