package app.ixvemex.protocol;

/**
 * Display effect of a dot-matrix program (byte written by ProgramUploader). The value equals the
 * position in the effect wheel, which lists the first 8 constants in this order; the list follows
 * the developer-matrix effects of app.diy.model.EffectMode (DEV_Matrix_*_S).
 */
public enum EffectMode {
    Static(0, "Static"),            //静态
    Left_loop(1, "Left loop"),      //左循环
    Right_loop(2, "Right loop"),    //右循环
    Left(3, "Left"),                //左移
    Right(4, "Right"),              //右移
    Flash(5, "Flash"),              //闪烁
    Breath(6, "Breath"),            //呼吸
    Up_loop(7, "Up loop"),          //上循环
    Down_loop(8, "Down loop"),      //下循环
    Up(9, "Up"),                    //上移
    Down(10, "Down");               //下移

    private int type;
    private String name;

    EffectMode(int i, String name) {
        this.type = i;
        this.name = name;
    }

    public static EffectMode get(int i) {
        for (EffectMode effectMode : values()) {
            if (effectMode.get() == i) {
                return effectMode;
            }
        }
        return Static;
    }

    public int get() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "ixveMex_Effect_enum{type=" + this.type + '}';
    }
}
