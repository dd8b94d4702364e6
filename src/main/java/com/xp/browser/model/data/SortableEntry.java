/*
 * Keyed entry with name, tag, rank, id, priority and weight. Equality and hashing use id, tag,
 * key, rank and name, while natural ordering uses rank alone, so entries sort by rank ascending.
 */
package com.xp.browser.model.data;

import androidx.annotation.NonNull;

import java.util.Objects;

public class SortableEntry implements Comparable<SortableEntry> {

    private String key;
    private String name;
    private String tag;
    private int rank;
    private int id;
    private int priority;
    private int weight;

    public void setId(int id) {
        this.id = id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SortableEntry)) return false;
        SortableEntry that = (SortableEntry) o;
        // Two entries are equal only when id, tag, key, rank and name all match; priority and
        // weight are ignored, in line with the fields hashed below.
        if (this.id != ((SortableEntry) o).getId()) return false;
        if (!this.tag.equals(that.getTag())) return false;
        if (!this.key.equals(that.getKey())) return false;
        if (this.rank != that.rank) return false;
        return this.name.equals(that.getName());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal entries give equal hash codes, as
        // HashMap and HashSet require.
        return Objects.hash(id, tag, key, rank, name);
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getWeight() {
        return weight;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public int compareTo(@NonNull SortableEntry another) {
        // Entries with equal rank compare as 0 whatever their other fields; ranks 5 and 2 return
        // 1, placing the first after the second.
        int difference =  another.getRank();
        if (this.rank > difference) return 1;
        else if (this.rank < difference) return -1;
        else return 0;
    }

}
