// Paper stand-in.
package ca.spottedleaf.moonrise.common.list;

import java.util.Arrays;

public class ReferenceList<E> {
    private E[] data;
    private int size;

    public ReferenceList(E[] data) { this.data = data; }

    /**
     * Unlike Moonrise, this stub appends duplicates.
     */
    public void add(E element) {
        if (size == data.length) data = Arrays.copyOf(data, size * 2 + 8);
        data[size++] = element;
    }

    public int size() { return size; }

    public E[] getRawDataUnchecked() { return data; }
}
