package app.mural.diy;

/**
 * Mutable int box that starts at zero and is shared by reference, so several holders see one
 * count.
 */
public class CounterHolder {
   public int count = 0;
}
