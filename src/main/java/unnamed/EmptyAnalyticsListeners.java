/*
 * Collects static methods, each named after a playback analytics callback, whose bodies are empty:
 * each takes the listener it would apply to plus that event's data and returns without reading any
 * argument. No state is kept and nothing is called, so the methods can be invoked in any order,
 * any number of times and with null arguments, without effect. A caller can route a callback here
 * when the event should be accepted but ignored.
 */
package unnamed;

import android.view.Surface;

import com.mediamain.android.base.exoplayer2.ExoPlaybackException;
import com.mediamain.android.base.exoplayer2.Format;
import com.mediamain.android.base.exoplayer2.PlaybackParameters;
import com.mediamain.android.base.exoplayer2.analytics.AnalyticsListener;
import com.mediamain.android.base.exoplayer2.audio.AudioAttributes;
import com.mediamain.android.base.exoplayer2.decoder.DecoderCounters;
import com.mediamain.android.base.exoplayer2.metadata.Metadata;
import com.mediamain.android.base.exoplayer2.source.MediaSourceEventListener;
import com.mediamain.android.base.exoplayer2.source.TrackGroupArray;
import com.mediamain.android.base.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

/** No-op static implementations of {@code AnalyticsListener} callbacks. */

public final class EmptyAnalyticsListeners {

    /**
     * The listener argument is never used here or in any method below, so null is accepted and
     * nothing is forwarded to it.
     */
    public static void onLoadingChanged(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isLoading) {}

    /**
     * The state code is not range-checked, so unknown values are ignored exactly like known ones.
     */
    public static void onPlaybackStateChanged(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int state) {}

    /**
     * Both the flag and the reason are discarded, so a change of playWhenReady leaves no record.
     */
    public static void onPlayWhenReadyChanged(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            boolean playWhenReady,
            int reason) {}

    public static void onRepeatModeChanged(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int repeatMode) {}

    public static void onShuffleModeChanged(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled) {}

    /**
     * Neither position is compared or stored, so a backward jump (old 5000, new 1000) is handled
     * the same as a forward one.
     */
    public static void onPositionDiscontinuity(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            int oldPositionInMs,
            int positionInMs) {}

    public static void onTimelineRefreshed(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int reason) {}

    /**
     * The seek start and completion hooks share no state, so a completion without a prior start is
     * not detected.
     */
    public static void onSeekStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void onSeekCompleted(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void onPlaybackParametersChanged(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {}

    public static void onTracksChanged(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups,
            TrackSelectionArray trackSelections) {}

    /**
     * The four load-lifecycle methods (started, completed, canceled, error) take the same info and
     * load-data pair and all discard it.
     */
    public static void onLoadStarted(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {}

    public static void onLoadCompleted(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {}

    public static void onLoadCanceled(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {}

    /**
     * The IOException is neither rethrown nor logged, and wasCanceled has no effect, so a load
     * failure passed here ends with this call.
     */
    public static void onLoadError(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData,
            IOException error,
            boolean wasCanceled) {}

    public static void onDownstreamFormatChanged(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {}

    public static void onUpstreamDiscarded(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {}

    public static void onMediaPeriodCreated(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void onMediaPeriodReleased(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void onReadingStarted(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    /**
     * No bitrate is derived from totalBytesLoaded and totalLoadTimeMs, so a zero load time causes
     * no division.
     */
    public static void onBandwidthEstimate(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded,
            long bitrateEstimate) {}

    public static void onAudioUnderrun(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs,
            long elapsedSinceLastFeedMs) {}

    public static void onSurfaceSizeChanged(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height) {}

    public static void onMetadata(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Metadata metadata) {}

    /**
     * The decoder enable, initialize, input-format and disable hooks keep no per-trackType record,
     * so repeated or out-of-order calls for one track change nothing.
     */
    public static void onDecoderEnabled(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters) {}

    public static void onDecoderInitialized(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, int trackType, String decoderName,
            long initializationDurationMs) {}

    public static void onDecoderInputFormatChanged(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, Format format) {}

    public static void onDecoderDisabled(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters) {}

    public static void onAudioSessionId(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int audioSessionId) {}

    public static void onAudioAttributesChanged(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {}

    public static void onVolumeChanged(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, float volume) {}

    /**
     * droppedFrames and elapsedMs are not summed, so repeated reports do not accumulate.
     */
    public static void onDroppedVideoFrames(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs) {}

    /**
     * Rotation and pixel aspect ratio are ignored along with the size, so no display dimensions
     * are computed.
     */
    public static void onVideoSizeChanged(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {}

    public static void onRenderedFirstFrame(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Surface surface) {}


    /**
     * The ExoPlaybackException is dropped without logging or rethrowing.
     */
    public static void onPlayerError(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {}

    /**
     * The DRM hooks that follow take only the event time, apart from the session-manager error,
     * and all return at once.
     */
    public static void onDrmSessionAcquired(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void onDrmKeysLoaded(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    /**
     * The Exception is not rethrown, so a DRM error sent here goes no further.
     */
    public static void onDrmSessionManagerError(
            AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {}

    public static void onDrmKeysRestored(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void onDrmKeysRemoved(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    /**
     * Acquire and release are not paired or counted, so a release without an acquire goes
     * unnoticed.
     */
    public static void onDrmSessionReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}
}
