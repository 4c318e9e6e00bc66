/*
 * Decodes a Bitmap from image-loader decoding info, passing I/O failures up as IOException.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

public interface BitmapLoader {
    Bitmap decode(ImageDecodingInfo options) throws IOException;
}
