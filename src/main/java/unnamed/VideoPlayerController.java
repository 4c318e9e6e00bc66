/*
 * Commands a video player accepts: stop, replay, pause, resume and muting. Implementations decide
 * how each one behaves.
 */
package unnamed;

/**
 * 视频控制（播放/暂停/重播/停止）
 */
public interface VideoPlayerController {
    /**
     * 停止视频
     */
    void stopVideo();

    /**
     * 重播视频
     */
    void replay();

    /**
     * 暂停视频
     */
    void pauseVideo();

    void resumeVideo();

    void setMuted(boolean isMuted);

}
