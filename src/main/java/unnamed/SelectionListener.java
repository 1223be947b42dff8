/*
 * Single-method callback interface that receives the index passed to onSelect.
 */
package unnamed;

public interface SelectionListener {
    void onSelect(int index);
}
