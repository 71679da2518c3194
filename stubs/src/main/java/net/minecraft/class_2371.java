// Stand-in for Minecraft's DefaultedList (net.minecraft.util.collection.DefaultedList): a list with a default element; sized lists reset to it.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E initialElement;

    protected class_2371(List<E> delegate, E initialElement) {
        this.delegate = delegate;
        this.initialElement = initialElement;
    }

    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }

    // Host: a fixed-size list filled with the default element.
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> ofSize(int size, E defaultElement) {
        Objects.requireNonNull(defaultElement);
        Object[] arr = new Object[size];
        Arrays.fill(arr, defaultElement);
        return new class_2371<>((List<E>) Arrays.asList(arr), defaultElement);
    }

    @Override
    public E get(int index) { return delegate.get(index); }

    @Override
    public E set(int index, E element) {
        Objects.requireNonNull(element);
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        Objects.requireNonNull(element);
        delegate.add(index, element);
    }

    @Override
    public E remove(int index) { return delegate.remove(index); }

    @Override
    public int size() { return delegate.size(); }

    @Override
    public void clear() {
        if (initialElement == null) delegate.clear();
        else for (int i = 0; i < size(); i++) set(i, initialElement);
    }
}
