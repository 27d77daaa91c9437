package cn.teltenor.common.widgets.azlist;

/**
 * One row of an A-Z list: the value and the letter it is sorted and grouped under.
 */
public class AZItemEntity<T> {

    private T value;

    private String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
