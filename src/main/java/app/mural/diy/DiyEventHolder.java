package app.mural.diy;

/**
 * Carries one DIY action through the event bus to DiyEventObserver.
 */
public class DiyEventHolder {
   public DiyEventHolder.DiyEventAction action;

   public DiyEventHolder(DiyEventHolder.DiyEventAction action) {
      this.action = action;
   }

   /**
    * DiyEventObserver matches on ordinals (newly 0, refresh 1, delete 2), so reordering these
    * constants changes what it handles.
    */
   public enum DiyEventAction {
      newly,
      refresh,
      delete
   }
}
