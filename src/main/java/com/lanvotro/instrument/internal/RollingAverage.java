/*
 * Keeps the last twenty integers in arrival order and reports their rounded mean.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;

public final class RollingAverage {

  private final int capacity = 20;
  private final LinkedList<Integer> values = new LinkedList<>();

  public RollingAverage() {}

  /**
   * Sums as a float and rounds, so values 1 and 2 give 1.5, which becomes 2. With no values the
   * division yields NaN, and the result is 0.
   */
  public final int average() {
    float sum = 0;
    Iterator iterator = values.iterator();

    while (iterator.hasNext()) {
      Integer value = (Integer) iterator.next();
      sum += value;
    }

    return Math.round(sum / values.size());
  }

  public final void clear() {
    values.clear();
  }

  @Override
  @NonNull
  public final String toString() {
    return values.toString();
  }

  public final void add(int value) {
    // drop the oldest value once the window is full
    if (values.size() == capacity) {
      values.poll();
    }

    values.offer(value);
  }
}
