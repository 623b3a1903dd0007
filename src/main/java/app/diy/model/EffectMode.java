package app.diy.model;

/**
 * Lists light and animation effects, each with an int code. Codes repeat across the plain group,
 * the _D group and the _S group, so a code alone does not name one constant. A lookup by code
 * returns the first constant declared with that code. The Judge methods group constants by
 * direction, flash, breath or loop, and they compare constants, not codes.
 */
public enum EffectMode {
	UP(1),                      //灯效正向
	DOWM(2),                //灯效反向
	LEFT(3),                //灯效左向
	RIGHT(4),               //灯效右向
	FLASH(5),               //灯效闪光
	STATIC(0),              //灯效静态
	BREATH(6),              //灯效呼吸
	/**
	 * LEFTLOOP and RIGHTLOOP reuse codes 1 and 2 of UP and DOWM, so a lookup by 1 or 2 never
	 * returns them.
	 */
	LEFTLOOP(1),            //灯光左循环
	RIGHTLOOP(2),           //灯光右循环
	UPLOOP(7),              //灯光上循环
	DOWMLOOP(8),            //灯光下循环
	LEFTLOOP_NEW(9),        //灯光左循环
	RIGHTLOOP_NEW(10),      //灯光右循环
	DIY_JUMP(11),           //动画跳跃
	DEFAULT(-1),            // 默认值

	/**
	 * These codes overlap the plain group, so a lookup returns the earlier plain constant; for
	 * example, code 3 gives LEFT, not DEV_Matrix_JUMP_D.
	 */
	DEV_Matrix_FLASH_D(  1),      //动画闪烁
	DEV_Matrix_BREATH_D( 2),     //动画呼吸
	DEV_Matrix_JUMP_D  (3),      // 动画跳跃
	DEV_Matrix_LEFTLOOP_D( 4),    //动画左循环
	DEV_Matrix_RIGHTLOOP_D (5),   //动画右循环
	DEV_Matrix_UPLOOP_D(6),       //动画上循环
	DEV_Matrix_DOWMLOOP_D( 7),    //动画下循环

	DEV_Matrix_STATIC_S          (0),               //灯效静态
	DEV_Matrix_LEFTLOOP_S        (1),               //动画左循环
	DEV_Matrix_RIGHTLOOP_S       (2),               //动画右循环
	DEV_Matrix_LEFT_S            (3),                   //灯光左向
	DEV_Matrix_RIGHT_S           (4),                  //灯光右向
	DEV_Matrix_FLASH_S           (5),                   //灯光闪烁
	DEV_Matrix_BREATH_S          (6),                  //灯光呼吸
	DEV_Matrix_UPLOOP_S          (7),                 //动画上循环
	DEV_Matrix_DOWMLOOP_S        (8),                 //动画下循环
	DEV_Matrix_UP_S              (9),                   //灯光上向
	DEV_Matrix_DOWM_S            (10);                 //灯光下向

	private int value = 0;
	EffectMode(int value){
		this.value = value;
	}
	/**
	 * This is an instance method, so it needs a constant to call it, but it ignores that constant.
	 * It scans all values in declaration order and throws IllegalArgumentException for an unknown
	 * code such as 12.
	 */
	public EffectMode get(int value){
		EffectMode[] allEffect = values();
		for (EffectMode effect : allEffect) {
			if (effect.get() == value) {
				return effect;
			}
		}
		throw new IllegalArgumentException("value is not support");
	}

	public int get(){
		return value;
	}

	/**
	 * Same lookup as get(int): the first declared constant wins, and AnimatorEnumGet(-1) returns
	 * DEFAULT.
	 */
	public static EffectMode AnimatorEnumGet(int value) {
		EffectMode[] allEffect = values();
		for (EffectMode effect : allEffect) {
			if (effect.get() == value) {
				return effect;
			}
		}
		throw new IllegalArgumentException("value is not support");
	}
	//判断是否是左向灯光
	public static boolean JudgeLEFT(EffectMode mod){
		// Returns true only when mod is one of the six left constants; a null mod gives false.
		return !(mod!=LEFT&&mod!=LEFTLOOP&&mod!=LEFTLOOP_NEW&&mod!=DEV_Matrix_LEFT_S
				&&mod!=DEV_Matrix_LEFTLOOP_D&&mod!=DEV_Matrix_LEFTLOOP_S);
	}
	//右向灯光
	public static boolean JudgeRIGHT(EffectMode mod){
		return !(mod!=RIGHT&&mod!=RIGHTLOOP&&mod!=RIGHTLOOP_NEW&&mod!=DEV_Matrix_RIGHT_S
				&&mod!=DEV_Matrix_RIGHTLOOP_D&&mod!=DEV_Matrix_RIGHTLOOP_S);
	}
	//向上灯光
	public static boolean JudgeUP(EffectMode mod){
		return !(mod!=UP&&mod!=DEV_Matrix_UP_S&&mod!=UPLOOP&&mod!=DEV_Matrix_UPLOOP_D
				&&mod!=DEV_Matrix_UPLOOP_S);
	}
	//向下灯光
	public static boolean JudgeDOWM(EffectMode mod){
		return !(mod!=DOWM&&mod!=DEV_Matrix_DOWM_S&&mod!=DOWMLOOP&&mod!=DEV_Matrix_DOWMLOOP_D
				&&mod!=DEV_Matrix_DOWMLOOP_S);
	}
	//判断闪光
	public static boolean JudgeFLASH(EffectMode mod){
		// Matches by constant, so DEV_Matrix_FLASH_S counts as a flash even though its code 5
		// equals FLASH's.
		return !(mod!=FLASH&&mod!=DEV_Matrix_FLASH_S&&mod!=DEV_Matrix_FLASH_D);
	}
	//判断呼吸
	public static boolean JudgeBREATH(EffectMode mod){
		return !(mod!=BREATH&&mod!=DEV_Matrix_BREATH_S&&mod!=DEV_Matrix_BREATH_D);
	}
	//判断循环
	public static boolean JudgeLOOP(EffectMode mod){
		// Covers fourteen loop constants across left, right, up and down. Matching is by constant,
		// so DEV_Matrix_LEFTLOOP_S (code 1) counts while UP (also code 1) does not.
		return !(mod!=RIGHTLOOP&&mod!=RIGHTLOOP_NEW&&mod!=DEV_Matrix_RIGHTLOOP_D&&mod!=DEV_Matrix_RIGHTLOOP_S
				&&mod!=LEFTLOOP&&mod!=LEFTLOOP_NEW&&mod!=DEV_Matrix_LEFTLOOP_D&&mod!=DEV_Matrix_LEFTLOOP_S
		&&mod!=UPLOOP&&mod!=DOWMLOOP&&mod!=DEV_Matrix_DOWMLOOP_D&&mod!=DEV_Matrix_UPLOOP_D
		&&mod!=DEV_Matrix_UPLOOP_S&&mod!=DEV_Matrix_DOWMLOOP_S);
	}
}
