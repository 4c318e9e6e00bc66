/*
 * Extracts short text labels from Android views for event tracking, with helpers for class names,
 * resource entry names, dp conversion, ignore tags and clickability. collectTexts walks the
 * visible children of a view group depth first. For other views it picks a value by widget type,
 * and an explicit text-sign tag takes precedence over both. An empty value falls back to an access
 * label or the content description, cut to 20 characters. resourceNames, ignoredIds and
 * classNameCache are static caches shared by every call, and getClassName may also record a custom
 * RecyclerView class in ViewTracker's static state.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bytedance.applog.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Provide helpers for text extraction from views.
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ViewTextExtractor {

    /**
     * Returns the texts in child order for a group and at most one item for any other view. Child
     * calls pass a null label, so only the top-level view uses accessLabel.
     */
    public static ArrayList<String> collectTexts(View view, String accessLabel) {
        String viewTag;
        ArrayList<String> subTextList = null;

        Object textSign = view.getTag(R.id.extractor_text_sign);

        // A text-sign tag short-circuits everything, even on a group, whose children are then not
        // visited.
        if (textSign != null) {
            viewTag = String.valueOf(textSign);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            subTextList = new ArrayList<>(count);
            for (int i = 0; i < count; i += 1) {
                // Invisible and gone children are skipped together with their whole subtree.
                if (viewGroup.getChildAt(i).getVisibility() != View.VISIBLE) {
                    continue;
                }
                subTextList.addAll(collectTexts(viewGroup.getChildAt(i), null));
            }
            viewTag = null;
        } else if (view instanceof EditText) {

            // Typed text is read only from fields that carry the js_button tag; untagged fields
            // fall back to their label.
            if (view.getTag(R.id.js_button) == null) {
                viewTag = null;
            } else {
                EditText editText = (EditText) view;
                // The mask keeps only the class and variation bits, so flags such as multi-line
                // don't defeat the check: TEXT|PASSWORD|MULTI_LINE still masks to TEXT|PASSWORD.
                int inputType = editText.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);

                boolean isPassword = (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                        || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                        || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));

                // Password contents are never captured; the value stays null and the fallback
                // label applies.
                if (isPassword) {
                    viewTag = null;
                } else {
                    CharSequence editTextInput = null;
                    try {
                        // Reads TextView's private mText through reflection. Any failure is logged
                        // and treated as empty, which also triggers the fallback.
                        Field tv = TextView.class.getDeclaredField("mText");
                        tv.setAccessible(true);

                        editTextInput = (CharSequence) tv.get(editText);
                    } catch (Throwable e) {
                        AppLogger.logThrowable("U SHALL NOT PASS!", e);
                    }
                    if (editTextInput == null) {
                        viewTag = "";
                    } else {
                        viewTag = editTextInput.toString();
                    }
                }
            }
        } else if (view instanceof RatingBar) {
            RatingBar ratingBar = (RatingBar) view;
            // The float rating as text; for example, 3.5 stars gives "3.5".
            viewTag = String.valueOf(ratingBar.getRating());
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            Object selected = spinner.getSelectedItem();
            if (selected instanceof String) {
                viewTag = (String) selected;
            } else {
                View selectedView = spinner.getSelectedView();
                if (selectedView instanceof TextView) {
                    TextView textView = (TextView) selectedView;
                    if (textView.getText() == null) {
                        viewTag = null;
                    } else {
                        viewTag = textView.getText().toString();
                    }
                } else {
                    viewTag = null;
                }
            }
        } else if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            viewTag = String.valueOf(seekBar.getProgress());
        } else if (view instanceof RadioGroup) {
            RadioGroup radioGroup = (RadioGroup) view;
            View rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            if (rb != null && rb instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) rb;
                if (radioButton.getText() != null) {
                    viewTag = radioButton.getText().toString();
                } else {
                    viewTag = null;
                }
            } else {
                viewTag = null;
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText() != null) {
                viewTag = textView.getText().toString();
            } else {
                viewTag = null;
            }
        } else if (view instanceof ImageView) {
            // Images carry no text of their own, so only a non-empty access label names them.
            if (!TextUtils.isEmpty(accessLabel)) {
                viewTag = accessLabel;
            } else {
                viewTag = null;
            }
        } else if (view instanceof WebView && !isIgnored(view)) {
            viewTag = ((WebView) view).getUrl();
        } else if (ViewTracker.hasX5WebView && view instanceof com.tencent.smtt.sdk.WebView) {
            viewTag = ((com.tencent.smtt.sdk.WebView) view).getUrl();
        } else {
            viewTag = null;
        }


        // Groups skip the fallback entirely, so a group with no visible text yields an empty list
        // rather than its content description.
        if (subTextList == null) {
            // For an empty value, the access label wins, then the content description. Only this
            // fallback is truncated: a view with empty text and the description "Close the dialog
            // window" yields "Close the dialog win".
            if (TextUtils.isEmpty(viewTag)) {

                String finalLabel;
                if (accessLabel != null) {
                    finalLabel = accessLabel;
                } else if (view.getContentDescription() != null) {
                    finalLabel = view.getContentDescription().toString();
                } else {
                    finalLabel = viewTag;
                }
                viewTag = truncateText(finalLabel);
            }

            subTextList = new ArrayList<>(1);
            // An empty final value leaves the list empty rather than holding "".
            if (!TextUtils.isEmpty(viewTag)) {
                subTextList.add(viewTag);
            }

        }

        return subTextList;
    }

    public static SparseArray<String> resourceNames;
    /**
     * Ids whose resource lookup threw once; they are never looked up again.
     */
    public static Set<Integer> ignoredIds;
    /**
     * Holds up to 100 class names. An evicted class repeats the RecyclerView check on its next
     * miss.
     */
    public static LruCache<Class, String> classNameCache = new LruCache<>(100);


    /**
     * Returns the simple name, or "Anonymous" for anonymous classes, whose simple name is empty.
     */
    public static String getClassName(Class clazz) {
        String name = classNameCache.get(clazz);
        if (TextUtils.isEmpty(name)) {
            name = clazz.getSimpleName();
            if (TextUtils.isEmpty(name)) {
                name = "Anonymous";
            }
            classNameCache.put(clazz, name); // cache class name string object
            // A class whose name contains RecyclerView is probed only while no RecyclerView type
            // is known. If the probe succeeds, the class is recorded in ViewTracker as the custom
            // RecyclerView class, and later classes are no longer probed.
            if (!ViewTracker.hasAndroidxRecyclerView && !ViewTracker.hasSupportRecyclerView && !ViewTracker.hasCustomRecyclerView && name.contains("RecyclerView")) {
                try {
                    if (ViewTracker.findRecyclerViewMethod(clazz) != null && ViewTracker.recyclerViewMethod != null) {
                        ViewTracker.customRecyclerViewClass = clazz;
                        ViewTracker.hasCustomRecyclerView = true;
                    }
                } catch (Exception ex) {
                    AppLogger.logThrowable("U SHALL NOT PASS!", ex);
                }
            }
        }
        return name;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static String getResourceName(View view, boolean foundKey) {
        // An explicit res-name tag wins. With foundKey true, no id lookup is tried and null is
        // returned.
        Object objResName = view.getTag(R.id.extractor_res_name);
        if (objResName != null && objResName instanceof String) {
            return (String) objResName;
        }
        if (foundKey) {
            return null;
        }

        if (resourceNames == null) {
            resourceNames = new SparseArray<>();
        }

        if (ignoredIds == null) {
            ignoredIds = new HashSet<>();
        }

        // only ids above the 0x7f000000 package prefix are resolved
        if (view.getId() > 0x7F000000 && !ignoredIds.contains(view.getId())) {
            String resourceName = resourceNames.get(view.getId());
            if (resourceName != null) {
                return resourceName;
            }
            try {
                resourceName = view.getResources().getResourceEntryName(view.getId());
                resourceNames.put(view.getId(), resourceName);
                return resourceName;
            } catch (Exception e) {
                // A failed lookup is remembered, so later calls for that id return null without
                // throwing again.
                ignoredIds.add(view.getId());
            }
        }
        return null;
    }

    public static String truncateText(String text) {
        // Null becomes empty, and longer text keeps its first 20 characters, so a 25-character
        // string loses its last 5.
        if (text == null) {
            return "";
        }
        if (!TextUtils.isEmpty(text) && text.length() > 20) {
            text = text.substring(0, 20);
        }
        return text;
    }


    public static boolean isIgnored(View view) {
        // A null view counts as ignored.
        return view == null || view.getTag(R.id.tag_ignore) != null;
    }

    public static boolean isClickableView(View view) {
        // A view counts as clickable on its own or as any seek bar. The |= keeps that true while
        // also accepting an AdapterView parent that is clickable or has an item click or selection
        // listener.
        boolean isClickable = false;
        if (view.isClickable() || view instanceof AbsSeekBar) {
            isClickable = true;
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView parent = (AdapterView) view.getParent();
            isClickable |= parent.isClickable() || parent.getOnItemClickListener() != null ||
                    parent.getOnItemSelectedListener() != null;
        }
        return isClickable;
    }
}
