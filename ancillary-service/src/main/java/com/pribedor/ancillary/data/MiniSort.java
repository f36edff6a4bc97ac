/*
 * Wraps an item with an integer score and a timestamp so that a collection of them can be sorted.
 * The score can be raised one step at a time with plus, and compareTo uses the current score, so
 * items should be re-sorted after counting.
 */
package com.pribedor.ancillary.data;

import java.time.LocalDateTime;

import org.jetbrains.annotations.NotNull;

public class MiniSort<T> implements Comparable<MiniSort<T>> {

  private final T item;
  private int value;
  private final LocalDateTime time;

  /**
   * Leaves value at its default of 0, so an entry built here starts counting from zero before any
   * plus call.
   */
  public MiniSort(T item, LocalDateTime time) {
    this.item = item;
    this.time = time;
  }

  public MiniSort(T item, int value, LocalDateTime time) {
    this.item = item;
    this.value = value;
    this.time = time;
  }

  /**
   * Orders by value ascending; on equal values the later time comes first.
   */
  @Override
  public int compareTo(@NotNull MiniSort<T> o) {
    int valDiff = this.getValue() - o.getValue();
    if (valDiff == 0) {
      // The comparison runs from o to this, which inverts time order: with equal values and this
      // later than o, the result is positive per LocalDateTime and flips negative here, so this
      // sorts first.
      return o.getTime().compareTo(this.getTime());
    }
    return valDiff;
  }

  public T getItem() {
    return item;
  }

  public int getValue() {
    return value;
  }

  public LocalDateTime getTime() {
    return time;
  }

  public void plus() {
    this.value++;
  }
}
