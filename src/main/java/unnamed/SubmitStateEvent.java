/*
 * Carries one submission state code, set once in the constructor and never changed.
 */
package unnamed;

/** The state of a data submission, posted on the event bus: 1 submitting, 2 done, 3 failed. */
public class SubmitStateEvent {
    public final int state;

    public SubmitStateEvent(int state) {
        this.state = state;
    }
}
