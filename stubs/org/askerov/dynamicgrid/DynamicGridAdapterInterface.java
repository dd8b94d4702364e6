// Stand-in for askerov DynamicGrid, org.askerov.dynamicgrid.DynamicGridAdapterInterface: not served by any registry.
package org.askerov.dynamicgrid;

public interface DynamicGridAdapterInterface {
    void reorderItems(int originalPosition, int newPosition);

    int getColumnCount();

    boolean canReorder(int position);
}
