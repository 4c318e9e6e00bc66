/*
 * A data-binding adapter for the selRoundView layout attribute on a SelectableRoundedImageView. It
 * loads the given URL with Glide and shows the launcher icon as a placeholder. A null or empty URL
 * loads the launcher icon itself instead.
 */
package unnamed;

import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.joooonho.SelectableRoundedImageView;
import com.starbaba.base.R;
import com.starbaba.base.utils.GlideApp;

public class ImageBindingAdapter {
    @BindingAdapter(value = "selRoundView")
    public static void loadRoundedImage(SelectableRoundedImageView imageView, String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            GlideApp.with(imageView.getContext()).asDrawable().placeholder(R.drawable.ic_launcher)
                    .load(R.drawable.ic_launcher).into(imageView);
        } else {
            GlideApp.with(imageView.getContext()).asDrawable().placeholder(R.drawable.ic_launcher).load(url)
                    .into(imageView);
        }
    }
}
