/*
 * Adds int getters for the content's top, left, right and bottom to ContentBoundsProvider.
 */
package unnamed;

public interface ContentPaddingProvider extends ContentBoundsProvider {
    int getContentBottom();

    int getContentLeft();

    int getContentRight();

    int getContentTop();
}
