/*
 * Adds the scene code and ad code from a SceneAdPath to a url's query string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

public class UrlHelper {
    /** The url with the scene's and the ad's codes as query parameters, those that are set. */
    public static String appendSceneAdPath(String url, SceneAdPath path) {
        // A null or empty url is returned before path is read, so path is not touched in that
        // case.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getSceneCode())) {
            builder.appendQueryParameter("sceneCode", path.getSceneCode());
        }
        if (!TextUtils.isEmpty(path.getAdCode())) {
            builder.appendQueryParameter("adCode", path.getAdCode());
        }
        // Uri.Builder encodes the values and keeps the url's existing query, so "/p?x=1" with
        // scene code s1 and no ad code becomes "/p?x=1&sceneCode=s1".
        return builder.build().toString();
    }
}
