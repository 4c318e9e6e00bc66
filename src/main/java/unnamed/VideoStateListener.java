package unnamed;

/**
 * 视频播放状态
 */
public interface VideoStateListener {
    /**
     * 当视频复位时
     */
    void onReset();

    /**
     * 当视频准备时
     */
    void onPrepare();

    /**
     * 当视频移动时
     */
    void onMove(int position, boolean backgroundPercent, boolean isPercentUpdate);

    /**
     * 当视频完成播放时
     */
    void onComplete();

    /**
     * 当视频释放时
     */
    void onRelease();
}
