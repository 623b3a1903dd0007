/*
 * Mutable parameter set for one mural slot: number, hue, saturation, value, speed, stop, mode and
 * a color list. List and dialog pass instances by copying fields, not by sharing references.
 */
package app.mural.diy;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁画灯特效参数封装类
 */
public class MuralEffectState {

    public int number = 0;           // 灯位编号，默认 0
    public int hue = 0;              //  色相，默认 0
    /**
     * Saturation is treated as 0..100 and divided by 100 when turned into an HSV color.
     */
    public int saturation = 100;     // 饱和度
    public int value = 100;          // 明度
    public int speed = 100;          // 速度
    public int stop = 0;             // 停留
    public int mode = 0;             // 模式
    public List<Integer> colors = new ArrayList<>();     // 颜色信息

    /**
     * 复制另一组参数
     */
    public void copyFrom(MuralEffectState other) {
        this.number = other.number;
        this.hue = other.hue;
        this.saturation = other.saturation;
        this.value = other.value;
        this.speed = other.speed;
        this.stop = other.stop;
        this.mode = other.mode;
        // 清除旧颜色列表并添加新颜色
        this.colors.clear();
        this.colors.addAll(other.colors);
    }

    @Override
    public String toString() {
        return "CMD_GET_DEVICE_INFO_NEW{" +
                "num=" + number +
                ", h=" + hue +
                ", s=" + saturation +
                ", v=" + value +
                ", speed=" + speed +
                ", stop=" + stop +
                ", mode=" + mode +
                ", ColorList=" + colors +
                '}';
    }
}
