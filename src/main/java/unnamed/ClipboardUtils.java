/*
 * Reads and writes the plain text of the Android primary clipboard, looking up the
 * ClipboardManager system service by a name produced by CipherUtil.decrypt.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板工具
 */
public class ClipboardUtils {

    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CipherUtil.decrypt(""));
        // A missing service gives the same null result as a clipboard with no text.
        if (clipboard == null) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        String content = null;
        // Only the first item's text is read; an empty clip, a null item or an item without text
        // all leave content null.
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            if (item != null) {
                CharSequence text = item.getText();
                if (text != null) {
                    content = text.toString();
                }
            }
        }
        return content;
    }

    /**
     * 将剪切的字符串存放到剪切板
     */
    public static void setClipboardText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CipherUtil.decrypt(""));
        // The clip, with a label from CipherUtil.decrypt, is built before the null check, so a
        // missing clipboard drops the text without any error.
        ClipData clip = ClipData.newPlainText(CipherUtil.decrypt(""), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }
}
