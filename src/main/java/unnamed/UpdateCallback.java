/*
 * Single-method callback interface whose onUpdate takes no arguments and returns nothing.
 */
package unnamed;

public interface UpdateCallback {
    void onUpdate();
}
