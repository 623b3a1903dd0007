package app.mode;

/**
 * The mode observer that app.config.Defaults hands out; Default is the shared instance.
 */
public interface ModeObserver {

    final class Default implements ModeObserver {
        public static final Default INSTANCE = new Default();

        private Default() {
        }
    }
}
