/*
 * Declares a hook that receives a ListIterator over Lottie contents, so an implementation can walk
 * those contents and take them over.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

/** A content that takes over the contents before it (Lottie keeps its own one package-private). */
public interface PathModifier {
    void absorbContents(ListIterator<Content> contents);
}
