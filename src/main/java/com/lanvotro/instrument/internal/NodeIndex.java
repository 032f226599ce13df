/*
 * Indexes entries by id, name and tag for lookup, keeping entries with none of the three in a
 * separate list. add files one entry under every non-empty key it has, so the same entry can
 * appear in several indexes; the find methods return whatever KeyedSets holds for the key.
 */
package com.lanvotro.instrument.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NodeIndex {
  private final KeyedSets<String, IndexEntry> idIndex = new KeyedSets<>();
  private final KeyedSets<String, IndexEntry> nameIndex = new KeyedSets<>();
  private final KeyedSets<String, IndexEntry> tagIndex = new KeyedSets<>();
  private final List<IndexEntry> unkeyedNodes = new ArrayList<>();

  public NodeIndex() {}

  public final List<IndexEntry> getUnkeyedNodes() {
    return unkeyedNodes;
  }

  public final Set<IndexEntry> findByName(String name) {
    return nameIndex.get(name);
  }

  public final Set<IndexEntry> findByTag(String tag) {
    return tagIndex.get(tag);
  }

  public final Set<IndexEntry> findById(String id) {
    return idIndex.get(id);
  }

  public final void add(IndexEntry el) {
    String mainId = el.getId();
    // getId, getName and getTag must not return null, or add throws NullPointerException.
    if (!mainId.isEmpty()) {
      idIndex.add(mainId, el);
    }

    String name = el.getName();
    if (!name.isEmpty()) {
      nameIndex.add(name, el);
    }

    String tag = el.getTag();
    if (!tag.isEmpty()) {
      tagIndex.add(tag, el);
    }

    // entries without any key are kept in a separate list
    if (mainId.isEmpty() && name.isEmpty() && tag.isEmpty()) {
      // The list does not check for duplicates, so adding the same unkeyed entry twice stores it
      // twice.
      unkeyedNodes.add(el);
    }
  }
}
