/*
 * Renders a Lottie shape group: it turns the group's content models into live contents, applies an
 * optional animated transform, and forwards drawing, bounds, path building and key-path lookups to
 * its children. Children are visited from the end of the list to the start when drawing, measuring
 * and building paths. The matrix field is scratch space shared by draw, getBounds, getPath and
 * getTransformMatrix, so each call overwrites what the previous one left there. Transform changes
 * invalidate the owning drawable so it redraws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener,
        KeyPathElement {

    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private final List<Content> contents;
    @Nullable
    private TransformKeyframeAnimation transform;

    /**
     * Its alpha is set on each draw, and it is used only when the group renders through an
     * offscreen layer.
     */
    private Paint fillPaint = new LPaint();
    private RectF boundsRect = new RectF();

    @Nullable
    private List<PathContent> pathContents;

    public ContentGroup(LottieDrawable drawable, BaseLayer layer, ShapeGroup shapeGroup) {
        this(drawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
                createContents(drawable, layer, shapeGroup.getItems()),
                findTransform(shapeGroup.getItems()));
    }

    /**
     * Contents whose model yields null are dropped, so the result can be shorter than the model
     * list.
     */
    private static List<Content> createContents(LottieDrawable drawable,
                                                BaseLayer layer, List<ContentModel> contentModels) {
        List<Content> contents = new ArrayList<>(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            ContentModel contentModel = contentModels.get(i);
            Content content = contentModel.toContent(drawable, drawable.getComposition(), layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * Returns the first AnimatableTransform among the items, or null when there is none; any later
     * transforms are ignored.
     */
    @Nullable
    public static AnimatableTransform findTransform(List<ContentModel> contentModels) {
        for (int i = 0; i < contentModels.size(); i++) {
            ContentModel contentModel = contentModels.get(i);
            if (contentModel instanceof AnimatableTransform) {
                return (AnimatableTransform) contentModel;
            }
        }
        return null;
    }

    public ContentGroup(LottieDrawable drawable, BaseLayer layer, String name, boolean hidden,
                        List<Content> contents, @Nullable AnimatableTransform transform) {
        this.name = name;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;

        // Without a transform the group keeps the parent matrix and full opacity. With one, its
        // animations join the layer and each change calls onValueChanged.
        if (transform != null) {
            this.transform = transform.createAnimation();
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }

        // Walking backwards collects modifiers in reverse list order, and the next loop walks that
        // list backwards too, so modifiers are handed contents in their original order, first to
        // last. Each gets a new iterator placed after the last element of contents.
        List<PathModifier> pathModifiers = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof PathModifier) {
                pathModifiers.add((PathModifier) content);
            }
        }
        for (int i = pathModifiers.size() - 1; i >= 0; i--) {
            pathModifiers.get(i).absorbContents(contents.listIterator(contents.size()));
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    /**
     * For contents [A, B, C], C gets before = outer and after = [A, B]. B then gets before = outer
     * + [C] and after = [A], and A gets before = outer + [C, B] and after = []. The same before
     * list object is passed to every child and keeps growing after each call.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<Content> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    /**
     * Only the transform accepts value callbacks; without one the request is ignored.
     */
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        if (!keyPath.matches(getName(), depth)) {
            return;
        }
        // A group named "__container" adds no key of its own and never resolves as a match, but
        // its children are still searched.
        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());

            if (keyPath.fullyResolvesTo(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }

        if (keyPath.propagateToChildren(getName(), depth)) {
            // Children are matched at the depth the key path advances to after this element.
            depth += keyPath.incrementDepthBy(getName(), depth);
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content).resolveKeyPath(
                            keyPath, depth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // outBounds is only unioned into, never cleared, so callers must reset it first. Child
        // bounds include this group's transform on top of parentMatrix.
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }

        bounds.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(bounds, matrix, applyParents);
                outBounds.union(bounds);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            // Opacity is a percentage that defaults to 100. For opacity 50 and parentAlpha 255,
            // the formula gives 0.5 * 255 / 255 * 255 = 127.5, cast to 127.
            int opacity = transform.getOpacity() == null ? 100 : transform.getOpacity().getValue();
            parentAlpha = (int) (opacity / 100f * parentAlpha / 255f * 255f);
        }

        // An offscreen layer is used only when the drawable enables it, at least two children draw
        // and alpha is not 255. Overlapping children are then composited first and faded once
        // together.
        boolean isRenderingWithLayer = drawable.isApplyingOpacityToLayersEnabled() && hasMultipleContainers() && parentAlpha != 255;
        if (isRenderingWithLayer) {
            boundsRect.set(0, 0, 0, 0);
            // Passing parentMatrix rather than matrix avoids applying the transform twice, because
            // getBounds adds it itself.
            getBounds(boundsRect, parentMatrix, true);
            fillPaint.setAlpha(parentAlpha);
            Utils.saveLayerCompat(canvas, boundsRect, fillPaint);
        }

        // The layer already applies the group alpha, so children draw fully opaque.
        int childAlpha = isRenderingWithLayer ? 255 : parentAlpha;

        // Iterating from the end draws the last child first, so earlier children end up on top.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, childAlpha);
            }
        }

        if (isRenderingWithLayer) {
            canvas.restore();
        }
    }

    private boolean hasMultipleContainers() {
        int containerCount = 0;
        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i);
            if (content instanceof DrawingContent) {
                containerCount++;

                // We only care about the case where there are 2 or more so just return true now.
                if (containerCount >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The path uses only this group's transform, not any parent matrix.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }

        path.reset();

        // A hidden group yields the reset, empty path.
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    /**
     * Cached on the first call, so later changes to contents are not reflected.
     */
    public List<PathContent> getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof PathContent) {
                    pathContents.add((PathContent) content);
                }
            }
        }
        return pathContents;
    }

    public Matrix getTransformMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        // Without a transform this returns the shared scratch matrix reset to identity, which
        // later draw, bounds or path calls overwrite.
        matrix.reset();
        return matrix;
    }
}
