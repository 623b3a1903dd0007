/*
 * A grid item holding an image resource, with -1 in jointNumber and direction meaning none;
 * PictureAdapter reads these to choose its overlays.
 */
package app.picture;

public class JointItem {
    public int imageRes;
    public int jointNumber;
    public int direction;
    public JointItem(int imageRes){
        this.direction=-1;
        this.jointNumber=-1;
        this.imageRes=imageRes;
    }

}
