package unnamed;

/** A result handed to a ResultHandler. */
public interface ResultInfo {
}
