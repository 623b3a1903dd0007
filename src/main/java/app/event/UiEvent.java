package app.event;

/**
 * 包装一个 Event
 * <p>
 * ui线程等处理
 */
public class UiEvent<V> {


    //值
    public final V value;
    /**
     * 仅 ui 线程处理
     */
    public final boolean onlyUI;

    /**
     * Both fields are final; toString prints a null value as null.
     */
    public UiEvent(V value, boolean onlyUI) {
        this.value = value;
        this.onlyUI = onlyUI;
    }

    @Override
    public String toString() {
        return "UiEvent{" + "value=" + value + ", onlyUI=" + onlyUI + '}';
    }

}
