/*
 * Declares a generic interface over ContentValues, Cursor and Long values, with a nested pair of a
 * String and a ColumnType, and a ColumnType enum of four storage kinds.
 */
package nl.qbusict.cupboard.convert;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

public interface Converter<T> {

  void a(T object, ContentValues values);

  T a(Cursor cursor);

  String a();

  List<a_2> b();

  Long a(T entity);

  void a(Long id, T entity);

  static class a_2 {
    public a_2(String string, ColumnType type) {
      this.a = string;
      this.b = type;
    }

    public final String a;
    public final ColumnType b;

    /**
     * Matches another a_2 with an equal string and the same type, or a String equal to field a;
     * anything else falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
      if(o instanceof a_2) {
        a_2 other = (a_2) o;
        return other.a.equals(a) && other.b==b;
      } else if (o instanceof String) {
        return a.equals(o);
      } else {
        return super.equals(o);
      }
    }

    @Override
    public int hashCode() {
      // Hashes only field a, so pairs that are equal under the a_2 rule share a hash.
      return a.hashCode() * 37;
    }
  }

  static enum ColumnType {
   TEXT, INTEGER, REAL, BLOB;
  }

}
