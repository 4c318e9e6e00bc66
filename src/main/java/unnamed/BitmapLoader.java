package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public interface BitmapLoader {
    Bitmap decode(BitmapRequest options) throws IOException;
}
