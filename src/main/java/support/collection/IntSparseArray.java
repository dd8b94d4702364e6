package support.collection;

import android.util.SparseArray;

/** An int to value map (Android's SparseArray). */
public class IntSparseArray<V> extends SparseArray<V> {
}
