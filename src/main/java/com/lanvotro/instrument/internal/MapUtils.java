/*
 * Helpers for nested string-keyed maps and payload maps. lookupPath reads a value at a dotted key
 * path and setPath writes one at a listed key path. The other methods render a PayloadMap as
 * display text, a URL query string or a JSONObject, swallowing exceptions and returning whatever
 * was built before the failure.
 */
package com.lanvotro.instrument.internal;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MapUtils {
  /**
   * Sentinel that lookupPath returns when a path cannot be resolved, so callers can tell an absent
   * key from a key that maps to null.
   */
  public static final Object MISSING = new Object();

  public MapUtils() {}

  /**
   * Splits the path on dots and walks every segment but the last through nested maps; for "a.b.c",
   * source must hold a map under "a" that holds a map under "b". A null source or path, a missing
   * key or a non-map along the way returns MISSING.
   */
  public static Object lookupPath(Map<String, Object> source, String path) {
    Object noValue = MISSING;
    if (path == null) {
      return noValue;
    } else {
      List<String> pathArray = Arrays.asList(path.split("\\."));
      if (source != null && pathArray != null && !pathArray.isEmpty()) {
        Object workableNode = source;

        for(int i = 0; i < pathArray.size() - 1; ++i) {
          String current = (String)pathArray.get(i);
          if (!(workableNode instanceof Map) || !((Map)workableNode).containsKey(current)) {
            return noValue;
          }

          workableNode = ((Map)workableNode).get(current);
        }

        if (!(workableNode instanceof Map)) {
          return noValue;
        } else {
          String lastSegment = (String) androidx.core.view.accessibility.a_2.e(1, pathArray);
          return ((Map)workableNode).containsKey(lastSegment) ? ((Map)workableNode).get(lastSegment) : noValue;
        }
      } else {
        return noValue;
      }
    }
  }

  public static String toDisplayString(PayloadMap map) {
    List<String> items = new ArrayList();

    try {
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
        Object k = iterator.next();
        // Each entry becomes "key: value", relying on the value's own string form.
        items.add(k + ": " + map.get(k));
      }
    } catch (Exception e) {
    }

    return TextUtils.join("\r\n", items);
  }

  public static String toQueryString(PayloadMap map) {
    List<String> items = new ArrayList();

    try {
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
        Object k = iterator.next();
        Object value = map.get(k);
        // Only String values are URL-encoded as UTF-8, so "a b" becomes "a+b"; keys and non-string
        // values are appended as they are.
        if (value instanceof String) {
          try {
            value = URLEncoder.encode((String)value, "UTF-8");
          } catch (UnsupportedEncodingException e) {
          }
        }

        items.add(k + "=" + value);
      }
    } catch (Exception e) {
    }

    return TextUtils.join("&", items);
  }

  public static JSONObject toJson(Map<String, ?> map) {
    JSONObject json = new JSONObject();

    try {
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
        String key = (String)iterator.next();
        Object value = map.get(key);
        // Nested PayloadMap and HashMap values are converted recursively, with a HashMap first
        // wrapped in a PayloadMap.
        if (value instanceof JsonConvertible) {
          value = ((JsonConvertible)value).toJsonValue();
        } else if (value instanceof PayloadMap) {
          value = toJson((Map) (PayloadMap)value);
        } else if(value instanceof HashMap) {
          value = toJson((Map) new PayloadMap((HashMap) value));
        }
        else if (value instanceof Collection) {
          // A Collection becomes a JSONArray, and the continue skips the generic put below.
          json.put(key, new JSONArray((Collection)value));
          continue;
        }

        json.put(key, value);
      }
    } catch (Exception e) {
    }

    return json;
  }

  /**
   * Writes value under the last segment and creates a HashMap for each missing intermediate
   * segment, so path [x, y, z] on an empty map gives {x={y={z=value}}}. An existing final value is
   * replaced. A null root, an empty path, a null intermediate segment or an intermediate value
   * that is not a map throws IllegalArgumentException.
   */
  public static <T> void setPath(Map<String, Object> source, List<String> path, T value) {
    if (path != null && !path.isEmpty()) {
      if (source == null) {
        throw new IllegalArgumentException("Root map cannot be null");
      } else {
        Map<String, Object> current = source;

        // create missing intermediate maps along the path
        for(int i = 0; i < path.size() - 1; ++i) {
          String segment = (String)path.get(i);
          if (segment == null) {
            throw new IllegalArgumentException("Path segment cannot be null");
          }

          Object next = current.get(segment);
          if (next == null) {
            Map<String, Object> newMap = new HashMap();
            current.put(segment, newMap);
            current = newMap;
          } else {
            if (!(next instanceof Map)) {
              throw new IllegalArgumentException(androidx.camera.camera2.internal.t.j("path segment ", segment,
                  " is not a map"));
            }

            current = (Map)next;
          }
        }

        String finalKey = (String) androidx.core.view.accessibility.a_2.e(1, path);
        if (finalKey == null) {
          throw new IllegalArgumentException("final segment cannot be null");
        } else {
          current.put(finalKey, value);
        }
      }
    } else {
      throw new IllegalArgumentException("Path cannot be null or empty");
    }
  }
}
