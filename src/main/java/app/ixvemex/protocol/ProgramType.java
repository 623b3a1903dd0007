/*
 * Program kinds with numeric codes 0 to 6.
 */
package app.ixvemex.protocol;

public enum ProgramType {
    Text(0),
    BMP(1),
    GIF(2),
    Time(3),
    MultimediaText(4),
    Built_in_GIF(5),
    GIF_File(6);
    
    private int type;

    ProgramType(int i) {
        this.type = i;
    }

    /**
     * Searches the values in order for the code; an unmatched code, such as 7 or -1, returns Text.
     */
    public static ProgramType get(int i) {
        for (ProgramType programType : values()) {
            if (programType.get() == i) {
                return programType;
            }
        }
        return Text;
    }

    public int get() {
        return this.type;
    }

    @Override
    public String toString() {
        return "ixveMex_Program_type_enum{type=" + this.type + '}';
    }
}
