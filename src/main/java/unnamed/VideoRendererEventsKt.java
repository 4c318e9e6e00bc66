/*
 * Static helpers that mirror each video renderer event callback and take the listener as their
 * first argument. Every body is empty, so the listener is never told anything, whatever the event.
 */
package unnamed;

import android.view.Surface;

import com.mediamain.android.base.exoplayer2.Format;
import com.mediamain.android.base.exoplayer2.decoder.DecoderCounters;
import com.mediamain.android.base.exoplayer2.video.VideoRendererEventListener;

public final class VideoRendererEventsKt {
    public static final void onVideoEnabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static final void onVideoDisabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static final void onVideoInputFormatChanged(VideoRendererEventListener videoRendererEventListener, Format format) {
    }

    public static final void onRenderedFirstFrame(VideoRendererEventListener videoRendererEventListener, Surface surface) {
    }

    public static final void onDroppedFrames(VideoRendererEventListener videoRendererEventListener, int droppedFrames, long elapsedMs) {
    }

    public static final void onVideoDecoderInitialized(VideoRendererEventListener videoRendererEventListener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    /**
     * The size, rotation and pixel ratio arguments are all ignored.
     */
    public static final void onVideoSizeChanged(VideoRendererEventListener videoRendererEventListener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
