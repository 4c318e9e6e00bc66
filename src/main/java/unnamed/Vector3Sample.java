/*
 * Mutable holder for three float components and an integer count.
 */
package unnamed;

public class Vector3Sample {
    public float valueX;
    public float valueY;
    public float valueZ;
    public int count;
}
