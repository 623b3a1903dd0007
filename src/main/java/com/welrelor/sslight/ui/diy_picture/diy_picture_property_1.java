/*
 * Holds one DIY picture's settings as public fields, set to a default name and path, speed 50 and
 * zero for type, count, direction and dynamic frame count.
 */
package com.welrelor.sslight.ui.diy_picture;

public class diy_picture_property_1 {

    public String  Diy_name;
    public int diy_type;
    public int diy_num;
    public int diy_picture_speed;
    public int diy_picture_direction;

    public int dynamic_picture_num;

    public diy_picture_property_1()
    {
        //初始化
        Diy_name = "未命名";
        Diy_path = "未命名";
        diy_type = 0;
        diy_num = 0;
        diy_picture_speed = 50;
        diy_picture_direction = 0;

        dynamic_picture_num = 0;

    }
    public String  Diy_path;

}
