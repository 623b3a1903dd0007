package app.more.bottom;

import java.util.ArrayList;

/**
 * Holds the loop switch flag, loop speed and the scene items.
 */
public class MoreBottomState {

    public boolean enabled = false;

    public int speed = 0;

    public ArrayList<MoreBottomItem> items = new ArrayList<>();

}
