/*
 * Holds a dot's position and colour together with storage for up to five frames of a DIY picture:
 * five bitmaps and a 5 by 500 colour grid, plus the same default picture settings as
 * diy_picture_property_1.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.graphics.Bitmap;

public class sub_box_state {
    public float dot_x;
    public float dot_y;
    public int dot_color;
    public int get_dot_color(){
        return dot_color;
    }
    public void set_dot_color(int c){
        dot_color = c;
    }
    public void set_dot_x(float x){
        dot_x = x;
    }
    public void set_dot_y(float y){
        dot_y = y;
    }
    public sub_box_state(float x__sub_boxstate, float y__sub_boxstate,int dot_color__sub_boxstate)
    {
        dot_x = x__sub_boxstate;
        dot_y = y__sub_boxstate;
        dot_color = dot_color__sub_boxstate;
    }

    public Bitmap[] bmp_data = new Bitmap[5];
    public int[][]  diy_picture_data = new int[5][500];

    public String  Diy_name = "未命名";
    public int diy_type = 0;
    public int diy_num = 0;
    public int diy_picture_speed = 50;
    public int diy_picture_direction = 0;

    public int dynamic_picture_num = 0;



    public String  Diy_path = "未命名";

}
