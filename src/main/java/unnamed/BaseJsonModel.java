package unnamed;

/** The base of the models reported whole as JSON (fastjson; JsonFieldFilter keeps their annotated fields). */
public class BaseJsonModel {
}
