/*
 * Static Android bitmap helpers for PNG encoding, scaling, fitting or cropping bitmaps onto a
 * Canvas, stacking drawables, masking rounded corners, turning content URIs into file paths, and
 * decoding files with subsampling and EXIF rotation. decodeBitmapWithRotation chains
 * getExifRotation, decodeSampledBitmap and rotateBitmap. getFilePath picks a branch with the
 * isXxxDocument predicates and reads paths through getDataColumn. drawDrawableWithMode hands
 * BitmapDrawables to the tile, stretch or inside drawers according to the MODE_ constants. The
 * class keeps no mutable state, so calls are independent.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Resolved once in the static initializer and shared by every log call in this class.
     */
    private static final String TAG;
    /**
     * drawDrawableWithMode reads these values; any other mode draws nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    static {
        TAG = StringResolver.decrypt("");
    }

    /**
     * Returns null instead of throwing on any failure; a null bitmap, for example, raises a
     * NullPointerException that the catch turns into null. PNG is lossless, so the quality value
     * of 100 has no effect on the output.
     */
    public static byte[] encodeBitmapToPng(Bitmap bitmap) {
        byte[] result;

        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            result = stream.toByteArray();
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Translation is set first and preScale then applies the scale before it, so source points are
     * scaled and then moved to (left, top). The 1.01 factor enlarges the mapping by 1%: width 100
     * onto left 0, right 200 gives an x scale of 2.02.
     */
    public static void setScaleMatrix(Matrix matrix, int width, int height, int left, int top, int right, int bottom) {
        matrix.setTranslate(left, top);
        matrix.preScale((float)((right - left) * 1.01 / width), (float)((bottom - top) * 1.01 / height));
    }

    /**
     * The scaled sizes are truncated, so factor 0.5 on a 101x51 bitmap asks for 50x25.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float factor) {
        return BitmapUtils.scaleBitmap(bitmap, (int)(factor * bitmap.getWidth()), (int)(factor * bitmap.getHeight()));
    }

    /**
     * A size that already matches returns the same instance, not a copy, so callers must not
     * recycle one result believing they still hold another. Returns null for a null input, and
     * also when scaling fails with an OutOfMemoryError or any exception.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap scaledBitmap;

        if(bitmap == null) {
            Log.i(TAG, StringResolver.decrypt(""));
            return null;
        }
        scaledBitmap = null;
        if(width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }

        try {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        catch(OutOfMemoryError e) {
            Log.i(TAG, StringResolver.decrypt(""));
        }
        catch(Exception e) {
            Log.i(TAG, StringResolver.decrypt(""));
        }

        return scaledBitmap;
    }

    /**
     * Fits the bitmap inside the box, centred, and never enlarges it. A bitmap that fits is drawn
     * at native size. Otherwise the smaller ratio wins: for a 200x100 box and a 400x400 bitmap,
     * 200*400 > 100*400 picks height, scale 0.25, a 100x100 result shifted left+50, top+0.
     */
    public static void drawBitmapInside(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        int bitmapIntrinsicW = bitmap.getWidth();
        int bitmapIntrinsicH = bitmap.getHeight();
        int availableW = right - left;
        int availableH = bottom - top;
        canvas.save();
        if(bitmapIntrinsicW <= availableW && bitmapIntrinsicH <= availableH) {
            // Integer halving drops odd leftover pixels, so the centring can sit one pixel toward
            // the top-left.
            canvas.translate(left + (availableW - bitmapIntrinsicW) / 2, top + (availableH - bitmapIntrinsicH) / 2);
        }
        else {
            float scale;
            if(availableW * bitmapIntrinsicH > availableH * bitmapIntrinsicW) {
                scale = (float)availableH / bitmapIntrinsicH;
                // The translate runs before the scale, so the centring offsets are in canvas
                // pixels, not bitmap pixels.
                canvas.translate(left + (availableW - (int)(bitmapIntrinsicW * scale)) / 2, top + (availableH - (int)(bitmapIntrinsicH * scale)) / 2);
                canvas.scale(scale, scale);
            }
            else {
                scale = (float)availableW / bitmapIntrinsicW;
                canvas.translate(left + (availableW - (int)(bitmapIntrinsicW * scale)) / 2, top + (availableH - (int)(bitmapIntrinsicH * scale)) / 2);
                canvas.scale(scale, scale);
            }
        }

        // Drawn at (0, 0) because the translate and scale above already place it; restore undoes
        // them for the caller.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * The result takes the bottom layer's intrinsic size, and the top layer is drawn at the origin
     * at its own intrinsic size, so any part of it beyond the bottom layer is cut off. Both
     * intrinsic sizes must be positive, because Bitmap.createBitmap rejects zero or negative
     * dimensions.
     */
    public static Drawable overlayDrawable(Context context, Drawable bottomLayer, Drawable topLayer) {
        int bottomLayerHeight = bottomLayer.getIntrinsicHeight();
        int bottomLayerWidth = bottomLayer.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(bottomLayerWidth, bottomLayerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int topLayerHeight = topLayer.getIntrinsicHeight();
        int topLayerWidth = topLayer.getIntrinsicWidth();
        bottomLayer.setBounds(0, 0, bottomLayerWidth, bottomLayerHeight);
        bottomLayer.draw(canvas);
        topLayer.setBounds(0, 0, topLayerWidth, topLayerHeight);
        topLayer.draw(canvas);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        // Sets the target density from the display metrics, so the drawable scales its bitmap for
        // the current screen density.
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;
    }

    /**
     * Fills the whole box and crops the overflow through the clip, enlarging small bitmaps when
     * needed; a null bitmap draws nothing. For a 100x100 box and a 200x100 bitmap, 100*100 <
     * 100*200 picks height, scale 1.0, a 200-wide image shifted to left-50 so that 50 pixels are
     * clipped on each side.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        if(bitmap == null) {
            return;
        }

        int bitmapIntrinsicW = bitmap.getWidth();
        int bitmapIntrinsicH = bitmap.getHeight();
        int availableW = right - left;
        int availableH = bottom - top;
        canvas.save();
        // The clip must come before the transforms so that it bounds the box in canvas
        // coordinates.
        canvas.clipRect(left, top, right, bottom);
        if(availableW * bitmapIntrinsicH < availableH * bitmapIntrinsicW) {
            float scale = (float)availableH / bitmapIntrinsicH;
            canvas.translate(left + (availableW - (int)(bitmapIntrinsicW * scale)) / 2, top + (availableH - (int)(bitmapIntrinsicH * scale)) / 2);
            canvas.scale(scale, scale);
        }
        else {
            float scale = (float)availableW / bitmapIntrinsicW;
            canvas.translate(left + (availableW - (int)(bitmapIntrinsicW * scale)) / 2, top + (availableH - (int)(bitmapIntrinsicH * scale)) / 2);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * A BitmapDrawable whose bitmap is null or recycled is skipped, since drawing a recycled
     * bitmap throws. NinePatchDrawables ignore mode and are stretched to the bounds. Any other
     * drawable type draws nothing.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int mode, int l, int t, int r, int b, Paint paint) {
        if((drawable instanceof BitmapDrawable)) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            if(bitmap == null || bitmap.isRecycled()) {
                return;
            }

            if (mode == MODE_TILE) {
                BitmapUtils.drawBitmapTile(canvas, bitmap, l, t, r, b, paint);
            }
            else if(mode == MODE_STRETCH) {
                BitmapUtils.drawBitmapStretch(canvas, bitmap, l, t, r, b, paint);
            }
            else if(mode == MODE_CENTER) {
                BitmapUtils.drawBitmapInside(canvas, bitmap, l, t, r, b, paint);
            }
        }
        else if((drawable instanceof NinePatchDrawable)) {
            drawable.setBounds(l, t, r, b);
            drawable.draw(canvas);
        }
    }

    /**
     * Places the top layer in the top-right corner, inset by dpToPx(5f) from the right and top
     * edges. If dpToPx(5f) returns 10, a 100px bottom layer and a 20px top layer put the top layer
     * at x = 100 - 20 - 10 = 70, y = 10.
     */
    public static Drawable overlayDrawableCorner(Context context, Drawable bottomLayer, Drawable topLayer) {
        int bottomLayerHeight = bottomLayer.getIntrinsicHeight();
        int bottomLayerWidth = bottomLayer.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(bottomLayerWidth, bottomLayerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int topLayerHeight = topLayer.getIntrinsicHeight();
        int topLayerWidth = topLayer.getIntrinsicWidth();
        bottomLayer.setBounds(0, 0, bottomLayerWidth, bottomLayerHeight);
        bottomLayer.draw(canvas);

        canvas.save();
        canvas.translate(bottomLayerWidth - topLayerWidth - DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f));
        topLayer.setBounds(0, 0, topLayerWidth, topLayerHeight);
        topLayer.draw(canvas);
        canvas.restore();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;
    }

    /**
     * Scales each axis separately to fill the box, so the aspect ratio is not kept: 50x50 into
     * 200x100 gives scaleX 4 and scaleY 2.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap b, int l, int t, int r, int bo, Paint p) {
        int availableW = r - l;
        int availableH = bo - t;
        float scaleX = (float)availableW / b.getWidth();
        float scaleY = (float)availableH / b.getHeight();
        canvas.save();
        canvas.translate(l, t);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(b, 0, 0, p);
        canvas.restore();
    }

    /**
     * Tiles only when the bitmap fits the box in both dimensions; otherwise it falls back to
     * drawBitmapStretch, which keeps the whole image visible.
     */
    public static void drawBitmapTile(Canvas canvas, Bitmap b, int l, int t, int r, int bo, Paint p) {
        if (b.getWidth() <= r - l && b.getHeight() <= bo - t) {
            Rect rect = new Rect(0, 0, r - l, bo - t);
            BitmapShader bitmapShader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Shader originShader = p.getShader();
            // The caller's shader is swapped out and restored after drawing, so the shared Paint
            // comes back unchanged.
            p.setShader(bitmapShader);
            canvas.save();
            // Translating before drawRect anchors the REPEAT tiles at (l, t) instead of at the
            // canvas origin.
            canvas.translate(l, t);
            canvas.drawRect(rect, p);
            p.setShader(originShader);
            canvas.restore();
            return;
        }

        BitmapUtils.drawBitmapStretch(canvas, b, l, t, r, bo, p);
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows. getColumnIndexOrThrow raises IllegalArgumentException if the column is missing. The
     * finally block closes the cursor on every path, including the early return and any exception.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String dataColumn;

        Cursor cursor = null;
        String column = MediaStore.MediaColumns.DATA;
        String[] projection = new String[]{column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if(cursor != null && cursor.moveToFirst()) {
                dataColumn = cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            else {
                return null;
            }
        }
        finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return dataColumn;
    }

    /**
     * From API 19 the work passes to getFilePath. Older releases test the URI string from its
     * tenth character onward against a prefix and return null on a match; otherwise they read one
     * column from the first row of a query, giving null when there is no cursor or no row.
     */
    public static String getFilePathLegacy(Context context, Uri uri) {
        int sdkInt = Build.VERSION.SDK_INT;
        String result;

        if(sdkInt >= 19) {
            result = BitmapUtils.getFilePath(context, uri);
        }
        else {
            if(uri != null && uri.toString().substring(10, uri.toString().length()).startsWith(StringResolver.decrypt(""))) {
                return null;
            }

            result = null;
            String[] proj = new String[]{StringResolver.decrypt("")};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if(cursor != null) {
                try {
                    if(cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(proj[0]));
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return result;
    }

    /**
     * Handles document URIs by authority (external storage, downloads, media), then plain content
     * URIs, then file URIs. Any other case, or any unmatched document type, yields null.
     */
    @TargetApi(value = 19)
    public static String getFilePath(Context context, Uri uri) {
        Uri contentUri;

        int sdkInt = Build.VERSION.SDK_INT;
        String result = null;
        // isDocumentUri is only available from API 19, so the version test must come first; &&
        // skips the call on older releases.
        if(sdkInt >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if(BitmapUtils.isExternalStorageDocument(uri)) {
                // The document id must split into at least two parts, because split[1] is read
                // whenever the type matches.
                String[] split = DocumentsContract.getDocumentId(uri).split(StringResolver.decrypt(""));
                String type = split[0];
                if(StringResolver.decrypt("").equalsIgnoreCase(type)) {
                    // Builds the path as the external storage directory, a separator and the rest
                    // of the document id.
                    result = Environment.getExternalStorageDirectory() + StringResolver.decrypt("") + split[1];
                }
            }
            else if(BitmapUtils.isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // Only digit-only ids are appended, which keeps Long.valueOf from throwing
                // NumberFormatException on text ids.
                if(TextUtils.isDigitsOnly(id)) {
                    result = BitmapUtils.getDataColumn(context, ContentUris.withAppendedId(Uri.parse(StringResolver.decrypt("")), Long.valueOf(id)), null, null);
                }
            }
            else if(BitmapUtils.isMediaDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(StringResolver.decrypt(""));
                String docId = split[0];
                if(StringResolver.decrypt("").equals(docId)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if(StringResolver.decrypt("").equals(docId)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else {
                    // The type prefix picks the images, video or audio collection; an unknown type
                    // leaves contentUri null and the result stays null.
                    contentUri = StringResolver.decrypt("").equals(docId) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                }

                if(contentUri != null) {
                    // The second part of the document id is passed as a bound selection argument,
                    // not joined into the selection string.
                    result = BitmapUtils.getDataColumn(context, contentUri, StringResolver.decrypt(""), new String[]{split[1]});
                }
            }
        }
        else if(ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // URIs matched by isGooglePhotosUri return their last path segment directly, without
            // querying a content provider.
            if(BitmapUtils.isGooglePhotosUri(uri)) {
                result = uri.getLastPathSegment();
            }
            else {
                result = BitmapUtils.getDataColumn(context, uri, null, null);
            }
        }
        else if(ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            // File URIs already carry the path, so no query is needed.
            result = uri.getPath();
        }

        return result;
    }

    /**
     * Paints an opaque rounded rectangle as a mask, then draws the bitmap with SRC_IN, which keeps
     * source pixels only where the mask has alpha; the corners end up transparent. Under SRC_IN
     * only the mask's alpha counts, so the colour's RGB has no effect. Returns null for null
     * input.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, float pixels) {
        if(bitmap == null) {
            return null;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Chooses the scale that covers the target, crops the source evenly around its centre, and
     * draws that crop into a width x height bitmap through the same rounded SRC_IN mask. For a
     * 200x100 source and a 50x50 target: scale 0.5, excessWidth = 200 - 50/0.5 = 100, so cropX =
     * 50, cropY = 0, and the source rect becomes (50, 0, 150, 100).
     */
    public static Bitmap getRoundedCroppedBitmap(Bitmap bitmap, float pixels, int width, int height) {
        if(bitmap == null) {
            return bitmap;
        }

        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        Rect rect = new Rect(0, 0, sourceWidth, sourceHeight);
        if(sourceWidth != width || sourceHeight != height) {
            float scale = (float)height / sourceHeight;
            // Starts from the height ratio and switches to the width ratio when that would leave
            // the width short, so the larger of the two ratios is used.
            if(sourceWidth * scale < width) {
                scale = (float)width / sourceWidth;
            }

            // crop the source evenly on both sides so that it fills the target after scaling
            if(sourceWidth * scale - width > 0f || sourceHeight * scale - height > 0f) {
                float excessWidth = sourceWidth - width / scale;
                int cropX;
                if(excessWidth > 0f) {
                    cropX = ((int)excessWidth) / 2;
                }
                else {
                    cropX = 0;
                }

                float excessHeight = sourceHeight - height / scale;
                int cropY;
                if(excessHeight > 0f) {
                    cropY = ((int)excessHeight) / 2;
                }
                else {
                    cropY = 0;
                }
                rect.set(cropX, cropY, sourceWidth - cropX, sourceHeight - cropY);
            }
        }

        // The output is always freshly allocated at the requested size, even when the source
        // already matches it.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect2 = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect2);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect2, paint);
        return output;
    }

    /**
     * Each predicate compares the authority against a fixed string; a URI with no authority gives
     * null, which equals rejects, so the result is false.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringResolver.decrypt("").equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return StringResolver.decrypt("").equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringResolver.decrypt("").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringResolver.decrypt("").equals(uri.getAuthority());
    }

    /**
     * Maps only the three pure rotations to degrees. Normal, flipped or transposed orientations
     * and unreadable files all give 0. The result is logged at error level before it is returned.
     */
    public static int getExifRotation(String filePath) {
        int rotation = 0;
        try {
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    rotation = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    rotation = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    rotation = 270;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringResolver.decrypt(""), StringResolver.decrypt("") + rotation);
        return rotation;
    }

    /**
     * Reads the EXIF rotation before decoding and skips the rotation copy when it is 0. Any
     * exception returns null, including the NullPointerException from rotating when decoding gave
     * null.
     */
    public static Bitmap decodeBitmapWithRotation(String src, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            int rotation = getExifRotation(src);
            bitmap = decodeSampledBitmap(src, reqWidth, reqHeight);
            if (rotation == 0) {
                return bitmap;
            }
            bitmap = rotateBitmap(rotation, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Makes two passes: the first decodes only the bounds, the second decodes with a power-of-two
     * sample size. For a 4000x3000 file and a 1000x1000 request: at 1, halving gives 2000 and
     * 1500, both at least 1000, so the size becomes 2; at 2, halving gives 1000 and 750, so it
     * stops, and the image decodes at about 2000x1500.
     */
    public static Bitmap decodeSampledBitmap(String src, int reqWidth, int reqHeight) {
        try {
            File file = new File(src);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Each pass opens its own stream, because the bounds pass consumes the first one.
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            int sampleSize = 1;

            // Doubling stops once halving again would drop either dimension below the request, so
            // the decoded image never falls below the requested size.
            while ((options.outWidth / sampleSize / 2 >= reqWidth)
                    && (options.outHeight / sampleSize / 2 >= reqHeight)) {
                sampleSize = sampleSize * 2;
            }

            // A fresh Options object clears inJustDecodeBounds, so this pass returns real pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, an IOException, so it also ends in
            // null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new, filtered bitmap; for 90 or 270 degrees the width and height are swapped in
     * the result.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Scales the source to cover newWidth x newHeight, then cuts the overflow evenly. A null
     * source or one that already has the target size is returned as it is. For 300x200 to 100x100:
     * heightScale 0.5 covers, the scaled image is 150x100, cropX = 25, y = 0.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int newWidth, int newHeight) {
        if(source == null) {
            return source;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        if(sourceWidth == newWidth && sourceHeight == newHeight) {
            return source;
        }

        Matrix m = new Matrix();
        float heightScale = (float)newHeight / sourceHeight;
        float scale = sourceWidth * heightScale < newWidth ? (float)newWidth / sourceWidth : heightScale;
        m.postScale(scale, scale);
        // When the scaled image has no overflow on either axis it is returned directly, with no
        // crop step.
        if(sourceWidth * scale - newWidth <= 0f) {
            if(sourceHeight * scale - newHeight <= 0f) {
                return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, m, true);
            }
        }

        // scale first, then cut the overflow evenly from both sides
        source = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, m, true);
        float excessWidth = sourceWidth * scale - newWidth;
        int cropX = excessWidth > 0f ? ((int)excessWidth) / 2 : 0;
        float excessHeight = sourceHeight * scale - newHeight;
        // The crop offsets come from float products, so they can differ by a pixel from the
        // rounded size of the scaled bitmap.
        return Bitmap.createBitmap(source, cropX, excessHeight > 0f ? ((int)excessHeight) / 2 : 0, newWidth, newHeight);
    }
}
