/*
 * Looks up a map key and throws NoSuchElementException only when the key is absent.
 */
package obrora;

import java.util.Map;
import java.util.NoSuchElementException;

abstract class MapLookups {
   public static final Object getOrThrow(Map map, Object key) {
      ArgChecks.checkNotNullParam(map, "<this>");
      Object value = map.get(key);
      // containsKey runs only after get returns null, so a key mapped to null returns null.
      if (value == null && !map.containsKey(key)) {
         throw new NoSuchElementException("Key " + key + " is missing in the map.");
      } else {
         return value;
      }
   }
}
