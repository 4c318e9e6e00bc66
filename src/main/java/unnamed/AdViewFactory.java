package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 创建广告View的工厂类
 */
public interface AdViewFactory {

    // 创建一个广告view
    @NonNull
    IAdView create(@NonNull Context context, @NonNull StatusInfo statusInfo);

}
