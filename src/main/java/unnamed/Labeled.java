/*
 * Something that supplies a title and a subtitle for display.
 */
package unnamed;

public interface Labeled {
    String getTitle();

    String getSubtitle();
}
