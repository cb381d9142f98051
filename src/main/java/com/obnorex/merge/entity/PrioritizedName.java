/*
 * Orders names by ascending priority, breaking ties by natural string order, so sorting puts the
 * lowest priority first.
 */
package com.obnorex.merge.entity;

public final class PrioritizedName implements Comparable {
    public String name;
    public int priority;

    @Override
    public int compareTo(Object o) {
        PrioritizedName item = (PrioritizedName) o;
        if (this.priority == item.priority) {
            return this.name.compareTo(item.name);
        }
        return this.priority - item.priority;
    }
}
