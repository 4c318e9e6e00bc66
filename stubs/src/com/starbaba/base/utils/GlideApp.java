// Stand-in for the base library's generated Glide API (GlideApp): its call form, loading through Universal-Image-Loader.
package com.starbaba.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import unnamed.ImageLoader;

public class GlideApp {
    private int placeholder;
    private Object model;

    /**
     * The context is ignored, so loads are not tied to an activity's lifecycle as Glide's are.
     */
    public static GlideApp with(Context context) {
        return new GlideApp();
    }

    public GlideApp asDrawable() {
        return this;
    }

    public GlideApp placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public GlideApp load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else {
            ImageLoader.getInstance().displayImage(String.valueOf(model), view,
                    new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageOnFail(placeholder).build());
        }
    }
}
