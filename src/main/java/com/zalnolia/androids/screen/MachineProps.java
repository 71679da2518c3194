/*
 * Index constants for a machine's integer property array; SIZE, one past the last index, sets that
 * array's length.
 */
package com.zalnolia.androids.screen;

public final class MachineProps {
    public static final int ENERGY = 0;
    public static final int MAX_ENERGY = 1;
    public static final int PROGRESS = 2;
    public static final int MAX_PROGRESS = 3;
    public static final int SIZE = 4;

    private MachineProps() {}
}
