/*
 * Stores the latest ratio passed to onProgress in the public aspectRatio field; ASPECT_RATIO_16_9
 * offers a ready 16:9 value.
 */
package unnamed;

/**
 * 保存宽高比的基类
 */
public abstract class AspectRatioBase implements ProgressListener {
    /**
     * 16/9
     */
    public static final float ASPECT_RATIO_16_9 = 16 / (float) 9;
    public float aspectRatio;


    @Override
    public void onProgress(float viewportAspectRatio) {
        this.aspectRatio = viewportAspectRatio;
    }
}
