/*
 * Plain holder for one image placement: the pixel area, the start point, the Bitmap and an ID,
 * read and written directly through public fields.
 */
package app.melnelin;

import android.graphics.Bitmap;

public class MelneLinParam {
    public int width = 0;//指定画面长度，单位像素
    public int height = 0;//指定画面高度，单位像素
    public int x = 0;//图片起始x坐标，单位像素
    public int y = 0;//图片起始y坐标，单位像素
    public Bitmap bitmap;//图片Bitmap图
    public int pid = 0;//图片像素ID号

    @Override
    public String toString() {
        // Only width, height, x, y, bitmap and pid come from the object; every other labelled
        // value is a fixed literal, so Scaling always prints 100, both mirrors print false and mac
        // prints 'null'.
        return "melneLin_Product_Param{" +
                "Width=" + width +
                ", Height=" + height +
                ", Product_Width=" + 0 +
                ", Product_Height=" + 0 +
                ", x=" + x +
                ", y=" + y +
                ", Scaling=" + 100 +
                ", bitmap=" + bitmap +
                ", pid=" + pid +
                ", type=" + 0 +
                ", mac='" + null + '\'' +
                ", num=" + 0 +
                ", X_Rotation=" + 100 +
                ", Z_Rotation=" + 100 +
                ", x_Mirror=" + false +
                ", y_Mirror=" + false +
                '}';
    }
}
